/*
 * Provides static helpers for the Cocos2d-x side: picking a string from a JSON map keyed by a
 * numeric type, reading an asset file as UTF-8 text, and showing a URL in a closable WebView
 * overlay. The asset reader needs OverjoyApplication's context, so it works only after the
 * application's onCreate has run. The overlay is hosted in the frame layout of the current
 * Cocos2d-x activity, which must be a SinewComponenActivity.
 */
package com.dormevio.argu.vesc;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galvaro.global.OverjoyApplication;
import com.galvaro.global.SinewComponenActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import marc.digi.ttst.twthr.R;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class Nitrogen {

    /**
     * Looks up the entry whose key is the decimal text of type. For example, type 3 with
     * {"3":"abc"} gives "abc". A missing key or an empty value gives the literal "userAgent"
     * instead, and malformed JSON throws JSONException to the caller.
     */
    public static String foreMariti(int type, String agentjson) throws JSONException {
        JSONObject object = new JSONObject(agentjson);
        String ag = String.valueOf(type);
        String agentStr = "";
        Iterator<String> it = object.keys();
        while (it.hasNext()) {
            String key = it.next();
            if (key.equals(ag)) {
                agentStr = object.getString(ag);
            }
        }
        if ("".equals(agentStr)) {
            agentStr = "userAgent";
        }
        return agentStr;
    }

    /**
     * Returns the whole asset decoded as UTF-8, or null for a null name. An asset that can't be
     * opened or read also gives an empty string, so a caller can't tell it from an empty asset.
     */
    public static String goggleTributary(String theName) {
        if (theName == null) {
            return null;
        }
        AssetManager am = OverjoyApplication.getAppContext().getAssets();
        InputStream is;
        String text = "";
        try {
            is = am.open(theName);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            // Collects every 1024-byte chunk until read returns -1 and decodes only afterwards, so
            // multi-byte characters split across chunks stay intact.
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.close();
            is.close();
            text = new String(bos.toByteArray(), "utf-8");
        } catch (IOException ex) {
            text = "";
        }
        return text;
    }

    /**
     * Runs on the UI thread because views may only be touched there. Each call inflates and adds a
     * fresh layout, so repeated calls stack overlays.
     */
    public static void stripSensitization(final String url) {
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LinearLayout layout = (LinearLayout) LayoutInflater.from(Cocos2dxHelper.getActivity()).inflate(R.layout.hoary_layout, null);
                WebView webView = layout.findViewById(R.id.discontinuous);
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setSupportMultipleWindows(true);
                webSettings.setAllowFileAccess(true);
                webSettings.setAppCacheEnabled(true);
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
                webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
                webView.loadUrl(url);
                webView.requestFocus();
                webView.setWebViewClient(new WebViewClient());
                webView.setBackgroundColor(Color.WHITE);
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                Button closeBtn = layout.findViewById(R.id.introspection);

                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing removes this overlay and destroys its WebView. If the frame
                        // layout is null, nothing is removed and the WebView stays alive.
                        FrameLayout frameLayout = ((SinewComponenActivity) Cocos2dxHelper.getActivity()).getMFrameLayout();
                        if (frameLayout != null) {
                            if (layout != null) {
                                frameLayout.removeView(layout);
                                webView.destroy();
                                layout.destroyDrawingCache();
                            }
                        }
                    }
                });
                ((SinewComponenActivity) Cocos2dxHelper.getActivity()).getMFrameLayout().addView(layout);

            }
        });
    }
}
