// Stand-in for JW Player SDK 4's PlayerConfig (the SDK is not served).
package com.jwplayer.pub.api.configuration;

import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.List;

/**
 * Keeps only the playlist, autostart and preload settings, whereas JW Player's
 * PlayerConfig.Builder offers many more options.
 */
public final class PlayerConfig {
    public final List<PlaylistItem> playlist;
    public final boolean autostart;
    public final boolean preload;

    private PlayerConfig(Builder builder) {
        playlist = builder.playlist;
        autostart = builder.autostart;
        preload = builder.preload;
    }

    public static final class Builder {
        private List<PlaylistItem> playlist;
        private boolean autostart;
        private boolean preload;

        public Builder playlist(List<PlaylistItem> playlist) {
            this.playlist = playlist;
            return this;
        }

        public Builder autostart(boolean autostart) {
            this.autostart = autostart;
            return this;
        }

        public Builder preload(boolean preload) {
            this.preload = preload;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
