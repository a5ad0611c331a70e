package com.calteria.app;

import java.io.Serializable;

/**
 * The marketing activity on offer.
 */
public class MarketingActivityBean implements Serializable {
}
