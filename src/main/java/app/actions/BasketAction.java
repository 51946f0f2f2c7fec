package app.actions;

import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.activity.CommonBasketActivity;

import java.util.HashMap;
import java.util.Map;

import app.checkout.AlertDialogHelper;

/**
 * An action on the UI thread, chosen by kind. 2: the out-of-stock dialog's button; target is the
 * basket's checkout host and results[0] the quantities the store has, which the basket takes (a
 * variant with none leaves it). 3: a checkout step that failed; target is the step's fragment,
 * which shows the storefront's message, or a generic error when there is none.
 */
public class BasketAction implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public BasketAction(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                CommonBasketActivity activity = ((CommonBasketActivity.CheckoutCallback) target).outer;
                Map<String, Integer> quantities = BelritoApplication.instance.getBasketQuantities();
                for (Map.Entry<String, Integer> available : ((HashMap<String, Integer>) results[0]).entrySet()) {
                    if (available.getValue() > 0) {
                        quantities.put(available.getKey(), available.getValue());
                    } else {
                        quantities.remove(available.getKey());
                    }
                }
                BelritoApplication.instance.saveBasket(quantities);
                activity.refreshBasket();
                activity.refreshTotals();
                return;
            }
            case 3: {
                Fragment fragment = (Fragment) target;
                new AlertDialogHelper(fragment.requireActivity()).showMessage(
                        results != null && results.length > 0 && results[0] != null
                                ? String.valueOf(results[0]) : fragment.getString(R.string.ann_error_has_occured),
                        fragment.getString(R.string.button_title_ok), null, false);
                return;
            }
        }
    }
}
