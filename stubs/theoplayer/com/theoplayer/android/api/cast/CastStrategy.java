// Stand-in for the THEOplayer Android SDK (no registry serves it): only what this project calls.
package com.theoplayer.android.api.cast;

public enum CastStrategy {
    AUTO,
    MANUAL,
    DISABLED
}
