/*
 * Checks a content item's status once and moves the player view state to match it. Shutdown shows
 * the ending image, a future event shows the start-soon image with a countdown, a paused live
 * stream shows the pause image, and a live stream loads content. The controller passed in holds
 * all shared state read and written here: view state, settings, license, cast player, countdown
 * timer and pending load job. Clearing settings on pause makes the next live status start a fresh
 * load job instead of reusing the old stream.
 */
package com.dravizo

import android.util.Log
import com.dravizo.sdk.android.core.DravizoSDK
import java.util.Calendar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal suspend fun fetchStatus(
    viewModel: PlayerController,
    contentId: String
) {
    try {
        // Any countdown left from an earlier check is stopped first, so only the one started below
        // for a future event can run.
        viewModel.countdownTimer?.cancel()
        // A null status leaves the view state as it is.
        val status = DravizoSDK.getStatus(contentId) ?: return
        if (status.isShutdown) {
            Log.d("DravizoPlayerViewAdapter", "Status: shutdown")
            viewModel.updateState(
                viewModel.viewState.copy(
                    isLoading = false,
                    showImage = true,
                    imageUrl = status.assets.endingScreen
                )
            )
        } else if (!status.isLive) {
            val calEvent = Calendar.getInstance()
            // The event date is in seconds and Calendar wants milliseconds, so 1,700 becomes
            // 1,700,000.
            calEvent.timeInMillis = status.eventDate * 1000
            val calNow = Calendar.getInstance()
            // A past event date with a stream that is not live changes nothing.
            if (calEvent.timeInMillis > calNow.timeInMillis) {
                Log.d("DravizoPlayerViewAdapter", "Status: eventDate=${status.eventDate}")
                viewModel.updateState(
                    viewModel.viewState.copy(
                        isLoading = false,
                        showImage = true,
                        imageUrl = status.assets.startSoonScreen
                    )
                )
                PlayerController.startCountdown(status.eventDate, viewModel)
            }
        } else if (status.isPaused) {
            Log.d("DravizoPlayerViewAdapter", "Status: live paused")
            val castPlayer = viewModel.castPlayer
            if (castPlayer != null) {
                // This cast throws if the host is some other PlayerHost; the outer
                // catch then logs it and skips the rest of this branch.
                val host = castPlayer as CastPlayerController
                if (host.player.source != null && !host.isCasting(host.castSession)) {
                    host.player.stop()
                }
            }
            viewModel.settings = null
            viewModel.updateState(
                viewModel.viewState.copy(
                    isLoading = false,
                    showImage = true,
                    imageUrl = status.assets.pauseScreen
                )
            )
        } else {
            Log.d("DravizoPlayerViewAdapter", "Status: live")
            var settings = viewModel.settings
            if (settings == null) {
                val launchContentId = viewModel.contentId
                if (launchContentId != null) {
                    // runBlocking waits for its launched child, so this call blocks until the load
                    // job ends; the previous pending job is cancelled first so only one load runs.
                    runBlocking {
                        viewModel.pendingJob?.cancel()
                        viewModel.pendingJob = launch {
                            LaunchLoadJobCoroutine(viewModel, launchContentId).run()
                        }
                    }
                }
            } else {
                if (viewModel.license == null) {
                    viewModel.license = DravizoSDK.getLicense()
                }
                val hlsDomain = settings.assets.hls
                    .replace("https://", "")
                    .split("/")[0]
                val cdnDomain = status.cdn.cdn
                    .replace("https://", "")
                    .split("/")[0]
                // Move the HLS URL onto the CDN host reported by the status when the hosts differ
                if (hlsDomain != cdnDomain) {
                    val newDomain = status.cdn.cdn + settings.assets.hls.replace(
                        "https://$hlsDomain",
                        ""
                    )
                    settings =
                        settings.copy(assets = settings.assets.copy(hls = newDomain))
                    // Storing the moved URL lets the next live status find equal hosts and skip a
                    // reload.
                    viewModel.settings = settings
                    val castPlayer = viewModel.castPlayer
                    if (castPlayer != null) {
                        val host = castPlayer as CastPlayerController
                        // Local playback stops before the reload unless a cast session is active.
                        if (host.player.source != null && !host.isCasting(host.castSession)) {
                            host.player.stop()
                        }
                    }
                    PlayerController.loadContent(viewModel,
                        settings
                    )
                }
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the caller's coroutine still cancels instead of being caught
        // as a failure below.
        throw e
    } catch (e: Exception) {
        // Other failures, including a failed status call, are only logged; the view state stays as
        // it was.
        Log.d("DravizoPlayerViewAdapter", "Get status failed")
    }
}
