package com.velsavex.configs;

/**
 * The module's config; adName is the tag of its log lines.
 */
public class SdkConfig {
    /**
     * The tests read the ad log under the tag "vivo", so changing this breaks them.
     */
    public String adName = "vivo";
}
