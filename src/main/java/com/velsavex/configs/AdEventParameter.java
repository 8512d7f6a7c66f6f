/*
 * Holds the ad id, code and message sent with an ad event; the one-argument form gives code 0 and
 * an empty message.
 */
package com.velsavex.configs;

public class AdEventParameter {
    public final String adId;
    public final int code;
    public final String msg;

    public AdEventParameter(String adId) {
        this(adId, 0, "");
    }

    public AdEventParameter(String adId, int code, String msg) {
        this.adId = adId;
        this.code = code;
        this.msg = msg;
    }
}
