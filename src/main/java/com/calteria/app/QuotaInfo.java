package com.calteria.app;

import java.io.Serializable;

/**
 * The user's remaining quotas.
 */
public class QuotaInfo implements Serializable {
}
