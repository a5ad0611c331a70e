/*
 * Overrides ViewUtilsBase to forward matrix transforms and animation-matrix setting to the View
 * methods added in API 21. Each operation has its own static flag. A NoSuchMethodError clears that
 * flag, and later calls then return at once without touching the view or matrix.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.view.View;

@TargetApi(21)
public class ViewUtilsApi21 extends ViewUtilsBase {
    // Cleared once the platform method turns out to be missing, so it is not tried again
    public static boolean localMatrixSupported = true;
    /**
     * Static, so one failed call disables that operation for every instance in the process.
     */
    public static boolean globalMatrixSupported = true;
    public static boolean animationMatrixSupported = true;
    
    public ViewUtilsApi21() {
    }

    @SuppressLint("NewApi")
    @Override
    public void transformMatrixToGlobal(@NonNull View view, @NonNull 
                                            Matrix matrix) {
        if (!globalMatrixSupported) {
            return;
        }
        // Guards against devices where the method is absent at runtime despite the API level;
        // after that failure the matrix is left as it was.
        try {
            view.transformMatrixToGlobal(matrix);
        } catch (NoSuchMethodError e) {
            globalMatrixSupported = false;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void transformMatrixToLocal(@NonNull View view, @NonNull 
                                           Matrix matrix) {
        if (!localMatrixSupported) {
            return;
        }
        try {
            view.transformMatrixToLocal(matrix);
        } catch (NoSuchMethodError e) {
            localMatrixSupported = false;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void setAnimationMatrix(@NonNull View view, @Nullable 
                                       Matrix matrix) {
        if (!animationMatrixSupported) {
            return;
        }
        // A null matrix is passed through to the view as is; once the flag is false, calls return
        // without setting anything.
        try {
            view.setAnimationMatrix(matrix);
        } catch (NoSuchMethodError e) {
            animationMatrixSupported = false;
        }
    }
}
