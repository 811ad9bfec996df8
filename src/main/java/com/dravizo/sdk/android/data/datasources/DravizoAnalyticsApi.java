package com.dravizo.sdk.android.data.datasources;

import com.dravizo.sdk.android.domain.entities.DravizoAnalyticsEvents;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DravizoAnalyticsApi {

    /**
     * This is a Kotlin suspend call that posts to the relative path "e" against the Retrofit base
     * URL. A null sessionId leaves the x-dravizo-ssid header out, because Retrofit skips null
     * header values.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("e")
    @Nullable
    Object postAnalytics(@Header("x-dravizo-ssid") @Nullable String sessionId, @Body @NotNull DravizoAnalyticsEvents body, @NotNull Continuation<? super ResponseBody> continuation);

}
