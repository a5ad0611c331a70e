// Stand-in for Agora RTC: a renderer of a user's video frames, started and stopped with the stream.
package io.agora.rtc.mediaio;

public interface IVideoSink extends IVideoFrameConsumer {
    boolean onStart();

    void onStop();

    void onDispose();
}
