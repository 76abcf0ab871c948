// Kept out of the build: the default branch of app.ui.RecyclerScrollListener, RecyclerView's
// FastScroller.updateScrollPosition as merged by the shrinker, moved here unchanged; the app registers kind 0 only.
            default: {
                // Scroll offsets come from recyclerView while the ranges below come from t.s;
                // every result is written back to fields of t.
                var scrollOffsetX = recyclerView.computeHorizontalScrollOffset();
                var scrollOffsetY = recyclerView.computeVerticalScrollOffset();
                var t = (u0.r_2) this.target;
                int verticalRange = t.s.computeVerticalScrollRange();
                // t.r and t.q are the vertical and horizontal extents held on t, and t.a is the
                // least extent for which a bar is shown.
                int verticalRangeExtent = t.r;
                int minRange = t.a;
                // A bar shows only when the content exceeds the visible extent and the extent is
                // at least t.a.
                boolean vScroll = verticalRange - verticalRangeExtent > 0
                    && verticalRangeExtent >= minRange;
                t.t = vScroll;
                int horizontalRange = t.s.computeHorizontalScrollRange();
                int horizontalRangeExtent = t.q;
                // A range equal to the extent gives zero and so no bar, as does an extent below
                // t.a; for example, extent 400 with range 400 leaves hScroll false.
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
                        // The length uses integer division, so any remainder is truncated, and min
                        // caps it at the extent.
                        t.k = Math.min(verticalRangeExtent, (verticalRangeExtent * verticalRangeExtent) / verticalRange);
                    }
                    // t.u was just set to hScroll, so this test matches the local flag.
                    if (t.u) {
                        float horizontalExtent = horizontalRangeExtent;
                        t.o = (int) ((horizontalExtent / 2.0f + scrollOffsetX) * horizontalExtent / horizontalRange);
                        // Horizontal position o and length n follow the same formulas as l and k,
                        // using the horizontal extent and range.
                        t.n = Math.min(horizontalRangeExtent, (horizontalRangeExtent * horizontalRangeExtent) / horizontalRange);
                    }
                    // f(1) is called only from states 0 or 1. Other states are left unchanged.
                    if ((t.v == 0) || (t.v == 1)) {
                        t.f(1);
                    }
                }
                break;
            }
