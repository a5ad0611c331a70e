package com.calteria.app;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers which coin offers ("coin_temporary_offer", "coin_limited_offer") are on show, so that
 * the product cache knows whether an offer already overrides the coin list.
 */
public class OfferManager {
    public static final String[] COIN_OFFERS = {"coin_temporary_offer", "coin_limited_offer"};

    public static OfferManager instance;

    /**
     * The methods here touch it only while holding this object's lock.
     */
    public final Set<String> shownOffers = new HashSet<>();

    /**
     * Created lazily; the class lock keeps two threads from making two instances.
     */
    public static synchronized OfferManager getInstance() {
        if (instance == null) {
            instance = new OfferManager();
        }
        return instance;
    }

    public synchronized void markOfferShown(String offer) {
        shownOffers.add(offer);
    }

    public synchronized boolean isCoinOfferShown() {
        // True when either coin offer is marked.
        for (String offer : COIN_OFFERS) {
            if (shownOffers.contains(offer)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the coin offers, before another one is marked.
     */
    public synchronized void resetOffers() {
        // Other marked offers stay; resetAllOffers removes those too.
        for (String offer : COIN_OFFERS) {
            shownOffers.remove(offer);
        }
    }

    public synchronized void resetAllOffers() {
        shownOffers.clear();
    }
}
