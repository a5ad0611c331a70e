package io.agora.kit.media.connector;

/**
 * Receives each piece of data a source produces; the int it returns is the sink's result for it.
 */
public interface SinkConnector<T> {
    /**
     * VideoManager treats a positive result as a 2D texture to draw and send. 0 or less keeps the
     * camera texture.
     */
    int onDataAvailable(T data);
}
