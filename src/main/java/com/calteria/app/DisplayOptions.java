package com.calteria.app;

/**
 * Marks a product's goods type: 0 for coins, 1 for chat time (see
 * ProductManager.updateProductCache).
 */
public @interface DisplayOptions {
}
