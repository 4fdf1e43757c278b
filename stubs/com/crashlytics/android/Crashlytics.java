// Stand-in for the Crashlytics kit (crash reporting can't run here): reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
