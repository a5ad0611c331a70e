package com.android.superlike;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calteria.app.AppConfigManager;
import com.calteria.app.BaseActivity;
import com.calteria.app.MatchCardAdapter;
import com.calteria.app.MatchRepository;
import com.calteria.app.R;
import com.calteria.app.User;
import com.android.customview.widgets.SwipeCardView.SwipeCardView;
import com.melvalia.common.bindviews.activityviews.SuperlikeViews;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Offers the users who can be super liked, one card at a time: like, dislike or close. Opening it
 * counts as the shared popup, so other popups stay back while it shows.
 */
public class SuperlikeActivity extends BaseActivity<SuperlikeViews> {

    public static final String EXTRA_USERS = "extra_users";
    /**
     * 1 from the home or instant-match pages, 2 from a push.
     */
    public static final String EXTRA_ENTRANCE = "extra_entrance";

    public ArrayList<User> users;
    public int entrance;

    public static void start(Context context, ArrayList<? extends Serializable> users, int entrance) {
        // Nothing opens for a null or empty list, so a screen started here always has a card.
        if (users == null || users.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, SuperlikeActivity.class);
        intent.putExtra(EXTRA_USERS, users);
        intent.putExtra(EXTRA_ENTRANCE, entrance);
        // The context may not be an activity, and Android requires this flag to start an activity
        // from a context that is not one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public SuperlikeViews createBinding(View rootView, View.OnClickListener listener) {
        return new SuperlikeViews(rootView, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_superlike;
    }

    @Override
    public String getPageName() {
        return "superlike_activity";
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initViews() {
        // This is set as soon as the screen is built. Nothing here clears it when the screen
        // closes.
        AppConfigManager.hasShownPopup = true;
        users = (ArrayList<User>) getIntent().getSerializableExtra(EXTRA_USERS);
        // Defaults to 1, the home or instant-match entrance, when the extra is missing.
        entrance = getIntent().getIntExtra(EXTRA_ENTRANCE, 1);
        // Set once from the list passed in. It stays the same as cards are swiped away.
        binding.superlikeCount.setText(String.valueOf(users == null ? 0 : users.size()));
        MatchCardAdapter adapter = new MatchCardAdapter(this, binding.swipeView);
        binding.swipeView.setFlingListener(flingListener);
        binding.swipeView.setAdapter(adapter);
        adapter.setData(users);
    }

    /** A like sends "4" and a pass "5" for the user of the card, as the super like answers. */
    public SwipeCardView.OnFlingListener flingListener = new SwipeCardView.OnFlingListener() {
        @Override
        public boolean shouldBlockSuperlike(Object dataObject, boolean isPass, boolean isLike, boolean isMatch, boolean norMoveSuperFlag) {
            // Returns true for every card, whatever the flags.
            return true;
        }

        @Override
        public void onLeftCardExit(Object dataObject) {
            // The cast holds because the adapter is fed only the users list. No callback is given,
            // so the result is not waited for.
            MatchRepository.sendLikeWithSource(((User) dataObject).getId(), "5", null);
        }

        @Override
        public void onRightCardExit(Object dataObject) {
            MatchRepository.sendLikeWithSource(((User) dataObject).getId(), "4", null);
        }

        @Override
        public void onSuperlike(Object dataObject) {
        }

        @Override
        public void onCardSelected(Object dataObject) {
        }

        @Override
        public void onScroll(float position) {
        }

        @Override
        public void onCardOffset(float offset) {
        }

        @Override
        public void onAdapterAboutToEmpty(int itemsInAdapter) {
        }

        @Override
        public void onCardRewound(SwipeCardView.FlingState flingState, Object dataObject, int remainingAdapterCount) {
        }

        @Override
        public void onCardExited(int cardOffset) {
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.like) {
            // The buttons swipe the top card, so they reach the same exit callbacks and send the
            // same codes as a swipe.
            binding.swipeView.performLike();
        } else if (id == R.id.dislike) {
            binding.swipeView.performDislike();
        } else if (id == R.id.close) {
            finish();
        }
    }
}
