// Stand-in for the vivo ad SDK (not served by any registry): a solid block with the ad id and a
// close button, reporting show, click and close to the ad's listener.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout {
    private final UnifiedVivoNativeExpressAdListener listener;
    private MediaListener mediaListener;

    VivoNativeExpressView(Context context, String positionId, final UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        this.listener = listener;
        TextView block = new TextView(context);
        block.setText(positionId);
        block.setTextColor(Color.WHITE);
        block.setBackgroundColor(Color.rgb(0x30, 0x60, 0xC0));
        block.setGravity(Gravity.CENTER);
        block.setMinimumWidth(600);
        block.setMinimumHeight(400);
        addView(block);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(VivoNativeExpressView.this);
            }
        });

        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClose(VivoNativeExpressView.this);
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void destroy() {
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onAdShow(this);
    }
}
