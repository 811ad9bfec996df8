/*
 * Receives the play and pause broadcasts that PlayerController.sendPipAction attaches to the
 * picture-in-picture window, and applies them to the local player.
 */
package com.dravizo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class MediaControlReceiver(
    private val controller: PlayerController
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Handle the click event
        if (intent.action != "media_control") return

        // Control type 1 means play and 2 means pause, matching sendPipAction. A missing extra
        // reads as 0 and does nothing. Either action is skipped when there is no host or no
        // source, or when the host reports this content as casting.
        when (intent.getIntExtra("control_type", 0)) {
            1 -> {
                val host = controller.castPlayer as CastPlayerController?
                if (host != null && host.player.source != null && !host.isContentCasting(host.contentId)) {
                    host.player.play()
                }
            }
            2 -> {
                val host = controller.castPlayer as CastPlayerController?
                if (host != null && host.player.source != null && !host.isContentCasting(host.contentId)) {
                    host.player.pause()
                }
            }
        }
    }
}
