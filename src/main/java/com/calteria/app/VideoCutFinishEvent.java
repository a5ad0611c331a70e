package com.calteria.app;

/**
 * Mutable event that carries a CutTask, which can be replaced after construction.
 */
public class VideoCutFinishEvent {
    public CutTask value;

    public VideoCutFinishEvent(CutTask value) {
        this.value = value;
    }

    public void setValue(CutTask value) {
        this.value = value;
    }

    public CutTask getValue() {
        return this.value;
    }
}
