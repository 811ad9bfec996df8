/*
 * Declares the Retrofit endpoints for live-stream status, player configuration and player license,
 * each a suspend call that returns the parsed entity. Every call sends JSON content headers and
 * takes its Authorization header value from the caller, so token formatting is the caller's job.
 * The id and type values are substituted into the path or query string.
 */
package com.dravizo

import com.dravizo.sdk.android.domain.entities.DravizoLicense
import com.dravizo.sdk.android.domain.entities.DravizoSettings
import com.dravizo.sdk.android.domain.entities.DravizoStatus

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

internal interface DravizoApiService {

  @Headers(
    "Content-Type: application/json",
    "Accept: application/json",
  )
  @GET("v1/live-streams/{id}/status")
  suspend fun getStatus(
    @Header("Authorization") token: String,
    @Path("id") id: String,
  ): DravizoStatus

  @Headers(
    "Content-Type: application/json",
    "Accept: application/json",
  )
  /**
   * The uuid argument goes out as the uid query parameter alongside the configuration id in the
   * path.
   */
  @GET("v1/players/configuration/{id}")
  suspend fun getSettings(
    @Header("Authorization") token: String,
    @Path("id") id: String,
    @Query("uid") uuid: String,
  ): DravizoSettings

  @Headers(
    "Content-Type: application/json",
    "Accept: application/json",
  )
  @GET("v1/players/license")
  suspend fun getLicense(
    @Header("Authorization") token: String,
    @Query("type") type: String,
  ): DravizoLicense
}
