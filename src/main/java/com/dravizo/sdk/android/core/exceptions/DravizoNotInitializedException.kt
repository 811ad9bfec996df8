package com.dravizo.sdk.android.core.exceptions

/**
 * Thrown by every DravizoSDK call made before initialize.
 */
class DravizoNotInitializedException : Exception("Streamkit not initialized")
