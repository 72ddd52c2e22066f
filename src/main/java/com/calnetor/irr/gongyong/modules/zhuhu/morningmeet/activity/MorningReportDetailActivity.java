/*
 * Shows one report in a WebView by loading a fixed HTML shell page and, in parallel, requesting
 * the report's data, then pushing that data into the page once both have arrived. The
 * page-finished callback and the network callback each call refreshView, which only acts when
 * mHtmlPageFinished is set and a response string is stored, so either may complete first. The page
 * calls back through the "nativeCallBack" JavaScript bridge to open stock, author and stock-list
 * screens and to hide or restore the bars around an enlarged image. The share button sends a
 * share-to-meeting request, guarded by the response's isMine flag and an in-flight flag.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.activity;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.parse.GsonUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_view.widget.webview.ListenerWebView;
import com.calnetor.irr.gongyong.Config;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.comm.view.DYWebViewBottomBar;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.modules.user.model.UserService;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.EInfoType;
import com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.model.MorningMeetRequestManager;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MorningReportDetailActivity extends BaseActivity implements View.OnClickListener, ListenerWebView.OnScrollChangedCallback {

    DYTitleBar mTitleBar;

    ListenerWebView mWebview;

    NetworkAbnormalStateView mNetworkState;

    DYWebViewBottomBar mBottomBar;

    /**
     * Public so the injector class can write it; init reads the "bundle_info_id" extra itself only
     * when this is still null or empty.
     */
    public String mReportID;

    private MorningMeetRequestManager mRequestManager;
    private UserService mService;
    private EInfoType mInfoType;

    /**
     * Set by onPageFinished; together with a non-empty mRequestResponseData it lets refreshView
     * push the content.
     */
    private boolean mHtmlPageFinished = false;

    /**
     * Raw JSON text of the report detail response; it starts empty so refreshView does nothing
     * until the request returns.
     */
    private String mRequestResponseData = "";

    /**
     * Taken from the response's "isMine"; sharing is refused while it is false.
     */
    private boolean mIsMine = false;
    /**
     * Read from "bundle_can_share_research_report"; when true, refreshView leaves the share view's
     * visibility as the layout set it.
     */
    private boolean mForbidShare = false;
    /**
     * True while a share request is in flight so a second tap is ignored; cleared on success, on
     * failure in networkFinished, and in onErrorResponse.
     */
    private boolean mIsOnRequest = false;
    /**
     * Whether the bottom bar is currently slid off-screen, so onScroll starts each animation only
     * once per direction.
     */
    private boolean mIsHide = false;
    /**
     * When true the share success toast is skipped; reset after each publish response.
     */
    private boolean mIsTogether = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setInnerContentView(R.layout.activity_morning_report_detail);
        mTitleBar = findViewById(R.id.titleBar);
        mWebview = findViewById(R.id.menu_inquity_webview);
        mNetworkState = findViewById(R.id.nasv_networkState);
        mBottomBar = findViewById(R.id.bottomBar);

        // The share icon goes through onViewClick, while the title bar's left button, wired in
        // init, goes through onClick.
        findViewById(R.id.iv_share).setOnClickListener(this::onViewClick);

        init();
    }

    private void init() {
        if (getIntent() != null) {
            mForbidShare = getIntent().getBooleanExtra("bundle_can_share_research_report", false);
            if (TextUtils.isEmpty(mReportID)) {
                mReportID = getIntent().getStringExtra("bundle_info_id");
            }
            // Falls back to INNER_RESEARCH_REPORT when the extra is absent, so initCommentView
            // then hides the data and collection views.
            mInfoType = (EInfoType) getIntent().getSerializableExtra("bundle_info_type");
            if (mInfoType == null) {
                mInfoType = EInfoType.INNER_RESEARCH_REPORT;
            }
        }

        // Runs before the mReportID check, so the bottom bar is adjusted even when the activity is
        // about to finish.
        initCommentView();

        // finish() does not end this method, so init returns right after it; only an empty
        // string gets past this check.
        if (mReportID == null) {
            finish();
            return;
        }

        WebSettings settings = mWebview.getSettings();
        settings.setAppCacheEnabled(true);
        // JavaScript must be on for both the setContent call in refreshView and the nativeCallBack
        // bridge.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the page load plain http resources even when the shell page itself is served
            // over https.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        mWebview.setWebViewClient(mWebViewClient);
        // Exposes this activity to the page as "nativeCallBack"; on API 17 and later only methods
        // marked @JavascriptInterface are reachable.
        mWebview.addJavascriptInterface(this, "nativeCallBack");
        String url = Config.INSTANCE.getWebBaseUrl() + "/html/reportDetailHtml.html";
        mWebview.loadUrl(url);
        VdsAgent.loadUrl((View) mWebview, url);
        mWebview.setOnScrollChangedCallback(this);
        mTitleBar.setLeftButtonClickListener(this);

        // The data request runs alongside the page load; whichever finishes last triggers the
        // content push through refreshView.
        startRequest();
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The WebView stays invisible behind the loading state until refreshView has injected
            // the data and reveals it.
            mNetworkState.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_LOADING);
            mWebview.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility((View) mWebview, View.INVISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mHtmlPageFinished = true;
            refreshView();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels every navigation started inside the page, so the shell page
            // is never replaced by a link target.
            return true;
        }
    };

    /**
     * Bridge calls arrive on the WebView's background thread. The content must be a JSON object;
     * its "secCode" is passed as "ticker" to the stock detail route, an object without it does
     * nothing, and malformed JSON is only logged.
     */
    @JavascriptInterface
    public void onHtmlStockTagClicked(String content) {
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject object = new JSONObject(content);
                if (object.has("secCode")) {
                    ARouter.getInstance()
                            .build("/stock/detail")
                            .withString("ticker", object.getString("secCode"))
                            .navigation();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void onHtmlAuthorClicked(String content) {
        if (!TextUtils.isEmpty(content)) {

            // The content is parsed into a map and its "principalName" entry becomes the account
            // passed to the personal info page.
            Map userMap = GsonUtils.changeGsonToMaps(content);
            ARouter.getInstance()
                    .build("/contact/personal/info/page")
                    .withString("bundle_account", userMap.get("principalName").toString())
                    .navigation();
        }
    }

    @JavascriptInterface
    public void onHtmlStockMoreClicked(String stockInfo) {
        if (!TextUtils.isEmpty(stockInfo)) {
            // The string is forwarded unchanged; the stock list screen parses it as a JSON array.
            ARouter.getInstance()
                    .build("/morning/report/stock/list")
                    .withString(MorningReportStockListActivity.REPORT_STOCK_LIST_DATAS, stockInfo)
                    .navigation();
        }
    }

    @JavascriptInterface
    public void onHtmlImageClicked(final String path) {
        // runOnUiThread is needed because bridge calls are not on the UI thread; onScroll(0, 1)
        // fakes a downward scroll so the bottom bar slides away with the title bar.
        runOnUiThread(() -> {
            mTitleBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) mTitleBar, View.GONE);
            onScroll(0, 1);

        });
    }

    @JavascriptInterface
    public void onHtmlImageClosed() {
        // Only the title bar comes back here; the bottom bar returns on the next scroll with a
        // non-positive scrollY.
        runOnUiThread(() -> {
            mTitleBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) mTitleBar, View.VISIBLE);
        });
    }


    private void initCommentView() {
        if (mInfoType != null && mInfoType == EInfoType.INNER_RESEARCH_REPORT) {
            RelativeLayout dataView = mBottomBar.getDataView();
            dataView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) dataView, View.GONE);
            mBottomBar.getCollectionView().setVisibility(View.GONE);
        }
    }

    /**
     * A response without a boolean "isMine" throws here and is caught, which skips the reveal
     * below and leaves the page hidden behind the loading state.
     */
    private void refreshView() {
        if (mRequestResponseData != null && !mRequestResponseData.isEmpty() && mHtmlPageFinished) {
            try {
                JSONObject object = new JSONObject(mRequestResponseData);
                mIsMine = object.getBoolean("isMine");
                if (!mForbidShare) {
                    mBottomBar.getShareView().setVisibility(mIsMine ? View.VISIBLE : View.GONE);
                }
                // JSONObject.quote turns the whole response into one JavaScript string literal, so
                // setContent receives text; for example {"a":1} becomes setContent("{\"a\":1}").
                String script = "setContent(" + JSONObject.quote(mRequestResponseData) + ")";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mWebview.evaluateJavascript(script, null);
                } else {
                    // A javascript: URL is percent-decoded before it runs, so each % is written as
                    // %25; "5%" in the data becomes "5%25" and decodes back to "5%".
                    String scriptUrl = "javascript:" + script.replace("%", "%25");
                    mWebview.loadUrl(scriptUrl);
                    VdsAgent.loadUrl((View) mWebview, scriptUrl);
                }

                mNetworkState.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT);
                mWebview.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) mWebview, View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void startRequest() {
        // The result comes back through networkFinished or onErrorResponse on this activity.
        getRequestManager().getReportDetail(this, this, mReportID, this);
    }

    public void onViewClick(View view) {
        VdsAgent.lambdaOnClick(view);
        if (view.getId() == R.id.iv_share) {
            sendShare2MeetingRequest();
        }
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.leftButton) {
            finish();
        }
    }

    /**
     * 分享到晨会
     */
    private void sendShare2MeetingRequest() {
        // Sharing requires isMine from the loaded response, so a tap before the data arrives is
        // ignored.
        if (!mIsMine || mIsOnRequest) {
            return;
        }

        mIsOnRequest = true;
        getRequestManager().reportDetailShareToMeeting(this, this, mReportID, "", this);
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess serviceProcess, int requestID, String requestLabel) {
        // A negative requestID or missing process counts as failure; only a failed share is
        // reported, and a failed detail load leaves the loading state showing.
        if (requestID < 0 || serviceProcess == null) {
            if (url.equals("/report/{reportId}/publish")) {
                ToastUtils.showShortToastSafe(Utils.getContext(), getString(R.string.share_failed));
                mIsOnRequest = false;
            }
            return;
        }
        if (url.equals("/report/{reportId}/publish")) {
            if (!mIsTogether) {
                ToastUtils.showShortToastSafe(Utils.getContext(), getString(R.string.share_report_succeed));
            }
            mIsOnRequest = false;
            mIsTogether = false;
        } else {
            // Any other URL is the report detail request, whose raw data string is read from the
            // UserService bean and kept for refreshView.
            mRequestResponseData = mService.getResetPwdTokenBean().getData();
            refreshView();
        }
    }

    @Override
    public void onErrorResponse(String url, String requestId, String requestLabel, Throwable error) {
        // Clears the in-flight flag so the user can retry sharing, then leaves the rest of the
        // error handling to the base class.
        if (url.equals("/report/{reportId}/publish")) {
            ToastUtils.showShortToastSafe(Utils.getContext(), getString(R.string.share_failed));
            mIsOnRequest = false;
        }
        super.onErrorResponse(url, requestId, requestLabel, error);
    }

    @Override
    public BaseBusinessProcess initService() {
        // Created on first call and reused afterwards, so mService is the same instance whose bean
        // networkFinished reads.
        if (mService == null) {
            mService = new UserService();
        }
        return mService;
    }

    private MorningMeetRequestManager getRequestManager() {
        if (mRequestManager == null) {
            mRequestManager = new MorningMeetRequestManager();
        }
        return mRequestManager;
    }

    @Override
    public void onScroll(int scrollX, int scrollY) {
        // Does nothing while the bottom bar is hidden or gone.
        if (mBottomBar.getVisibility() == View.VISIBLE) {
            if (scrollY > 0) {
                if (mIsHide) {
                    return;
                }
                // Moves the bar down by twice its height, for example a 60 px bar animates
                // translationY from 0 to 120 over 200 ms.
                ObjectAnimator mHideAnimator = ObjectAnimator.ofFloat(mBottomBar, "translationY", 0, mBottomBar.getHeight() * 2);
                mHideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                mHideAnimator.setDuration(200);
                mHideAnimator.start();
                mIsHide = true;
            } else {
                if (!mIsHide) {
                    return;
                }
                // Reverses the hide animation, bringing the bar from twice its height back to its
                // resting position.
                ObjectAnimator mShowAnimator = ObjectAnimator.ofFloat(mBottomBar, "translationY", mBottomBar.getHeight() * 2, 0);
                mShowAnimator.setDuration(200);
                mShowAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                mShowAnimator.start();
                mIsHide = false;
            }
        }
    }

}
