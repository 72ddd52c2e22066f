/*
 * Shows one news article in an X5 web view and wires the native side around it. The page URL is
 * built from the routed news id and the stored font size, and a title-bar button opens a bottom
 * sheet for sharing, collection and font changes. JavaScript calls from the page can open a native
 * photo browser. Collection state and history go through NewsDetailViewModel, which is created in
 * onCreate and used again in onDestroy. Share data comes partly from the page via the JS callback
 * and partly from the web view itself, with a sales key added when that service is available, and
 * link taps inside the page are routed natively instead of loading in place.
 */
package com.calnetor.iia.news.detail;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_imageloader.view.imageviewer.PhotoBrowserActivity;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.image.ImageUtils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity;
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack;
import com.calnetor.iia.module_common.base.x5webview.X5StatusWebView;
import com.calnetor.iia.module_common.base.x5webview.X5WebViewManager;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebViewClient;
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient;
import com.calnetor.iia.module_common.guide.SimpleGuideManager;
import com.calnetor.iia.module_common.guide.handler.BubbleGuideHandler;
import com.calnetor.iia.module_common.view.dialog.bottom.CommonBottomDialogWrapper;
import com.calnetor.iia.module_common.view.dialog.bottom.IShare;
import com.calnetor.iia.module_common.view.widget.FontSizeChangeView;
import com.calnetor.iia.news.News;
import com.calnetor.iia.news.R;
import com.calnetor.iia.news.utils.NewsTrackUtils;
import com.calnetor.irr.rrp_api.login.EPlatform;
import com.calnetor.irr.rrp_api.sales.ISalesService;
import com.calnetor.irr.rrp_api.track.bean.PageTrackingInfo;
import com.calnetor.servicethirdparty.share.SharePhotoBrowserActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新闻详情
 */
