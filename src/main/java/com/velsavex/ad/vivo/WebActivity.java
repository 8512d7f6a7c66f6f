/*
 * Shows a web page in a WebView with JavaScript enabled, choosing the address from the launching
 * Intent. A "jumpType" extra of "userText" selects an agreement page by matching substrings of the
 * subject. Any other or absent value opens a page whose query carries the subject, the URL-encoded
 * app name and the current time. The subject is the package name unless the local config holds a
 * "subject" key.
 */
package com.velsavex.ad.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velsavex.ad.xm.R;
import com.velsavex.jni.JNIHelper;

import java.net.URLEncoder;

public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_layout);

        WebView wv_webview = findViewById(R.id.wv_webview);

        WebSettings webSettings = wv_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String url = "";
        String jumpType = getIntent().getStringExtra("jumpType");
        String subject = getSubject();
        // The substring checks run in order and the first match wins; a subject matching none gets
        // the last, default agreement page.
        if (jumpType != null && jumpType.equals("userText")) {
            //用户协议
            if (subject.contains("ywhy")) {
                url = "https://h5.sample-studio.example/xcx/html/agreement_yw.html";
            } else if (subject.contains("qhwl")) {
                url = "https://h5.sample-studio.example/xcx/html/agreement_qh.html";
            } else if (subject.contains("jfwx")) {
                url = "https://h5.sample-studio.example/xcx/html/agreement_jf.html";
            } else if (subject.contains("yhhd")) {
                url = "http://www.partner-studio.example/private/yhhd_yhxy.html";
            } else if (subject.contains("xckj")) {
                url = "https://h5.sample-studio.example/file/h5/agreement/agreement_xcwl.html";
            } else {
                url = "https://h5.sample-studio.example/xcx/html/agreement_yz.html";
            }
        } else {
            // The time parameter makes each opened address differ from the previous one.
            try {
                // If encoding throws, url stays "" and that is what gets loaded.
                url = "https://h5.sample-studio.example/file/h5/vivo/vivo.html?pkg=" + subject + "&appName=" + URLEncoder.encode(getAppName(this), "utf-8")+ "&time="+System.currentTimeMillis();
            } catch (Exception e) {}
        }

        wv_webview.loadUrl(url);

        // Returning true after loading the link in the same view keeps every navigation inside
        // this WebView instead of handing it to another app.
        wv_webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //用WebView显示
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Reads the application label from the package manager; if the lookup throws, the stack trace
     * is printed and null is returned.
     */
    public synchronized static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // loadLabel reads a label given as a string resource and one set as a literal alike.
            return packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A stored "subject" config value overrides the package name, which is the default.
     */
    private String getSubject() {
        String subject = getPackageName();
        if (JNIHelper.isLocalConfigKey("subject")) {
            subject = JNIHelper.getLocalConfigStr("subject");
        }
        return subject;
    }

}
