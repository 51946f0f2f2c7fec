// Stands in for ExoPlayer's PlayerView (a video surface, not rebuilt): a plain view that holds its
// player.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.d_2;

public class PlayerView extends FrameLayout {
    private d_2 player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public d_2 getPlayer() {
        return player;
    }

    public void setPlayer(d_2 player) {
        this.player = player;
    }
}
