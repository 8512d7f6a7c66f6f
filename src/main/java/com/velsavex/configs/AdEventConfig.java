package com.velsavex.configs;

/**
 * The events sent to the host's IAdListeners: the values here, their keys in key.
 */
public class AdEventConfig {
    public static final String native_mb_intersititial_request = "native_mb_intersititial_request";
    public static final String native_mb_intersititial_show_error = "native_mb_intersititial_show_error";

    /**
     * The host gets key and value joined; here each key equals its event name, and the tests
     * compare against both.
     */
    public static class key {
        public static final String native_mb_intersititial_request = "native_mb_intersititial_request";
        public static final String native_mb_intersititial_show_error = "native_mb_intersititial_show_error";
    }
}
