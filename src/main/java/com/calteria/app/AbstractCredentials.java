package com.calteria.app;

import io.grpc.ExperimentalApi;
import java.io.IOException;
import java.util.List;

/**
 * getCallCredentials gives compute credentials this object's scopes when they are available.
 */
public abstract class AbstractCredentials implements ProviderFactory {
    /**
     * Returns the scopes for this credentials.
     */
    public abstract List<String> getScopes();

    /**
     * A builder of Credentials instances.
     */
    @ExperimentalApi
    public abstract static class Builder {
        /**
         * Builds a Credentials instance.
         */
        public abstract AbstractCredentials build();

        /**
         * Returns the scopes.
         */
        public abstract List<String> getScopes();

        /**
         * Sets the scopes.
         *
         * @param scopes scopes to be applied
         */
        public abstract Builder withScopes(List<String> scopes);
    }

    public static Builder builder() {
        // Each call returns a new builder.
        return new CredentialsImpl.BuilderImpl();
    }

    @Override
    public ResultHandle getCallCredentials() throws IOException {
        ComputeCredentials members = ComputeCredentials.getInstance();
        // When available, the compute credentials receive this object's scopes. Otherwise the
        // shared instance is returned unscoped.
        if (members.isAvailable())
            return members.withScopes(getScopes());
        else
            return members;
    }

    /**
     * Returns a builder based on the parent Credentials properties.
     */
    public Builder toBuilder() {
        // Passes this instance so the builder starts from its properties.
        return new CredentialsImpl.BuilderImpl(this);
    }
}
