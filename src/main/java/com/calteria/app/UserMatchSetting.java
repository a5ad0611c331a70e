package com.calteria.app;

import java.io.Serializable;

/**
 * The match limits and costs for VIP and for other users.
 */
public class UserMatchSetting implements Serializable {
    public MatchCostConfig vipConfig;
    public MatchCostConfig normalConfig;

    public MatchCostConfig getVipConfig() {
        return vipConfig;
    }

    public MatchCostConfig getNormalConfig() {
        return normalConfig;
    }
}
