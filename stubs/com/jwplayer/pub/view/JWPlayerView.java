// Stand-in for JW Player SDK 4's JWPlayerView (the SDK is not served): an empty view that holds
// one JWPlayer.
package com.jwplayer.pub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jwplayer.pub.api.JWPlayer;

public class JWPlayerView extends FrameLayout {
    private final JWPlayer player = new JWPlayer();

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JWPlayer getPlayer() {
        return player;
    }
}
