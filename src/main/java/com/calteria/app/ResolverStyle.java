package com.calteria.app;

/**
 * Ordinals follow declaration order, so reordering changes ordinal() values.
 */
public enum ResolverStyle {
    STRICT,
    SMART,
    LENIENT;
    private ResolverStyle (){
    // enumerations do not need an explicit constructor
    }
}
