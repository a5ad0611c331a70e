package com.calteria.app;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Spans of the popular grid: every user card takes one column. The supply switch is kept so the
 * adapter can tell whether the user's own supply position is on.
 */
public class PopularSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final GridLayoutManager layoutManager;
    public final boolean supplySwitchOn;

    public PopularSpanLookup(GridLayoutManager layoutManager, boolean supplySwitchOn) {
        this.layoutManager = layoutManager;
        this.supplySwitchOn = supplySwitchOn;
    }

    @Override
    public int getSpanSize(int position) {
        // Every position spans one column whatever the supply switch, so a card never widens to a
        // full row.
        return 1;
    }
}
