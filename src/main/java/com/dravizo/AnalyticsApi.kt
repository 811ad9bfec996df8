package com.dravizo

import com.dravizo.sdk.android.domain.entities.DravizoAnalyticsEvents

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit analytics service; a null session id leaves the x-dravizo-ssid header out.
 */
internal interface AnalyticsApi {

  @Headers(
    "Content-Type: application/json",
    "Accept: application/json",
  )
  @POST("e")
  suspend fun postEvents(
    @Header("x-dravizo-ssid") sessionId: String?,
    @Body events: DravizoAnalyticsEvents,
  ): ResponseBody
}
