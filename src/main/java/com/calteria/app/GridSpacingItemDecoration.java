/*
 * Adds grid spacing around RecyclerView items: each item gets top spacing, side spacing that
 * depends on its column and on RTL direction, and bottom spacing only in the last row.
 */
package com.calteria.app;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public int spanCount;

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // In RTL the first column's spacing moves from the left side to the right side.
        boolean isRTL = ColorResolver.isRtl();
        int count = parent.getAdapter().getItemCount() ;
        int childCount = parent.getChildAdapterPosition(view);
        // Position 4 with spanCount 3 is column 1, a middle column, which gets left spacing only.
        int column = childCount % spanCount;
        if (column == 0) {
            // left
            if (isRTL) {
                outRect.left = 0;
                outRect.right = spacing;
            } else {
                outRect.left = spacing;
                outRect.right = 0;
            }
        } else if (column == spanCount - 1) {
            // right
            outRect.right = outRect.left = spacing;
        } else {
            outRect.left = spacing;
            outRect.right = 0;
        }
        // top
        outRect.top = spacing;
        // Calculate the total number of rows
        double max = count;
        // Total rows round up: 7 items over 3 spans give 3 rows.
        double maxCeil = max * 1.0 / spanCount;
        int totalRow = (int) Math.ceil(maxCeil);
        // Calculate the row number where the current child view is located
        double current = childCount + 1;
        double currentCeil = current * 1.0 / spanCount;
        // Positions are zero-based, hence the +1: position 6 gives ceil(7/3) = 3, so with 7 items
        // it sits in the last row.
        int currentRow = (int) Math.ceil(currentCeil);
        if (currentRow == totalRow) {
            //   last row
            outRect.bottom = spacing;
        } else {
            outRect.bottom = 0;
        }
    }
}
