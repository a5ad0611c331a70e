// Stand-in for Firebase Realtime Database's @NotNull marker: documents a non-null value, checked by nothing.
package com.google.firebase.database.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NotNull {
}
