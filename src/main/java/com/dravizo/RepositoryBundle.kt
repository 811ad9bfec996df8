package com.dravizo

import com.dravizo.sdk.android.domain.entities.DravizoLicense

internal class RepositoryBundle(
  val prefsRepository: UuidPreferenceStore,
  val repository: LicenseRepository,
) {
  // The start-up request, made with the key alone; a failure yields null instead of crashing the app.
  suspend fun getSettings(token: String): DravizoLicense? = try {
    repository.fetchLicense(token)
  } catch (e: Exception) {
    null
  }
}