@PageTracking(moduleId = 12, pageId = 1, pageName = "新闻详情页")
public class NewsDetailActivity extends DefaultX5WebViewActivity implements IShare {
    /**
     * Method name the page sends through the JS bridge to ask for its image gallery; it is handled
     * in createJsCallBack.
     */
    public static final String H5_SHOW_IMAGE_LIST = "showImageList";
    /**
     * Page-side function invoked through loadUrl in onFontSetting to change the text size of the
     * loaded page.
     */
    private static final String NATIVE_CALL_SET_FONT = "window._roboApp.setWebFontSize";
    /**
     * Filled by ARouter.inject from the route's id extra. It is also parsed as a long for
     * tracking; a non-numeric value is caught there, and only that tracking call is skipped.
     */
    @Autowired(name = "id")
    public String mNewsId;
    private CommonBottomDialogWrapper mMoreDialogWrapper;
    private NewsDetailViewModel viewModel;
    /**
     * Resolved once from ARouter when the activity is constructed and may be null, so every use
     * below checks it first.
     */
    private ISalesService salesService = (ISalesService) ARouter.getInstance().navigation(ISalesService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection and the view model come before super.onCreate so that mNewsId and viewModel
        // are already set if the base class calls overrides such as initLoadUrl during its own
        // setup.
        ARouter.getInstance().inject(this);
        viewModel = new ViewModelProvider(this).get(NewsDetailViewModel.class);
        super.onCreate(savedInstanceState);
        // The menu dialog and the guide bubble are set up only when a web view exists.
        if (getStatusWebView() != null && getStatusWebView().getWebView() != null) {
            // 右菜单
            mMoreDialogWrapper = new CommonBottomDialogWrapper(this, this, new CommonBottomDialogWrapper.OnShareAllCallback() {
                @Override
                public void onInit(CommonBottomDialogWrapper wrapper) {
                    // onInit registers this observer once. Each onShow then asks the view model to
                    // check the state, and the result arrives here to update the collection
                    // toggle.
                    viewModel.getCheckCollection().observe(NewsDetailActivity.this, message -> {
                        wrapper.changeCollectionState(message.getSuccess());
                    });
                }

                @Override
                public void onShow(CommonBottomDialogWrapper wrapper) {
                    viewModel.checkCollectionState(mNewsId);
                }

                @Override
                public void onShare(CommonBottomDialogWrapper wrapper, EPlatform platForm, String errMsg) {
                    // Recorded on every share callback. The tracking below runs only when errMsg
                    // is empty, so failed shares are recorded but not tracked.
                    viewModel.recordSalesShare(mNewsId);
                    if (TextUtils.isEmpty(errMsg)) {
                        try {
                            NewsTrackUtils.clickMoreItem(Long.parseLong(mNewsId), errMsg, "NEWS");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onCollection(CommonBottomDialogWrapper wrapper) {
                    if (User.INSTANCE.isLogin()) {
                        viewModel.changeCollectionState(mNewsId);
                    } else {
                        // Logged-out users are sent to the login input route instead of toggling
                        // collection.
                        ARouter.getInstance().build("/dycloud/mobile/input").navigation();
                    }
                }

                @Override
                public void onFontSetting(CommonBottomDialogWrapper wrapper, FontSizeChangeView.FontEnum font) {
                    if (getStatusWebView() != null) {
                        // For a font value of 16 this loads
                        // javascript:window._roboApp.setWebFontSize(16), changing the size inside
                        // the already loaded page without reloading it.
                        getStatusWebView().loadUrl(String.format("javascript:%s(%s)",
                                NATIVE_CALL_SET_FONT, font.getFont()));
                    }
                }
            });
            // The bubble pointing at the right title-bar button starts only when the guide
            // manager's check for this module and key 4096L returns false.
            if (!SimpleGuideManager.INSTANCE.checkGuideHandler(News.INSTANCE, 4096L)) {
                BubbleGuideHandler bubbleGuideHandler = new BubbleGuideHandler(this, 0.33F) .add(
                        new BubbleGuideHandler.Handler(mTitleBar.getRightButton(), "我的浏览记录", Gravity.BOTTOM, 0, -10));
                SimpleGuideManager.INSTANCE.startGuide(News.INSTANCE, 4096L, bubbleGuideHandler);
            }
        }
    }

    @Override
    protected void initLoadUrl() {
        if (getStatusWebView() != null) {
            int fontSize = X5WebViewManager.INSTANCE.getFontSize();
            // For id 123 and font size 16 the URL is the base plus
            // /information/news/123?fontSize=16, so the page opens at the stored size.
            String newsUrl = CommonConfig.INSTANCE.getMRobotWebBaseUrl() + "/information/news/" + mNewsId + "?fontSize=" + fontSize;
            getStatusWebView().loadUrl(newsUrl);
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.news_detail_activity;
    }

    @Override
    public void refreshNavBar() {
        super.refreshNavBar();
        mTitleBar.setRightButtonVisible(true);
        mTitleBar.setRightButtonResource(R.drawable.common_ic_dot_more);
        // Each refresh replaces the right button's listener. Every tap passes the click to the
        // GrowingIO agent, opens the menu dialog and sends a tracking event.
        mTitleBar.setRightButtonClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            mMoreDialogWrapper.showDialog();
            try {
                NewsTrackUtils.clickReportDetailMore(Long.parseLong(mNewsId), "NEWS");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    @Override
    public String getShareUrl() {
        String link = getStatusWebView().getWebView().getUrl();
        String shareUrl = getJsNativeCallBack().getShareUrl();
        // Prefers a share URL supplied by the page through the JS callback and falls back to the
        // web view's current URL when that is empty.
        if (TextUtils.isEmpty(shareUrl)) {
            return link;
        } else {
            return shareUrl;
        }
    }

    @Override
    public Bitmap getShareBitmap() {
        Bitmap bitmap = ImageUtils.view2Bitmap(getStatusWebView().getWebView());
        if (bitmap != null) {
            // Shares a 200 by 200 snapshot of the web view; returns null when no bitmap could be
            // captured.
            return ImageUtils.scale(bitmap, 200, 200, true);
        }
        return null;
    }

    @Override
    public String getCopyLink() {
        // Unlike the loaded URL, the copied link has no fontSize query. The sales key is appended
        // only when the sales service resolved.
        String link = CommonConfig.INSTANCE.getMRobotWebBaseUrl() + "/information/news/" + mNewsId;
        if (salesService != null) {
            return salesService.appendSalesKey(link);
        }
        return link;
    }


    @Override
    public String getShareDesc() {
        return getJsNativeCallBack().getShareDesc();
    }

    @Override
    public String getShareTitle() {
        return getJsNativeCallBack().getShareTitle();
    }

    @Override
    public Boolean isMiniProgram() {
        // True only when the sales service, its cached info and that info's service key are all
        // non-null.
        return salesService != null
                && salesService.getCacheSalesInfo() != null
                && salesService.getCacheSalesInfo().getServiceKey() != null;
    }

    @Override
    protected BaseX5WebView.IJsCallBack createJsCallBack() {
        // Without a web view no callback is created and null is returned.
        if (getStatusWebView() != null) {
            return new X5MRoboJsCallBack(getStatusWebView()) {
                @Override
                public void onJsCall(String method, String param, String from) {
                    // The base handler runs first for every call; only showImageList gets extra
                    // handling here.
                    super.onJsCall(method, param, from);

                    if (method.equals(H5_SHOW_IMAGE_LIST) && param != null) {
                        try {
                            // The expected param is an object with an imgs array of objects
                            // carrying imgUrl, plus selectIndex, which defaults to 0 when absent.
                            // Any parse error is printed and no browser opens.
                            JSONObject json = new JSONObject(param);
                            JSONArray imgs = json.optJSONArray("imgs");
                            List<String> imgUrls = new ArrayList<>();
                            for (int i = 0; i < imgs.length(); i++) {
                                JSONObject o = (JSONObject) imgs.get(i);
                                imgUrls.add(o.optString("imgUrl"));
                            }
                            int selectIndex = json.optInt("selectIndex");
                            int size = imgUrls.size();
                            List<PhotoBrowserActivity.Info> imgInfos = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                String imgUrl = imgUrls.get(i);
                                // Each image keeps its full URL for the full view and gets a
                                // thumbnail URL whose width depends on how many images there are.
                                imgInfos.add(new PhotoBrowserActivity.Info(imgUrl, getThumbnail(imgUrl, size)));
                            }
                            SharePhotoBrowserActivity.show(NewsDetailActivity.this, selectIndex, imgInfos);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
        return null;
    }

    @Override
    protected PageTrackingInfo createPageTracking(int pageViewId) {
        return NewsTrackUtils.createPageTrack(pageViewId, mNewsId);
    }

    @Override
    protected BaseX5WebViewClient createClient() {
        // requireNonNull makes client creation throw when no status web view exists.
        return new DefaultX5WebViewClient((X5StatusWebView) Objects.requireNonNull(getStatusWebView())) {

            @Override
            protected boolean interceptOverrideUrl(WebView webView, String url) {
                // Every non-empty URL the page navigates to is routed through ARouter and tracked,
                // and returning true stops the web view from loading it itself. Empty URLs fall
                // back to default handling.
                if (!TextUtils.isEmpty(url)) {
                    ARouter.getInstance().build(Uri.parse(url)).navigation();
                    NewsTrackUtils.clickNewsDetailRelative(url, mNewsId);
                    return true;
                }
                return false;
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The article is added to history when the page closes, after the base teardown has run.
        viewModel.addHistory(mNewsId);
    }

    private String getThumbnail(String src, int size) {
        // Null or empty sources are returned unchanged. Otherwise a suffix carrying the width from
        // getImageWidth is appended.
        return !TextUtils.isEmpty(src) ? src + "?imageView2/0/w/" + getImageWidth(size) + "/q/75" : src;
    }

    private int getImageWidth(int total) {
        // For example, a 1080 px screen at density 3 gives a margin of 90 px and a width of 990
        // px. Three images then get 330 px thumbnails, while a single image gets the full 990 px.
        int margin = ScreenUtils.dp2px(15) * 2;
        int width = ScreenUtils.getScreenWidth(Utils.getContext()) - margin;
        return total != 1 ? width / 3 : width;
    }
}
