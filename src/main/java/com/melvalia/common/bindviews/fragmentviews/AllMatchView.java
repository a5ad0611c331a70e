/*
 * Holds the one RecyclerView of a match list, which AllMatchView_ViewBinding assigns from the view
 * given to the constructor; no clicks are wired.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calteria.app.BaseViews;
import com.calteria.app.R;

public class AllMatchView extends BaseViews {

    @BindView(R.id.rv_all_match)
    public RecyclerView matchList;
    public AllMatchView(View view, View.OnClickListener listener) {
        super(view, listener);
    }

}
