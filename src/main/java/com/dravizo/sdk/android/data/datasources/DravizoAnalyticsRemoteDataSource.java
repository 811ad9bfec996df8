/*
 * Kotlin suspend-style call, seen from Java through a Continuation, that posts a
 * DravizoAnalyticsEvents body with an optional session id and resumes with a Boolean.
 */
package com.dravizo.sdk.android.data.datasources;

import com.dravizo.sdk.android.domain.entities.DravizoAnalyticsEvents;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DravizoAnalyticsRemoteDataSource {

    @Nullable
    Object postAnalytics(@Nullable String sessionId, @NotNull DravizoAnalyticsEvents body, @NotNull Continuation<? super Boolean> continuation);

}
