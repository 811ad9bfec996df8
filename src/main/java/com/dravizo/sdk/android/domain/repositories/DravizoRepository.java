/*
 * Combines local storage of a token, a uuid and a session id with suspend-style license, settings
 * and status calls that take the same arguments as DravizoApi. The token and uuid are saved and
 * read as non-null strings. The session id may be null, which matches the optional session header
 * sent with analytics posts.
 */
package com.dravizo.sdk.android.domain.repositories;

import com.dravizo.sdk.android.domain.entities.DravizoLicense;
import com.dravizo.sdk.android.domain.entities.DravizoSettings;
import com.dravizo.sdk.android.domain.entities.DravizoStatus;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DravizoRepository {

    void saveToken(@NotNull String iss);

    @NotNull
    String getToken();

    void saveUuid(@NotNull String uid);

    @NotNull
    String getUuid();

    void saveSessionId(@Nullable String sid);

    @Nullable
    String getSessionId();

    @Nullable
    Object getLicense(@NotNull String iss, @NotNull Continuation<? super DravizoLicense> continuation);

    @Nullable
    Object getSettings(@NotNull String iss, @NotNull String id, @NotNull String uid, @NotNull Continuation<? super DravizoSettings> continuation);

    @Nullable
    Object getStatus(@NotNull String iss, @NotNull String id, @NotNull Continuation<? super DravizoStatus> continuation);

}
