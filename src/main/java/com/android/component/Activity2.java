package com.android.component;

import android.app.Activity;

/**
 * A keep-alive screen: ActivityStackManager leaves it out of the foreground tracking, the page
 * reports and the online state.
 */
public class Activity2 extends Activity {
}
