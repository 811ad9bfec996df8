// Stand-in for the THEOplayer Android SDK (no registry serves it): only what this project calls.
package com.theoplayer.android.api;

import android.content.Context;
import android.widget.FrameLayout;
import com.theoplayer.android.api.fullscreen.FullScreenManager;
import com.theoplayer.android.api.player.Player;

public class THEOplayerView extends FrameLayout {
    private final Player player = new Player();
    private final FullScreenManager fullScreenManager = new FullScreenManager();
    private boolean destroyed;

    /**
     * This stub ignores the config, unlike THEOplayer, which applies it to the view.
     */
    public THEOplayerView(Context context, THEOplayerConfig config) {
        super(context);
    }

    public Player getPlayer() {
        return player;
    }

    public FullScreenManager getFullScreenManager() {
        return fullScreenManager;
    }

    public String getVersion() {
        return "stand-in-1.0";
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void onResume() {
    }

    public void onPause() {
        player.pause();
    }

    public void onDestroy() {
        player.stop();
        destroyed = true;
    }
}
