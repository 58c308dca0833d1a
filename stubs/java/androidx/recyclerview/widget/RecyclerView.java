// Stand-in for AndroidX RecyclerView (androidx.recyclerview.widget.RecyclerView): a scrolling list showing every adapter row, laid out in grid spans.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Lays rows out as nested LinearLayouts inside a ScrollView with no view reuse, whereas the
 * AndroidX RecyclerView binds only the rows near the screen and recycles their holders.
 */
public class RecyclerView extends ScrollView {
    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    private final LinearLayout column;
    @SuppressWarnings("rawtypes")
    private Adapter adapter;
    private GridLayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.recyclerView = null;
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        rebuild();
    }

    // Like the real view, the new spans apply at the next layout (setAdapter, notifyDataSetChanged).
    public void setLayoutManager(GridLayoutManager manager) {
        layoutManager = manager;
    }

    // Rows are always laid out afresh, so a fixed size changes nothing here.
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    // Creates and binds a holder for every row; a line takes rows until their spans fill it.
    @SuppressWarnings("unchecked")
    private void rebuild() {
        column.removeAllViews();
        if (adapter == null) {
            return;
        }
        int spans = layoutManager == null ? 1 : layoutManager.spanCount;
        LinearLayout line = null;
        int used = spans;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int span = layoutManager == null ? 1 : layoutManager.mSpanSizeLookup.getSpanSize(i);
            // Out-of-range span sizes are forced into 1..spanCount, where the AndroidX
            // GridLayoutManager throws for a span larger than spanCount.
            span = Math.max(1, Math.min(span, spans));
            if (used + span > spans) {
                line = new LinearLayout(getContext());
                line.setWeightSum(spans);
                column.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                used = 0;
            }
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            LinearLayout.LayoutParams cell = lp instanceof MarginLayoutParams
                    ? new LinearLayout.LayoutParams((MarginLayoutParams) lp)
                    : new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            cell.width = 0;
            cell.weight = span;
            line.addView(holder.itemView, cell);
            used += span;
        }
    }
}
