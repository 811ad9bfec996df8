/*
 * Declares a geo-blocking exception carrying an optional reason as blockReason.
 */
package com.dravizo.sdk.android.core.exceptions

class DravizoGeoBlockingException(val blockReason: String?) : Exception("Geo block")
