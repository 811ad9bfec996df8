package com.dravizo

import com.dravizo.sdk.android.core.exceptions.DravizoGeoBlockingException
import com.dravizo.sdk.android.domain.entities.DravizoGeoBlocking
import com.dravizo.sdk.android.domain.entities.DravizoLicense
import com.dravizo.sdk.android.domain.entities.DravizoSettings
import com.dravizo.sdk.android.domain.entities.DravizoStatus
import com.google.gson.Gson
import retrofit2.HttpException

/**
 * Remote data source over the API service; the server's geo-block answer (403 with a
 * DravizoGeoBlocking body) becomes a DravizoGeoBlockingException.
 */
class ApiServiceHolder internal constructor(private val service: DravizoApiService) {
  suspend fun getLicense(iss: String): DravizoLicense = geoBlocking { service.getLicense(iss, "android") }

  suspend fun getContent(iss: String, id: String, uid: String): DravizoSettings =
    geoBlocking { service.getSettings(iss, id, uid) }

  suspend fun getStatus(iss: String, id: String): DravizoStatus = geoBlocking { service.getStatus(iss, id) }

  private suspend fun <T> geoBlocking(call: suspend () -> T): T = try {
    call()
  } catch (e: HttpException) {
    if (e.code() != 403) throw e
    val body = e.response()?.errorBody()?.string()
    throw DravizoGeoBlockingException(Gson().fromJson(body, DravizoGeoBlocking::class.java)?.reason)
  }
}
