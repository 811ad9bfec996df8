package com.dravizo.sdk.android.data.datasources;

import com.dravizo.sdk.android.domain.entities.DravizoLicense;
import com.dravizo.sdk.android.domain.entities.DravizoSettings;
import com.dravizo.sdk.android.domain.entities.DravizoStatus;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DravizoRemoteDataSource {

    /**
     * Unlike DravizoApi.getLicense, this takes no type, so the implementation must supply the type
     * query itself.
     */
    @Nullable
    Object getLicense(@NotNull String iss, @NotNull Continuation<? super DravizoLicense> continuation);

    /**
     * This is named getContent but yields DravizoSettings, with the same arguments as
     * DravizoApi.getSettings.
     */
    @Nullable
    Object getContent(@NotNull String iss, @NotNull String id, @NotNull String uid, @NotNull Continuation<? super DravizoSettings> continuation);

    @Nullable
    Object getStatus(@NotNull String iss, @NotNull String id, @NotNull Continuation<? super DravizoStatus> continuation);

}
