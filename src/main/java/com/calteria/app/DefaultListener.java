package com.calteria.app;

/**
 * Listener whose callbacks do nothing by default; override the ones that are needed.
 */
public abstract class DefaultListener implements TelltaleHost.Listener {

    /** Does nothing by default. */
    @Override
    public void onStart(TelltaleHost host, int track) {

    }

    /** Does nothing by default. */
    @Override
    public void onEnd(TelltaleHost host, int track, int animation) {

    }

    /** Does nothing by default. */
    @Override
    public void onProgress(TelltaleHost host, int track, int animation, float time) {

    }

    /** Does nothing by default. */
    @Override
    public void onUpdate(TelltaleHost host, int track, boolean enabled, float input) {

    }

}
