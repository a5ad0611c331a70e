/*
 * Scene-bound holder configured with a size and level at construction; refresh resets it.
 */
package com.calteria.app;

public class SizedHolder extends BaseHolder {

    public SizedHolder(Scene scene, int size, int level) {
        super(scene);
        setup(size, level);
    }

    public void refresh() {
        reset();
    }
}
