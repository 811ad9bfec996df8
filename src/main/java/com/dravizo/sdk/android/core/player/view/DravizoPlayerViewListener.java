/*
 * Two callbacks: one receives the created Android View, the other a DravizoPlayerViewState
 * whenever the view's state changes.
 */
package com.dravizo.sdk.android.core.player.view;

import android.view.View;

import com.dravizo.sdk.android.core.player.entities.DravizoPlayerViewState;

import org.jetbrains.annotations.NotNull;

public interface DravizoPlayerViewListener {

    void onPlayerViewCreated(@NotNull View view);

    void onStateChanged(@NotNull DravizoPlayerViewState entity);

}
