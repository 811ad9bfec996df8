// Stand-in for the THEOplayer Android SDK (no registry serves it): only what this project calls.
package com.theoplayer.android.api;

public final class THEOplayerConfig {
    private final String license;

    private THEOplayerConfig(String license) {
        this.license = license;
    }

    public String getLicense() {
        return license;
    }

    public static final class Builder {
        private String license;

        public Builder license(String license) {
            this.license = license;
            return this;
        }

        public THEOplayerConfig build() {
            return new THEOplayerConfig(license);
        }
    }
}
