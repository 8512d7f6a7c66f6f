/*
 * Robolectric tests of the URL WebActivity loads into wv_webview for each jumpType intent extra,
 * read from the shadow WebView. LocalTools is reset first, so each test starts with the store
 * unopened.
 */
package com.velsavex.ad.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.velsavex.Local.LocalTools;
import com.velsavex.Local.LocalToolsTest;
import com.velsavex.ad.xm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Before
    public void setUp() throws Exception {
        LocalToolsTest.resetLocalTools();
    }

    private String loadedUrl(String jumpType) {
        Intent intent = new Intent();
        // A null jumpType leaves the extra out rather than storing null.
        if (jumpType != null) {
            intent.putExtra("jumpType", jumpType);
        }
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.wv_webview);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void userTextLoadsTheAgreementOfTheSubject() {
        assertEquals("https://h5.sample-studio.example/xcx/html/agreement_yz.html", loadedUrl("userText"));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Building a VivoAd calls LocalTools.creator and opens the store; without it, the
        // setLocalDataStr below would store nothing.
        new VivoAd(host, (key, value) -> { }, "id-1");
        LocalTools.setLocalDataStr("subject", "com.game.qhwl");
        // With the subject value stored, userText loads a different agreement page.
        assertEquals("https://h5.sample-studio.example/xcx/html/agreement_qh.html", loadedUrl("userText"));
    }

    @Test
    public void noJumpTypeLoadsThePackagePage() {
        String url = loadedUrl(null);
        // Only the prefix is compared because the time parameter changes per run; the space in the
        // app name is encoded as "+".
        assertTrue(url, url.startsWith("https://h5.sample-studio.example/file/h5/vivo/vivo.html"
                + "?pkg=com.velsavex.ad.xm&appName=Velsavex+Ad&time="));
    }
}
