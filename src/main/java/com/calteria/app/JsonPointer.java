/*
 * Models a JSON Pointer in the RFC 6901 form as a chain of nodes, one per segment, each holding
 * the escaped text from its segment to the end, the unescaped token, that token as an index or -1,
 * and the next node. parse and _parseTail read the string left to right and recurse once per
 * segment, switching to _parseEscapedSegment when a '~' appears, while fromJsonValue builds a
 * chain from a Jackson stream context from the innermost level outwards. parentIfNamed,
 * parentIfIndex and getParentNode step to the next node; getParent and _dropSegments rebuild a
 * copy without the last segment, which getCachedParent keeps in _head. Equality and hashing use
 * only the text.
 */
package com.calteria.app;

import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.io.NumberInput;

public class JsonPointer
{
    public final static char SEPARATOR = '/';
    /**
     * Shared empty pointer with text "", token "", index -1 and a null next; append and
     * getLastToken test for it by identity, so another pointer with empty text is not treated the
     * same way.
     */
    public final static JsonPointer EMPTY = new JsonPointer();

    /**
     * Escaped text from this segment to the end of the chain, e.g. for "/a/b" the head holds
     * "/a/b" and its next node holds "/b".
     */
    public final String _asString;

    /**
     * Unescaped token of this segment, e.g. segment "a~1b" stores "a/b".
     */
    public final String _matchingPropertyName;

    /**
     * The token read as an array index by _parseIndex, or -1 when it is not one.
     */
    public final int _matchingElementIndex;

    /**
     * Remainder of the pointer after this segment; chains built by parse end in EMPTY.
     */
    public final JsonPointer _nextSegment;

    /**
     * Filled lazily by getCachedParent; volatile so a value written by one thread is seen by
     * others, though two racing threads may each compute it.
     */
    public volatile JsonPointer _head;

    public JsonPointer() {
        _nextSegment = null;
        _matchingPropertyName = "";
        _matchingElementIndex = -1;
        _asString = "";
    }

    public JsonPointer(String fullString, String segment, JsonPointer next) {
        _asString = fullString;
        _nextSegment = next;
        _matchingPropertyName = segment;
        _matchingElementIndex = _parseIndex(segment);
    }

    public JsonPointer(String fullString, String segment, int matchIndex,
                          JsonPointer next) {
        _asString = fullString;
        _nextSegment = next;
        _matchingPropertyName = segment;
        _matchingElementIndex = matchIndex;
    }

    /**
     * Walks from the innermost context outwards, prepending one segment per level, e.g. root >
     * object with name "a" > array at index 2 gives "/2" and then "/a/2"; the innermost node
     * created has a null next rather than EMPTY.
     */
    public static JsonPointer fromJsonValue(JsonStreamContext context,
                                            boolean trailingArrayIndex) {
        if (context == null) {
            return EMPTY;
        }
        // When hasPathSegment is false the current context is skipped, unless trailingArrayIndex
        // is set and a root context has a current index to keep.
        if (!context.hasPathSegment() && !(trailingArrayIndex && context.inRoot() && context.hasCurrentIndex())) {
            context = context.getParent();
        }
        JsonPointer last = null;
        while (context != null) {
            if (context.inObject()) {
                String nameStr = context.getCurrentName();
                // A missing field name becomes the empty token, which _encodeSegment writes as a
                // bare "/".
                if (nameStr == null) {
                    nameStr = "";
                }
                last = new JsonPointer(_encodeSegment(last, nameStr), nameStr, last);
            } else if (context.inArray() || trailingArrayIndex) {
                int ix = context.getCurrentIndex();
                String ixStr = String.valueOf(ix);
                last = new JsonPointer(_encodeSegment(last, ixStr), ixStr, ix, last);
            }
            context = context.getParent();
        }
        // No level added a segment, e.g. a bare root context without trailingArrayIndex.
        if (last == null) {
            return EMPTY;
        }
        return last;
    }

    /**
     * Escapes '/' as "~1" and '~' as "~0", e.g. "a/b~c" becomes "a~1b~0c".
     */
    public static void _appendEscaped(StringBuilder sb, String segment)
    {
        for (int i = 0, end = segment.length(); i < end; ++i) {
            char c = segment.charAt(i);
            if (c == '/') {
                sb.append("~1");
                continue;
            }
            if (c == '~') {
                sb.append("~0");
                continue;
            }
            sb.append(c);
        }
    }

