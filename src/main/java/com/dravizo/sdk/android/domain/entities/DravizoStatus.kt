package com.dravizo.sdk.android.domain.entities

import java.io.Serializable

/**
 * Implements Serializable so the status can be passed whole; DravizoAssetsStatus and DravizoCdn must
 * be serializable too.
 */
data class DravizoStatus(
    val isLive: Boolean,
    val isPaused: Boolean,
    val isShutdown: Boolean,
    val eventDate: Long,
    val enableAutoStart: Boolean,
    val status: String,
    val assets: DravizoAssetsStatus,
    val cdn: DravizoCdn,
    val highlights: Boolean,
    val lastUpdate: Long,
    val serverTime: Long
) : Serializable
