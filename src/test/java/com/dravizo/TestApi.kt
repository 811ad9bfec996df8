package com.dravizo

import android.app.PictureInPictureParams
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import apistub.ApiStubServer
import java.nio.file.Paths
import java.time.Duration
import org.junit.Assert.fail
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the API stand-in on this machine and points the SDK's base URLs at it through manifest meta-data. */
fun startApi(vararg extra: Pair<String, String>, data: String = "stubs/data/api.json"): ApiStubServer {
    val server = ApiStubServer.start(Paths.get(data), 0)
    val app = RuntimeEnvironment.getApplication()
    // Picasso's provider, which an app's manifest merge would register
    Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData = Bundle().apply {
        putString("com.dravizo.sdk.API_URL", server.baseUrl())
        putString("com.dravizo.sdk.ANALYTICS_URL", server.baseUrl())
        extra.forEach { (key, value) -> putString(key, value) }
    }
    return server
}

/** Runs the main looper until the condition holds, giving background requests time to answer. */
fun idleUntil(condition: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(50)
    }
    fail("condition not reached")
}

/** Clicks the Compose node whose content description is [description], once pending state changes are composed. */
fun clickComposeNode(view: View, description: String) {
    fun find(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true) node
        else node.children.firstNotNullOfOrNull { find(it) }
    Snapshot.sendApplyNotifications()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    val root = (view as android.view.ViewGroup).getChildAt(0) as RootForTest
    val node = find(root.semanticsOwner.rootSemanticsNode) ?: return fail("no node $description")
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** A host activity that keeps the picture-in-picture params it is given. */
class PipActivity : ComponentActivity() {
    var params: PictureInPictureParams? = null

    override fun setPictureInPictureParams(params: PictureInPictureParams) {
        this.params = params
    }
}
