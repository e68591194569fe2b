// Stand-in for the MobileCore ad SDK (no ad network here): init and showInterstitial do nothing.
package com.ironsource.mobilcore;

import android.app.Activity;

public final class MobileCore {

    public enum LOG_TYPE { PRODUCTION }

    public enum AD_UNITS { ALL_UNITS }

    public static void init(Activity activity, String hashCode, LOG_TYPE logType, AD_UNITS adUnits) {
    }

    public static void showInterstitial(Activity activity, Object callback) {
    }
}
