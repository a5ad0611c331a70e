package com.melvalia.common.helper.fcm.bean;

import androidx.annotation.Keep;

/**
 * Push body header: the "type" code that selects the handler and the bean the body is parsed into.
 */
@Keep
public class TypeBean {

    /**
     * Every push body parses into this, because Gson ignores keys the class lacks.
     */
    public int type;

    public int getType() {
        return type;
    }
}
