package com.calteria.app;

import java.io.Serializable;

/** The data of the cash-out application answer; CashOutApplyActivity reads only its code. */
public class ResultData implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after the class changes.
     */
    public static final long serialVersionUID = 1L;
}
