// Stand-in for the video processor: told when a cut fails.
package com.hw.videoprocessor.util;

public interface IErrorListner {
    void onError(Exception e);
}
