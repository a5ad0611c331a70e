// Stand-in for Agora RTC: the client roles (the same values as RtcGroupPartyHelper's ROLE_ constants).
package io.agora.rtc;

public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
}
