package com.calteria.app;

import android.view.View;
import android.widget.FrameLayout;

import com.melvalia.common.bean.PartyListBean;
import com.melvalia.common.party.view.VisitorPartyFloatView;

/**
 * Shows, inside a profile card, the party that the card's user is hosting, as a small float card
 * that opens the party. One card shows at a time; showing another removes the previous one.
 */
public class PartyMediaManager {
    /**
     * Only creation is synchronized; the methods below are not.
     */
    public static PartyMediaManager instance;

    public VisitorPartyFloatView visitorView;
    public FrameLayout container;

    public static synchronized PartyMediaManager getInstance() {
        if (instance == null) {
            instance = new PartyMediaManager();
        }
        return instance;
    }

    /**
     * Does nothing beyond removing the current card when the user hosts no party in the current
     * list. position is the analytics label of the page: 1 match, 2 instant, 3 user card.
     */
    public void showVisitor(int userId, FrameLayout container, int position) {
        // The previous card goes first, even when no new one is shown.
        hideVisitor();
        if (container == null) {
            return;
        }
        PartyListBean party = PageRefreshManager.getInstance().findPartyById(userId);
        if (party == null) {
            return;
        }
        visitorView = new VisitorPartyFloatView(container.getContext());
        visitorView.bindData(party, String.valueOf(userId), position);
        container.addView(visitorView);
        // hideVisitor removes the card but leaves the container visible.
        container.setVisibility(View.VISIBLE);
        // Kept only once a card is added, so hideVisitor removes it from the container that holds
        // it.
        this.container = container;
    }

    public void hideVisitor() {
        if (container != null && visitorView != null) {
            container.removeView(visitorView);
        }
        visitorView = null;
        container = null;
    }

    /**
     * The page shows the card again through showVisitor when it resumes.
     */
    public void pause() {
        hideVisitor();
    }

    /**
     * Same as hideVisitor; the instance itself stays.
     */
    public void release() {
        hideVisitor();
    }
}
