package com.calteria.app;

/**
 * The screens' name for a VIP change listener; CoinManager registers them as HomePageContract.
 */
public interface CallEventListener extends HomePageContract {
}
