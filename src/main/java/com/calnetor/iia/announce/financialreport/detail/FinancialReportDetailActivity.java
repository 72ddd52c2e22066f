/*
 * Shows a stock's financial report in a web view and lets the user share it, comment on it, add
 * the stock to or remove it from their own list, and pick another stock. Two web views load the
 * same URL. The visible one drives the buttons through its JavaScript callbacks, while a hidden,
 * touch-ignoring one is handed to the share dialog. Ticker, name, year and report type are shared
 * state: they arrive from the intent and change when search returns, when the page links to
 * another report, or when the page reports its parameters. Each reload disables the action
 * buttons, and page callbacks enable them again.
 */
package com.calnetor.iia.announce.financialreport.detail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_utils.view.statusbar.StatusBarUtils;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.common.beans.request.CommentRequestBean;
import com.calnetor.iia.announce.common.net.Request;
import com.calnetor.iia.announce.financialreport.common.CommentDialog;
import com.calnetor.iia.module_common.base.webview.BaseWebView;
import com.calnetor.iia.module_common.base.webview.BaseWebViewClient;
import com.calnetor.iia.module_common.base.webview.DefaultWebViewActivity;
import com.calnetor.iia.module_common.base.webview.WebViewCapture;
import com.calnetor.iia.module_common.base.webview.cache.WebViewCacheManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.rrp_api.share.IShareService;
import com.calnetor.servicethirdparty.share.ShareDialogFactory;

import io.reactivex.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 财报详情h5页面
 */
public class FinancialReportDetailActivity extends DefaultWebViewActivity {

    /**
     * These are function names the page's script passes to the web view callbacks. The visible
     * view acts on needLogin, pageFinished and hideWaitingView and ignores back, while the hidden
     * share view reacts only to webAllFinished.
     */
    private static final String H5_NEED_LOGIN = "needLogin";
    private static final String H5_PAGE_FINISHED = "pageFinished";
    private static final String H5_BACK = "back";
    private static final String H5_HIDE_WAITING_VIEW = "hideWaitingView";
    private static final String H5_WEB_ALL_FINISHED = "webAllFinished";

    /**
     * Created on the first comment click by a logged-in user and reused afterward, so its send
     * listener is set only once.
     */
    private CommentDialog mCommentDialog;

    TextView mTvComment;
    TextView mTvSearch;
    TextView mBtnCreate;
    ConstraintLayout mBottomBarLayout;
    /**
     * Filled by ARouter injection in init. The name may instead come from the stock table when no
     * name was passed, and both values are replaced when another stock is picked or linked.
     */
    @Autowired(name = "ticker")
    String mTicker;
    @Autowired(name = "stockName")
    String mStockName;
    /**
     * Cleared when a stock comes back from search, and replaced by whatever the page reports in
     * its pageFinished payload. When set, they are added to the report URL and sent with comments.
     */
    @Autowired(name = "year")
    String mYear;
    @Autowired(name = "reportType")
    String mReportType;

    @Autowired
    IStockTableService mStockTableService;
    @Autowired
    ISelfStockService mSelfStockService;

