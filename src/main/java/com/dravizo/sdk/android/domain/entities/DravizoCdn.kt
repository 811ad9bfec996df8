/*
 * Serializable value that pairs a cdn string with an autoCdn flag and a Long lastUpdate.
 */
package com.dravizo.sdk.android.domain.entities

import java.io.Serializable

data class DravizoCdn(
    val cdn: String,
    val autoCdn: Boolean,
    val lastUpdate: Long
) : Serializable
