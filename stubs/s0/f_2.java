// Stands in for the image loader's older SimpleTarget under the name the files call (a bitmap
// target with a size, onResourceReady as a, onLoadFailed as b), on the served Glide 4's SimpleTarget.
package s0;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class f_2<Z> extends SimpleTarget<Z> {
    public f_2() {
        super();
    }

    public f_2(int width, int height) {
        super(width, height);
    }

    /** The loaded resource. */
    public abstract void a(Z resource, r0.c_2<? super Z> transition);

    /** The load failed; the exception is not handed on by Glide 4. */
    public void b(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        a(resource, transition == null ? null : transition::transition);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        b(null, errorDrawable);
    }
}
