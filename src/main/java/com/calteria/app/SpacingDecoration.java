package com.calteria.app;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * Space around each item of a list, in dp, read from the map's "left_decoration",
 * "top_decoration", "right_decoration" and "bottom_decoration" (a missing key is 0). With a span
 * count above 1 the items are a grid of that many columns, and the grid's outer left and right
 * edges get no space.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    public final Map<String, Integer> offsets;
    public final int spanCount;

    public SpacingDecoration(Map<String, Integer> offsets) {
        this(offsets, 1);
    }

    public SpacingDecoration(Map<String, Integer> offsets, int spanCount) {
        this.offsets = offsets;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = dp(view, "left_decoration");
        outRect.top = dp(view, "top_decoration");
        outRect.right = dp(view, "right_decoration");
        outRect.bottom = dp(view, "bottom_decoration");
        if (spanCount > 1) {
            int column = parent.getChildAdapterPosition(view) % spanCount;
            if (column == 0) {
                outRect.left = 0;
            }
            if (column == spanCount - 1) {
                outRect.right = 0;
            }
        }
    }

    public int dp(View view, String key) {
        Integer value = offsets == null ? null : offsets.get(key);
        if (value == null) {
            return 0;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                view.getResources().getDisplayMetrics());
    }
}
