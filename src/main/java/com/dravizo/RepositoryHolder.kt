package com.dravizo

internal class RepositoryHolder(private val repository: LicenseRepository) {
  fun setSessionId(sessionId: String?) {
    repository.sessionId = sessionId
  }
}
