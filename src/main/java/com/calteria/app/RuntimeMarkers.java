/*
 * Groups four empty annotations that have no members and are kept at runtime.
 */
package com.calteria.app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RuntimeMarkers {

    /**
     * RUNTIME retention lets reflection, for example isAnnotationPresent, read these annotations.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Flagged {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Tagged {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Labeled {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Marked {
    }
}
