package com.dravizo

import com.dravizo.sdk.android.core.exceptions.DravizoGeoBlockingException
import com.dravizo.sdk.android.core.exceptions.DravizoNotInitializedException
import com.dravizo.sdk.android.domain.entities.DravizoSettings

internal class PlaybackFetcher(private val repository: LicenseRepository) {
  // Fetches the content's settings; a geo-block reaches the caller, any other failure gives null
  suspend fun fetchPlayback(id: String): DravizoSettings? = try {
    repository.fetchSettings(repository.apiKey ?: throw DravizoNotInitializedException(), id)
  } catch (e: DravizoGeoBlockingException) {
    throw e
  } catch (e: Exception) {
    null
  }
}
