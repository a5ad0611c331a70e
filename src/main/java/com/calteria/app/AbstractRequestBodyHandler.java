package com.calteria.app;

import com.google.api.client.util.Beta;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Parses the content of the given response into {@code T} and hands it on to
 * {@link #handleRequest}.
 *
 * @param <T> the runtime type of the parsed body.
 */
@Beta
public abstract class AbstractRequestBodyHandler<T> implements ee2 {

  public static final long VERSION = 1L;

  /**
   * Handle the given request.
   *
   * @param request the request.
   * @param here the wrapper holding the parsed body.
   * @throws IOException in case of I/O errors.
   */
  public abstract void handleRequest(ae2 request,
                                     be2<T> here) throws IOException;

  /**
   * Returns the parser used for the incoming body.
   *
   * @throws IOException in case of I/O errors.
   */
  public abstract rj2 createDecoder() throws IOException;

  /**
   * Returns the class that represents the body.
   */
  public abstract Class<T> getBodyClass() throws IOException;

  /**
   * Final, so the parse-then-handle order cannot be overridden. Subclasses plug in only through
   * the abstract hooks, and createDecoder is called once per response.
   */
  @Override
  public final void eg(ae2 request,
                       de2 response) throws IOException {
    // Wraps the response; the parsed body is stored in it.
    be2<T> here = new be2<>(response);

    // Only parse the body when a content type is present.
    String contentType = response.ur();
    if (null != contentType) {
      Charset charset = new uf2(contentType).qv();
      Class<T> beanType = uj2.vg(getBodyClass());
      here.ig(createDecoder().he(response.kc(), charset, beanType));
    }

    // Called whether or not a body was parsed, so implementations must cope with a wrapper that
    // holds nothing.
    handleRequest(request, here);
  }
}
