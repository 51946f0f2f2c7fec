package com.belrito.base.activity;

import android.content.Intent;

/**
 * Plays a product video full screen from the position given, and hands back the position reached
 * as "media_position".
 */
public class VideoFullscreenActivity extends BelritoBaseActivity {
    @Override
    public void finish() {
        Intent result = new Intent();
        result.putExtra("media_position", getIntent().getLongExtra("media_position", 0L));
        setResult(RESULT_OK, result);
        // TODO [product]: the full screen player
        super.finish();
    }
}
