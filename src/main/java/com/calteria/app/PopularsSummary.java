package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.getPopularsSummary answers with.
 */
public class PopularsSummary implements Serializable {
    /**
     * A fixed version id keeps serialized copies readable when fields change.
     */
    public static final long serialVersionUID = 1L;
}
