package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.getPopulars answers with.
 */
public class PopularUser implements Serializable {
    public static final long serialVersionUID = 1L;
}
