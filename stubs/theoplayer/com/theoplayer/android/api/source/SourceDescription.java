// Stand-in for the THEOplayer Android SDK (no registry serves it): only what this project calls.
package com.theoplayer.android.api.source;

import com.theoplayer.android.api.source.metadata.MetadataDescription;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Built only through Builder, which wraps the TypedSource varargs in an unmodifiable list; poster
 * and metadata stay null unless set.
 */
public final class SourceDescription {
    private final List<TypedSource> sources;
    private final String poster;
    private final MetadataDescription metadata;

    private SourceDescription(List<TypedSource> sources, String poster, MetadataDescription metadata) {
        this.sources = sources;
        this.poster = poster;
        this.metadata = metadata;
    }

    public List<TypedSource> getSources() {
        return sources;
    }

    public String getPoster() {
        return poster;
    }

    public MetadataDescription getMetadata() {
        return metadata;
    }

    public static final class Builder {
        private final List<TypedSource> sources;
        private String poster;
        private MetadataDescription metadata;

        public Builder(TypedSource... sources) {
            this.sources = Collections.unmodifiableList(Arrays.asList(sources));
        }

        public Builder poster(String poster) {
            this.poster = poster;
            return this;
        }

        public Builder metadata(MetadataDescription metadata) {
            this.metadata = metadata;
            return this;
        }

        public SourceDescription build() {
            return new SourceDescription(sources, poster, metadata);
        }
    }
}
