package com.calteria.app;

import com.facebook.internal.instrument.InstrumentUtility;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Encapsulates error details. This is suitable for holding error details in a JSON file in the
 * file system.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ErrorLogEntry {

    /**
     * JSON key of the timestamp.
     */
    public static final String KEY_TIMESTAMP = "timestamp";

    /**
     * JSON key of the error message.
     */
    public static final String KEY_ERROR_MESSAGE = "error_message";

    /**
     * The error message.
     */
    @Nullable
    public String errorMessage;

    /**
     * The time when the error occurred (in seconds).
     */
    @Nullable
    public Long timestamp;

    /**
     * The file name of the log entry json file that holds the error details like {@link
     * ErrorLogEntry#errorMessage} and {@link ErrorLogEntry#timestamp}.
     */
    public String fileName;

    /**
     * Creates a new log entry.
     */
    public ErrorLogEntry(String errorMessage) {
        // Milliseconds divided down to whole seconds. For example, 1700000000123 ms becomes
        // 1700000000, giving "error_log_1700000000.json". Two entries made within the same second
        // get the same file name.
        this.timestamp = System.currentTimeMillis() / 1000;
        this.errorMessage = errorMessage;
        this.fileName = new StringBuffer()
                .append("error_log_")
                .append(timestamp)
                .append(".json")
                .toString();
    }

    /**
     * Loads an existing log from the fileSystem.
     * @param file the location of the log entry file on the filesystem
     */
    public ErrorLogEntry(File file)  {
        fileName = file.getName();
        // Only the file's name is passed on, not its full path.
        JSONObject rawEntry = InstrumentUtility.readFile(fileName, true);
        // If the file cannot be read, both fields stay null and isValid returns false. A missing
        // timestamp key reads as 0.
        if (rawEntry != null) {
            timestamp = rawEntry.optLong(KEY_TIMESTAMP, 0L);
            errorMessage = rawEntry.optString(KEY_ERROR_MESSAGE, null);
        }
    }

    /**
     * <p>
     * Compares this object to the specified object by timestamp, newest first.
     * </p>
     * @param other the error log {@code entry} to compare to this instance.
     */
    public int compareByTimestamp(ErrorLogEntry other) {
        // A null timestamp on this entry returns -1 before the other entry is checked. Otherwise
        // the larger timestamp sorts first.
        if (timestamp == null) {
            return -1;
        }
        if (other.timestamp == null) {
            return 1;
        }
        return other.timestamp.compareTo(timestamp);
    }

    /**
     * Converts the error entry details into a JSON object.
     * @return returns the JSON serialization of the error log entry.
     */
    @Nullable
    public JSONObject toJson() {
        // org.json drops a key whose value is null, so a null message leaves error_message out of
        // the JSON. A JSONException makes this return null.
        JSONObject jsonObject = new JSONObject();
        try {
            if (timestamp != null) {
                jsonObject.put(KEY_TIMESTAMP, timestamp);
            }
            jsonObject.put(KEY_ERROR_MESSAGE, errorMessage);
        } catch (JSONException e) {
            return null;
        }
        return jsonObject;
    }

    /**
     * Deletes the file in the file system that holds the log error details
     */
    public void deleteFile() {
        InstrumentUtility.deleteFile(fileName);
    }

    /**
     * Converts the error entry details into the JSON string. The {@link ErrorLogEntry#toJson()}
     * method is relied on for the main task.
     */
    @Override
    @Nullable
    public String toString() {
        final JSONObject json = toJson();
        if (json == null) {
            return null;
        }
        return json.toString();
    }

    /**
     * Whether both the error message and the timestamp are set.
     */
    public boolean isValid() {
        return (errorMessage != null && timestamp != null);
    }

    /**
     * Saves the log entry.
     */
    public void save() {
        // Entries without both a message and a timestamp are never written.
        if (isValid()) {
           InstrumentUtility.writeFile(fileName, toString());
        }
    }

}
