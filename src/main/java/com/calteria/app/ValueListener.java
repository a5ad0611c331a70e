package com.calteria.app;

import com.google.protobuf.MessageOrBuilder;

/**
 * Declares no members of its own and only inherits those of MessageOrBuilder.
 */
public interface ValueListener extends MessageOrBuilder {
}
