/*
 * Hosts an X5 web view in a frame layout and swaps it with a network-state overlay while the page
 * in mUrl starts loading. The page sends events through a JS callback. Each event's two JSON
 * strings are parsed first, then a runnable is posted to the UI thread, where a few event types
 * toggle the overlay and the rest go to the registered ICallBack. Parsing also caches the
 * parameter's "actions" and "data" objects, which callActionByKey and getParmasData read later.
 * Links clicked inside the page never load in place; they are URL-decoded and handed to
 * RouteHelper. Native code talks back to the page through callWebViewAction.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebViewClient;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.router.RouteHelper;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReactWebView extends FrameLayout {

    /**
     * Global page function that callWebViewAction invokes; the page must define it for actions to
     * reach it.
     */
    private final static String JAVASCRIPT_FUNCTION_NAME = "window.dyjsfunction";
    protected BaseX5WebView mCacheWebView;

    private NetworkAbnormalStateView mNetState;
    /**
     * Set by loadUrl or setUrl; only a page start for exactly this URL shows the loading overlay.
     */
    private String mUrl;

    /**
     * "data" object from the latest callback parameter that had one; a later event without "data"
     * leaves the earlier value in place.
     */
    private JSONObject mParmasData;

    /**
     * Action objects keyed by name, taken from the "actions" field of callback parameters, with
     * the same keep-last-value rule as mParmasData.
     */
    private JSONObject mReactActions;
    private ICallBack mICallBack;

    public ReactWebView(Context context) {
        super(context);
        init();
    }

    public ReactWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReactWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ReactWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The web view goes in at index 0 of the container, so it is drawn beneath any children the
     * layout already placed there.
     */
    protected void init() {
        inflate(getContext(), R.layout.react_webview, this);

        mCacheWebView = new BaseX5WebView(getContext());
        mCacheWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) findViewById(R.id.fl_webview_container)).addView(mCacheWebView, 0);

        mNetState = (NetworkAbnormalStateView) findViewById(R.id.net_state);
        // If the layout has no net_state view, neither the web client nor the JS callback is
        // installed, so the page loads with no overlay and no event bridge.
        if (null == mNetState || null == mCacheWebView) {
            return;
        }
        mCacheWebView.setWebViewClient(initWebViewClient());
        // Each event gets its own runnable, so an event arriving before an earlier one runs does
        // not overwrite it and both are handled.
        mCacheWebView.setJsCallBack((type, param, extraParam) ->{
            CallBackRunable callBackRunable = new CallBackRunable();
            // setParam has already updated mReactActions and mParmasData by this point, before the
            // runnable runs; events that fail parsing are dropped here and never posted.
            if (null != type && callBackRunable.setParam(type, param, extraParam)) {
                post(callBackRunable);
            }
        });
    }

    /**
     * Client that shows the overlay when the main URL starts, hides it when any page finishes, and
     * sends every link navigation to native routing.
     */
    private WebViewClient initWebViewClient() {
        return new BaseX5WebViewClient(mCacheWebView) {

            @Override
            public void onPageStarted(WebView mCacheWebView, String url, Bitmap bitmap) {
                // Redirects or other URLs starting do not trigger the overlay; only an exact match
                // with mUrl does.
                if (url.equals(mUrl)) {
                    showLoading();
                }
                super.onPageStarted(mCacheWebView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView mCacheWebView, String url) {
                // Runs for any finished URL, so the overlay is hidden even when the finished page
                // is not mUrl.
                hideLoading();
                super.onPageFinished(mCacheWebView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView mCacheWebView, String url) {
                // Returning true stops the web view from loading the URL itself;
                // doOverrideUrlHandle decides what happens instead.
                doOverrideUrlHandle(url);
                return true;
            }
        };
    }

    public void loadUrl(String url) {
        // A null or empty url is ignored and mUrl keeps its previous value; each real load is also
        // reported to the analytics agent.
        if (!TextUtils.isEmpty(url) && null != mCacheWebView) {
            mUrl = url;
            mCacheWebView.loadUrl(url);
            VdsAgent.loadUrl((View) mCacheWebView, url);
        }
    }

    public JSONObject getParmasData() {
        return mParmasData;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public ICallBack getCallBack() {
        return mICallBack;
    }

    public void setCallBack(ICallBack iCallBack) {
        mICallBack = iCallBack;
    }

    /**
     * Sends an action to the page as one string argument; a null object sends "{}". Example:
     * {"type":"a"} becomes window.dyjsfunction("{\"type\":\"a\"}"); so the page must parse the
     * string back into JSON.
     */
    public void callWebViewAction(JSONObject jsonObject) {
        if (null == mCacheWebView) {
            return;
        }
        String actionString = (jsonObject == null)? "{}" : jsonObject.toString();
        // The JSON is passed as a quoted and escaped string literal in the generated script.
        String callString = String.format("%s(%s);", JAVASCRIPT_FUNCTION_NAME, JSONObject.quote(actionString));
        // API 19 and later use evaluateJavascript; older releases make the same call by loading a
        // javascript: URL, which returns no result.
        if (Build.VERSION.SDK_INT >= 19) {
            mCacheWebView.evaluateJavascript(callString, null);
        } else {
            String javascriptUrl = String.format("javascript:%s", callString);
            mCacheWebView.loadUrl(javascriptUrl);
            VdsAgent.loadUrl((View) mCacheWebView, javascriptUrl);
        }
    }

    /**
     * Sends the cached action stored under key, but only if it is an object that has a "type"
     * field. A missing map, key or type does nothing, and a value that is not an object is logged
     * and skipped.
     */
    public void callActionByKey(String key) {
        if (null == mCacheWebView || key == null || mReactActions == null || !mReactActions.has(key)) {
            return;
        }
        try {
            JSONObject action = mReactActions.getJSONObject(key);
            if (!action.has("type")) {
                return;
            }
            callWebViewAction(action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The web view is made INVISIBLE rather than GONE, so it keeps its layout size while the
     * overlay covers its place.
     */
    public void showLoading() {
        if (null == mNetState || null == mCacheWebView) {
            return;
        }
        mNetState.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_LOADING);
        mNetState.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility((View) mNetState, VISIBLE);
        mCacheWebView.setVisibility(INVISIBLE);
    }

    /**
     * Reverses showLoading and resets the state view to its default state.
     */
    public void hideLoading() {
        if (null == mNetState || null == mCacheWebView) {
            return;
        }
        mNetState.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT);
        mNetState.setVisibility(GONE);
        VdsAgent.onSetViewVisibility((View) mNetState, GONE);
        mCacheWebView.setVisibility(VISIBLE);
    }

    /**
     * Decodes the URL as UTF-8; if decoding throws UnsupportedEncodingException, the still-encoded
     * URL is used. A URL containing the checked host shows a toast and finishes the host Activity;
     * any other URL goes to RouteHelper.launchUrl.
     */
    private void doOverrideUrlHandle(String url) {
        if (null == url || url.isEmpty()) {
            return;
        }

        Context context = getContext();

        try {
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (url.contains("open.weixin.qq.com")) {
            //X5的页面权限超时
            ToastUtils.showShortToastSafe(getContext(), "页面权限超时，请重新打开页面！");
            // Only an Activity context can be finished; any other context just shows the toast.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return;
        }
        RouteHelper.launchUrl(url);

    }

    /**
     * Copies the "actions" and "data" objects into fields; a key whose value is not a JSON object
     * is logged and the earlier field value is kept.
     */
    private void getActionsFormParams(JSONObject parmas) {
        if (null == parmas) {
            return;
        }
        if (parmas.has("actions")) {
            try {
                mReactActions = parmas.getJSONObject("actions");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (parmas.has("data")) {
            try {
                mParmasData = parmas.getJSONObject("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private final CallBackRunable mCallBackRunable = new CallBackRunable();

    /**
     * Carries one parsed page event from the JS callback to the UI thread.
     */
    private class CallBackRunable implements Runnable {
        String type = null;
        JSONObject paramObject = null;
        JSONObject exParamObject = null;

        /**
         * Clears all three fields first, so nothing from an earlier event leaks in. type is stored
         * even if parsing then fails. Example: ("hideWaitingView", "{}", "{}") returns true; ("x",
         * "{}", null) returns false.
         */
        boolean setParam(String type, String paramString, String extraParamString) {
            paramObject = null;
            this.type = null;
            exParamObject = null;

            this.type = type;
            if (paramString == null || extraParamString == null) {
                return false;
            }
            try {
                paramObject = new JSONObject(paramString);
                // Both strings must be valid JSON objects; a null string, or an empty string that
                // throws, drops the event.
                exParamObject = new JSONObject(extraParamString);
                getActionsFormParams(paramObject);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void run() {
            if (type == null) {
                return;
            }
            // "showWaitingView" is consumed without doing anything, and "hideWaitingView" only
            // hides the overlay; neither reaches mICallBack. "onReactPageCompleted" hides the
            // overlay and then still falls through to the callback, as every other type does.
            switch (type) {
                case "showWaitingView" :{
                    return;
                }
                case "hideWaitingView": {
                    hideLoading();
                    return;
                }
                case "onReactPageCompleted" : {
                    hideLoading();
                    break;
                }
            }

            if (null != mICallBack) {
                mICallBack.callWithTypeAndParameterAndExtraParameter(type, paramObject, exParamObject);
            }
        }
    }

    /**
     * Receives page events on the UI thread, with both parameters already parsed into JSON
     * objects.
     */
    public interface ICallBack {
        /**
         * @param type          动作类型或Js方法名
         * @param parameter     动作参数json
         * @param extraParameter 额外参数
         */
        void callWithTypeAndParameterAndExtraParameter(String type, JSONObject parameter, JSONObject extraParameter);

    }

    /**
     * JavaScript is turned off before the X5 view is destroyed, so no further page script runs
     * during teardown.
     */
    public void onDestroy() {
        if (mCacheWebView != null) {
            mCacheWebView.getSettings().setJavaScriptEnabled(false);
            mCacheWebView.onDestroy();
        }
    }
}
