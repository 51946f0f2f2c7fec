package profile;

import android.view.View;

import com.belrito.base.fragment.CommonEditProfileFragment;

import app.checkout.AppUtils;

/**
 * A profile screen's action on its UI thread, chosen by kind. Kind 2: the profile was not saved;
 * the progress stops and the storefront's message, when it gave one, is shown.
 */
public final class ProfileErrorRunnable implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public ProfileErrorRunnable(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                CommonEditProfileFragment fragment = (CommonEditProfileFragment) target;
                fragment.progressBar.setVisibility(View.GONE);
                if (results != null && results.length > 0 && results[0] != null) {
                    AppUtils.showMessage(String.valueOf(results[0]));
                }
                return;
        }
    }
}
