/*
 * Chooses between two ghost-view helpers by platform level and passes the arguments through
 * unchanged.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class GhostViewSupport {
  public static void removeGhostView(View view) {
    // Matches P exactly, so every other level, older or newer, uses PortGhostViewHelper.
    // createGhostView below branches the same way.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
      PlatformGhostViewHelper.removeGhost(view);
    } else {
      PortGhostViewHelper.removeGhost(view);
    }
  }

  @Nullable
  public static GhostViewHandle createGhostView(
          @NonNull View view, @NonNull ViewGroup viewGroup, @Nullable Matrix matrix) {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
      return PlatformGhostViewHelper.addGhost(view, viewGroup, matrix);
    } else {
      return PortGhostViewHelper.addGhost(view, viewGroup, matrix);
    }
  }
}
