/*
 * Loads a URL into a ReactWebView and acts on named callbacks sent by the page. The URL comes from
 * the injected field, then from the URL extra, then from the getUrl hook, and the screen finishes
 * if all are empty. When the page starts or completes, it can set the title bar text, and a
 * completed page is also passed to onWebViewCompleted.
 */
package com.calnetor.irr.gongyong.comm.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.ReactWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * react webview and call native back
 */
@SuppressWarnings("unused")
public class ReactWebViewActivity extends BaseNetStateActivity implements ReactWebView.ICallBack {

    /**
     * Intent extra key, used only when the injected url is empty.
     */
    public static String URL = "react_web_view_url";

    private ReactWebView mWebView;

    protected String url;

    @Override
    protected int getContentLayoutRes(){
        return R.layout.activity_base_react_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(url)) {
            init();
        } else if (getIntent().hasExtra(URL)){
            url = getIntent().getStringExtra(URL);
            init();
        } else {
            url = getUrl();
            // An empty string from getUrl still counts as present, because only null finishes the
            // screen.
            if(url != null){
                init();
            }else{
                finish();
            }
        }

    }

    private void init(){
        mWebView = findViewById(R.id.react_webview);
        if (mWebView != null) {
            // Registering this activity lets the page call back into
            // callWithTypeAndParameterAndExtraParameter.
            mWebView.setCallBack(ReactWebViewActivity.this);
            mWebView.loadUrl(url);
        }
    }

    protected String getUrl(){
        return null;
    }


    public ReactWebView getWebView(){
        return mWebView;
    }

    public JSONObject getWebViewData(){
        if(mWebView != null){
            return mWebView.getParmasData();
        }

        return null;
    }

    @Override
    protected void onDestroy() {
        if(mWebView != null){
            mWebView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void callWithTypeAndParameterAndExtraParameter(String responseId, JSONObject parameter, JSONObject extParameter) {
        // Both objects must be non-null, otherwise the callback is ignored.
        if(parameter == null || extParameter == null){
            return;
        }
        if ("initNative".equals(responseId)) {
            try {
                // getString throws when title is missing, and the exception is printed and
                // skipped.
                String title = parameter.getString("title");
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("onReactPageCompleted".equals(responseId)) {

            try {
                // optString returns an empty string for a missing title, which leaves the title
                // unchanged.
                String title = parameter.optString("title");
                if (!TextUtils.isEmpty(title)) {
                    if (parameter.has("subTitle")) {
                        String subTitle = parameter.getString("subTitle");
                        // A subtitle that is empty or the literal text "null" is treated as
                        // absent.
                        if(TextUtils.isEmpty(subTitle) || "null".equals(subTitle)){
                            setTitle(title);
                        }else{
                            setTitle(title, subTitle);
                        }
                    }else{
                        setTitle(title);
                    }
                }
                // Reached only when no JSONException was thrown above, including when the title
                // was empty.
                onWebViewCompleted(parameter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    protected void onWebViewCompleted(JSONObject parameter){

    }
}
