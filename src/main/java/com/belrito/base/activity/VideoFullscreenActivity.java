package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.w_2;

/**
 * Plays a product video full screen from the position given, and hands back the position reached
 * as "media_position".
 */
public class VideoFullscreenActivity extends BelritoBaseActivity {
    /** The player of the video, sought to the position the product screen left it at. */
    public w_2 player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = new w_2();
        player.Y(getIntent().getLongExtra("media_position", 0L));
        player.playWhenReady = true;
        PlayerView playerView = new PlayerView(this);
        playerView.setPlayer(player);
        ImageButton rewind = new ImageButton(this);
        rewind.setId(com.belrito.base.R.id.videoRewind);
        rewind.setImageResource(android.R.drawable.ic_media_rew);
        rewind.setOnClickListener(new app.callbacks4.ViewClickListener(this, 3));
        playerView.addView(rewind);
        setContentView(playerView);
    }

    public w_2 getPlayer() {
        return player;
    }

    @Override
    public void finish() {
        Intent result = new Intent();
        result.putExtra("media_position", player != null ? player.positionMs : getIntent().getLongExtra("media_position", 0L));
        setResult(RESULT_OK, result);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
