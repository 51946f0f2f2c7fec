// Stands in for the image loader's older transition type under the name the files call, as the
// served Glide 4's Transition.
package r0;

import com.bumptech.glide.request.transition.Transition;

public interface c_2<R> extends Transition<R> {
}
