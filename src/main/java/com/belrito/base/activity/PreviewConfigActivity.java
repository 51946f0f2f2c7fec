package com.belrito.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belrito.R;

/**
 * Runs the start-up sequence for the store it is opened with, as the sequence's listener: it shows
 * progress while the sequence runs and the error dialogs with their retry when a step fails.
 */
public class PreviewConfigActivity extends BelritoBaseActivity {

    /** The context the start-up dialogs are shown from. */
    public Context dialogContext;
    public View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        loadingView = findViewById(R.id.loadingView);
        dialogContext = this;
        loadingView.setVisibility(View.VISIBLE);
        // TODO [start]: the start-up sequence (AppBootstrap) with this screen as its listener, once it compiles.
    }
}
