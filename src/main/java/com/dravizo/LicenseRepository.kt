package com.dravizo

import com.dravizo.sdk.android.domain.entities.DravizoLicense
import com.dravizo.sdk.android.domain.entities.DravizoSettings
import com.dravizo.sdk.android.domain.entities.DravizoStatus

/**
 * Keeps the API key, device id and session id, and makes the three API fetches.
 */
class LicenseRepository(private val service: ApiServiceHolder) {
  var apiKey: String? = null
  var uuid: String? = null
  var sessionId: String? = null

  suspend fun fetchLicense(apiKey: String): DravizoLicense = service.getLicense(apiKey)

  suspend fun fetchSettings(apiKey: String, id: String): DravizoSettings = service.getContent(apiKey, id, uuid ?: "")

  suspend fun fetchStatus(apiKey: String, id: String): DravizoStatus = service.getStatus(apiKey, id)
}
