/*
 * Immutable holder for six float values, set once by the constructor in the order scaleX, skewY,
 * skewX, scaleY, translateX, translateY; the RequiresApi annotation marks it for API level 21 and
 * above.
 */
package com.calteria.app;

import androidx.annotation.RequiresApi;

@RequiresApi(21)
public class FloatTransform {

    public final float scaleX;
    public final float skewY;
    public final float skewX;
    public final float scaleY;
    public final float translateX;
    public final float translateY;

    public FloatTransform(float scaleX, float skewY, float skewX, float scaleY, float translateX, float translateY) {
        this.scaleX = scaleX;
        this.skewY = skewY;
        this.skewX = skewX;
        this.scaleY = scaleY;
        this.translateX = translateX;
        this.translateY = translateY;
    }
}
