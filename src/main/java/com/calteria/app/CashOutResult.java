package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.cashOut answers with.
 */
public class CashOutResult implements Serializable {
    public static final long serialVersionUID = 1L;
}
