package com.calteria.app;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.services.translate.TranslateRequest;

import java.io.IOException;

/**
 * Request initializer for Translate requests.
 */
public class TranslateClientRequest extends GoogleJsonRequestInitializer {

  public TranslateClientRequest() {
  }

  public TranslateClientRequest(String key) {
    super(key);
  }

  public TranslateClientRequest(String key, String userIp) {
    super(key, userIp);
  }

  /**
   * This method is final. Subclasses customize through customizeTranslateRequest, which runs after
   * the base initialization.
   */
  @Override
  public final void initializeJson(AbstractGoogleJsonClientRequest<?> request)
      throws IOException {
    super.initializeJson(request);
    // The cast assumes every request handled here is a TranslateRequest. Any other type throws
    // ClassCastException.
    customizeTranslateRequest((TranslateRequest<?>) request);
  }

  /**
   * Initializes a Translate request.
   *
   * <p>
   * The default implementation does nothing, but it is expected to be overridden.
   * </p>
   *
   * @param request Translate request
   */
  public void customizeTranslateRequest(TranslateRequest<?> request) throws IOException {
  }
}
