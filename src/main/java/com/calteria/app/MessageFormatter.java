/*
 * Declares three renderings of a MessageFormatT value: to a string map or a string-list map given
 * a set of expected keys, or written to an Appendable with a Gson.
 */
package com.calteria.app;

import com.google.gson.Gson;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.google.common.annotations.Beta;

@Beta
public interface MessageFormatter<MessageFormatT> {

    Map<String, String> formatToMap(MessageFormatT enclosing, Set<String> expectedKeys);

    Map<String, List<String>> formatToListMap(MessageFormatT enclosing, Set<String> expectedKeys);

    void formatTo(MessageFormatT enclosing, Gson allExpectedKeys, Appendable dataAccessor);
}
