package com.dravizo.sdk.android.core.player.entities

/**
 * What the player view's overlays show: loading, error (with or without retry), a background image
 * and a countdown label.
 */
data class DravizoPlayerViewState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val retryAvailable: Boolean = false,
    val showImage: Boolean = false,
    val imageUrl: String? = null,
    val countDownMessage: String? = null,
)
