package com.dravizo

internal class RepositoryClient(private val repository: LicenseRepository) {
  fun getSessionId(): String? = repository.sessionId
}
