package com.calteria.app;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only protobuf accessors for a selector, a description and a deprecation description, each
 * available as a String or as raw ByteString.
 */
public interface MethodDescriptorInfo extends MessageOrBuilder {
    String getDeprecationDescription();

    ByteString getDeprecationDescriptionBytes();

    String getDescription();

    ByteString getDescriptionBytes();

    String getSelector();

    ByteString getSelectorBytes();
}
