package io.agora.bean;

/**
 * What an RTM client logs in with: the app id, the user id and its token.
 */
public class TokenBean {
    public String appId;
    public String uid;
    public String token;

    public String getAppId() {
        return appId;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TokenBean)) return false;
        TokenBean that = (TokenBean) o;
        // All three fields decide equality, so a renewed token makes a different bean.
        return java.util.Objects.equals(appId, that.appId) && java.util.Objects.equals(uid, that.uid)
                && java.util.Objects.equals(token, that.token);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(appId, uid, token);
    }

    @Override
    public String toString() {
        // Leaves the token string out of logs, although equals and hashCode still use it.
        return "TokenBean{appId=" + appId + ", uid=" + uid + "}";
    }
}
