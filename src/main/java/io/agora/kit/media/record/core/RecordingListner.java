package io.agora.kit.media.record.core;

/**
 * Told how a recording of the given type ended.
 */
public interface RecordingListner {
    /**
     * Both callbacks take the same type value, so a listener can tell which recording ended.
     */
    void recordComplete(int type);

    void recordFail(int type);
}
