package com.calteria.app;

/**
 * VIP levels as the server sends them: 0 is not VIP, any higher level is.
 */
public final class VipUtils {

    /**
     * Only a level above 0 counts; 0 and negative levels are not VIP.
     */
    public static boolean isVip(int vipLevel) {
        return vipLevel > 0;
    }
}
