package productpage;

import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import org.json.JSONObject;

import sizechart.SizeChart;

/**
 * Reads the size-chart service's answer for the product: a chart puts the size chart link on the
 * screen; no chart, or an error, hides it.
 */
public class KiwiSizeChartCallback {
    public final Theme1ProductDetailActivity activity;
    public final ViewGroup layout;
    public final SizeChart item;

    public KiwiSizeChartCallback(Theme1ProductDetailActivity activity, ViewGroup layout, SizeChart item) {
        this.activity = activity;
        this.layout = layout;
        this.item = item;
    }

    /** A chart in the answer (a JSON object with content) puts the size chart link on the screen. */
    public void onResponse(String response) {
        boolean hasChart;
        try {
            hasChart = new JSONObject(response).length() > 0;
        } catch (Exception e) {
            hasChart = false;
        }
        if (hasChart) {
            activity.showSizeChart(layout, item);
        } else {
            onError(null);
        }
    }

    public void onError(VolleyError error) {
        layout.setVisibility(View.GONE);
        layout.setOnClickListener(null);
    }
}
