package com.calteria.app;

import java.util.ArrayList;

/**
 * Receives the hosts that can be super liked.
 */
public interface SuperLikeLiverCallback {
    void onResult(ArrayList<SuperLikeLiver> superLikeLiverList);
}
