/*
 * Counts down to a scheduled start in steps of one second. Each tick writes the formatted
 * remaining time into the controller's view state, and finishing clears that message to null.
 */
package com.dravizo

import android.os.CountDownTimer
import android.util.Log

internal class PlaybackCountdownTimer(
    millisInFuture: Long,
    private val controller: PlayerController
) : CountDownTimer(millisInFuture, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        val message = TimeFormatter.formatRemainingTime(controller.context, millisUntilFinished)
        Log.d("DravizoPlayerViewAdapter", "CountDown : $message")
        // Copying the current state changes only countDownMessage, so loading and error fields
        // keep their values.
        controller.updateState(controller.viewState.copy(
            countDownMessage = message)
        )
    }

    override fun onFinish() {
        Log.d("DravizoPlayerViewAdapter", "CountDown : Finished")
        controller.updateState(controller.viewState.copy(
            countDownMessage = null)
        )
    }
}
