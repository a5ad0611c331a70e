package com.calteria.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvalia.common.bean.FollowBean;
import com.melvalia.common.bindviews.fragmentviews.FollowOrFansViews;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the users the user follows, or the user's fans. The list is scope 1 (following) or 2
 * (fans) of the follow API.
 */
public class FollowOrFansFragment extends BaseFragment<FollowOrFansViews> {

    public static final String ARG_IS_FANS = "arg_is_fans";
    public static final int PAGE_SIZE = 50;

    /**
     * Replaced as a whole on each load; the adapter reads it directly, so any change needs a
     * notify call on the adapter.
     */
    public final ArrayList<User> users = new ArrayList<>();
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_row, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
            // hold the row.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            User user = users.get(position);
            ImageView avatar = holder.itemView.findViewById(R.id.user_row_avatar);
            // Placeholder and error use the same drawable, so a missing or failed picture looks
            // like the default avatar. Glide's into() replaces the load a reused row had running.
            Glide.with(avatar).load(user.getPicture()).placeholder(R.drawable.user).error(R.drawable.user).into(avatar);
            ((TextView) holder.itemView.findViewById(R.id.user_row_name)).setText(user.getUsername());
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    };

    public static FollowOrFansFragment newInstance(Activity activity, boolean isFans) {
        FollowOrFansFragment fragment = new FollowOrFansFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_FANS, isFans);
        fragment.setArguments(args);
        fragment.setActivity(activity);
        return fragment;
    }

    /**
     * False when the fragment has no arguments, so a fragment built without newInstance lists
     * followed users.
     */
    public boolean isFans() {
        return getArguments() != null && getArguments().getBoolean(ARG_IS_FANS, false);
    }

    @Override
    public FollowOrFansViews createPresenter(View rootView, View.OnClickListener clickListener) {
        return new FollowOrFansViews(rootView, clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follow_or_fans;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        presenter.mRvFollow.setLayoutManager(new LinearLayoutManager(getSafeActivity()));
        presenter.mRvFollow.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Only this one request is made and nothing loads more, so at most PAGE_SIZE (50) users
        // are listed. The third argument picks the list: 2 for fans, 1 for following.
        MatchRepository.fetchFollowers(1, PAGE_SIZE, isFans() ? 2 : 1, (isSuccess, response) -> {
            // The answer can come after the fragment is detached; then it and any failed answer
            // are dropped, and the previous list stays.
            if (!isAdded() || !isSuccess || response == null) {
                return;
            }
            List<FollowBean> follows = response.getData();
            // Cleared only after a successful answer, so a failure never empties a list already
            // shown.
            users.clear();
            if (follows != null) {
                for (FollowBean follow : follows) {
                    // Entries without a user are skipped rather than shown as blank rows.
                    if (follow.getUser() != null) {
                        users.add(follow.getUser());
                    }
                }
            }
            // A full notify because the whole list was replaced, not patched.
            adapter.notifyDataSetChanged();
            if (isFans()) {
                // The fans now seen: the Me page's "new" badge counts from this number.
                PreferenceStore.setInt(AppContext.getContext(), PreferenceStore.KEY_FANS_COUNT, UserUtils.getCachedCost());
            }
        });
    }
}
