/*
 * Loads and shows one native template interstitial from the ad SDK for a single position in a list
 * of ad configurations owned by the shared VivoAd object, falling through to the next position
 * when this one cannot serve. preLoad and loadAndShow set isPreload and start a load. The SDK
 * listener created in initAd then either keeps the ready view for later or shows it right away,
 * and on failure asks VivoAd to preload or show index + 1. Showing adds a full-screen overlay to
 * the Activity's content view and places the SDK's express view inside it. Closing or clicking
 * tears the overlay down, and a close restarts preloading from index 0.
 */
package com.velsavex.ad.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.velsavex.ad.xm.R;
import com.velsavex.common.LogUtil;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.configs.AdEventParameter;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.jni.JNIHelper;

public class NativeMBInterstitialAdNew {
    private Context mContext;
    private boolean noShow = false;
    private String nativePosId = "";
    /**
     * Position of this ad in VivoAd's configuration list; failures pass control to indexcount + 1.
     */
    private int indexcount = 0;
    private String _adId = null;
    private VivoAd _vivoAd = null;

    //原生插屏的
    UnifiedVivoNativeExpressAd nativeExpressAd = null;
    private Activity mActivity;

    private VivoNativeExpressView nativeExpressView;

    private RelativeLayout nativeIconAdView;
    private ImageView clIView;
    private int clIViewValue;
    private ImageView app_iv;

    /**
     * True when the current request only caches the ad: a ready callback then does not show it,
     * and a failure preloads rather than shows the next position.
     */
    private boolean isPreload = false;
    /**
     * Set when the SDK delivers a view and cleared once it is shown, clicked, fails to preload or
     * hits a video error; showNativeAd refuses to display without it.
     */
    private boolean isAdReady = false;

    public NativeMBInterstitialAdNew(VivoAd vivoAd, Activity act, String adId, int index) {
        _vivoAd = vivoAd;
        this.mActivity = act;
        this.indexcount = index;
        this._adId = adId;
    }

