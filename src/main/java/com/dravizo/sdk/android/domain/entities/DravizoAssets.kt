/*
 * Immutable Serializable holder of five string assets, stored inside DravizoSettings.
 */
package com.dravizo.sdk.android.domain.entities

import java.io.Serializable

data class DravizoAssets(
    val hls: String,
    val vtt: String,
    val thumbnail: String,
    val endScreen: String,
    val playerColor: String,
) : Serializable
