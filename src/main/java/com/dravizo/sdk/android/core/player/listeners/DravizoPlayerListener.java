/*
 * A single callback that takes one non-null DravizoPlayerEvent per call.
 */
package com.dravizo.sdk.android.core.player.listeners;

import com.dravizo.sdk.android.core.player.entities.DravizoPlayerEvent;

import org.jetbrains.annotations.NotNull;

public interface DravizoPlayerListener {

    void onEvent(@NotNull DravizoPlayerEvent event);

}
