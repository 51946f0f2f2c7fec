/*
 * Swaps a list's adapter for one that inflates the chosen item layout ROWS times without binding
 * any data, and returns a SkeletonScreen that can put the builder's adapter back.
 */
package skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows placeholder rows of the given item layout in a list until its content is there.
 */
public final class SkeletonHelper {
    /** How many placeholder rows are shown. */
    static final int ROWS = 6;

    public static class Builder {
        public final RecyclerView recyclerView;
        /**
         * Must be set before show, which hands its value at that moment to the screen that hide
         * later restores.
         */
        public RecyclerView.Adapter adapter;
        public int itemLayout;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public SkeletonScreen show() {
            // Copied so the placeholder adapter keeps the layout it was shown with.
            int layout = itemLayout;
            recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Not attached here, because the list adds each row itself.
                    View row = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                    return new RecyclerView.ViewHolder(row) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public int getItemCount() {
                    return ROWS;
                }
            });
            return new SkeletonScreen(recyclerView, adapter);
        }
    }
}
