// Stand-in for Google Mobile Ads' LoadAdError: the error every ad load reports here (no fill).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    // Stand-in constructor (the real one also takes a cause and response info).
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
