package skeleton;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Placeholder rows shown in a list while its content loads; hide puts the list's own adapter back.
 */
public class SkeletonScreen {
    public final RecyclerView recyclerView;
    public final RecyclerView.Adapter adapter;

    public SkeletonScreen(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    public void hide() {
        recyclerView.setAdapter(adapter);
    }
}
