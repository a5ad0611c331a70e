/*
 * Keeps at most one VideoRecordController per recording type in a process-wide singleton map.
 * startRecording stops and replaces any existing controller for the type with a new one bound to
 * the file and listener, but does not start it. Callers fetch the controller with
 * getVideoControllerByType and call its own startRecording once a texture is ready. Every instance
 * method synchronizes on the singleton.
 */
package io.agora.kit.media.record;

import io.agora.kit.media.record.core.RecordingListner;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class VideoRecordManager {
    public static final int TYPE_LOCAL = 1;
    public static final int TYPE_REMOTE = 2;
    public static VideoRecordManager sInstance;
    public HashMap<Integer, VideoRecordController> recordMaps = new HashMap<>();

    public static synchronized VideoRecordManager getInstance() {
        if (sInstance == null) {
            sInstance = new VideoRecordManager();
        }
        return sInstance;
    }

    /**
     * Only TYPE_LOCAL and TYPE_REMOTE are looked up; any other type returns null even if
     * startRecording stored a controller under it.
     */
    public synchronized VideoRecordController getVideoControllerByType(int type) {
        if (type == TYPE_REMOTE) {
            return recordMaps.get(TYPE_REMOTE);
        } else if (type == TYPE_LOCAL) {
            return recordMaps.get(TYPE_LOCAL);
        }
        return null;
    }

    public synchronized void removeVideoRecordController(int type) {
        if (type == TYPE_REMOTE) {
            recordMaps.remove(TYPE_REMOTE);
        } else if (type == TYPE_LOCAL) {
            recordMaps.remove(TYPE_LOCAL);
        }
    }

    /**
     * A null file leaves the map, including any running controller, untouched; the listener is
     * wrapped in a WeakReference, so the controller does not keep it alive.
     */
    public synchronized void startRecording(int type, File recordFile, RecordingListner recordingListner) {
        if (recordFile != null) {
            VideoRecordController currentController = recordMaps.get(type);
            if (currentController != null) {
                if (currentController.isRecording()) {
                    currentController.stopRecording();
                }
                recordMaps.remove(type);
            }
            VideoRecordController videoRecordController = new VideoRecordController(type, recordFile);
            videoRecordController.setRecordingListener(new WeakReference<RecordingListner>(recordingListner));
            recordMaps.put(type, videoRecordController);
        }
    }

    /**
     * The controller stays in the map after stopping; removeVideoRecordController is what drops
     * it.
     */
    public synchronized void stopRecording(int type) {
        VideoRecordController videoController = recordMaps.get(type);
        if (videoController != null) {
            videoController.stopRecording();
        }

    }

}
