/*
 * Serializable wrapper for a single reason string, which may be null.
 */
package com.dravizo.sdk.android.domain.entities

import java.io.Serializable

data class DravizoGeoBlocking(val reason: String?) : Serializable
