// Stand-in for Google Mobile Ads' AdRequest: carries nothing, since no ad is ever loaded.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
