/*
 * Wraps the player's duration-change event in a DurationUpdate that holds the duration as a
 * Double, and passes it to the wrapped listener.
 */
package com.dravizo

import com.dravizo.sdk.android.core.player.entities.DravizoPlayerEvent
import com.theoplayer.android.api.event.EventListener
import com.theoplayer.android.api.event.player.DurationChangeEvent

class DurationChangeEventListener(private val listener: PlayerEventListener) :
    EventListener<DurationChangeEvent> {
    override fun handleEvent(event: DurationChangeEvent) {
        listener.onEvent(DravizoPlayerEvent.DurationUpdate(event.duration.toDouble()))
    }
}
