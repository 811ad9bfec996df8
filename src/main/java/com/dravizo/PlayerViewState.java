/*
 * Immutable value holding whether the player is full screen. Its equality, hashing and text form
 * depend only on that flag.
 */
package com.dravizo;

public final class PlayerViewState {
    public final boolean fullScreen;

    /**
     * The no-argument form means not full screen.
     */
    public PlayerViewState() {
        this.fullScreen = false;
    }

    @Override
    public final String toString() {
        return "PlayerViewState(fullScreen=" + this.fullScreen + ")";
    }

    public PlayerViewState(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public final int hashCode() {
        // Maps true to 1 and false to 0, which matches equals, so equal states hash alike.
        return this.fullScreen ? 1 : 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PlayerViewState)) {
            return false;
        }
        PlayerViewState playerViewState = (PlayerViewState) other;

        if (this.fullScreen != playerViewState.fullScreen) {
            return false;
        }
        return true;
    }
}
