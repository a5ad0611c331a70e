package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.submitUserOpinion answers with.
 */
public class OpinionResponse implements Serializable {
    /**
     * Declares no fields, so nothing of the answer body is kept.
     */
    public static final long serialVersionUID = 1L;
}
