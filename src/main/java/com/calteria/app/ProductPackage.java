package com.calteria.app;

import androidx.annotation.Keep;

/**
 * One product package of the user settings' "product_packages" list.
 */
@Keep
public class ProductPackage {
}
