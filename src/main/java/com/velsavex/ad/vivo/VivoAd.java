package com.velsavex.ad.vivo;

import android.app.Activity;

import com.velsavex.Local.LocalTools;

import java.util.ArrayList;
import java.util.List;

/**
 * The module's start: the interstitial waterfall, one NativeMBInterstitialAdNew layer per ad id,
 * in the order the host gives them.
 */
public class VivoAd {
    public IAdListeners _iAdListeners;
    /**
     * When set, a failed loadAndShow does not hand the show to the next layer.
     */
    public boolean isMult = false;
    public int intersititialAdShowCount = 0;

    private final List<NativeMBInterstitialAdNew> interstitialAds = new ArrayList<>();

    public VivoAd(Activity activity, IAdListeners iAdListeners, String... interstitialAdIds) {
        // This must run before anything reads or writes local data: until then the LocalTools
        // setters do nothing and its getters give defaults.
        LocalTools.creator(activity);
        _iAdListeners = iAdListeners;
        for (int i = 0; i < interstitialAdIds.length; i++) {
            // Each layer gets its index so that a failed layer can move on to the next one. A
            // blank id still takes a slot.
            interstitialAds.add(new NativeMBInterstitialAdNew(this, activity, interstitialAdIds[i], i));
        }
    }

    /**
     * An index past the last layer ends the waterfall: nothing is left to try.
     */
    public void preLoadIntersitialAdByConfigs(int index) {
        if (index < interstitialAds.size()) {
            interstitialAds.get(index).preLoad();
        }
    }

    public void showInterstitialAdByConfigIndex(int index) {
        if (index < interstitialAds.size()) {
            interstitialAds.get(index).showAd();
        }
    }
}
