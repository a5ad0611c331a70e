package com.calteria.app;

import com.melvalia.common.bean.PartyListBean;

/**
 * Posted when a followed host's party goes online while the party page is visible.
 */
public class PartyOnlineEvent {
    /**
     * The reference is final; the party itself is not copied.
     */
    public final PartyListBean party;

    public PartyOnlineEvent(PartyListBean party) {
        this.party = party;
    }

    public PartyListBean getParty() {
        return party;
    }
}
