package com.android.match;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.rec.ChatActivity;
import com.bumptech.glide.Glide;
import com.calteria.app.BaseActivity;
import com.calteria.app.BaseViews;
import com.calteria.app.EachLikeBean;
import com.calteria.app.MatchDialogData;
import com.calteria.app.R;

/**
 * Shown when the user and another user liked each other: the partner's avatar and name, a button
 * that opens the chat with the partner, and one that closes the screen.
 */
public class EachLikeMatchActivity extends BaseActivity<BaseViews> {

    public static final String EXTRA_PARTNER = "extra_partner";

    public EachLikeBean partner;

    public static void start(Context context, EachLikeBean partner) {
        Intent intent = new Intent(context, EachLikeMatchActivity.class);
        intent.putExtra(EXTRA_PARTNER, partner);
        // The context may not be an activity, and Android requires this flag to start an activity
        // from a context that is not one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showMatchDialog(Context context, MatchDialogData data) {
        // The dialog data is copied into the same bean that start() sends, so both entry points
        // open the same screen.
        start(context, new EachLikeBean(data.id, data.username, data.picture, data.deviceToken));
    }

    @Override
    public BaseViews createBinding(View rootView, View.OnClickListener listener) {
        return new BaseViews(rootView, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_each_like_match;
    }

    @Override
    public String getPageName() {
        return "each_like_match_activity";
    }

    @Override
    public void initViews() {
        // If the extra is missing, the screen closes before the buttons get their listeners. This
        // is why onClick can use partner without checking it for null.
        partner = (EachLikeBean) getIntent().getSerializableExtra(EXTRA_PARTNER);
        if (partner == null) {
            finish();
            return;
        }
        ImageView avatar = findViewById(R.id.each_like_avatar);
        Glide.with(this).load(partner.getAvatarUrl()).placeholder(R.drawable.user).error(R.drawable.user).into(avatar);
        ((TextView) findViewById(R.id.each_like_name)).setText(partner.getPartnerName());
        findViewById(R.id.each_like_chat).setOnClickListener(this);
        findViewById(R.id.each_like_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.each_like_chat) {
            // The chat opens first and this screen closes after it, so back from the chat skips
            // the match screen.
            ChatActivity.startChat(this, partner, ChatActivity.ENTRANCE_FRIEND);
            finish();
        } else if (id == R.id.each_like_close) {
            finish();
        }
    }
}
