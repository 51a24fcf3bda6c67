// Stand-in for Google Mobile Ads' MobileAds: initialising the SDK does nothing here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    // Test hook: how many times the SDK was started.
    public static int initializationsForTest;

    public static void initialize(Context context) {
        initializationsForTest++;
    }
}
