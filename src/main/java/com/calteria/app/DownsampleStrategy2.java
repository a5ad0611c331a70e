/*
 * Names six downsampling modes as plain constants with no behavior attached.
 */
package com.calteria.app;

public enum DownsampleStrategy2 {
  NONE,

  NONE_SAFE,

  IN_SAMPLE_POWER_OF_2,

  IN_SAMPLE_INT,

  EXACTLY,

  EXACTLY_STRETCHED,
}
