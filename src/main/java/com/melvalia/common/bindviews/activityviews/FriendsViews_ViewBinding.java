/*
 * Fills every view field of a FriendsViews from the source view and routes both buttons to the
 * same onViewClicked, then undoes the wiring in unbind. The Butter Knife lookup helpers throw when
 * a view is missing or has the wrong type, so the source view must contain all five ids.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendsViews_ViewBinding implements Unbinder {
    public FriendsViews target;

    public View viewChatBtn;

    public View viewLaterBtn;

    @UiThread
    public FriendsViews_ViewBinding(FriendsViews target, View source) {
        this.target = target;

        target.userMaleIcon = Utils.findRequiredViewAsType(source, R.id.user_male_icon, "field 'userMaleIcon'", CircleImageView.class);
        target.userFemaleIcon = Utils.findRequiredViewAsType(source, R.id.user_female_icon, "field 'userFemaleIcon'", CircleImageView.class);
        View view;
        // The single local view is reused for each clickable view; the copies kept in viewChatBtn
        // and later viewLaterBtn are what let unbind reach each one again.
        view = Utils.findRequiredView(source, R.id.chat_btn, "field 'chatBtn' and method 'onViewClicked'");
        target.chatBtn = Utils.castView(view, R.id.chat_btn, "field 'chatBtn'", AcromMediumTextView.class);
        viewChatBtn = view;
        // The anonymous listener captures the constructor's target parameter, not the field, so it
        // keeps calling the same object until unbind removes it; DebouncingOnClickListener drops
        // quick repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.talkTipTv = Utils.findRequiredViewAsType(source, R.id.talk_tip, "field 'talkTipTv'", AcromMediumTextView.class);
        view = Utils.findRequiredView(source, R.id.later_btn, "field 'laterBtn' and method 'onViewClicked'");
        target.laterBtn = Utils.castView(view, R.id.later_btn, "field 'laterBtn'", AcromMediumTextView.class);
        viewLaterBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendsViews target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userMaleIcon = null;
        target.userFemaleIcon = null;
        target.chatBtn = null;
        target.talkTipTv = null;
        target.laterBtn = null;

        viewChatBtn.setOnClickListener(null);
        viewChatBtn = null;
        viewLaterBtn.setOnClickListener(null);
        viewLaterBtn = null;
    }
}
