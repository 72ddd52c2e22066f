/*
 * Shows an announcement detail page in an X5 web view and connects it to native controls. onCreate
 * reads the info id, builds the page URL from it and loads the page with the view hidden. The
 * client's first hide-waiting callback reveals the view and sets mIsWebLoaded, and only after that
 * do taps on save, share, font and catalogue take effect. Calls from native to the page go through
 * callJavaScript as window.dyjsfunction(type, params, callback) strings, and calls from the page
 * arrive in mJsCallBack. Favourite state comes back through networkFinished, and related data
 * comes through the IContract.IView callbacks.
 */
package com.calnetor.irr.gongyong.modules.news.detail;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.image.ImageUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_view.base.AppActivityManager;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebViewClient;
import com.calnetor.irr.gongyong.Config;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.router.RouteHelper;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.comm.view.DYWebViewBottomBar;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.modules.news.news.model.EventListService;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationBean;
import com.calnetor.irr.gongyong.modules.news.news.view.RelatedDataPopupWindow;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.modules.social.model.SocialShareManager;
import com.calnetor.irr.gongyong.modules.user.collection.MyCollectionModel;
import com.calnetor.irr.gongyong.utils.CWebViewClient;
import com.calnetor.irr.my.utils.SPUtils;
import com.calnetor.irr.rrp_api.history.BrowseHistoryEnum;
import com.calnetor.irr.rrp_api.history.BrowseHistoryService;
import com.calnetor.irr.rrp_api.share.IShareService;
import com.calnetor.irr.rrp_api.track.bean.PageTrackingInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息的详情页
 */
@PageTracking(
        moduleId = 12,
        pageName = "公告详情页",
        pageId = 2
)
public class InquiryWebViewActivity extends BaseActivity implements PopupWindow.OnDismissListener, View.OnClickListener, BaseX5WebView.OnScrollChangedCallback, View.OnLayoutChangeListener, IContract.IView {

    private static final String JAVASCRIPT_FUNCTION_NAME = "window.dyjsfunction";
    private static final String CALL_TYPE_SHARE = "share";
    private static final String KEY_DETAIL_SET_FONT = "setStyle";

    /**
     * Shared-preferences key for the persisted large-font flag. It is read in init and written
     * when the font button is toggled.
     */
    private static final String FONT_SIZE = "WebDetailFontSize";
    private static final String KEY_DETAIL_FONT_SIZE = "fontSize";
    /**
     * Request code for the login screen, checked in onActivityResult to retry a favourite save.
     */
    private static final int REQUEST_CODE_LOGIN = 1;

    DYTitleBar mTitleBar;
    BaseX5WebView mWebView;
    NetworkAbnormalStateView mNetworkAbnormalStateView;
    LinearLayout mLlContainer;
    DYWebViewBottomBar mBottomBar;
    BrowseHistoryService mBrowseHistoryService;


    /**
     * Set once, on the first hide-waiting callback. Until then every action button in onClick is
     * ignored.
     */
    private boolean mIsWebLoaded = false;
    private boolean isMaxFont = false;
    /**
     * Guards against opening more than one page per link burst. It is set after the first
     * intercepted URL and cleared in onResume.
     */
    private boolean mIsOpenNewPage = false;
    //是否打开了公告菜单
    private boolean mAncmtMenuOpened = false;
    private String mWebUrl;
    private PageTrackingInfo mPageTrackingHelper;

    /**
     * Set either by the injector's "id" extra or by getIntentInfo. init parses it as a long, and
     * sendSaveNoteRequest parses it as an int.
     */
    public String mInfoId;

