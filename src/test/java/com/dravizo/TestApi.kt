package com.dravizo

import android.os.Bundle
import apistub.ApiStubServer
import java.nio.file.Paths
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the API stand-in on this machine and points the SDK's base URLs at it through manifest meta-data. */
fun startApi(vararg extra: Pair<String, String>): ApiStubServer {
    val server = ApiStubServer.start(Paths.get("stubs/data/api.json"), 0)
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData = Bundle().apply {
        putString("com.dravizo.sdk.API_URL", server.baseUrl())
        putString("com.dravizo.sdk.ANALYTICS_URL", server.baseUrl())
        extra.forEach { (key, value) -> putString(key, value) }
    }
    return server
}
