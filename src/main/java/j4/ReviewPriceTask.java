package j4;

/**
 * Work handed to a screen's UI thread; kind 2 shows the checkout review step's product price.
 */
public final class ReviewPriceTask implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public ReviewPriceTask(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            // The variant's price, converted, with the currency text FragmentCallbacks read.
            com.belrito.base.fragment.CommonReviewFragment fragment = (com.belrito.base.fragment.CommonReviewFragment) target;
            fragment.priceText.setText(String.format(java.util.Locale.ROOT, "%.2f %s", fragment.convertedValue, value));
        }
    }
}
