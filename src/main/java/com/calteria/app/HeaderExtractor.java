package com.calteria.app;

import java.util.Map;
import com.google.api.core.InternalApi;

/**
 * Meant to be implemented per transport for that transport's own request type.
 */
@InternalApi("For use by transport-specific implementations")
public interface HeaderExtractor<RequestT> {

  /**
   * Extracts transport-specific request headers.
   *
   * @param request The transport-specific request object.
   * @return map of extracted headers.
   */
  Map<String, String> extract(RequestT request);
}
