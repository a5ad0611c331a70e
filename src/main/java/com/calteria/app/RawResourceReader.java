package com.calteria.app;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads raw resources as text.
 */
public final class RawResourceReader {

    /**
     * The whole text of the raw resource resId, lines joined with '\n'; null when it can't be read.
     */
    public static String readText(Context context, int resId) {
        StringBuilder text = new StringBuilder();
        // Decodes with the default charset, which is UTF-8 on Android.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getResources().openRawResource(resId)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line gets a trailing '\n', including the last line, even when the file has
                // none.
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            // A read error gives null, never partial text.
            return null;
        }
        return text.toString();
    }
}
