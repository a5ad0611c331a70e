package com.calteria.app;

/**
 * Each text field is offered both as a String and as raw ByteString bytes.
 */
public interface MethodDescriptorInfo extends MessageOrBuilder {
    String getDeprecationDescription();

    ByteString getDeprecationDescriptionBytes();

    String getDescription();

    ByteString getDescriptionBytes();

    String getSelector();

    ByteString getSelectorBytes();
}
