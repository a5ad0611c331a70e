/*
 * Callback that receives one int result through onResult.
 */
package com.calteria.app;

public interface IntCallback {
    void onResult(int value);
}
