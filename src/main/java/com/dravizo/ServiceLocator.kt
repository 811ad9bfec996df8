package com.dravizo

/**
 * Every field is lateinit, so reading one before it is assigned throws
 * UninitializedPropertyAccessException; all must be set before first use.
 */
internal object ServiceLocator {
  lateinit var playerRepository: PlayerRepository
  lateinit var remoteDataSource: RemoteDataSource
  lateinit var networkClient: NetworkClient
  lateinit var remoteRepository: RemoteRepository
  lateinit var sessionManager: SessionManager
  lateinit var eventQueue: EventQueue
  lateinit var analyticsTracker: AnalyticsTracker
  lateinit var logger: Logger
  lateinit var dravizoRepository: DravizoRepository
  lateinit var playbackController: PlaybackController
  lateinit var settingsCache: SettingsCache
  lateinit var licenseStore: LicenseStore
}
