// Stand-in for the THEOplayer Android SDK (no registry serves it): only what this project calls.
package com.theoplayer.android.api.cast;

public final class CastConfiguration {
    private final CastStrategy castStrategy;

    private CastConfiguration(CastStrategy castStrategy) {
        this.castStrategy = castStrategy;
    }

    public CastStrategy getCastStrategy() {
        return castStrategy;
    }

    public static final class Builder {
        private CastStrategy castStrategy = CastStrategy.MANUAL;

        public Builder castStrategy(CastStrategy castStrategy) {
            this.castStrategy = castStrategy;
            return this;
        }

        public CastConfiguration build() {
            return new CastConfiguration(castStrategy);
        }
    }
}
