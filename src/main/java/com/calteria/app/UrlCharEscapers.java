/*
 * Builds Guava percent escapers for URL parts. Letters and digits are always left as they are, and
 * each escaper adds its own safe punctuation. The unreserved escaper writes a space as '+', as in
 * form encoding. The path and query escapers write %20 and keep sub-delimiters. The query escaper
 * also keeps '/' and '?'.
 */
package com.calteria.app;

import com.google.common.net.PercentEscaper;
import com.google.common.escape.Escaper;
import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public final class UrlCharEscapers {

  public static final String UNRESERVED_MARKS = "-_.*";

  public static final Escaper UNRESERVED_ESCAPER =
      new PercentEscaper(UNRESERVED_MARKS, true);

  public static Escaper getUnreservedEscaper() {
    return UNRESERVED_ESCAPER;
  }

  public static final String SUB_DELIMS = "-._~!$'()*,;&=@:";

  /**
   * '+' is kept literal in paths because spaces here become %20 rather than '+'.
   */
  public static final Escaper PATH_ESCAPER = new PercentEscaper(SUB_DELIMS + "+", false);

  public static Escaper getPathEscaper() {
    return PATH_ESCAPER;
  }

  public static final Escaper QUERY_ESCAPER =
      new PercentEscaper(SUB_DELIMS + "+/?", false);

  public static Escaper getQueryEscaper() {
    return QUERY_ESCAPER;
  }
}