    /**
     * Decodes the character after a '~': '0' gives '~', '1' gives '/', and anything else is kept
     * behind its '~', so "~2" stays "~2".
     */
    public static void _appendEscape(StringBuilder sb, char c) {
        if(c=='0')
        {
            c = '~';
        }
        else if(c=='1')
        {
            c='/';
        }
        else
        {
            sb.append('~');
        }
        sb.append(c);
    }

    /**
     * segmentStart points just past the first '~' of the first segment, e.g. for "/ab~1c" it is 4:
     * the prefix "ab" is copied, "~1" becomes '/', then 'c' is appended, giving token "ab/c".
     */
    public static JsonPointer _parseEscapedSegment(String input,
                                                      int segmentStart) {
        final int end = input.length();
        StringBuilder sb = new StringBuilder(Math.max(16, end));
        // A segmentStart of 2 means the '~' opens the segment, so there is no prefix to copy.
        if (segmentStart > 2) {
            sb.append(input, 1, segmentStart-1);
        }
        _appendEscape(sb, input.charAt(segmentStart++));
        while (segmentStart < end) {
            char c = input.charAt(segmentStart);
            // A '/' ends this segment; the rest, starting with that '/', is parsed as the next
            // chain.
            if (c == '/') {
                return new JsonPointer(input, sb.toString(), _parseTail(input.substring(segmentStart)));
            }
            ++segmentStart;
            // A '~' at the very end has no following character and is kept as a literal '~'.
            if (c == '~' && segmentStart < end) {
                _appendEscape(sb, input.charAt(segmentStart));
                ++segmentStart;
                continue;
            }
            sb.append(c);
        }
        return new JsonPointer(input, sb.toString(), EMPTY);
    }

    /**
     * input starts with '/', so scanning begins at index 1; each segment recurses once, e.g.
     * "/a/b" gives token "a" whose next is _parseTail("/b"), which ends in EMPTY.
     */
    public static JsonPointer _parseTail(String input) {
        final int end = input.length();
        for (int i = 1; i < end; ) {
            char c = input.charAt(i);
            if (c == SEPARATOR) {
                return new JsonPointer(input, input.substring(1, i),
                        _parseTail(input.substring(i)));
            }
            ++i;
            // The first '~' followed by a character hands the whole segment to the escape-aware
            // parser.
            if (c == '~' && i < end) {
                return _parseEscapedSegment(input, i);
            }
        }
        // No further '/': the rest is the token, and "/" alone yields the empty token.
        return new JsonPointer(input, input.substring(1), EMPTY);
    }

    public static JsonPointer parse(final String input)
            throws IllegalArgumentException
    {
        // Null and "" both give EMPTY; anything else must start with '/', so "a/b" throws.
        if (input == null || input.length() == 0) {
            return EMPTY;
        }
        if (input.charAt(0) != SEPARATOR) {
            throw new IllegalArgumentException(
                    "Invalid input: JSON Pointer expression must start with '/': "+"\""+input+"\"");
        }
        return _parseTail(input);
    }

    public static JsonPointer fromString(String input) {
        return parse(input);
    }

    /**
     * Accepts only plain decimal digits with no sign, no leading zero except "0" itself, and no
     * value above Integer.MAX_VALUE; "007", "-1" and "2147483648" all give -1.
     */
    public final static int _parseIndex(String str) {
        final int len = str.length();
        if (len == 0 || len > 10) {
            return -1;
        }
        char c = str.charAt(0);
        // Catches '0' and every character below it, such as '-' or '+'.
        if (c <= '0') {
            return (len == 1 && c == '0') ? 0 : -1;
        }
        if (c > '9') {
            return -1;
        }
        for (int i = 1; i < len; ++i) {
            c = str.charAt(i);
            if (c > '9' || c < '0') {
                return -1;
            }
        }
        // Ten digits can exceed the int range, so the value is checked as a long first.
        if (len == 10) {
            long l = NumberInput.parseLong(str);
            if (l > Integer.MAX_VALUE) {
                return -1;
            }
        }
        return NumberInput.parseInt(str);
    }


    public static JsonPointer empty() {
        return EMPTY;
    }


    /**
     * Builds "/" plus the escaped token plus the text of ptr, e.g. ptr "/2" and name "a/b" give
     * "/a~1b/2"; a null ptr gives the segment alone.
     */
    public static String _encodeSegment(JsonPointer ptr, String matchingPropertyName) {
        if (ptr == null) {
            StringBuilder sb = new StringBuilder(matchingPropertyName.length()+1);
            sb.append(SEPARATOR);
            _appendEscaped(sb, matchingPropertyName);
            return sb.toString();
        }
        String tail = ptr._asString;
        StringBuilder sb = new StringBuilder(matchingPropertyName.length()+1+tail.length());
        sb.append(SEPARATOR);
        _appendEscaped(sb, matchingPropertyName);
        sb.append(tail);
        return sb.toString();
    }


