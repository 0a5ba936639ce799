// Stand-in for JW Player SDK 4's PlaylistItem (the SDK is not served).
package com.jwplayer.pub.api.media.playlists;

/**
 * Keeps only file, title and description; JW Player's PlaylistItem also carries images, media ids,
 * sources and tracks.
 */
public final class PlaylistItem {
    public final String file;
    public final String title;
    public final String description;

    private PlaylistItem(Builder builder) {
        file = builder.file;
        title = builder.title;
        description = builder.description;
    }

    public static final class Builder {
        private String file;
        private String title;
        private String description;

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public PlaylistItem build() {
            return new PlaylistItem(this);
        }
    }
}
