/*
 * Click handler that opens the portrait capture screen. It records the showcase host's id in a
 * static field on CommonShowcaseFragment and launches CaptureActivityPortrait through that
 * fragment's shared launcher.
 */
package app.checkout;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belrito.base.activity.CaptureActivityPortrait;
import com.belrito.base.fragment.CommonShowcaseFragment;

import app.model.ShowcaseHost;

public final class ScanClickListener implements View.OnClickListener {
    public final ViewGroup container;
    public final ShowcaseHost showcaseHost;

    public ScanClickListener(ViewGroup container, ShowcaseHost showcaseHost) {
        this.container = container;
        this.showcaseHost = showcaseHost;
    }

    @Override
    public final void onClick(View v) {
        // The container's context is used only to build the explicit intent.
        Context context = container.getContext();
        // The id must be set before the launch; because the field is static, any later click
        // overwrites it.
        CommonShowcaseFragment.showcaseId = showcaseHost.getId();
        Intent intent = new Intent(context, CaptureActivityPortrait.class);
        CommonShowcaseFragment.captureLauncher.launch(intent);
    }
}
