package com.calteria.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.common.bean.PartyListBean;
import com.melvalia.common.activities.PartyGroupAudienceActivity;
import com.melvalia.common.activities.PartyGroupHostActivity;
import com.melvalia.common.bindviews.fragmentviews.PartyViews;
import com.melvalia.common.party.view.VisitorPartyFloatView;

import java.util.ArrayList;
import java.util.List;

/**
 * The party tab of the instant page: the parties of the public party list, each shown as a party
 * card that opens the party. The list follows PageRefreshManager while the fragment is alive.
 */
public class PartyFragmentBase extends BaseFragment<PartyViews> implements PageRefreshManager.PartyListener {

    /**
     * A copy of the manager's list, replaced whole on each update.
     */
    public final ArrayList<PartyListBean> parties = new ArrayList<>();
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VisitorPartyFloatView view = new VisitorPartyFloatView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PartyListBean party = parties.get(position);
            ((VisitorPartyFloatView) holder.itemView).bindData(party, String.valueOf(party.getId()), position);
        }

        @Override
        public int getItemCount() {
            return parties.size();
        }
    };

    /**
     * Opens the party as audience. Without an RTM login it only starts the login, and the user has
     * to try again once it completes.
     */
    public static void joinParty(Activity activity, String channel, PartyListBean party) {
        // Without an RTM login the join is dropped, not queued; only a tap after the login
        // completes opens the party.
        if (!PartyRtmHelper.getInstance().isLoggedIn()) {
            PartyRtmHelper.getInstance().initRtmClient();
            return;
        }
        Logger2.log("PartyUtils", "join party, channel = " + channel);
        PartyGroupAudienceActivity.start(activity, String.valueOf(party.getId()), party);
    }

    /**
     * Start a party: the server creates the room, whose token and channel the host's room opens on.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_start_a_party) {
            // The server creates the room first; the host page opens only with its token.
            MatchRepository.fetchVipStatus((success, response) -> {
                // A failed call, no data or no token info shows nothing to the user.
                if (success && response.getData() != null && response.getData().getTokenInfo() != null) {
                    PartyGroupHostActivity.startParty(getSafeActivity(), response.getData().getTokenInfo().getToken(), response.getData().getChannel());
                }
            });
        }
    }

    @Override
    public PartyViews createPresenter(View rootView, View.OnClickListener clickListener) {
        return new PartyViews(rootView, clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_party;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        presenter.mRvParty.setLayoutManager(new LinearLayoutManager(getSafeActivity()));
        presenter.mRvParty.setAdapter(adapter);
        // Registered here and removed in onDestroy, so the manager holds no reference after the
        // fragment ends.
        PageRefreshManager.getInstance().addListener(this);
        // Shows the list the manager already holds at once, without waiting for a refresh.
        onListUpdated(PageRefreshManager.getInstance().getPartyList());
    }

    /**
     * Called when the party tab is selected: the list is fetched again and the channel listened
     * to.
     */
    public void onTabSelected() {
        PageRefreshManager.getInstance().refresh();
    }

    @Override
    public void onListUpdated(List<PartyListBean> list) {
        parties.clear();
        // A null list empties the tab.
        if (list != null) {
            parties.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListRefreshFailed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PageRefreshManager.getInstance().removeListener(this);
    }
}
