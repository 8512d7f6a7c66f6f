/*
 * String constants for ad types; each value is its name in lowercase.
 */
package com.velsavex.configs;

public class YouZhiAdType {
    public static final String INTERSTITIAL = "interstitial";
    public static final String NATIVE_TEMPLATE_INTERSTITIAL = "native_template_interstitial";
}
