package com.calteria.app;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Where a coin or VIP tip of the invite screen comes from: none (0), a featured call (1) or a
 * random call (2).
 */
@IntDef({0, 1, 2})
@Retention(RetentionPolicy.SOURCE)
public @interface EntranceType {
}
