/*
 * Hooks for drawing a RecyclerView item beneath and above the other children while it is moved,
 * and for when it is selected and released.
 */
package com.calteria.app;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface TouchDrawCallback {
    /**
     * The item arrives as a View, despite the parameter name.
     */
    void onChildDraw(Canvas c, RecyclerView recyclerView,
                     View viewHolder, float dX, float dY, int actionState,
                     boolean isCurrentlyActive);


    void onChildDrawOver(Canvas c, RecyclerView recyclerView, View viewHolder,
                     float dX, float dY, int actionState, boolean isCurrentlyActive);

    void onSelected(View viewHolder);
    void clearView(View viewHolder);

}
