/*
 * Linear layout manager whose smooth scrolls align the target item with the top of the list. Each
 * call uses a new inner scroller that takes its direction from the enclosing manager. Scroll speed
 * stays at the library default because calculateSpeedPerPixel is not overridden.
 */
package com.dravirel.getgoodys.lib;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SnappingLinearLayoutManager extends LinearLayoutManager {
    public SnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made for each call; its target position must be set before
        // startSmoothScroll.
        final SnappingLinearLayoutManager.SnappingLinearSmoothScroller smoothScroller =
                new SnappingLinearLayoutManager.SnappingLinearSmoothScroller(
                        recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public class SnappingLinearSmoothScroller extends LinearSmoothScroller {

        public SnappingLinearSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {

            return SnappingLinearLayoutManager.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        /**
         * SNAP_TO_START affects vertical scrolling only; with a horizontal orientation the
         * library's default horizontal preference still decides alignment.
         */
        @Override
        public int getVerticalSnapPreference() {
            // Snap the target view to the start
            return SNAP_TO_START;
        }
    }
}
