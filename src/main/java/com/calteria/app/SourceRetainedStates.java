/*
 * Source-only annotation that groups five int constants, 0 through 4, for use as state values.
 */
package com.calteria.app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourceRetainedStates {
  int STATE_NONE = 0;

  int STATE_FIRST = 1;

  int STATE_SECOND = 2;

  int STATE_THIRD = 3;

  int STATE_FOURTH = 4;
}
