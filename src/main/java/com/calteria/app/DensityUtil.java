package com.calteria.app;

/**
 * The older name of DensityUtils: its static conversions are DensityUtils' own.
 */
public class DensityUtil extends DensityUtils {
}
