/*
 * Process-wide registry of lateinit references to the SDK's preference store, API holders,
 * repositories and use cases. Each property must be assigned before it is first read, because
 * reading an unassigned one throws UninitializedPropertyAccessException. Nothing here enforces the
 * order of assignment.
 */
package com.dravizo

internal object ServiceLocator {
  lateinit var prefsDataSource: UuidPreferenceStore
  lateinit var dravizoRemoteDataSource: ApiServiceHolder
  lateinit var dravizoAnalyticsRemoteDataSource: RemoteDataSource
  lateinit var dravizoAnalyticsRepository: RemoteRepository
  lateinit var initializeDravizo: RepositoryBundle
  lateinit var repositoryUseCase: LicenseHolder
  lateinit var getDravizoSessionId: RepositoryClient
  lateinit var setDravizoSessionId: RepositoryHolder
  lateinit var postDravizoAnalytics: AnalyticsTracker
  lateinit var dravizoRepository: LicenseRepository
  lateinit var getDravizoLicenseUseCase: LicenseFetcher
  lateinit var getDravizoSettingsUseCase: PlaybackFetcher
  lateinit var getDravizoStatusUseCase: TokenRequester
}
