package com.calteria.app;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A link to another span, with the kind of the link and its attributes.
 */
@ValueType
public abstract class LinkedSpan {

	/**
	 * Shared, unmodifiable empty map used by every link created without attributes.
	 */
	public static final Map<String, LinkAttribute> NO_LINKS = Collections.emptyMap();

	/**
	 * Enumeration of possible span link types.
	 */
	public enum LinkKind {

		CHILD_LINKED_SPAN,

		PARENT_LINKED_SPAN;

		private LinkKind() {
		}
	}

	/**
	 * Create a new linked span without attributes.
	 * @param kind the kind of the link
	 * @return the link.
	 */
	public static LinkedSpan create(SpanReference span, LinkKind kind) {
		// Only the span's context and name are kept, not the span reference itself.
		return new LinkedSpanValue(span.getContext(), span.getName(), kind, NO_LINKS);
	}

	/**
	 * Create a new linked span with a copy of the given attributes.
	 * @param kind the kind of the link
	 * @param links attributes map that is to be linked
	 * @return the link.
	 */
	public static LinkedSpan createWithLinks(SpanReference span, LinkKind kind,
			Map<String, LinkAttribute> links) {
		// The copy means later changes to the caller's map do not show through, and the wrapper
		// stops anyone from changing the link's attributes.
		return new LinkedSpanValue(span.getContext(), span.getName(),
				kind, Collections.unmodifiableMap(new HashMap<String, LinkAttribute>(links)));
	}

	public abstract SpanContextData getSpanContext();

	public abstract SpanName getName();

	/**
	 * Get the kind of span linking.
	 */
	public abstract LinkKind getKind();

	/**
	 * Get the attributes of this link.
	 */
	public abstract Map<String, LinkAttribute> getLinks();

}
