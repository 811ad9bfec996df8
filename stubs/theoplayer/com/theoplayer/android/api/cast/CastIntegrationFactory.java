// Stand-in for the THEOplayer Android SDK (no registry serves it): only what this project calls.
package com.theoplayer.android.api.cast;

import com.theoplayer.android.api.THEOplayerView;

public final class CastIntegrationFactory {
    private CastIntegrationFactory() {
    }

    /**
     * This stub ignores the view, unlike THEOplayer, which ties the integration to it.
     */
    public static CastIntegration createCastIntegration(THEOplayerView view, CastConfiguration configuration) {
        return new CastIntegration(configuration);
    }

    public static final class CastIntegration implements Integration {
        private final CastConfiguration configuration;

        private CastIntegration(CastConfiguration configuration) {
            this.configuration = configuration;
        }

        public CastConfiguration getConfiguration() {
            return configuration;
        }

        @Override
        public String getType() {
            return "chromecast";
        }
    }
}
