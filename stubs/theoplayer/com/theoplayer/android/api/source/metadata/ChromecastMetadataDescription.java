// Stand-in for the THEOplayer Android SDK (no registry serves it): only what this project calls.
package com.theoplayer.android.api.source.metadata;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Title and image strings, built via Builder; images default to an empty list and become
 * unmodifiable when set.
 */
public final class ChromecastMetadataDescription extends MetadataDescription {
    private final String title;
    private final List<String> images;

    private ChromecastMetadataDescription(String title, List<String> images) {
        this.title = title;
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImages() {
        return images;
    }

    public static final class Builder {
        private String title;
        private List<String> images = Collections.emptyList();

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder images(String... images) {
            this.images = Collections.unmodifiableList(Arrays.asList(images));
            return this;
        }

        public ChromecastMetadataDescription build() {
            return new ChromecastMetadataDescription(title, images);
        }
    }
}
