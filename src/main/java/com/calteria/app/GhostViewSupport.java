package com.calteria.app;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class GhostViewSupport {
  public static void removeGhostView(View view) {
    // Only API 28 exactly uses the platform helper; every other level, including later ones, uses
    // the port helper.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
      PlatformGhostViewHelper.removeGhost(view);
    } else {
      PortGhostViewHelper.removeGhost(view);
    }
  }

  /**
   * May return null.
   */
  @Nullable2
  public static GhostViewHandle createGhostView(
          @NonNullParam View view, @NonNullParam ViewGroup viewGroup, @Nullable2 Matrix matrix) {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
      return PlatformGhostViewHelper.addGhost(view, viewGroup, matrix);
    } else {
      return PortGhostViewHelper.addGhost(view, viewGroup, matrix);
    }
  }
}
