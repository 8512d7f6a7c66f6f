package com.velsavex.ad.vivo;

/**
 * The host app's listener, handed in to VivoAd; receives the ad events with their keys.
 */
public interface IAdListeners {
    /**
     * The key is an AdEventConfig.key name; the value may carry the ad id, code and message after
     * the event name.
     */
    void sendEvent(String key, String value);
}
