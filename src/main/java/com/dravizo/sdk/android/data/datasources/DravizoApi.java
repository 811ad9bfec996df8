/*
 * Retrofit description of three GET calls that send iss as the Authorization header along with
 * JSON headers. They fetch a license by type, player settings by id and uid, and live-stream
 * status by id. Each method is a Kotlin suspend function seen from Java. It returns Object, either
 * the parsed result or the coroutine suspension marker, and the Continuation receives the result
 * later.
 */
package com.dravizo.sdk.android.data.datasources;

import com.dravizo.sdk.android.domain.entities.DravizoLicense;
import com.dravizo.sdk.android.domain.entities.DravizoSettings;
import com.dravizo.sdk.android.domain.entities.DravizoStatus;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DravizoApi {

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/players/license")
    @Nullable
    Object getLicense(@Header("Authorization") @NotNull String iss, @Query("type") @NotNull String type, @NotNull Continuation<? super DravizoLicense> continuation);

    /**
     * The id fills the {id} path segment, while uid is sent as a query parameter.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/players/configuration/{id}")
    @Nullable
    Object getSettings(@Header("Authorization") @NotNull String iss, @Path("id") @NotNull String id, @Query("uid") @NotNull String uid, @NotNull Continuation<? super DravizoSettings> continuation);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("v1/live-streams/{id}/status")
    @Nullable
    Object getStatus(@Header("Authorization") @NotNull String iss, @Path("id") @NotNull String id, @NotNull Continuation<? super DravizoStatus> continuation);

}