    /**
     * Builds a new SDK ad object with a fresh listener on every load, so each request replaces
     * nativeExpressAd and its callbacks; request events are reported before and after the load is
     * started.
     */
    private void initAd(){
        _vivoAd._iAdListeners.sendEvent(AdEventConfig.key.native_mb_intersititial_request, AdEventConfig.native_mb_intersititial_request);

        AdParams.Builder builder = new AdParams.Builder(_adId);
        builder.setVideoPolicy(1);
        LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>原生模板插屏广告 >>>>" + this._adId);

        nativeExpressAd = new UnifiedVivoNativeExpressAd(mActivity, builder.build(), new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>NativeMBInterstitialAdNew " +
                        "onAdFailed #index=" + indexcount + " #adid=" + _adId + " #code=" + vivoAdError.getCode() + " #msg=" + vivoAdError.getMsg());

                // A failed load reports REQUEST_FAIL, with the error code and message carried in
                // the parameter.
                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_TEMPLATE_INTERSTITIAL, YouzhiAdStatus.REQUEST_FAIL,
                        new AdEventParameter(_adId, vivoAdError.getCode(), vivoAdError.getMsg()));
                // During a preload the waterfall moves on by preloading the next position instead
                // of showing anything.
                if (isPreload) {
                    //继续请求下一层，
                    _vivoAd.preLoadIntersitialAdByConfigs(indexcount + 1);
                    isAdReady = false;
                } else {
                    // When a show request fails and VivoAd.isMult is true, the failure ends here
                    // without trying the next position.
                    if (!_vivoAd.isMult) {
                        _vivoAd.showInterstitialAdByConfigIndex(indexcount + 1);
                    }
                }
            }

            @Override
            public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_TEMPLATE_INTERSTITIAL, YouzhiAdStatus.REQUEST_SUCCESS,
                        new AdEventParameter(_adId));
                LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>NativeMBInterstitialAdNew onAdReady #index=" + indexcount + " #adid=" + _adId + " #isPreload=" + isPreload);
                // The delivered view is kept so a later showAd or loadAndShow can display it
                // without another request.
                nativeExpressView = vivoNativeExpressView;
                isAdReady = true;
                if (!isPreload) {
                    showNativeAd();
                }
            }

            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>NativeMBInterstitialAdNew onAdClick #index=" + indexcount);
                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_TEMPLATE_INTERSTITIAL, YouzhiAdStatus.CLICK,
                        new AdEventParameter(_adId));
                hideNativeAd();
                isAdReady = false;
            }

            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>NativeMBInterstitialAdNew onAdShow #index=" + indexcount);
                // Clearing the flag marks this view as used, so the next show request triggers a
                // new load rather than reusing it.
                isAdReady = false;
                _vivoAd.intersititialAdShowCount += 1;
                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_TEMPLATE_INTERSTITIAL, YouzhiAdStatus.SHOW_SUCCESS,
                        new AdEventParameter(_adId));
                // Besides the native template event, a show also reports AD_ID_REQUEST_SUCCESS
                // under the plain interstitial type.
                JNIHelper.eventAd(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.AD_ID_REQUEST_SUCCESS);
            }

            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>NativeMBInterstitialAdNew onAdClose #index=" + indexcount);
                // After the overlay is removed, preloading restarts at the first position, so the
                // next interstitial comes from index 0 again.
                hideNativeAd();
                _vivoAd.preLoadIntersitialAdByConfigs(0);
            }
        });

        nativeExpressAd.loadAd();
        JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_TEMPLATE_INTERSTITIAL, YouzhiAdStatus.REQUEST, new AdEventParameter(_adId));
    }

    public void showNativeAd() {
        // View changes must run on the UI thread, so the whole display step is posted there
        // whichever thread calls this.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no usable view this falls back to a new load; whether that load then shows
                // depends on the isPreload value left by the last preLoad or loadAndShow.
                if (nativeExpressView == null || !isAdReady) {
                    loadAd();
                    return;
                }
                //1、初始化
                initNativeBannerView();
                nativeExpressView.setMediaListener(new MediaListener() {
                    @Override
                    public void onVideoStart() {
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>原生模板插屏 onVideoStart>>>>");

                    }

                    @Override
                    public void onVideoPause() {
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>原生模板插屏 onVideoPause>>>>");

                    }

                    @Override
                    public void onVideoPlay() {
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>原生模板插屏 onVideoPlay>>>>");

                    }

                    @Override
                    public void onVideoError(VivoAdError vivoAdError) {
                        // A video error marks the ad unusable and reports a show-error event with
                        // the ad id, code and message.
                        isAdReady = false;
                        _vivoAd._iAdListeners.sendEvent(AdEventConfig.key.native_mb_intersititial_show_error, AdEventConfig.native_mb_intersititial_show_error+ " #adid="+_adId+ " #code="+vivoAdError.getCode()+ " #msg="+vivoAdError.getMsg());

                        LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>原生模板插屏 onVideoError>>>>", vivoAdError.getCode() + "--====" + vivoAdError.getMsg());

                    }

                    @Override
                    public void onVideoCompletion() {
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>原生模板插屏 onVideoCompletion>>>>");
                    }

                    @Override
                    public void onVideoCached() {
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>原生模板插屏 onVideoCached>>>>");

                    }
                });
                //2、渲染
                nativeIconAdView.removeAllViews();
                // Because this runnable already runs on the UI thread, runOnUiThread executes the
                // add immediately rather than queuing it; the express view wraps its content
                // inside the inflated layout.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nativeIconAdView.addView(nativeExpressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    }
                });
            }
        });
    }

    private RelativeLayout rootContainer = null;
    private RelativeLayout bannerContainer = null;

    /**
     * Builds the overlay only when rootContainer is null, which holds on the first show and after
     * every hideNativeAd; otherwise the existing layout is reused.
     */
    private void initNativeBannerView() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>NativeInterstitialAdView >>>>", rootContainer, " >>>>>>", nativeIconAdView);
        if (nativeIconAdView != null) {
            nativeIconAdView.removeAllViews();
        }
        if (rootContainer == null) {
            rootContainer = new RelativeLayout(mActivity);
            RelativeLayout.LayoutParams rootLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            // addContentView places the full-size root on top of the Activity's existing content,
            // and setGravity centres its child.
            mActivity.addContentView(rootContainer, rootLp);
            rootContainer.setGravity(Gravity.CENTER);


            bannerContainer = new RelativeLayout(mActivity);
            RelativeLayout.LayoutParams containerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, clIViewValue);

            if (JNIHelper.getScreenOrientation(mActivity) == Configuration.ORIENTATION_PORTRAIT) {
                // The layout file is chosen by the orientation at build time; rotating while the
                // overlay exists keeps the old layout until it is rebuilt.
                nativeIconAdView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.native_mb_interstitial_layout, null);
                containerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // In portrait the ad is pushed down by one thirteenth of the screen height, see
                // getTopMargin.
                containerLp.setMargins(0, getTopMargin(), 0, 0);
            } else {
                nativeIconAdView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.native_mb_interstitial_layout_landscape, null);
                containerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            bannerContainer.setLayoutParams(containerLp);
            bannerContainer.addView(nativeIconAdView);
            rootContainer.addView(bannerContainer);
        }
    }

    /**
     * Hides the ad, detaches and discards the overlay so the next show rebuilds it, and destroys
     * the express view. nativeExpressView keeps pointing at the destroyed view, so a cleared
     * isAdReady is what stops its reuse. Any exception is printed and swallowed.
     */
    public void hideNativeAd() {
        try {
            if (nativeIconAdView != null) {
                nativeIconAdView.setVisibility(View.INVISIBLE);
            }
            if (rootContainer != null) {
                rootContainer.removeAllViews();
                removeSelfFromParent(rootContainer);
                rootContainer = null;
            }
            if (nativeExpressView != null) {
                nativeExpressView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getTopMargin() {
        //获取屏幕信息
        Display defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
        //手机实际分辨率
        Point screenSize = new Point();
        // getSize reports the area available to the app, which can be smaller than the physical
        // panel when system bars are excluded.
        defaultDisplay.getSize(screenSize);

        // Screen height in pixels divided by 13, e.g. 2340 / 13 = 180.
        return screenSize.y / 13;
    }

    public void loadAndShow() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeMBInterstitialAd loadAndShow "
                + " #index=" + indexcount + " #id=" + _adId+" #isAdReady="+isAdReady);
        isPreload = false;
        if (isAdReady) {
            showNativeAd();
        } else {
            loadAd();
        }
    }

    public void preLoad() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeMBInterstitialAd preLoad "
                + " #index=" + indexcount + " #id=" + _adId+" #isAdReady="+isAdReady);
        isPreload = true;
        // A preload of an ad that is already ready does nothing, keeping the cached view.
        if (!isAdReady) {
            loadAd();
        }
    }

    public void loadAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeMBInterstitialAd loadAd "
                + " #index=" + indexcount);
        initAd();
    }

    public void showAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeMBInterstitialAd showAd "
                + " #index=" + indexcount+" #isAdReady="+isAdReady);
        // Unlike loadAndShow, a missing ad is not requested here; the show request passes straight
        // to the next position.
        if (isAdReady) {
            showNativeAd();
        } else {
            _vivoAd.showInterstitialAdByConfigIndex(indexcount + 1);
        }
    }

    /**
     * Does nothing for a null view or one not attached to a parent.
     */
    public void removeSelfFromParent(View view) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
    }
}
