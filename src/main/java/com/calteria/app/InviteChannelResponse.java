package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.inviteChannel answers with.
 */
public class InviteChannelResponse implements Serializable {
    public static final long serialVersionUID = 1L;
}
