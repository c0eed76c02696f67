// Stand-in for Facebook's Audience Network interstitial, which no registry here serves: there is
// no ad network, so loading readies one ad and show() logs it and uses it up.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Log.i("InterstitialAd", "facebook interstitial shown");
        return true;
    }
}
