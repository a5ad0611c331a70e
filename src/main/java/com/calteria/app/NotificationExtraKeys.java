/*
 * Holds string constants used as notification extras keys in the android.support namespace,
 * covering local-only, action extras, remote inputs, grouping and sort order.
 */
package com.calteria.app;

public final class NotificationExtraKeys {
    public static final String localOnly = "android.support.localOnly";
    public static final String actionExtras = "android.support.actionExtras";
    public static final String remoteInputs = "android.support.remoteInputs";
    public static final String groupKey = "android.support.groupKey";
    public static final String isGroupSummary = "android.support.isGroupSummary";
    public static final String sortKey = "android.support.sortKey";
}
