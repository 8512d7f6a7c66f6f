/*
 * Status strings for ad events; the same words, such as request_fail, show_success and click,
 * follow "#status=" in the log lines the tests check.
 */
package com.velsavex.configs;

public class YouzhiAdStatus {
    public static final String REQUEST = "request";
    public static final String REQUEST_SUCCESS = "request_success";
    public static final String REQUEST_FAIL = "request_fail";
    public static final String SHOW_SUCCESS = "show_success";
    public static final String CLICK = "click";
    public static final String AD_ID_REQUEST_SUCCESS = "ad_id_request_success";
}