    public boolean hasIndex() {
        return (_matchingElementIndex >= 0);
    }

    /**
     * EMPTY is skipped because getLastToken returns null for it, so null is both cached and
     * returned there.
     */
    public JsonPointer getCachedParent() {
        JsonPointer p = _head;
        if (p == null) {
            if (this != EMPTY) {
                p = getParent();
            }
            _head = p;
        }
        return p;
    }

    /**
     * False for any node with a null next, EMPTY included, whatever the name.
     */
    public boolean isNamed(String matchingPropertyName)
    {
        return (_nextSegment != null) && _matchingPropertyName.equals(matchingPropertyName);
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o == null) return false;
        if (!(o instanceof JsonPointer)) return false;
        // Two pointers with the same text are equal however they were built; hashCode uses the
        // same string so the two stay consistent.
        return _asString.equals(((JsonPointer) o)._asString);
    }


    /**
     * Finds the last node n and, unless this is n, cuts n's text length from every node before it,
     * e.g. for "/a/b/c" n is "/c" and the result is "/a/b" then "/b" then EMPTY.
     */
    public JsonPointer getParent() {
        JsonPointer n = getLastToken();
        if (n == this) {
            return EMPTY;
        }
        final int charsToRemove = n._asString.length();
        String pathString = _asString.substring(0, _asString.length() - charsToRemove);
        return new JsonPointer(pathString, _matchingPropertyName,
                _matchingElementIndex, _nextSegment._dropSegments(charsToRemove, n));
    }

    public int getIndex() {
        return _matchingElementIndex;
    }

    @Override
    public int hashCode() {
        return _asString.hashCode();
    }

    /**
     * A trailing '/' on this text is dropped before the two texts are joined and reparsed, e.g.
     * "/a/" with "/b" gives "/a/b".
     */
    public JsonPointer append(JsonPointer tail)
    {
        if (this == EMPTY) {
            return tail;
        }
        if (tail == EMPTY) {
            return this;
        }
        String currentJsonPointer=_asString;
        if (currentJsonPointer.endsWith("/")) {
            currentJsonPointer = currentJsonPointer.substring(0, currentJsonPointer.length()-1);
        }
        return parse(currentJsonPointer+tail._asString);
    }

    public boolean hasToken() {
        return _matchingPropertyName != null;
    }

    /**
     * Returns the rest of the chain when this segment's token equals the name, otherwise null.
     */
    public JsonPointer parentIfNamed(String matchingPropertyName) {
        return (_nextSegment != null && _matchingPropertyName.equals(matchingPropertyName))
                ? _nextSegment : null;
    }

    /**
     * Negative indexes never match, so the -1 of a non-numeric token cannot match a -1 argument.
     */
    public JsonPointer parentIfIndex(int i)
    {
        return (i == _matchingElementIndex && i >= 0) ?
                _nextSegment : null;
    }

    public String getToken() {
        return _matchingPropertyName;
    }


    /**
     * Returns the remainder after this segment, e.g. "/b" for "/a/b".
     */
    public JsonPointer getParentNode() {
        return _nextSegment;
    }

    @Override public String toString() { return _asString; }

    /**
     * True for EMPTY and for any node whose next is null.
     */
    public boolean isRoot() {
        return (_nextSegment == null);
    }


    /**
     * Copies nodes up to end, trimming charsToDrop characters from each text; end itself is
     * replaced by EMPTY.
     */
    public JsonPointer _dropSegments(int charsToDrop, JsonPointer end) {
        if (this == end) { // matching! done done
            return EMPTY;
        }
        final String currentJsonPointer= _asString;
        return new JsonPointer(currentJsonPointer.substring(0, currentJsonPointer.length()-charsToDrop), _matchingPropertyName,
                _matchingElementIndex, _nextSegment._dropSegments(charsToDrop, end));
    }


    /**
     * Follows next until reaching the node whose next is EMPTY; EMPTY itself gives null.
     */
    public JsonPointer getLastToken() {
        if(this==EMPTY)
        {
            return null;
        }
        JsonPointer p = this;
        while(true)
        {
            JsonPointer n = p._nextSegment;
            if (n == EMPTY)
            {
                return p;
            }
            p = n;
        }
    }

    /**
     * Same rule as parentIfIndex: only a non-negative index equal to this segment's index matches.
     */
    public boolean matchesIndex(int index)
    {
        return (index == _matchingElementIndex && index >= 0);
    }
}
