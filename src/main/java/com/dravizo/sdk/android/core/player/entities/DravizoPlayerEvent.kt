package com.dravizo.sdk.android.core.player.entities

/**
 * Player events as the SDK reports them to its listeners.
 */
sealed class DravizoPlayerEvent {
    data object Play : DravizoPlayerEvent()
    data object Pause : DravizoPlayerEvent()
    data object Playing : DravizoPlayerEvent()
    data object Waiting : DravizoPlayerEvent()
    data object Ended : DravizoPlayerEvent()
    data class Error(val message: String, val retryAvailable: Boolean) : DravizoPlayerEvent()
    data class DurationUpdate(val duration: Double) : DravizoPlayerEvent()
    data class TimeUpdate(val currentTime: Double) : DravizoPlayerEvent()
}
