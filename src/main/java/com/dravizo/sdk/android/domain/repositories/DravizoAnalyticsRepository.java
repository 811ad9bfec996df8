/*
 * Domain-side counterpart of DravizoAnalyticsRemoteDataSource with the same suspend-style
 * signature: it posts analytics events with an optional session id and resumes with a Boolean.
 */
package com.dravizo.sdk.android.domain.repositories;

import com.dravizo.sdk.android.domain.entities.DravizoAnalyticsEvents;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DravizoAnalyticsRepository {

    @Nullable
    Object postAnalytics(@Nullable String sessionId, @NotNull DravizoAnalyticsEvents body, @NotNull Continuation<? super Boolean> continuation);

}
