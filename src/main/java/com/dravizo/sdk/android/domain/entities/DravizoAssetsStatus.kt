/*
 * Five immutable string fields, which Java object serialization can write whole because the class
 * is Serializable.
 */
package com.dravizo.sdk.android.domain.entities

import java.io.Serializable

data class DravizoAssetsStatus(
    val thumbnail: String,
    val startSoonScreen: String,
    val pauseScreen: String,
    val endingScreen: String,
    val playerColor: String,
) : Serializable
