package com.calteria.app;

import com.google.protobuf.Descriptors;
import io.grpc.protobuf.ProtoFileDescriptorSupplier;

/**
 * A ProtoFileDescriptorSupplier that also exposes a service descriptor.
 */
public interface ServiceDescriptorOwner extends ProtoFileDescriptorSupplier {
    public Descriptors.ServiceDescriptor getServiceDescriptor();
}
