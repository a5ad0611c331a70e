package com.calteria.app;

/**
 * A ProtoMessage that also exposes a service descriptor.
 */
public interface ServiceDescriptorOwner extends ProtoMessage {
    public ServiceDescriptors.Descriptor getServiceDescriptor();
}
