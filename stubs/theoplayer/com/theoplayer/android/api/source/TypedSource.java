// Stand-in for the THEOplayer Android SDK (no registry serves it): only what this project calls.
package com.theoplayer.android.api.source;

/**
 * Source URL and optional SourceType, built via Builder; type stays null unless set.
 */
public final class TypedSource {
    private final String src;
    private final SourceType type;

    private TypedSource(String src, SourceType type) {
        this.src = src;
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public SourceType getType() {
        return type;
    }

    public static final class Builder {
        private final String src;
        private SourceType type;

        public Builder(String src) {
            this.src = src;
        }

        public Builder type(SourceType type) {
            this.type = type;
            return this;
        }

        public TypedSource build() {
            return new TypedSource(src, type);
        }
    }
}
