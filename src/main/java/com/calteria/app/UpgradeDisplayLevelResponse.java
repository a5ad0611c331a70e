package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.upgradeDisplayLevel answers with.
 */
public class UpgradeDisplayLevelResponse implements Serializable {
    public static final long serialVersionUID = 1L;
}
