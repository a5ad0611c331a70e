/*
 * Builds a Curve from three float values; callers need API level 21 or higher.
 */
package com.calteria.app;

import androidx.annotation.RequiresApi;

@RequiresApi(21)
public interface CurveFactory {
    Curve create(float x, float y, float z);
}
