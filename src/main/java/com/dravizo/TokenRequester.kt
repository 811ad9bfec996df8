package com.dravizo

import com.dravizo.sdk.android.domain.entities.DravizoStatus

internal class TokenRequester(val repository: LicenseRepository) {
  suspend fun requestToken(token: String, id: String): DravizoStatus = repository.fetchStatus(token, id)
}