    /**
     * Time of the last login screen launch, which openLogin uses to ignore repeated requests
     * within two seconds.
     */
    private long mLoginActivityTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4675EF"));
    }

    @Override
    protected void beforeInjectWebView() {
        // Runs in the beforeInjectWebView hook, so the capture configuration is in place before
        // any page is loaded.
        WebViewCapture.prepareWebViewConfigBeforeWebViewLoaded();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.announce_financial_report_detail_activity;
    }

    @Override
    protected void init() {
        super.init();
        // Injection must come before the name check below and before initView, because both read
        // the injected fields.
        ARouter.getInstance().inject(this);
        // When no name was passed, the name is looked up by ticker in the local stock table. If
        // that returns null, the title is left as the layout set it.
        if (TextUtils.isEmpty(mStockName) && mStockTableService != null) {
            StockBean stock = mStockTableService.queryStock(mTicker, null);
            if (stock != null) {
                mStockName = stock.getName();
            }
        }
        initView();
    }

    private BaseWebView mShareWebView;

    /**
     * Builds the second web view used only as the share source. It is added at index 0 of the
     * container so it sits below the visible view, it returns false for every touch, and it stays
     * invisible. The create button remains disabled until this view's page calls webAllFinished.
     */
    private void initShareHideWebView() {
        ViewGroup container = findViewById(R.id.fl_webview_container);
        mShareWebView = new BaseWebView(this){
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return false;
            }
        };
        mShareWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());
        mShareWebView.setVisibility(View.INVISIBLE);
        container.addView(mShareWebView, 0);

        mShareWebView.setJsCallBack(new BaseWebView.IJsCallBack() {
            @Override
            public void onJsCall(String funcName, String key, String serialNum) {
                // Only this callback enables the create button, so the share dialog cannot open
                // before the hidden page reports it is done.
                if (H5_WEB_ALL_FINISHED.equals(funcName)) {
                    mBtnCreate.setEnabled(true);
                }
            }
        });
    }

    /**
     * Binds views and click handlers, builds the hidden share view, and then loads the report.
     * loadUrl must run last because it disables the buttons and loads into both web views, so
     * mShareWebView has to exist by then.
     */
    private void initView() {
        mTvComment = findViewById(R.id.tv_comment);
        mTvSearch = findViewById(R.id.tv_search);
        mBtnCreate = findViewById(R.id.btn_create);
        mBottomBarLayout = findViewById(R.id.bottom_bar_layout);
        if(!TextUtils.isEmpty(mStockName)){
            mTitleBar.setTitleText(mStockName);
        }
        // The share button does nothing until pageFinished has supplied both a share URL and a
        // title (see onShareClicked).
        RxJavaUtils.viewClick(mTitleBar.getRightButton(), view -> onShareClicked(view));
        refreshAddStockView();
        RxJavaUtils.viewClick(mTitleBar.getRightTextView(), view -> onAddStockClicked(view));
        RxJavaUtils.viewClick(mTvComment, view -> onCommentClicked(view));
        RxJavaUtils.viewClick(mTvSearch, view -> openSearch());
        // The share dialog is given the hidden web view and the title bar rather than the visible
        // view.
        RxJavaUtils.viewClick(mBtnCreate, view -> {
            ShareDialogFactory dialog = new FinancialReportShareDialog(this, mShareWebView, mTitleBar)
                    .wechatCircle(true)
                    .wechatFriend(true)
                    .isWhite(true)
                    .weibo(true);
            Dialog shareDialog = dialog.getShareDialog(this);
            shareDialog.show();
        });
        initShareHideWebView();

        // Handles calls from the visible page. hideWaitingView removes the loading indicator.
        // pageFinished re-enables comment, search and share, then parses the share and report
        // parameters passed in key. needLogin opens login, while back and unknown names do
        // nothing.
        mWebView.getWebView().setJsCallBack((functionName, key, serialNum) -> {
            switch (functionName) {
                case H5_HIDE_WAITING_VIEW:
                    mWebView.hideLoading();
                    break;
                case H5_PAGE_FINISHED:
                    mTvComment.setEnabled(true);
                    mTvSearch.setEnabled(true);
                    mTitleBar.getRightButton().setEnabled(true);
                    parseJsParam(key);
                    break;
                case H5_NEED_LOGIN:
                    openLogin();
                    break;
                case H5_BACK:
                default:
            }
        });
        loadUrl();
    }

    /**
     * Opens login only when the user is logged out and more than two seconds have passed since the
     * last launch. For example, after a launch at 10000 ms, a request at 11500 ms is ignored and
     * one at 12001 ms opens login again. This stops repeated needLogin calls from stacking login
     * screens.
     */
    private void openLogin() {
        if (System.currentTimeMillis() - mLoginActivityTime > 2000L && !User.INSTANCE.isLogin()) {
            ARouter.getInstance().build("/dycloud/mobile/input").navigation();
            mLoginActivityTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the stock chosen in the search started by openSearch. The request code itself is
        // not checked, only RESULT_OK and the presence of both extras.
        if (resultCode == RESULT_OK && data != null) {
            if (data.hasExtra("ticker") && data.hasExtra("stockName")) {
                mTicker = data.getStringExtra("ticker");
                mStockName = data.getStringExtra("stockName");
                mTitleBar.setTitleText(mStockName);
                refreshAddStockView();
                // Year and report type belonged to the previous stock, so they are cleared and
                // left out of the new URL.
                mYear = null;
                mReportType = null;
                loadUrl();
            }
        }
    }

    /**
     * Appends year and report type only when they are non-empty. For example, with a year set and
     * a null report type, only the year parameter is added. Comment, search, share and create are
     * disabled until the new page calls back, and both views get the same URL so the shared
     * content matches what is shown.
     */
    private void loadUrl() {
        String url = String.format("https://mobile.example/financial-report?ticker=%1$s&stockName=%2$s", mTicker, mStockName);

        if(!TextUtils.isEmpty(mYear)){
            url +=  "&year=" + mYear;
        }

        if(!TextUtils.isEmpty(mReportType)){
            url +=  "&reportType=" + mReportType;
        }

        mTvComment.setEnabled(false);
        mTvSearch.setEnabled(false);
        mTitleBar.getRightButton().setEnabled(false);
        mBtnCreate.setEnabled(false);
        mWebView.loadUrl(url);
        mShareWebView.loadUrl(url);
    }

    /**
     * Uses request code 100 so the chosen ticker and name come back through onActivityResult.
     */
    private void openSearch() {
        ARouter.getInstance()
                .build("/selfstock/search")
                .withString("themeColor", EThemeColor.LIGHT.name())
                .withBoolean("hasAiScan", false)
                .withBoolean("shouldClose", true)
                .navigation(this, 100);
    }

    /**
     * Puts the reduce icon on the title bar's right text view when the ticker is in the user's
     * list, and the add icon otherwise. Bounds are set first because setCompoundDrawables uses the
     * drawable's own bounds. Nothing changes when the service is missing.
     */
    private void refreshAddStockView() {
        if (mSelfStockService != null) {
            Drawable leftDrawable;
            if (mSelfStockService.isContainsSelfStock(mTicker)) {
                leftDrawable = ContextCompat.getDrawable(this, R.drawable.common_reduce_white_icon_6);
            } else {
                leftDrawable = ContextCompat.getDrawable(this, R.drawable.common_add_white_icon_6);
            }
            if (leftDrawable != null) {
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                mTitleBar.getRightTextView().setCompoundDrawables(leftDrawable, null, null, null);
            }
        }
    }

    /**
     * Removes the ticker from the user's stock list when it is present, and adds it otherwise. A
     * true result refreshes the icon and shows a success toast, while false or an error shows a
     * failure toast. Both requests are bound to the activity lifecycle and deliver results on the
     * main thread.
     */
    private void onAddStockClicked(View view) {
        if (mSelfStockService != null) {
            if (mSelfStockService.isContainsSelfStock(mTicker)) {
                mSelfStockService.removeSelfStock(this, mTicker)
                        .compose(bindToLifecycle())
                        .compose(RxJavaUtils.observableIoToMain())
                        .subscribe(new DisposableObserver<Boolean>() {

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    refreshAddStockView();
                                    ToastUtils.showShortToastSafe(FinancialReportDetailActivity.this, "删除成功");
                                } else {
                                    onError(null);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showShortToastSafe(FinancialReportDetailActivity.this, "删除失败");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                mSelfStockService.addSelfStockStock(this, mTicker)
                        .compose(bindToLifecycle())
                        .compose(RxJavaUtils.observableIoToMain())
                        .subscribe(new BaseNetObserver<Boolean>() {
                            @Override
                            public void doComplete() {
                            }

                            @Override
                            public void doError(Throwable t) {
                                ToastUtils.showShortToastSafe(FinancialReportDetailActivity.this, "添加失败");
                            }

                            @Override
                            public void doNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    refreshAddStockView();
                                    ToastUtils.showShortToastSafe(FinancialReportDetailActivity.this, "添加成功");
                                } else {
                                    onError(null);
                                }
                            }
                        });
            }
        } else {
            // Without the service neither action can run, so failure is reported immediately.
            ToastUtils.showShortToastSafe(this, "添加失败");
        }
    }

    /**
     * Filled by parseJsParam from the pageFinished payload, and only when the key is present. A
     * new page does not clear them, so they keep the last reported values.
     */
    private String mShareUrl;
    private String mShareTitle;
    private String mShareDesc;

    private void onShareClicked(View view) {
        // Sharing needs both a URL and a title, while the description may be null. The share
        // dialog is opened only if ARouter returns the service.
        if (!TextUtils.isEmpty(mShareUrl) && !TextUtils.isEmpty(mShareTitle)) {
            IShareService iShareService = ARouter.getInstance().navigation(IShareService.class);
            if (iShareService != null) {
                iShareService.onShareDialog(this,
                        BitmapFactory.decodeResource(getResources(), R.drawable.announce_financail_share_ic),
                        mShareTitle, mShareDesc, mShareUrl, true);
            }
        }
    }

    /**
     * Commenting requires login. A logged-out user is sent to login, subject to the two-second
     * guard, and the dialog is not shown.
     */
    private void onCommentClicked(View view) {
        if (!User.INSTANCE.isLogin()) {
            openLogin();
            return;
        }
        if (mCommentDialog == null) {
            mCommentDialog = new CommentDialog();
            mCommentDialog.setOnSendCommentListener(content -> sendCommentRequest(content));
        }
        mCommentDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    protected BaseWebViewClient createClient() {
        return new BaseWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Loading is hidden here as well as on the page's hideWaitingView call, whichever
                // arrives first.
                mWebView.hideLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView web, String url) {
                if (url.contains("/report/financial/search")) {
                    openSearch();
                } else if (url.contains("/financial-report?ticker=")) {
                    Uri uri = Uri.parse(url);
                    // Unlike onActivityResult, year and report type are kept here; the new page's
                    // pageFinished payload replaces them.
                    mTicker = uri.getQueryParameter("ticker");
                    mStockName = uri.getQueryParameter("stockName");
                    if (!TextUtils.isEmpty(mStockName)) {
                        mTitleBar.setTitleText(mStockName);
                    }
                    refreshAddStockView();

                    // The same disabling as loadUrl, because this URL is loaded as given rather
                    // than rebuilt from the fields.
                    mTvComment.setEnabled(false);
                    mTvSearch.setEnabled(false);
                    mTitleBar.getRightButton().setEnabled(false);
                    mBtnCreate.setEnabled(false);
                    mWebView.loadUrl(url);
                    mShareWebView.loadUrl(url);
                } else if (url.contains("/stockDiagnose")){
                    String title = Uri.parse(url).getQueryParameter("stockName");
                    ARouter.getInstance()
                            .build("/stockmarket/stock/stockDiagnose")
                            .withString("url", url)
                            .withString("title", title)
                            .navigation();
                } else if (url.contains("company/companyMarketDetail")) {
                    String ticker = Uri.parse(url).getQueryParameter("ticker");
                    // The stock detail screen opens only when the link carries a ticker.
                    if (!TextUtils.isEmpty(ticker)) {
                        ARouter.getInstance().build("/stock/detail")
                                .withString("ticker", ticker)
                                .navigation();
                    }
                } else if (url.contains("company/financialReport")) {
                    Uri uri = Uri.parse(url);
                    String ticker = uri.getQueryParameter("ticker");
                    String type = uri.getQueryParameter("type");
                    // Both ticker and type must be present, otherwise nothing opens.
                    if (!TextUtils.isEmpty(ticker) && !TextUtils.isEmpty(type)) {
                        // 将H5的type转换为财务详情页的tab序号
                        int t = Integer.parseInt(type);
                        // Maps the page's type to the native tab index: 0 to 3, 1 to 0, 2 to 1 and
                        // 3 to 2. For example, type 2 opens tab 1. Any other number passes through
                        // unchanged.
                        switch (t) {
                            case 0:
                                t = 3;
                                break;
                            case 1:
                                t = 0;
                                break;
                            case 2:
                                t = 1;
                                break;
                            case 3:
                                t = 2;
                                break;
                            default:
                                break;
                        }
                        ARouter.getInstance().build("/stockmarket/detail/finance/detail")
                                .withString("ticker", ticker)
                                .withInt("tab", t)
                                .navigation();
                    }
                } else {
                    ARouter.getInstance().build(Uri.parse(url)).navigation();
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Scripts, styles and images are served from the cache manager when it returns a
                // response; otherwise default loading applies.
                WebResourceResponse response = WebViewCacheManager.INSTANCE.interceptJsCssImgRequest(view.getContext(), url);
                if (response != null) {
                    return response;
                }
                return super.shouldInterceptRequest(view, url);
            }

        };
    }

    /**
     * 评论
     */
    public static final String NATIVE_ADD_COMMENT = "javascript:window._roboApp.commentAddedSuccess";

    /**
     * Builds the script by prefixing "javascript:" and putting the first parameter in parentheses.
     * It acts only for the comment-added name and only when a parameter is given. Both views
     * receive the script so the hidden share page also shows the new comment.
     */
    private void nativeCallJs(String jsName, String... params) {
        String client_onWebViewMessage = "javascript:" + jsName + "(%s)";
        switch (jsName) {
            case NATIVE_ADD_COMMENT:
                if (params != null && params.length > 0) {
                    String str = String.format(client_onWebViewMessage, params[0]);
                    mWebView.loadUrl(str);
                    mShareWebView.loadUrl(str);
                }
                break;
        }
    }


    /**
     * Reads the pageFinished JSON. Share fields are overwritten only when present, but year and
     * report type are reset to null when absent. When either of those is empty, the bottom bar is
     * hidden and sharing is disabled. For example, a payload with a year but no reportType hides
     * the bar. A JSON error stops parsing at that point and is only logged.
     */
    private void parseJsParam(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("shareUrl")) {
                mShareUrl = jsonObject.getString("shareUrl");
            }

            if (jsonObject.has("shareDesc")) {
                mShareDesc = jsonObject.getString("shareDesc");
            }

            if (jsonObject.has("shareTitle")) {
                mShareTitle = jsonObject.getString("shareTitle");
            }

            if (jsonObject.has("year")) {
                mYear = jsonObject.getString("year");
            } else {
                mYear = null;
            }

            if (jsonObject.has("reportType")) {
                mReportType = jsonObject.getString("reportType");
            } else {
                mReportType = null;
            }

            if (TextUtils.isEmpty(mYear) || TextUtils.isEmpty(mReportType)) {
                mBottomBarLayout.setVisibility(View.GONE);
                // This overrides the enable done just before in the pageFinished handler, so share
                // stays off for pages without a specific report.
                mTitleBar.getRightButton().setEnabled(false);
            } else {
                mBottomBarLayout.setVisibility(View.VISIBLE);
                mTitleBar.getRightButton().setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Trims the text and rejects empty input before any request is made. The comment carries the
     * current ticker, year and report type. Success needs code 1 and data equal to SUCCESS,
     * ignoring case; the page is then notified, the input cleared and the dialog closed. Any other
     * response goes through doError, which hides progress and shows the failure toast.
     */
    private void sendCommentRequest(Editable content) {
        String message = content.toString().trim();
        if (!TextUtils.isEmpty(message)) {
            CommentRequestBean commentRequestBean = new CommentRequestBean();
            commentRequestBean.setTicker(mTicker);
            commentRequestBean.setComment(message);
            commentRequestBean.setYear(mYear);
            commentRequestBean.setReportType(mReportType);
            String title = "发送中...";
            showProgress(true, title);
            getRequest().postReportComment(commentRequestBean)
                    .compose(bindToLifecycle())
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new BaseNetObserver<BaseRoboBean<String>>() {

                        @Override
                        public void doComplete() {

                        }

                        @Override
                        public void doError(Throwable t) {
                            hideProgress();
                            ToastUtils.showShortToastSafe(Utils.getContext(), "评论失败");
                        }

                        @Override
                        public void doNext(BaseRoboBean<String> bean) {
                            hideProgress();
                            if (bean.getCode() == 1 && TextUtils.equals("SUCCESS", bean.getData().toUpperCase())) {
                                ToastUtils.showShortToastSafe(Utils.getContext(), "评论成功");
                                nativeCallJs(NATIVE_ADD_COMMENT, "1");//通知H5评论已添加
                                content.clear();
                                mCommentDialog.dismiss();
                            } else {
                                doError(null);
                            }
                        }
                    });
        } else {
            ToastUtils.showShortToastSafe(this, "评论内容为空");
        }
    }

    private Request mRequest;

    /**
     * Created on the first comment request and reused afterward.
     */
    private Request getRequest() {
        if (mRequest == null) {
            mRequest = new Request();
        }
        return mRequest;
    }

    @Override
    protected void onDestroy() {
        // The hidden view was created by this activity, so it is released here before the base
        // teardown.
        if (mShareWebView != null) {
            mShareWebView.onDestroy();
        }
        super.onDestroy();
    }
}
