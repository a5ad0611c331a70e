/*
 * Extends CardViewHolder with three views for the super-like message row. The constructor only
 * passes the row view on to CardViewHolder and does not bind these fields itself.
 */
package com.melvalia.common.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melvalia.common.helper.card.CardViewHolder;
import com.calteria.app.R;
import androidx.annotation.NonNull;

public class SuperLikeCarViewHolder extends CardViewHolder {
    @BindView(R.id.superlike_message_layout)
    public LinearLayout superlike_message_layout;
    @BindView(R.id.superlike_message)
    public TextView superlike_message;
    @BindView(R.id.superlike_user_small_icon)
    public ImageView superlike_user_small_icon;

    public SuperLikeCarViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
