package com.calteria.app;

import java.io.Serializable;

/**
 * A live host offered to be super liked, one card of SuperlikeActivity.
 */
public class SuperLikeLiver implements Serializable {
    public static final long serialVersionUID = 1L;
}
