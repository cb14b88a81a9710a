/* Stand-in for Crashlytics (not served here): a crash reporting kit that reports nothing. */
package com.crashlytics.android;

public class Crashlytics {
}
