package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollListener extends u0.V_2 {
    public final int kind;
    public final Object target;

    public RecyclerScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void b(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 0: {
                y4.g_2.e(recyclerView, "recyclerView");
                // Only downward scrolls of more than one pixel trigger y(). Upward scrolls and
                // smaller moves are ignored.
                if (dy > 1) ((X2.c_2) ((X2.c_2) this.target).i).y();
                break;
            }
            default: {
                var scrollOffsetX = recyclerView.computeHorizontalScrollOffset();
                var scrollOffsetY = recyclerView.computeVerticalScrollOffset();
                var t = (u0.r_2) this.target;
                int verticalRange = t.s.computeVerticalScrollRange();
                int verticalRangeExtent = t.r;
                int minRange = t.a;
                // A bar shows only when the content exceeds the visible extent and the extent is
                // at least t.a.
                boolean vScroll = verticalRange - verticalRangeExtent > 0
                    && verticalRangeExtent >= minRange;
                t.t = vScroll;
                int horizontalRange = t.s.computeHorizontalScrollRange();
                int horizontalRangeExtent = t.q;
                boolean hScroll = horizontalRange - horizontalRangeExtent > 0
                    && horizontalRangeExtent >= minRange;
                t.u = hScroll;
                if (!vScroll && !hScroll) {
                    if (t.v != 0) {
                        // When neither bar is needed, the state is reset to 0 unless it already is
                        // 0.
                        t.f(0);
                    }
                } else {
                    if (vScroll) {
                        float verticalExtent = verticalRangeExtent;
                        // Example: extent 500, range 2000 and offset 300 give l = (250 + 300) *
                        // 500 / 2000 = 137 and k = min(500, 500 * 500 / 2000) = 125.
                        t.l = (int) ((verticalExtent / 2.0f + scrollOffsetY) * verticalExtent / verticalRange);
                        t.k = Math.min(verticalRangeExtent, (verticalRangeExtent * verticalRangeExtent) / verticalRange);
                    }
                    if (t.u) {
                        float horizontalExtent = horizontalRangeExtent;
                        t.o = (int) ((horizontalExtent / 2.0f + scrollOffsetX) * horizontalExtent / horizontalRange);
                        t.n = Math.min(horizontalRangeExtent, (horizontalRangeExtent * horizontalRangeExtent) / horizontalRange);
                    }
                    // f(1) is called only from states 0 or 1. Other states are left unchanged.
                    if ((t.v == 0) || (t.v == 1)) {
                        t.f(1);
                    }
                }
                break;
            }
        }
    }
}
