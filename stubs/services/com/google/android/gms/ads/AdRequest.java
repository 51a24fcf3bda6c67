// Stand-in for Google Mobile Ads' AdRequest: carries nothing, since no ad is ever loaded.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    // Test hook: how many ad requests were built (every ad load takes one).
    public static int builtForTest;

    public static class Builder {
        public AdRequest build() {
            builtForTest++;
            return new AdRequest(this);
        }
    }
}
