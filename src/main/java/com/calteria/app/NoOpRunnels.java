/*
 * Holds a single shared Runnable whose run method does nothing; getNoOp always returns that same
 * instance.
 */
package com.calteria.app;

import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.Beta;

@Beta
@GwtCompatible
public final class NoOpRunnels {
    /**
     * Because there is one instance, callers can compare against it by identity.
     */
    public static final Runnable NO_OP = new Runnable() {
        @Override
        public void run() {

        }
    };

    /**
     * 返回一个空操作可运行对象
     */
    public static Runnable getNoOp() {
        return NO_OP;
    }

}
