package com.calteria.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.rec.ChatActivity;
import com.bumptech.glide.Glide;
import com.melvalia.common.bindviews.fragmentviews.AllMatchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists everyone the user has matched with; a row opens the chat with that match.
 */
public class AllMatchFragment extends BaseFragment<AllMatchView> {

    /**
     * Backing list of the adapter. A fetch always replaces its whole content and then calls
     * notifyDataSetChanged, so rows and list never disagree.
     */
    public final ArrayList<MatchRecord> matches = new ArrayList<>();
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_row, parent, false);
            // ViewHolder is abstract, so an empty subclass is used; each bind looks up the row's
            // views by id.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final MatchRecord match = matches.get(position);
            ImageView avatar = holder.itemView.findViewById(R.id.user_row_avatar);
            // The placeholder and the error image are the same default avatar, so a row with no
            // picture or a failed load still shows one.
            Glide.with(avatar).load(match.getPicture()).placeholder(R.drawable.user).error(R.drawable.user).into(avatar);
            ((TextView) holder.itemView.findViewById(R.id.user_row_name)).setText(match.getUsername());
            // The match is captured at bind time, so the click opens the chat of the row as it was
            // last bound.
            holder.itemView.setOnClickListener(v -> ChatActivity.startChat(getSafeActivity(), match, ChatActivity.ENTRANCE_ALL_MATCH));
        }

        @Override
        public int getItemCount() {
            return matches.size();
        }
    };

    @Override
    public AllMatchView createPresenter(View rootView, View.OnClickListener clickListener) {
        return new AllMatchView(rootView, clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_match;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        presenter.matchList.setLayoutManager(new LinearLayoutManager(getSafeActivity()));
        presenter.matchList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        MatchRepository.fetchUserList(null, (isSuccess, response) -> {
            // The answer can arrive after the fragment has left; isAdded stops it from touching a
            // detached adapter. On failure the rows already shown stay.
            if (!isAdded() || !isSuccess || response == null || response.getData() == null) {
                return;
            }
            List<MatchRecord> items = response.getData().getItems();
            // Clearing first makes a refetch replace the list rather than append to it; a null
            // item list leaves it empty.
            matches.clear();
            if (items != null) {
                matches.addAll(items);
            }
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Rebinds the rows after the VIP state changed.
     */
    public void refreshVipState() {
        // Only rebinds the rows already held; nothing is fetched again.
        adapter.notifyDataSetChanged();
    }
}
