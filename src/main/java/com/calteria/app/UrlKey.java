package com.calteria.app;

import java.util.regex.Pattern;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

public final class UrlKey extends ParsedResult {
  public static final Pattern USER_INFO_PATTERN = Pattern.compile(":/*([^/@]+)@[^/]+");

  public final String url;

  public final String prefix;

  public UrlKey(String url, String prefix) {
    super(ParsedResultType.URI);
    this.url = normalizeUrl(url);
    this.prefix = prefix;
  }

  public static String normalizeUrl(String url) {
    url = url.trim();

    int colonIndex = url.indexOf(':');
    if (colonIndex < 0 || isPort(url, colonIndex)) {
      url = "http://" + url;
    }

    return url;
  }

  // A colon may also come before a port number, as in "localhost:8888". This method returns true
  // if what appears to be a port number lies between the colon and the next '/'
  public static boolean isPort(final String url, int colonIndex) {
    int start = colonIndex + 1;
    int end = url.indexOf('/', start);
    if (end < 0) {
      // With no later '/', the port runs to the end.
      end = url.length();
    }
    return BarcodeTextParser.isSubstringOfDigits(url, start, end - start);
  }

  @Override
  public String getDisplayResult() {
    final StringBuilder sb = new StringBuilder(30);
    ParsedResult.maybeAppend(prefix, sb);
    ParsedResult.maybeAppend(url, sb);
    return sb.toString();
  }

  public boolean hasUserInfo() {
    return USER_INFO_PATTERN.matcher(url).find();
  }

  public String getUrl() {
    return url;
  }

  public String getPrefix() {
    return prefix;
  }
}
