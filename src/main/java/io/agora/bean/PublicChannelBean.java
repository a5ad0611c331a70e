package io.agora.bean;

/**
 * The public RTM channel to join and the token to log in with.
 */
public class PublicChannelBean {
    public String publicChannel;
    public TokenBean token;

    public String getPublicChannel() {
        return publicChannel;
    }

    public TokenBean getToken() {
        return token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PublicChannelBean)) return false;
        PublicChannelBean that = (PublicChannelBean) o;
        // The token is compared by value through TokenBean.equals, so two replies with the same
        // channel and token are equal.
        return java.util.Objects.equals(publicChannel, that.publicChannel) && java.util.Objects.equals(token, that.token);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(publicChannel, token);
    }

    @Override
    public String toString() {
        // The token string itself is left out, because TokenBean.toString omits it.
        return "PublicChannelBean{publicChannel=" + publicChannel + ", token=" + token + "}";
    }
}
