/*
 * Robolectric tests that drive VivoAd with two layers. Layer 0 has a blank id, which
 * UnifiedVivoNativeExpressAd rejects, and layer 1 has "id-1". Host events are collected as
 * "key=value" strings. The screen is read through the overlay under android.R.id.content, and the
 * log through lines tagged "vivo". Loads answer by posting to the main looper, so the tests idle
 * it before expecting a result.
 */
package com.velsavex.ad.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.view.ViewGroup;

import com.velsavex.configs.AdEventConfig;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VivoAdTest {
    private Activity activity;
    private final List<String> events = new ArrayList<>();
    private VivoAd vivoAd;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        vivoAd = new VivoAd(activity, (key, value) -> events.add(key + "=" + value), "", "id-1");
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void preloadAndShow() {
        vivoAd.preLoadIntersitialAdByConfigs(0);
        idle();
        // The tests expect this show, asked of layer 0, to end on layer 1's ad, because layer 0
        // never loaded.
        vivoAd.showInterstitialAdByConfigIndex(0);
    }

    /** The overlay's banner container, or null when no overlay is over the content. */
    private ViewGroup banner() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the overlay is the content view's first child and the banner container is the
        // overlay's first child; another layout breaks the cast or the index.
        return content.getChildCount() == 0 ? null : (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private VivoNativeExpressView adView() {
        // Inside the ad view, child 0 is the id text block and child 1 is the close button, which
        // the close test clicks.
        return (VivoNativeExpressView) ((ViewGroup) banner().getChildAt(0)).getChildAt(0);
    }

    private String log() {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("vivo")) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    @Test
    public void preloadHandsAFailedLayerOverAndKeepsTheReadyAd() {
        vivoAd.preLoadIntersitialAdByConfigs(0);
        idle();

        assertNull(banner());
        assertEquals(0, vivoAd.intersititialAdShowCount);
        String request = AdEventConfig.key.native_mb_intersititial_request + "=" + AdEventConfig.native_mb_intersititial_request;
        // There are two request events, one per layer, because layer 0's failure hands the preload
        // on to layer 1.
        assertEquals(List.of(request, request), events);
        String log = log();
        assertTrue(log, log.contains("#status=request_fail #adid= #code=402111 #msg=position id is empty"));
        assertTrue(log, log.contains("#status=request_success #adid=id-1"));
    }

    @Test
    public void showSkipsTheEmptyLayerAndAClickHidesTheAd() {
        preloadAndShow();

        assertEquals(1, vivoAd.intersititialAdShowCount);
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        // In portrait the banner sits a thirteenth of the screen height down; for example, a
        // 1920-pixel-tall screen gives 147 after integer division.
        assertEquals(screen.y / 13, ((ViewGroup.MarginLayoutParams) banner().getLayoutParams()).topMargin);
        assertTrue(log().contains("#status=show_success #adid=id-1"));

        adView().performClick();
        assertNull(banner());
        assertTrue(log().contains("#status=click #adid=id-1"));
    }

    @Test
    public void closeHidesTheAdAndPreloadsFromLayerZero() {
        preloadAndShow();
        ViewGroup adView = adView();
        adView.getChildAt(1).performClick();

        assertNull(banner());
        assertEquals(3, events.size());
        idle();
        // The fourth event appears only after the looper runs, since the preload the close
        // restarts posts its load; the show that follows then succeeds and raises the count to 2.
        assertEquals(4, events.size());
        vivoAd.showInterstitialAdByConfigIndex(0);
        assertEquals(2, vivoAd.intersititialAdShowCount);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTheAdWithoutTopMargin() {
        preloadAndShow();

        assertEquals(1, vivoAd.intersititialAdShowCount);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) banner().getLayoutParams()).topMargin);
    }

    @Test
    public void failedLoadAndShowHandsTheShowOverUnlessMult() {
        vivoAd.preLoadIntersitialAdByConfigs(0);
        idle();
        // An extra layer with a blank id, so its loadAndShow always fails.
        NativeMBInterstitialAdNew blankLayer = new NativeMBInterstitialAdNew(vivoAd, activity, "", 0);

        vivoAd.isMult = true;
        blankLayer.loadAndShow();
        idle();
        assertNull(banner());

        vivoAd.isMult = false;
        blankLayer.loadAndShow();
        idle();
        // With isMult clear, the failed show is handed on and reaches layer 1's ad, which was
        // preloaded above.
        assertEquals(1, vivoAd.intersititialAdShowCount);
    }

    @Test
    public void videoErrorIsSentToTheHost() throws Exception {
        preloadAndShow();
        // The media listener sits in a private field with no getter, so reflection fetches it in
        // order to fire a video error.
        Field field = VivoNativeExpressView.class.getDeclaredField("mediaListener");
        field.setAccessible(true);
        ((MediaListener) field.get(adView())).onVideoError(new VivoAdError(5, "broken"));

        // The host value is the event name, then the ad id, code and message in the same form as
        // the log line.
        assertEquals(AdEventConfig.key.native_mb_intersititial_show_error + "=" + AdEventConfig.native_mb_intersititial_show_error
                + " #adid=id-1 #code=5 #msg=broken", events.get(events.size() - 1));
    }
}
