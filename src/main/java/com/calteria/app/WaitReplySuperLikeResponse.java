package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.waitReplySuperLikeUser answers with.
 */
public class WaitReplySuperLikeResponse implements Serializable {
    public static final long serialVersionUID = 1L;
}
