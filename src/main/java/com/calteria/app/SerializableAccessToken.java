/*
 * Holds an access token string and application id in a form Java serialization can store. When
 * written, writeReplace puts a SerializationProxy in its place, and on reading the proxy's
 * readResolve rebuilds the object through the two-argument constructor, so the same token handling
 * runs again.
 */
package com.calteria.app;

import com.facebook.AccessToken;

import java.io.Serializable;
import com.facebook.FacebookSdk;
import com.facebook.internal.Utility;

public class SerializableAccessToken implements Serializable {
    public static final long serialVersionUID = 1L;
    public final String token;
    public final String applicationId;

    public SerializableAccessToken(AccessToken accessToken) {
        // The application id comes from FacebookSdk, not from the AccessToken.
        this(accessToken.getToken(),
                FacebookSdk.getApplicationId());
    }

    public SerializableAccessToken(String token, String applicationId) {
        // A null or empty token is stored as null, so equals and hashCode treat both alike.
        this.token = Utility.isNullOrEmpty(token) ? null : token;
        this.applicationId = applicationId;
    }

    private Object writeReplace() {
        return new SerializationProxy(this.token, this.applicationId);
    }

    public String getToken() {
        return this.token;
    }

    public String getApplicationId() {
        return this.applicationId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SerializableAccessToken)) {
            return false;
        } else {
            SerializableAccessToken o2 = (SerializableAccessToken)o;
            return Utility.areObjectsEqual(o2.token, this.token) && Utility.areObjectsEqual(o2.applicationId, this.applicationId);
        }
    }

    @Override
    public int hashCode() {
        // XOR of both field hashes with null counted as 0, so objects that are equal give equal
        // hashes.
        return (this.token == null ? 0 : this.token.hashCode()) ^ (this.applicationId == null ? 0 : this.applicationId.hashCode());
    }

    public static class SerializationProxy implements Serializable {
        public static final long serialVersionUID = -2488473066578201069L;
        public final String token;
        public final String applicationId;

        public SerializationProxy(String token, String applicationId) {
            this.token = token;
            this.applicationId = applicationId;
        }

        private Object readResolve() {
            return new SerializableAccessToken(this.token, this.applicationId);
        }
    }
}
