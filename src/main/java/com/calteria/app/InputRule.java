package com.calteria.app;

import java.io.Serializable;

/**
 * A check on the text typed into the input screen; it travels in the screen's intent.
 */
public interface InputRule extends Serializable {
    /**
     * Every field of an implementation must be Serializable too, because the rule travels in an
     * intent.
     */
    boolean isValid(String text);
}