    View mWebViewBlackMask;
    private MyCollectionModel mCollectionModel;
    private CWebViewClient mCWebViewClient;
    private RelatedDataPopupWindow mDataPopupWindow;
    private IContract.IPresenter mPresenter;
    private EventListService mService;
    /**
     * Tracks whether the bottom bar is currently slid off screen, so onScroll animates only on a
     * change of direction.
     */
    private boolean isHide = false;
    private SocialShareManager mSocialShareManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.menu_inquity_webview);
        initView();
        mLlContainer.addOnLayoutChangeListener(this);
        // Must run before initWebView and init, because both build on mInfoId: one uses it in the
        // URL, the other in the presenter.
        getIntentInfo();
        initWebView();
        init();
        initEvent();
    }

    private void initView() {
        mTitleBar = findViewById(R.id.titleBar);
        mWebView = findViewById(R.id.common_webview);
        mWebViewBlackMask = findViewById(R.id.webview_black_mask);
        mNetworkAbnormalStateView = findViewById(R.id.nasv_networkState);
        mLlContainer = findViewById(R.id.ll_container);
        mBottomBar = findViewById(R.id.bottomBar);
        findViewById(R.id.rl_data_container).setOnClickListener(this);
        findViewById(R.id.iv_save).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
    }

    /**
     * Falls back to the parcelable only when mInfoId is still empty, so an id already set by an
     * earlier step wins. A missing bean finishes the activity.
     */
    protected void getIntentInfo() {
        // 1,先接着getIntent()的信息
        if (getIntent() != null && TextUtils.isEmpty(mInfoId)) {
            InformationBean infoBean = getIntent().getParcelableExtra("bundle_information_bean");
            if (infoBean == null) {
                finish();
                return;
            }
            mInfoId = infoBean.infoId;
            // Strips ".0" the same way the announce subclass does, so "456.0" becomes "456" before
            // it is parsed as a number.
            if(mInfoId.contains(".0")){
                mInfoId = mInfoId.replace(".0","");
            }
        }

    }

    private void init() {
        // Any exception, such as Long.parseLong failing on a non-numeric id, is printed and skips
        // every setup step after it.
        try {
            mPresenter = new NewsOperatePresenter(this, 1, Long.parseLong(mInfoId), bindToLifecycle());
            mCollectionModel = new MyCollectionModel();
            isMaxFont = (boolean) SPUtils.get(this, FONT_SIZE, false);
            mWebView.setScrollCallBack(this);
            mBottomBar.getCollectionView().setSelected(false);
            // When the user is logged in, the favourite button stays disabled until the isFavorite
            // reply reaches networkFinished, which re-enables it with the server's state.
            if (User.INSTANCE.isLogin()) {
                mBottomBar.getCollectionView().setEnabled(false);
            }
            mTitleBar.setTitleText(getString(R.string.announcement));
            mBottomBar.getDataView().setVisibility(View.GONE);
            mPresenter.startGetRelativeData();
            if (User.INSTANCE.isLogin()) {
                mCollectionModel.isCollectionFavorite(this, 1, mInfoId, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms link handling: after the user returns from a page opened by
        // onShouldOverrideUrlLoading, the next tapped link can open again.
        mIsOpenNewPage = false;
        if (mPageTrackingHelper == null) {
            // The tracking object is created once, using the activity count at the first resume,
            // and is then started on every resume and ended in onPause.
            mPageTrackingHelper = createPageTracking(AppActivityManager.INSTANCE.getActivityCount());
        }
        mPageTrackingHelper.start(this);
    }

    private void initWebView() {
        // A null URL finishes the page before any client or load is set up.
        mWebUrl = Config.INSTANCE.getInquiryWebUrl(1, mInfoId);
        if (mWebUrl == null) {
            finish();
            return;
        }
        initWebClient();
        mWebView.setJsCallBack(mJsCallBack);
        mWebView.loadUrl(mWebUrl);
        mNetworkAbnormalStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_LOADING);
        // The view stays invisible under the loading state until onHideWaitingView reveals it.
        mWebView.setVisibility(View.INVISIBLE);
    }

    private void initWebClient() {
        mCWebViewClient = new CWebViewClient(this, mWebUrl) {
            @Override
            protected void onShowWaitingView() {
            }

            @Override
            protected void onHideWaitingView() {
                // Runs its body only once, so later page loads do not replay the setup, the font
                // icon or the initial callWebViewParmas call.
                if (!mIsWebLoaded) {
                    mIsWebLoaded = true;
                    setRightButtonImage(isMaxFont);
                    mWebView.setVisibility(View.VISIBLE);
                    mBottomBar.setVisibility(View.VISIBLE);
                    mBottomBar.getDataView().setEnabled(true);
                    mNetworkAbnormalStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT);
                    callWebViewParmas();
                }
            }

            @Override
            protected boolean onShouldOverrideUrlLoading(WebView webView, String url) {
                if (!mIsOpenNewPage) {
                    RouteHelper.launchUrl(url, mTitleBar.getTitleTextView().getText().toString());
                    mIsOpenNewPage = true;
                }
                return true;
            }

            @Override
            protected void onDownloadPreExecute() {

            }

            @Override
            protected void onDownloadProgressUpdate(int progress) {
                // Forwards each progress value to the page's setDownloadProgress function as a
                // quoted string, for example '42'.
                callJavaScriptSetDownloadProgress(String.valueOf(progress));
            }

            @Override
            protected void onDownloadComplete(byte[] result, String fileName) {
                // A null result means the download produced nothing. Only a non-null result pushes
                // 100 to the page and opens the file name as a route.
                if (result != null) {
                    callJavaScriptSetDownloadProgress(String.valueOf(100));
                    RouteHelper.launchUrl(fileName, mTitleBar.getTitleTextView().getText().toString());
                }
            }
        };

        mWebView.setWebViewClient(new BaseX5WebViewClient(mWebView) {

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
                // Routes X5 link interception through the CWebViewClient rules above. The null web
                // view argument is accepted because the override ignores it.
                return mCWebViewClient.shouldOverrideUrlLoading(null, url);
            }
        });
    }

    /**
     * 创建页面埋点对象
     *
     * @param activityCountPosition activity的栈的位置
     * @return PageTracking
     */
    protected PageTrackingInfo createPageTracking(int activityCountPosition) {
        return new PageTrackingInfo(activityCountPosition, mInfoId != null ? mInfoId : "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mPageTrackingHelper) {
            mPageTrackingHelper.end(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any running download so its callbacks do not reach the page after destroy.
        if (mCWebViewClient != null) {
            mCWebViewClient.cancelDownloadTask();
        }
        // Records the announcement in browse history only for logged-in users and only when the
        // service was injected. The emitted Boolean is ignored.
        if (null != mBrowseHistoryService && User.INSTANCE.isLogin()) {
            mBrowseHistoryService.addBrowseHistory(mInfoId, BrowseHistoryEnum.ANNOUNCE)
                    .subscribe(new NextObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {

                        }
                    });
        }
        super.onDestroy();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return retries the favourite save the user started; the login screen sets
        // no result, so its return retries the save once the user is logged in.
        if (resultCode == Activity.RESULT_OK
                || requestCode == REQUEST_CODE_LOGIN && User.INSTANCE.isLogin()) {
            sendSaveNoteRequest();
        }
    }

    /**
     * 设置字体调整图标
     */
    private void setRightButtonImage(boolean isMax) {
        // A true flag shows the size-decrease icon, meaning the next tap shrinks the text; a false
        // flag shows the increase icon.
        if (isMax) {
            mTitleBar.setRightTextResource(R.drawable.ic_text_size_desc);
        } else {
            mTitleBar.setRightTextResource(R.drawable.ic_text_size_asc);
        }
    }

    private void initEvent() {
        mTitleBar.setRightTextClickListener(this);
        mTitleBar.setLeftButtonClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Disables the data button while the related-data request runs. onDismiss re-enables it
        // when the popup closes.
        if (viewId == R.id.rl_data_container) {
            if (mIsWebLoaded) {
                mBottomBar.getDataView().setEnabled(false);
                if (mPresenter != null) {
                    mPresenter.handleRelativeData();
                }
            }
        } else if (viewId == R.id.iv_save) {
            if (!mIsWebLoaded) {
                return;
            }
            // An unselected star means add: either go to login first, with onActivityResult
            // retrying the save, or save now. A selected star means delete.
            if (!mBottomBar.getCollectionView().isSelected()) {
                if (!User.INSTANCE.isLogin()) {
                    ARouter.getInstance().build("/dycloud/mobile/input").navigation(this, REQUEST_CODE_LOGIN);
                } else {
                    sendSaveNoteRequest();
                }
            } else {
                showWaitDialog("");
                mCollectionModel.deleteCollectionFavorite(this, this, 1, mInfoId);
            }
        } else if (viewId == R.id.iv_share) {
            if (mIsWebLoaded) {
                callJavaScriptShare();
            }
        } else if (viewId == R.id.rightTextView) {
            if (mIsWebLoaded) {
                // Flips the font size, updates the icon, persists the flag under FONT_SIZE and
                // tells the page, so the choice carries over to later pages.
                isMaxFont = !isMaxFont;
                setRightButtonImage(isMaxFont);
                SPUtils.put(this, FONT_SIZE, isMaxFont);
                callJavaScriptSetFont(isMaxFont);
            }

        } else if (viewId == R.id.rightButton) {
            if (mIsWebLoaded) {
                // Passes the last state the page reported, so an open menu is hidden and a closed
                // one is shown.
                callJavaScriptShowCatalogue(mAncmtMenuOpened);
            }
        } else if (viewId == R.id.leftButton) {
            finish();
        }
    }

    /**
     * 通过JavaScript展示/隐藏公告头菜单
     *
     * @param hide true，执行JavaScript隐藏头菜单；false，执行JavaScript展示头菜单
     */
    private void callJavaScriptShowCatalogue(boolean hide) {
        // For example, when the menu is open this loads "javascript:hideCatalogue()".
        String function = hide ? "hideCatalogue()" : "showCatalogue()";
        mWebView.loadUrl(String.format("javascript:%s", function));
    }

    /**********************************************
     * 调用JavaScript函数
     **************************************************/

    /**
     * 通过JavaScript创建分享链接
     */
    private void callJavaScriptShare() {
        callJavaScript(CALL_TYPE_SHARE, null, null, null);
    }

    public void callJavaScriptSetDownloadProgress(String progress) {
        mWebView.loadUrl(String.format("javascript:setDownloadProgress('%s')", progress));
    }


    /**
     * 设置字体大小
     */
    private void callJavaScriptSetFont(boolean isMaxFont) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Large font maps to 2 and normal to 1. A true flag yields
            // window.dyjsfunction('setStyle', '{"fontSize":2}', '').
            jsonObject.put(KEY_DETAIL_FONT_SIZE, isMaxFont ? 2 : 1);
            callJavaScript(KEY_DETAIL_SET_FONT, jsonObject.toString(), null, null);
        } catch (JSONException e1) {
        }
    }

    // 初始化网页参数
    public void callWebViewParmas() {
        // An empty type with empty params and callback produces window.dyjsfunction('', '', ''),
        // which is sent once after the first load.
        callJavaScript("", null, null, null);
    }

    /**
     * Call the API of JavaScript
     */
    private void callJavaScript(String type, final String params, String callback, final ValueCallback<String> valueCallBack) {
        // Null params and callback become empty strings, so the call always has three quoted
        // arguments. For example, a share call becomes javascript:window.dyjsfunction('share', '',
        // '').
        String resultParams = params != null ? params : "";
        String resultCallback = callback != null ? callback : "";
        String javaScript = String.format("%s('%s', '%s', '%s');", JAVASCRIPT_FUNCTION_NAME, type, resultParams, resultCallback);

        mWebView.loadUrl(String.format("javascript:%s", javaScript));
    }

    private BaseX5WebView.IJsCallBack mJsCallBack = new BaseX5WebView.IJsCallBack() {
        @Override
        public void onJsCall(String type, String params, String cbk) {
            // The page asks for the stored size after loading, and the answer is sent back through
            // callJavaScriptSetFont.
            if ("getStyle".equals(type)) {// 页面加载完成后，native返回文字大小
                callJavaScriptSetFont(isMaxFont);
            } else if ("showCatalogue".equals(type)) {//打开公告菜单
                // These flags mirror the page's menu state, so the catalogue button in onClick
                // knows which function to call.
                mAncmtMenuOpened = true;
            } else if ("hideCatalogue".equals(type)) {//关闭公告菜单
                mAncmtMenuOpened = false;
            } else {
                // All remaining types need JSON params. A null value is dropped, and malformed
                // JSON is printed and ignored by the catch below.
                if (params == null) {
                    return;
                }

                try {
                    JSONObject jsonParams = new JSONObject(params);
                    if (CALL_TYPE_SHARE.equals(type)) {
                        //分享
                        String title = jsonParams.optString("shareTitle");
                        String content = jsonParams.optString("shareDesc");
                        IShareService shareService = ARouter.getInstance().navigation(IShareService.class);
                        if (shareService != null) {
                            Bitmap logo = ImageUtils.getBitmap(getBaseContext(), R.drawable.common_ic_share_logo);
                            // The share dialog uses the page URL, the title and description from
                            // the page, and a fixed logo bitmap. Nothing is shown if no share
                            // service is registered.
                            shareService.onShareDialog(InquiryWebViewActivity.this, logo, title, content, mWebUrl, true);
                        }
                    } else {
                        //如果有菜单，则显示菜单按钮
                        if (jsonParams.has("hasCata") && jsonParams.getInt("hasCata") == 1) {
                            mTitleBar.setRightButtonVisible(true);
                            mTitleBar.setRightButtonClickListener(InquiryWebViewActivity.this);
                            mTitleBar.setRightButtonResource(R.drawable.ic_catalog_dark);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void sendSaveNoteRequest() {
        try {
            showWaitDialog("");
            // Integer.valueOf throws on ids beyond the int range; the catch swallows it and hides
            // the wait dialog.
            mCollectionModel.addCollectionFavorite(InquiryWebViewActivity.this, Integer.valueOf(mInfoId), this, 1, "", "");
        } catch (Exception e) {
            e.printStackTrace();
            hideWaitDialog();
        }
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess service, int status, String msg) {
        // The wait dialog is hidden on every reply, including failures, so a failed add or delete
        // does not leave it spinning.
        hideWaitDialog();
        // Only a positive status with a service counts as success. Each URL then updates the star,
        // and for add and delete it also sets result 1 for the caller.
        if (status > 0 && service != null) {
            if ("/add/favorite".equals(url)) {
                ToastUtils.showShortToastSafe(this, getString(R.string.collection_sucess));
                mBottomBar.getCollectionView().setSelected(true);
                setResult(1);
            } else if (url.contains("isFavorite")) {
                // Syncs the star with the server's answer and re-enables the button that init
                // disabled for logged-in users.
                mBottomBar.getCollectionView().setSelected(mCollectionModel.isCollectionFavorite());
                mBottomBar.getCollectionView().setEnabled(true);
            } else if ("/delete/favorite".equals(url)) {
                mBottomBar.getCollectionView().setSelected(false);
                ToastUtils.showShortToastSafe(this, getString(R.string.uncollection_sucess));
                setResult(1);
            }
        }
        hideWaitDialog();
    }

    @Override
    public BaseBusinessProcess initService() {
        // Creates one EventListService lazily and returns the same instance on later calls.
        if (mService == null) {
            mService = new EventListService();
        }
        return mService;
    }

    /**
     * 刷新依赖的数据
     */
    @Override
    public void refreshDataCountView(int count) {
        // Counts above 99 show "99+": 150 shows "99+", 42 shows "42", and 0 hides the badge and
        // resets its text to "0".
        if (count != 0) {
            mBottomBar.setDataCountVisible(true);
            mBottomBar.setDataCount(String.valueOf(count > 99 ? "99+" : count));
        } else {
            mBottomBar.setDataCountVisible(false);
            mBottomBar.setDataCount("0");
        }
    }

    /**
     * 展示相关数据
     */
    @Override
    public void showRelatedDataPopupWindow(List<DataSlotBean> dataEntityList) {
        // The popup is built once and reused, with this page as its dismiss listener, so each
        // dismissal clears the mask and re-enables the data button.
        if (mDataPopupWindow == null) {
            mDataPopupWindow = new RelatedDataPopupWindow(this);
            mDataPopupWindow.setOnDismissListener(this);
        }
        // An empty list shows the popup's empty view instead of rows, so the user still gets
        // feedback.
        if (CollectionUtils.isEmpty(dataEntityList)) {
            mDataPopupWindow.setEmptyView();
        } else {
            mDataPopupWindow.updateContentView(1, dataEntityList);
        }
        mWebViewBlackMask.setVisibility(View.VISIBLE);
        mDataPopupWindow.showAtLocation(mBottomBar, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDismiss() {
        mBottomBar.getDataView().setEnabled(true);
        mWebViewBlackMask.setVisibility(View.GONE);
    }

    @Override
    public void onScroll(int x, int y) {
        // A positive y slides the bar down by twice its height: with a height of 120, translationY
        // goes from 0 to 240 over 200 ms. Any other y slides it back.
        if (y > 0) {
            if (isHide) {// 已经隐藏了
                return;
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomBar, "translationY", 0, mBottomBar.getHeight() * 2);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(200);
            animator.start();
            isHide = true;
        } else {// 上滑，显示
            if (!isHide) {// 已经显示过了
                return;
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomBar, "translationY", mBottomBar.getHeight() * 2, 0);
            animator.setDuration(200);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
            isHide = false;
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

    }
}
