package com.calteria.app;

import com.google.common.annotations.GwtCompatible;

/** GWT-compatible holder with an empty hook. */
@GwtCompatible(emulated = true)
public final class EmulationStubs {

    /**
     * Has no body, so calling it never has any effect.
     */
    public static void noOp() {}
}
