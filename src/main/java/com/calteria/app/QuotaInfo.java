package com.calteria.app;

import java.io.Serializable;

/**
 * TODO
 */
public class QuotaInfo implements Serializable {
}
