package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.getUserBalanceLogs answers with.
 */
public class CoinHistoryData implements Serializable {
    public static final long serialVersionUID = 1L;
}
