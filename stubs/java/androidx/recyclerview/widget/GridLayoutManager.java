// Stand-in for AndroidX GridLayoutManager (androidx.recyclerview.widget.GridLayoutManager): how many spans a RecyclerView line has and how many each row takes.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager {
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }

    final int spanCount;
    SpanSizeLookup mSpanSizeLookup = new SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    };

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        mSpanSizeLookup = lookup;
    }
}
