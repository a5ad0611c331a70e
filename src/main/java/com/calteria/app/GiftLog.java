package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.getGiftLogs answers with.
 */
public class GiftLog implements Serializable {
    public static final long serialVersionUID = 1L;
}
