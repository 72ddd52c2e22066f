/*
 * A web-view screen with a fixed title. It remembers the URL it first loads and uses it as the
 * boundary for back navigation. Both the goBack override and the back key step back through web
 * history while the current page differs from that URL, and leave the screen through the default
 * behaviour once the page matches it.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.robotwechart;

import android.os.Bundle;
import android.view.KeyEvent;

import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity;

public class RobotWechartActivity extends DefaultX5WebViewActivity {
    /**
     * Starts empty, so until initUrl runs, any non-null page URL counts as different from the
     * start page.
     */
    private String mUrl = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleStr("萝小秘");

    }

    @Override
    protected String initUrl() {
        // Records the starting URL that goBack and onKeyDown compare the current page against.
        mUrl = super.initUrl();
        return mUrl;
    }

    @Override
    protected void goBack() {
        // Steps back in the web view only when the current URL is known and is not the start page;
        // otherwise the base class handles going back.
        if(getStatusWebView() != null && getStatusWebView().getWebView() != null &&
                getStatusWebView().getWebView().getUrl() != null &&
                !getStatusWebView().getWebView().getUrl().equals(mUrl)){
            getStatusWebView().getWebView().goBack();
        } else{
            super.goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(getStatusWebView() != null && getStatusWebView().getWebView() != null) {
            if(keyCode == KeyEvent.KEYCODE_BACK && getStatusWebView().getWebView().getUrl() != null &&
                    !getStatusWebView().getWebView().getUrl().equals(mUrl)){
                getStatusWebView().getWebView().goBack();
                // Returns false without calling super.onKeyDown, so the activity's default back
                // handling is not started for this key press.
                return false;
            }
        } else{
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
