/*
 * Serializable pair of licenceId and licenceKey strings; data-class equality compares both fields.
 */
package com.dravizo.sdk.android.domain.entities

import java.io.Serializable

data class DravizoLicense(
    val licenceId: String,
    val licenceKey: String,
) : Serializable
