/*
 * Declares a general SDK exception with no message or extra data.
 */
package com.dravizo.sdk.android.core.exceptions

@Suppress("unused")
class DravizoException : Exception()
