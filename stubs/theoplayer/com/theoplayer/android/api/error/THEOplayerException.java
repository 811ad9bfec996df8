// Stand-in for the THEOplayer Android SDK (no registry serves it): only what this project calls.
package com.theoplayer.android.api.error;

public class THEOplayerException extends Exception {
    public THEOplayerException(String message) {
        super(message);
    }
}
