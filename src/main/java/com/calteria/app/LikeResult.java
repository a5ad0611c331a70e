package com.calteria.app;

import java.io.Serializable;

/**
 * The answer to a like.
 */
public class LikeResult implements Serializable {
}
