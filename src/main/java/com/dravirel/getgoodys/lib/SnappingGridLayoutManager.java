/*
 * Grid layout manager whose programmatic smooth scrolls bring the target item to the top of the
 * list faster than the stock scroller. Each smoothScrollToPosition call builds a fresh
 * SnappingGridSmoothScroller. That scroller asks the enclosing manager for the scroll direction
 * and overrides the speed and the vertical snap.
 */
package com.dravirel.getgoodys.lib;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SnappingGridLayoutManager extends GridLayoutManager {
    public SnappingGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        final SnappingGridSmoothScroller smoothScroller =
                new SnappingGridSmoothScroller(recyclerView.getContext());
        // The target must be set before startSmoothScroll, which then scrolls toward that adapter
        // position.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * It is an inner class, not a static one, so it can reach the enclosing manager through
     * SnappingGridLayoutManager.this.
     */
    public class SnappingGridSmoothScroller extends LinearSmoothScroller {

        public SnappingGridSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return SnappingGridLayoutManager.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        /**
         * Example: at densityDpi 420 this gives 15/420 ≈ 0.036 ms per pixel, so 1000 pixels take
         * about 36 ms; the library default uses 25 in place of 15.
         */
        @Override
        public float calculateSpeedPerPixel(
                DisplayMetrics displayMetrics) {
            // Milliseconds spent per pixel; a smaller value scrolls faster
            return 15f / displayMetrics.densityDpi;
        }

        /**
         * Only the vertical preference is overridden, so horizontal scrolling keeps the library's
         * default snap.
         */
        @Override
        public int getVerticalSnapPreference() {
            // Snap the target view to the start
            return SNAP_TO_START;
        }
    }
}
