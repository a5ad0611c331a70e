/*
 * Arranges video preview children in tiled layouts inside a square whose side is
 * ImageFileUtils.shortSidePixels. It places each child by setting its width, height and left/top
 * margins. Callers append a preview with addPreviewView, put one at the front with
 * insertPreviewView, or drop one by its integer id with removePreviewView. Each of these tags or
 * finds views by that id and then calls relayoutChildren. relayoutChildren picks the arrangement
 * from the current child count and gives every child after the first an order number. The three
 * size fields are fixed at construction from whatever shortSidePixels holds at that time.
 */
package com.melvalia.common.party.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.calteria.app.ImageFileUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PreviewFrameLayout extends FrameLayout {
    /**
     * Values are truncated to int. A side of 1080 gives 720, 540 and 360, but a side of 1000 gives
     * 666, 500 and 333, so thirdSize plus twoThirdSize can come out one pixel short of the side.
     */
    public int twoThirdSize=(int)(ImageFileUtils.shortSidePixels*(2/3.0));
    public int halfSize = (int) (ImageFileUtils.shortSidePixels*1.0f/2);
    public int thirdSize = (int) (ImageFileUtils.shortSidePixels*1.0f/3);

    public PreviewFrameLayout(@NonNull Context context) {
        super(context);
    }

    public PreviewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    private void relayoutChildren() {
        // Only counts from one to six have an arrangement below. With zero or more than six
        // children, every child keeps its current params.
        int childCount = getChildCount();
        // With one child, it fills the whole square with zero margins.
        if (childCount == 1) {
            View childView = getChildAt(0);
            FrameLayout.LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
            layoutParams.width = layoutParams.height= ImageFileUtils.shortSidePixels;
            layoutParams.setMargins(0,0,0,0);
            childView.setLayoutParams(layoutParams);
        } else if (childCount == 2) {
            View childView = getChildAt(0);
            FrameLayout.LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
            layoutParams.width = halfSize;
            layoutParams.height = ImageFileUtils.shortSidePixels;
            layoutParams.setMargins(0,0,0,0);
            childView.setLayoutParams(layoutParams);


            View childView1 = getChildAt(1);
            FrameLayout.LayoutParams layoutParams1 = (LayoutParams) childView1.getLayoutParams();
            layoutParams1.width = halfSize;
            layoutParams1.height = ImageFileUtils.shortSidePixels;
            layoutParams1.setMargins(halfSize,0,0,0);
            childView1.setLayoutParams(layoutParams1);

        } else if (childCount == 3) {
            View childView = getChildAt(0);
            FrameLayout.LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
            layoutParams.width =halfSize;
            layoutParams.height = ImageFileUtils.shortSidePixels;
            layoutParams.setMargins(0,0,0,0);
            childView.setLayoutParams(layoutParams);

            View childView1 = getChildAt(1);
            FrameLayout.LayoutParams layoutParams1 = (LayoutParams) childView1.getLayoutParams();
            layoutParams1.width = layoutParams1.height = halfSize;
            layoutParams1.setMargins(halfSize,0,0,0);
            childView1.setLayoutParams(layoutParams1);

            View childView2 = getChildAt(2);
            FrameLayout.LayoutParams layoutParams2 = (LayoutParams) childView2.getLayoutParams();
            layoutParams2.width = layoutParams2.height =halfSize;
            layoutParams2.setMargins(halfSize,halfSize,0,0);
            childView2.setLayoutParams(layoutParams2);
        } else if (childCount == 4) {
            View childView = getChildAt(0);
            FrameLayout.LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
            layoutParams.width = layoutParams.height =halfSize;
            layoutParams.setMargins(0,0,0,0);
            childView.setLayoutParams(layoutParams);

            View childView1 = getChildAt(1);
            FrameLayout.LayoutParams layoutParams1 = (LayoutParams) childView1.getLayoutParams();
            layoutParams1.width = layoutParams1.height =halfSize;
            layoutParams1.setMargins(halfSize,0,0,0);
            childView1.setLayoutParams(layoutParams1);

            View childView2 = getChildAt(2);
            FrameLayout.LayoutParams layoutParams2 = (LayoutParams) childView2.getLayoutParams();
            layoutParams2.width = layoutParams2.height = halfSize;
            layoutParams2.setMargins(0,halfSize,0,0);
            childView2.setLayoutParams(layoutParams2);

            View childView3 = getChildAt(3);
            FrameLayout.LayoutParams layoutParams3 = (LayoutParams) childView3.getLayoutParams();
            layoutParams3.width = layoutParams3.height =halfSize;
            layoutParams3.setMargins(halfSize,halfSize,0,0);
            childView3.setLayoutParams(layoutParams3);
        } else if (childCount == 5) {
            View childView = getChildAt(0);
            FrameLayout.LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
            layoutParams.width = halfSize;
            layoutParams.height = twoThirdSize;
            layoutParams.setMargins(0,0,0,0);
            childView.setLayoutParams(layoutParams);

            View childView1 = getChildAt(1);
            FrameLayout.LayoutParams layoutParams1 = (LayoutParams) childView1.getLayoutParams();
            layoutParams1.width = halfSize;
            layoutParams1.height = twoThirdSize;
            layoutParams1.setMargins(halfSize,0,0,0);
            childView1.setLayoutParams(layoutParams1);

            View childView2 = getChildAt(2);
            FrameLayout.LayoutParams layoutParams2 = (LayoutParams) childView2.getLayoutParams();
            layoutParams2.width = layoutParams2.height =thirdSize;
            layoutParams2.setMargins(0,twoThirdSize,0,0);
            childView2.setLayoutParams(layoutParams2);

            View childView3 = getChildAt(3);
            FrameLayout.LayoutParams layoutParams3 = (LayoutParams) childView3.getLayoutParams();
            layoutParams3.width = layoutParams3.height =thirdSize;
            layoutParams3.setMargins(thirdSize,twoThirdSize,0,0);
            childView3.setLayoutParams(layoutParams3);

            View childView4 = getChildAt(4);
            FrameLayout.LayoutParams layoutParams4 = (LayoutParams) childView4.getLayoutParams();
            layoutParams4.width = layoutParams4.height = thirdSize;
            layoutParams4.setMargins(twoThirdSize,twoThirdSize,0,0);
            childView4.setLayoutParams(layoutParams4);
        } else if (childCount == 6) {
            View childView = getChildAt(0);
            FrameLayout.LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
            layoutParams.width =layoutParams.height = twoThirdSize;
            layoutParams.setMargins(0,0,0,0);
            childView.setLayoutParams(layoutParams);

            View childView1 = getChildAt(1);
            FrameLayout.LayoutParams layoutParams1 = (LayoutParams) childView1.getLayoutParams();
            layoutParams1.width = layoutParams1.height = thirdSize;
            layoutParams1.setMargins(twoThirdSize,0,0,0);
            childView1.setLayoutParams(layoutParams1);

            View childView2 = getChildAt(2);
            FrameLayout.LayoutParams layoutParams2 = (LayoutParams) childView2.getLayoutParams();
            layoutParams2.width = layoutParams2.height =thirdSize;
            layoutParams2.setMargins(twoThirdSize,thirdSize,0,0);
            childView2.setLayoutParams(layoutParams2);

            View childView3 = getChildAt(3);
            FrameLayout.LayoutParams layoutParams3 = (LayoutParams) childView3.getLayoutParams();
            layoutParams3.width = layoutParams3.height =thirdSize;
            layoutParams3.setMargins(0,twoThirdSize,0,0);
            childView3.setLayoutParams(layoutParams3);

            View childView4 = getChildAt(4);
            FrameLayout.LayoutParams layoutParams4 = (LayoutParams) childView4.getLayoutParams();
            layoutParams4.width = layoutParams4.height = thirdSize;
            layoutParams4.setMargins(thirdSize,twoThirdSize,0,0);
            childView4.setLayoutParams(layoutParams4);

            View childView5 = getChildAt(5);
            FrameLayout.LayoutParams layoutParams5 = (LayoutParams) childView5.getLayoutParams();
            layoutParams5.width = layoutParams5.height = thirdSize;
            layoutParams5.setMargins(twoThirdSize,twoThirdSize,0,0);
            childView4.setLayoutParams(layoutParams4);
        }
        // Numbering starts at index 1, so child 0 never gets an order and the others get 2, 3 and
        // so on. Each child after the first must be a PartyOnlineView or the cast throws. This
        // loop runs for every count, including counts the arrangements above skip.
        for (int i = 1; i < childCount; i++) {
            PartyOnlineView childAt = (PartyOnlineView) getChildAt(i);
            childAt.setOrder(i + 1);
        }
    }

    public void addPreviewView(int uniqueId,View previewView) {
        previewView.setTag(uniqueId);
        // The thirdSize square params are only a starting size. relayoutChildren replaces them
        // whenever the new count is six or less. The new view is appended last, so it gets the
        // highest order number.
        this.addView(previewView, thirdSize, thirdSize);
        relayoutChildren();

    }

    public void removePreviewView(int uniqueId) {
        int removeIndex = -1;
        // Every child's tag is unboxed as an int, so each child needs an Integer tag or this
        // comparison throws. The scan does not stop at a match, so with duplicate ids only the
        // last matching child is removed.
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View childAt = getChildAt(i);
            if (uniqueId == (int) childAt.getTag()) {
                removeIndex = i;
            }
        }
        if(removeIndex>-1){
            this.removeViewAt(removeIndex);
        }
        // Runs even when no child matched, in which case the layout is simply recomputed for the
        // same children.
        relayoutChildren();
    }

    public void insertPreviewView(int uniqueId, View previewView) {
        previewView.setTag(uniqueId);
        // Inserting at index 0 makes the new view child 0, which gets the first tile in every
        // arrangement and no order number. All existing children shift up one index and are
        // renumbered. Unlike them, this view does not have to be a PartyOnlineView.
        this.addView(previewView, 0, new LayoutParams(ImageFileUtils.shortSidePixels, ImageFileUtils.shortSidePixels));
        relayoutChildren();
    }

}
