package com.dravizo.sdk.android.domain.entities

import java.io.Serializable

/**
 * Serializable requires assets to stay serializable, which DravizoAssets satisfies by implementing
 * it.
 */
data class DravizoSettings(
    val title: String,
    val broadcasting: Boolean,
    val videoOnDemand: Boolean,
    val assets: DravizoAssets,
    val highlights: Boolean,
    val audioOnly: Boolean,
    val createdAt: String,
) : Serializable
