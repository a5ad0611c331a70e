package com.calteria.app;

import java.io.Serializable;

/**
 * One named part that UserApi.updateProfileWithFiles sends.
 */
public class d45 implements Serializable {
    public static final long serialVersionUID = 1L;
}
