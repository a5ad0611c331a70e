package com.calteria.app;

import android.os.Build;
import androidx.annotation.RequiresApi;

/**
 * Blend modes provide a mechanism to combine source and destination colors.
 */
public enum BlendMode {
  /**
   * Equivalent to Porter-Duff Clear mode
   */
  CLEAR,

  /**
   * Equivalent to Porter-Duff Source mode
   */
  SRC,

  /**
   * Equivalent to Porter-Duff Destination mode
   */
  DST,

  /**
   * Equivalent to Porter-Duff Source Over Destination mode
   */
  SRC_OVER,

  /**
   * Equivalent to Porter-Duff Destination Over Source mode
   */
  DST_OVER,

  /**
   * Equivalent to Porter-Duff Source In Destination mode
   */
  SRC_IN,

  /**
   * Equivalent to Porter-Duff Destination In Source mode
   */
  DST_IN,

  /**
   * Equivalent to Porter-Duff Source Out Destination mode
   */
  SRC_OUT,

  /**
   * Equivalent to Porter-Duff Destination Out Source mode
   */
  DST_OUT,

  /**
   * Equivalent to Porter-Duff Source Atop Destination mode
   */
  SRC_ATOP,

  /**
   * Equivalent to Porter-Duff Destination Atop Source mode
   */
  DST_ATOP,

  /**
   * Equivalent to Porter-Duff Xor mode
   */
  XOR,

  /**
   * Equivalent to Porter-Duff Plus mode, sums the source and destination pixels
   */
  PLUS,

  /**
   * Multiplies the source and destination pixels
   */
  MODULATE,

  /**
   * Multiplies the compliments of the source and destination pixels, then
   * inverts the result
   */
  SCREEN,

  /**
   * Combines MULTIPLY and SCREEN blend modes depending on the brightness
   * of the destination color
   */
  OVERLAY,

  /**
   * Selects the smaller of the source and destination pixels
   */
  DARKEN,

  /**
   * Selects the lighter of the source and destination pixels
   */
  LIGHTEN,

  /**
   * Requires Api Level {@link android.os.Build.VERSION_CODES#Q}
   * Brightens the destination color to reflect the source color
   */
  @RequiresApi( Build.VERSION_CODES.Q ) COLOR_DODGE,

  /**
   * Requires Api Level {@link android.os.Build.VERSION_CODES#Q}
   * Darkens the destination color to reflect the source color
   */
  @RequiresApi( Build.VERSION_CODES.Q ) COLOR_BURN,

  /**
   * Requires Api Level {@link android.os.Build.VERSION_CODES#Q}
   * Combines MULTIPLY and SCREEN blend modes such that the source color
   * lightens the destination color if the source color is lighter and
   * darkens the destination color if the source color is darker
   */
  @RequiresApi( Build.VERSION_CODES.Q ) HARD_LIGHT,

  /**
   * Requires Api Level {@link android.os.Build.VERSION_CODES#Q}
   * Similar to the {@link #HARD_LIGHT} blend mode, but softer
   */
  @RequiresApi( Build.VERSION_CODES.Q ) SOFT_LIGHT,

  /**
   * Requires Api Level {@link android.os.Build.VERSION_CODES#Q}
   * Subtracts the darker of the source and destination pixels from the lighter pixels
   */
  @RequiresApi( Build.VERSION_CODES.Q ) DIFFERENCE,

  /**
   * Requires Api Level {@link android.os.Build.VERSION_CODES#Q}
   * Similar to the {@link #DIFFERENCE} blend mode, but lower contrast
   */
  @RequiresApi( Build.VERSION_CODES.Q ) EXCLUSION,

  /**
   * Requires Api Level {@link android.os.Build.VERSION_CODES#Q}
   * Multiplies the source and destination pixels and then divides by 255
   */
  @RequiresApi( Build.VERSION_CODES.Q ) MULTIPLY,

  /**
   * Requires Api Level {@link android.os.Build.VERSION_CODES#Q}
   * Takes the luminance and saturation of the destination color and combines it
   * with the hue of the source color
   */
  @RequiresApi( Build.VERSION_CODES.Q ) HUE,

  /**
   * Requires Api Level {@link android.os.Build.VERSION_CODES#Q}
   * Takes the luminance and hue of the destination color and combines it with
   * the saturation of the source color
   */
  @RequiresApi( Build.VERSION_CODES.Q ) SATURATION,

  /**
   * Requires Api Level {@link android.os.Build.VERSION_CODES#Q}
   * Takes the luminance of the destination color and combines it with the
   * hue and saturation of the source color
   */
  @RequiresApi( Build.VERSION_CODES.Q ) COLOR,

  /**
   * Requires Api Level {@link android.os.Build.VERSION_CODES#Q}
   * Takes the hue and saturation of the destination color combines it with the
   * luminance of the source color
   */
  @RequiresApi( Build.VERSION_CODES.Q ) LUMINOSITY
}
