package com.calteria.app;

import java.io.Serializable;

/**
 * A coupon the server offers for a call.
 */
public class CouponBean implements Serializable {
}
