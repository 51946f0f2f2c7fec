package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;

import com.belrito.base.R;
import com.belrito.base.view.ZoomImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.callbacks4.PhotoTouchListener;

/**
 * Shows one of a product's pictures full screen to zoom into; zooming out below its size closes
 * it, and the position shown goes back as "lastPosition".
 */
public class Theme2ShowPhotoActivity extends BelritoBaseActivity {
    public ZoomImageView imageView;
    /** Where the viewer was opened from, e.g. "chat". */
    public String source;
    public int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photo);
        imageView = findViewById(R.id.photo);
        source = getIntent().getStringExtra("source");
        position = getIntent().getIntExtra("position", 0);
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        if (images != null && position < images.size()) {
            Glide.with(this).load(images.get(position)).into(imageView);
        }
        imageView.setOnTouchListener(new PhotoTouchListener(this));
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra("lastPosition", position));
        super.onBackPressed();
    }
}
