package com.calteria.app;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.translate.Translate;
import com.google.api.services.translate.model.TranslationsListResponse;

import java.util.Collections;

/**
 * Translates chat text with the Translate v2 service, off the main thread. The service address
 * and key come from the calteria.translate.url and calteria.translate.key settings.
 */
public class TranslateManager {
    public static final String SOURCE_AUTO = "auto";

    public static TranslateManager instance;

    public Translate translate;

    public interface TranslateCallback {
        /**
         * Receives the translation, or null when it failed; on the main thread.
         */
        void onTranslated(String token);
    }

    public static synchronized TranslateManager getInstance() {
        if (instance == null) {
            instance = new TranslateManager();
        }
        return instance;
    }

    public synchronized Translate client() {
        if (translate == null) {
            translate = new Translate.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), null)
                    .setRootUrl(AppContext.setting("translate.url", AppContext.getBaseUrl()))
                    .setApplicationName(AppContext.getPackageName())
                    .build();
        }
        return translate;
    }

    /**
     * Source "auto" lets the service detect the language.
     */
    public void translate(final String source, final String target, final String text, final TranslateCallback callback) {
        AppContext.execute(new Runnable() {
            @Override
            public void run() {
                String result = null;
                try {
                    Translate.Translations.List request = client().translations()
                            .list(Collections.singletonList(text), target)
                            .setKey(AppContext.setting("translate.key", ""));
                    if (source != null && !SOURCE_AUTO.equals(source)) {
                        request.setSource(source);
                    }
                    TranslationsListResponse response = request.execute();
                    if (response.getTranslations() != null && !response.getTranslations().isEmpty()) {
                        result = response.getTranslations().get(0).getTranslatedText();
                    }
                } catch (Exception e) {
                    Logger2.log("TranslateManager", e.getMessage());
                }
                final String translated = result;
                AppContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onTranslated(translated);
                    }
                });
            }
        });
    }
}
