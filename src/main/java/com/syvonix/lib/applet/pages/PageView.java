/*
 * Hosts one page of the applet's page stack: it inflates the page layout, owns the navigation bar,
 * an optional tab bar and either one PageCore or one PageCore per tab item, and keeps the shared
 * capsule view, status bar and console in step with the current PageCore. Route calls
 * (onAppLaunch, onReLaunch2, onRedirectTo, onNavigateTo, onSwitchTab, onNavigateBack) set pagePath
 * and go through loadUrl, which posts applyPageConfig, or through switchToPage, which applies
 * colors, navigation layout, capsule buttons and orientation directly. Colors and titles set at
 * runtime are kept per path in two maps and take precedence over AppConfig values. Web-side events
 * arrive through the PageCore listener callbacks and the subscribe handlers, which find target
 * PageCores by web view id among webLayout's children. pageCore is assigned only by createPageCore
 * and switchToPage, so anything acting on the current page depends on those having run.
 */
package com.syvonix.lib.applet.pages;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.api.AppletApiManager;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.client.FinAppProcessClient;
import com.syvonix.lib.applet.client.FinAppTrace;
import com.syvonix.lib.applet.config.AppConfig;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.interfaces.OnEventListener;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.main.route.SwitchTabCallback;
import com.syvonix.lib.applet.main.route.SwitchTabRequest;
import com.syvonix.lib.applet.model.TabItemInfo;
import com.syvonix.lib.applet.modules.swipeback.PageEventListener;
import com.syvonix.lib.applet.modules.swipeback.SwipeBackContainer;
import com.syvonix.lib.applet.modules.utils.DisplayUtils;
import com.syvonix.lib.applet.modules.utils.ScreenshotUtils;
import com.syvonix.lib.applet.modules.utils.StatusBarHelper;
import com.syvonix.lib.applet.page.view.CapsuleView;
import com.syvonix.lib.applet.page.view.NavigationBarColors;
import com.syvonix.lib.applet.page.view.NavigationBar;
import com.syvonix.lib.applet.page.view.TabBar;
import com.syvonix.lib.applet.page.view.TabItemView;
import com.syvonix.lib.applet.page.view.moremenu.MoreMenuView;
import com.syvonix.lib.applet.page.view.refresh.LoadingIndicator;
import com.syvonix.lib.applet.page.view.refresh.PageHeader;
import com.syvonix.lib.applet.page.view.refresh.PageHeaderView;
import com.syvonix.lib.applet.page.view.vconsole.VConsoleManager;
import com.syvonix.lib.applet.page.view.webview.FinWebView;
import com.syvonix.lib.applet.page.view.webview.HtmlWebLayout;
import com.syvonix.lib.applet.page.view.webview.PageWebView;
import com.syvonix.lib.applet.sdk.api.IAppletProcessHandler;
import com.syvonix.lib.applet.service.AppService;
import com.syvonix.lib.applet.utils.ColorUtils;
import com.syvonix.lib.applet.utils.ViewUtils2;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面View，处理原生端的逻辑，实际的原生页面渲染交给内嵌的Page处理
 */
public class PageView extends SwipeBackContainer implements PageWebView.WebViewListener, TabBar.TabBarListener,
        PageCore.PageCoreListener {
    private final FinAppHomeActivity activity;
    /**
     * Capsule view shared through the activity's container rather than created here; every page
     * restyles it and re-attaches it to its own navigation bar when it becomes active.
     */
    private final CapsuleView capsuleView;
    private final FinAppConfig finAppConfig;
    private final AppConfig appConfig;
    private final AppletApiManager appletApi;

    private final AppService serviceHandler;
    private final OnEventListener eventListener;

    /**
     * Decides whether this view is the root of the page stack; that answer drives the back button,
     * the home button and whether the swipe gesture may close the applet.
     */
    private final PageStackChecker pageFilter;

    /**
     * Created in attachContent and removed again in onDetachedFromWindow, so it must be non-null
     * before detach.
     */
    private PageEventListener pageListener;

    /**
     * Full page url including any query string; set by initView, loadUrl and switchToPage, and
     * used as the key into the color and title maps.
     */
    private String pagePath;

    private NavigationBar navigationBar;

    private RelativeLayout pageLayout;
    /**
     * Current page; methods without a web view id act on it and most return early or report false
     * when it is null.
     */
    private PageCore pageCore;
    private FrameLayout coverView;
    /**
     * Stays null for non-tab pages, which is why every tab bar method returns early on null.
     */
    private TabBar tabBar;

    /**
     * Every child is cast to PageCore, so only PageCore instances may be added here.
     */
    private FrameLayout webLayout;

    /**
     * Becomes true one second after the first DOMContentLoaded; until then tab taps only select
     * the item and notify, without routing.
     */
    private boolean contentLoaded;

    /**
     * Front and background colors per pagePath, written by animateNavigationBar; the getters read
     * them before falling back to AppConfig.
     */
    private final Map<String, NavigationBarColors> navigationBarColors;

    /**
     * Titles set at runtime per pagePath, so applyNavigationBar restores them instead of the
     * configured title.
     */
    private final Map<String, String> navigationBarTitles;

    /**
     * May be null; when present it may consume the more-button click before the menu opens.
     */
    private final IAppletProcessHandler processHandler;

    private final MoreMenuView moreMenu;
    /**
     * The menu view is added to pageLayout lazily on first use, and only once.
     */
    private boolean moreMenuAdded;

    /**
     * Set from VConsoleManager availability and checked before every console operation in this
     * view.
     */
    private final boolean capsuleEnabled;

    /**
     * Set by beginTabSwitch and cleared by onPageShown; while true the title animator stops
     * touching the status bar and capsule.
     */
    private boolean titleUpdateSuppressed = false;

    /**
     * Kept so a new navigation bar color animation can cancel a running one first.
     */
    private ValueAnimator titleAnimator;

    /**
     * Together with hideCloseButton, read by statusBarStyle to choose the immersive status bar
     * variant.
     */
    private boolean hideMoreButton = false;

    private boolean hideCloseButton = false;

    /**
     * A non-null value is what makes showAlertDialog show a dialog.
     */
    private String alertMessage = null;

    public PageView(FinAppHomeActivity activity, String url, FinAppConfig finAppConfig,
                    AppConfig appConfig, AppletApiManager appletApi, AppService serviceHandler,
                    OnEventListener eventListener, PageStackChecker pageFilter, String openType) {
        // Fields are assigned before initView because initView reads appConfig and capsuleView;
        // the swipe callback is set afterwards, when pageCore may already exist.
        super(activity);
        this.activity = activity;
        this.capsuleView = activity.finAppletContainer.getCapsuleView();
        this.finAppConfig = finAppConfig;
        this.appConfig = appConfig;
        this.appletApi = appletApi;
        this.serviceHandler = serviceHandler;
        this.eventListener = eventListener;
        this.pageFilter = pageFilter;
        this.navigationBarColors = new HashMap<>();
        this.navigationBarTitles = new HashMap<>();
        this.processHandler = FinAppProcessClient.INSTANCE.getAppletProcessHandler();
        this.moreMenu = MoreMenuView.Companion.create(getContext());
        this.capsuleEnabled = VConsoleManager.Companion.isAvailable(activity);

        initView(activity, url, openType);
        // Swipe-back interception is delegated to the current PageCore; with no pageCore nothing
        // is intercepted.
        setSwipeBackInterceptCallback(new SwipeBackContainer.SwipeBackInterceptCallback() {

            @Override
            public boolean shouldIntercept() {
                return pageCore != null && pageCore.shouldInterceptSwipeBack();
            }

            @Override
            public void onIntercept() {
                if (pageCore != null) {
                    pageCore.onSwipeBackIntercepted();
                }
            }

        });
    }

    /**
     * True when the HTML web layout has history to go back to, otherwise true only for a page that
     * is not the stack root.
     */
    private boolean isBackButtonHidden() {
        if (isHtmlLayerVisible()) {
            return true;
        }
        return !pageFilter.isRootPage(this);
    }

    /**
     * Called when the HTML layer's history changes; the back button's tint is chosen from the
     * lightness of the page's text color.
     */
    private void updateBackButton() {
        if (isBackButtonHidden()) {
            int textColor = getNavigationBarTextColor(pagePath);
            navigationBar.showBackButton(getContext(), navigationBarBackColor(ColorUtils.isLightColor(textColor)), false);
        } else {
            navigationBar.hideBackButton(false);
        }
    }

    /**
     * Reached for a disablePullDownRefresh event that names no web views, and applies it to the
     * current page only.
     */
    private void notifyPageShow() {
        if (pageCore == null) {
            return;
        }
        pageCore.disablePullDownRefresh();
    }

    /**
     * Reached for an enablePullDownRefresh event that names no web views, and applies it to the
     * current page only.
     */
    private void notifyPageHide() {
        if (pageCore == null) {
            return;
        }
        pageCore.enablePullDownRefresh();
    }

    /**
     * Adds the menu full-size at the bottom of pageLayout the first time it is needed and wires
     * its listener; later calls return at once.
     */
    private void addMoreMenu() {
        if (moreMenuAdded) return;

        moreMenuAdded = true;

        final RelativeLayout.LayoutParams moreMenuParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        moreMenuParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        pageLayout.addView(moreMenu, moreMenuParams);

        moreMenu.setMoreMenuListener(new MoreMenuView.MoreMenuListener() {
            @Override
            public String getHtmlUrl() {
                // The HTML url is reported only while the HTML web layout is visible, so the menu
                // acts on native pages otherwise.
                if (pageCore == null) return null;
                HtmlWebLayout layout = pageCore.getHtmlWebLayout();
                if (layout.getVisibility() != View.VISIBLE) {
                    return null;
                }
                return layout.getUrl();
            }

            @Override
            public int getCurrentWebViewId() {
                return PageView.this.getWebViewId();
            }

            @Override
            public String getCurrentPagePath() {
                return PageView.this.getPagePath();
            }

            @Override
            public void onMenuVisibilityChanged(boolean opened) {
                // In landscape the capsule fades out over 300 ms while the menu opens and becomes
                // invisible only at the end; in portrait it is left as is.
                if (opened) {
                    //面板正要显示
                    if (DisplayUtils.getOrientation(activity) == Configuration.ORIENTATION_LANDSCAPE) {
                        capsuleView.animate()
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        capsuleView.setVisibility(INVISIBLE);
                                        VdsAgent.onSetViewVisibility(capsuleView, INVISIBLE);
                                    }
                                })
                                .setInterpolator(new LinearInterpolator())
                                .setDuration(300)
                                .alpha(0)
                                .start();
                    }
                } else {
                    //面板已经消失
                    capsuleView.animate()
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    capsuleView.setVisibility(VISIBLE);
                                    VdsAgent.onSetViewVisibility(capsuleView, VISIBLE);
                                }
                            })
                            .setInterpolator(new LinearInterpolator())
                            .setDuration(300)
                            .alpha(1)
                            .start();
                }
            }
        });

        // The flag is already true here, so updateMoreMenuPosition does not return early and the
        // fresh menu gets its orientation rules.
        updateMoreMenuPosition(DisplayUtils.getOrientation(getContext()));
    }

    /**
     * Puts pageLayout into the swipe-back container and registers the swipe listener that
     * onDetachedFromWindow removes.
     */
    private void attachContent() {
        setContentView(pageLayout);

        pageListener = new PageEventListener(this);
        addSwipeListener(pageListener);
    }

    /**
     * Maps the animation timing names to Android interpolators; null or any other name gives
     * linear timing.
     */
    private TimeInterpolator createInterpolator(String easing) {
        if ("easeInOut".equals(easing)) {
            return new AccelerateDecelerateInterpolator();
        } else if ("easeIn".equals(easing)) {
            return new AccelerateInterpolator();
        } else if ("easeOut".equals(easing)) {
            return new DecelerateInterpolator();
        }
        return new LinearInterpolator();
    }

    /**
     * While the HTML web view is shown a "custom" style becomes "default" so the native bar shows
     * above web content; "customV2" and other styles pass through unchanged.
     */
    private String resolveNavigationStyle(String path) {
        String style = appConfig.getNavigationStyle(path);
        if (pageCore != null && pageCore.isHtmlWebViewShown() && "custom".equals(style)) {
            style = "default";
        }
        return style;
    }

    /**
     * createPageCore also makes the new PageCore current, so a non-tab page has exactly one child
     * and it is pageCore.
     */
    private void addPageWebView(String openType) {
        webLayout = findViewById(R.id.web_layout);
        PageCore page = createPageCore(pagePath, openType);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webLayout.addView(page, params);
    }

    /**
     * Styles the shared capsule for this path: button color from the text color's lightness, more
     * and close visibility from config, and hidden entirely for style "hide".
     */
    private void applyPageNavigation(String path) {
        //设置胶囊按钮的样式
        setCapsuleViewButtonStyle(getNavigationBarTextColor(path));
        //设置按钮是否隐藏
        capsuleView.setButtonsVisible(
                !appConfig.isHideNavigationBarMoreButton(path),
                !appConfig.isHideNavigationBarCloseButton(path)
        );

        String style = resolveNavigationStyle(path);

        applyCapsuleVisibility(style);

        navigationBar.attachCapsuleView(capsuleView, null);
    }

    /**
     * Light text colors get the "light" capsule buttons, anything else "dark".
     */
    private void setCapsuleViewButtonStyle(int color) {
        if (ColorUtils.isLightColor(color)) {
            capsuleView.setButtonStyle("light");
        } else {
            capsuleView.setButtonStyle("dark");
        }
    }

    private void setNavigationBarBackgroundColor(String path) {
        int backgroundColor = getNavigationBarBackgroundColor(path);
        navigationBar.setBackgroundColor(backgroundColor);
    }

    /**
     * Applies the resolved style to the navigation bar; when it matches the bar's current style
     * nothing is done, including the top layout and console steps below.
     */
    private void setNavigationBarLayout(String path) {
        String oldStyle = navigationBar.getNavigationStyle();
        String newStyle = resolveNavigationStyle(path);
        //No need to process if equals
        if (!TextUtils.isEmpty(oldStyle) && oldStyle.equals(newStyle)) {
            return;
        }
        // Custom styles hide the native bar; a top tab page keeps it INVISIBLE so its space
        // remains for the top layout placed below it, other pages use GONE.
        if ("custom".equals(newStyle) || "customV2".equals(newStyle)) {
            navigationBar.setNavigationStyle(newStyle);
            if (appConfig.isTopTabBar() && isTabPage(path)) {
                navigationBar.setVisibility(INVISIBLE);
                VdsAgent.onSetViewVisibility(navigationBar, INVISIBLE);
            } else {
                navigationBar.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(navigationBar, GONE);
            }
        } else if ("default".equals(newStyle)) {
            navigationBar.setNavigationStyle("default");
            navigationBar.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(navigationBar, VISIBLE);
        } else {
            navigationBar.setNavigationStyle("hide");
            navigationBar.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(navigationBar, GONE);
        }

        // Ensures the top layout holding a top tab bar is shown on tab pages, in case it was
        // hidden earlier.
        FrameLayout topLayout = findViewById(R.id.top_layout);
        if (topLayout.getVisibility() != View.VISIBLE
                && appConfig.isTopTabBar() && isTabPage(path)) {
            topLayout.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(topLayout, VISIBLE);
        }

        // The console is only updated while its view sits in this page's layout, since it may
        // belong to another page.
        if (capsuleEnabled) {
            VConsoleManager console = activity.finAppletContainer.getVConsole();
            if (console.getView().getParent() == pageLayout) {
                String style = navigationBar.getNavigationStyle();
                Objects.requireNonNull(style);
                console.setNavigationStyle(style);
            }
        }
    }

    /**
     * Light front colors select the light title and back-button colors from
     * navigationBarTitleColor and navigationBarBackColor, others the dark ones.
     */
    private void setNavigationBarTextStyle(int color) {
        if (ColorUtils.isLightColor(color)) {
            navigationBar.setTitleTextColor(navigationBarTitleColor(true));
            navigationBar.setLeftBtnColor(navigationBarBackColor(true));
        } else {
            navigationBar.setTitleTextColor(navigationBarTitleColor(false));
            navigationBar.setLeftBtnColor(navigationBarBackColor(false));
        }
    }

    /**
     * Float mode always allows full user rotation and ignores the page setting; otherwise
     * "landscape" and "auto" map to user landscape and user rotation, and every other value to
     * portrait.
     */
    private void setRequestedOrientation(String path) {
        if (appConfig == null) {
            return;
        }

        String orientation = appConfig.getPageOrientation(path);
        if (finAppConfig.isFloatModel()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
            return;
        }

        switch (orientation) {
            case "landscape":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                break;
            case "auto":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                break;
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }

    /**
     * Only top tab pages are affected: the top layout sits below the navigation bar unless the
     * style is "hide", where it moves to the top.
     */
    private void setTopLayout(String path) {
        if (appConfig.isTopTabBar() && isTabPage(path)) {
            FrameLayout topLayout = findViewById(R.id.top_layout);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
            String style = resolveNavigationStyle(path);
            if (!"hide".equals(style)) {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.navigation_bar);
            } else {
                layoutParams.removeRule(RelativeLayout.BELOW);
            }
            topLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Style "hide" removes the capsule with GONE; every other style shows it.
     */
    private void applyCapsuleVisibility(String style) {
        if ("hide".equals(style)) {
            capsuleView.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(capsuleView, GONE);
        } else {
            capsuleView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(capsuleView, VISIBLE);
        }
    }

    /**
     * Ends a running pull-down refresh; returns true whenever a current page exists, even if
     * nothing was refreshing.
     */
    public boolean closeOverlay() {
        if (pageCore == null) {
            return false;
        }
        if (pageCore.refreshLayout.isRefreshing()) {
            pageCore.refreshLayout.finishRefresh();
        }
        return true;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public PageCore getCurrentPageCore() {
        return pageCore;
    }

    public String getHtmlWebViewUrl() {
        if (pageCore == null) {
            return null;
        }
        return pageCore.getHtmlWebViewUrl();
    }

    public String getHtmlWebViewUserAgent() {
        if (pageCore == null) {
            return null;
        }
        return pageCore.getHtmlWebViewUserAgent();
    }

    public String getPagePath() {
        return pagePath;
    }

    /**
     * Delegates to the current page; null when no page exists.
     */
    public Pair<Integer, Integer> getSelectedTextRange() {
        if (pageCore == null) {
            return null;
        }
        return pageCore.getSelectedTextRange();
    }

    /**
     * Zero for pages without a tab bar or before layout has measured it.
     */
    public int getTabBarHeight() {
        if (tabBar == null) {
            return 0;
        }
        return tabBar.getHeight();
    }

    /**
     * Handles native calls from a PageCore; only the four events below are acted on and others are
     * just logged.
     */
    @Override
    public void onInvoke(PageCore pageCore, String event, String data, String viewIds) {
        FinAppTrace.d("Page", String.format("view@%s invoke(), event=%s, params=%s, callbackIds=%s",
                getViewIdOf(pageCore.getPageWebView()), event, data, viewIds));
        if ("insertHTMLWebView".equals(event)) {
            // Inserting an HTML web view changes what resolveNavigationStyle returns for "custom",
            // so status bar, bar layout, colors, capsule and top layout are all re-applied and the
            // console is hidden.
            refreshPage();
            applyNavigationBar(pagePath);

            applyPageNavigation(pagePath);

            //设置顶部布局
            setTopLayout(pagePath);

            if (capsuleEnabled) {
                VConsoleManager console = activity.finAppletContainer.getVConsole();
                if (console.getView().getParent() == pageLayout) {
                    console.hide();
                }
            }
        } else if ("removeHTMLWebView".equals(event)) {
            // On removal only the layout, capsule visibility and top layout are re-applied, and
            // the console is shown again if it belongs to this page.
            setNavigationBarLayout(pagePath);

            String style = resolveNavigationStyle(pagePath);
            applyCapsuleVisibility(style);

            //设置顶部布局
            setTopLayout(pagePath);

            if (capsuleEnabled) {
                VConsoleManager console = activity.finAppletContainer.getVConsole();
                if (console.getView().getParent() == pageLayout) {
                    console.show();
                }
            }
        } else if ("enablePullDownRefresh".equals(event)) {
            // The data may carry a webviewIds array; see forEachWebViewId for how it is read.
            handlePullDownEnable(data);
        } else if ("disablePullDownRefresh".equals(event)) {
            handlePullDownDisable(data);
        }
    }

    public boolean isTabPageCurrent() {
        return isTabPage(pagePath);
    }

    /**
     * Only the root page is adjusted here: its back button is hidden and the swipe gesture follows
     * the UI config's disable flag.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        FinAppTrace.d("Page", String.format("view@%s onAttachedToWindow()", getWebViewId()));
        if (pageFilter.isRootPage(this)) {
            navigationBar.hideBackButton(false);
            FinAppConfig.UIConfig uiConfig = finAppConfig.getUiConfig();
            if (uiConfig != null && uiConfig.isDisableSlideCloseAppletGesture()) {
                setEnableGesture(false);
            } else {
                setEnableGesture(true);
            }
        }
    }

    /**
     * Closes the soft keyboard this page may have opened and drops the swipe listener added in
     * attachContent.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        FinAppTrace.d("Page", String.format("view@%s onDetachedFromWindow()", getWebViewId()));

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        removeSwipeListener(pageListener);
    }

    /**
     * When the window becomes visible again and this is the container's current page, the status
     * bar style is re-applied.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE
                && activity.finAppletContainer.getCurrentPageView() == this) {
            refreshPage();
        }
    }

    /**
     * Back handling order: an open menu is closed first; otherwise the current page may consume
     * it; false means neither did.
     */
    public boolean dismissMoreMenu() {
        if (this.moreMenu.isShown()) {
            this.moreMenu.toggle();
            return true;
        }
        if (pageCore != null && pageCore.onBackPressed()) {
            return true;
        }
        return false;
    }

    /**
     * Ignored until the page web view has loaded; the process handler may take the click, and only
     * otherwise is the menu added and toggled.
     */
    public void showMoreMenu() {
        if (!pageCore.getPageWebView().isPageLoaded()) {
            return;
        }
        ViewUtils2.hideSoftInput(activity, null);

        if (processHandler != null) {
            if (processHandler.onNavigationBarMoreButtonClicked(activity, appConfig.getAppId())) {
                return;
            }
        }

        addMoreMenu();
        moreMenu.toggle();
    }

    /**
     * Suppresses title-animation side effects and pauses the current page until onPageShown runs
     * for the next one.
     */
    public void beginTabSwitch() {
        this.titleUpdateSuppressed = true;
        pageCore.pause();
    }

    /**
     * The refresh header gets the same color so the area revealed by pull-down matches the page
     * background.
     */
    public void setBackgroundColor(String color) {
        if (pageCore == null) {
            return;
        }
        int backgroundColor = ColorUtils.parseColor(color);
        pageCore.setBackgroundColor(backgroundColor);
        PageHeader header = pageCore.refreshLayout.getHeader();
        if (header instanceof View) {
            ((View) header).setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Sets the refresh header's text color from the style string; only the exact string
     * "#99ffffff" selects the first indicator color pair, any other value the second.
     */
    public void setBackgroundTextStyle(String style) {
        if (pageCore == null) {
            return;
        }
        PageHeader header = pageCore.refreshLayout.getHeader();
        if (header instanceof PageHeaderView) {
            PageHeaderView pullDownHeader = (PageHeaderView) header;
            pullDownHeader.getTextView()
                    .setTextColor(ColorUtils.parseColor(style));
            LoadingIndicator chrysanthemumView = pullDownHeader.getChrysanthemumView();
            if (TextUtils.equals(style, "#99ffffff")) {
                chrysanthemumView.setColors(
                        Color.parseColor("#1affffff"),
                        Color.parseColor("#99ffffff")
                );
            } else {
                chrysanthemumView.setColors(
                        Color.parseColor("#1a888888"),
                        Color.parseColor("#cc888888")
                );
            }
        }
    }

    /**
     * Does nothing when the layout has no cover view.
     */
    public void setCoverVisibility(boolean visible) {
        if (coverView == null) {
            return;
        }
        if (visible) {
            coverView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(coverView, VISIBLE);
        } else {
            coverView.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(coverView, GONE);
        }
    }

    /**
     * Enabling on the root page still respects the UI config's disable flag; disabling always
     * reaches the base class.
     */
    @Override
    public void setEnableGesture(boolean enable) {
        if (enable) {
            if (pageFilter.isRootPage(this)) {
                FinAppConfig.UIConfig uiConfig = finAppConfig.getUiConfig();
                super.setEnableGesture(
                        uiConfig == null || !uiConfig.isDisableSlideCloseAppletGesture()
                );
            } else {
                super.setEnableGesture(true);
            }
        } else {
            super.setEnableGesture(false);
        }
    }

    /**
     * Stored under the current pagePath so a later applyNavigationBar restores this title instead
     * of the configured one.
     */
    public void setNavigationBarTitle(String title) {
        FinAppTrace.d("Page", String.format("setNavigationBarTitle view@%s", getWebViewId()));
        navigationBarTitles.put(pagePath, title);
        navigationBar.setTitle(title);
    }

    public void setTabItemText(int index, String text) {
        if (tabBar == null) {
            return;
        }
        tabBar.setTabItemText(index, text);
    }

    public void onActivityResultForPage(int requestCode, int resultCode, Intent data) {
        if (pageCore == null) {
            return;
        }
        pageCore.getHtmlWebLayout().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called when this page becomes visible: clears title suppression, restyles the capsule, moves
     * the console into this layout below the navigation bar if another page holds it, then resumes
     * the current page.
     */
    public void onPageShown() {
        titleUpdateSuppressed = false;

        applyPageNavigation(pagePath);

        if (capsuleEnabled) {
            VConsoleManager console = activity.finAppletContainer.getVConsole();
            View consoleView = console.getView();
            ViewParent parent = consoleView.getParent();
            if (parent != pageLayout) {
                updateConsoleVisibility(console);
                // A view can only have one parent, so the console view is detached from the
                // previous page's layout before being added here.
                if (parent != null) {
                    ((ViewGroup) parent).removeView(consoleView);
                }
                String style = navigationBar.getNavigationStyle();
                if (style != null) {
                    console.setNavigationStyle(style);
                }

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.BELOW, R.id.navigation_bar);
                pageLayout.addView(consoleView, params);
            }
        }
        pageCore.resume();
    }

    public boolean isPageReady() {
        return pageCore.isReady();
    }

    /**
     * Disposes every PageCore, not only the current one.
     */
    public void disposePages() {
        for (int index = 0, count = webLayout.getChildCount(); index < count; index++) {
            ((PageCore) webLayout.getChildAt(index)).dispose();
        }
    }

    /**
     * Only re-applies the status bar style for the current path, using its text color.
     */
    public void refreshPage() {
        statusBarStyle(pagePath, getNavigationBarTextColor(pagePath));
    }

    public void resetNavigationBar() {
        navigationBar.hideLoading();
    }

    /**
     * Animates the page web view's scrollY to scrollTop over duration ms; the callback is sent
     * right away, not when the animation ends.
     */
    public void scrollPageTo(int scrollTop, int duration, String callbackId) {
        if (pageCore == null) {
            return;
        }
        ObjectAnimator.ofInt(pageCore.getPageWebView(), "scrollY", scrollTop)
                .setDuration(duration)
                .start();
        pageCore.notifyPageScrollTo(callbackId);
    }

    public void enableForwardMenu() {
        moreMenu.setShowForwardMenuByAppletApi(true);
    }

    /**
     * Starts a refresh on the current page only when it is enabled and idle, yet returns true
     * whenever a page exists; false only when there is none.
     */
    public boolean enableRefreshIfIdle() {
        if (pageCore == null) {
            return false;
        }
        if (!pageCore.isEnabled() || pageCore.refreshLayout.isRefreshing()) {
            return true;
        }
        pageCore.refreshLayout.startRefresh(true);
        return true;
    }

    /**
     * Same as enableRefreshIfIdle for the page with this web view id; false only when no page has
     * that id.
     */
    public boolean enableRefreshIfIdleAt(int webViewId) {
        PageCore page = findPageCoreById(webViewId);
        if (page == null) {
            return false;
        }
        if (page.isEnabled() && !page.refreshLayout.isRefreshing()) {
            page.refreshLayout.startRefresh(true);
        }
        return true;
    }

    /**
     * Ends a refresh on the page with this id if one runs; false only when the id is unknown.
     */
    public boolean closeOverlayAt(int webViewId) {
        PageCore page = findPageCoreById(webViewId);
        if (page == null) {
            return false;
        }
        if (page.refreshLayout.isRefreshing()) {
            page.refreshLayout.finishRefresh();
        }
        return true;
    }

    /**
     * No ids: the current page's pull-down refresh is enabled through notifyPageHide; with
     * {"webviewIds":[3,5]} it is enabled on pages 3 and 5 through stopPullDownRefreshAt.
     */
    private void handlePullDownEnable(String data) {
        forEachWebViewId(data, new Function0<Void>() {
            @Override
            public Void invoke() {
                notifyPageHide();
                return null;
            }
        }, new Function1<Integer, Void>() {
            @Override
            public Void invoke(Integer webViewId) {
                stopPullDownRefreshAt(webViewId);
                return null;
            }
        });
    }

    /**
     * Compares only the path part of the url and each web view's tag, so "pages/a?x=1" matches a
     * page tagged "pages/a?y=2"; the first match wins.
     */
    private PageCore findPageByPath(String path) {
        for (int i = 0, count = webLayout.getChildCount(); i < count; i++) {
            PageCore page = (PageCore) webLayout.getChildAt(i);
            FinWebView webView = page.getPageWebView();
            Object tag = webView.getTag();
            if (tag != null && TextUtils.equals(Uri.parse(path).getPath(), Uri.parse(tag.toString()).getPath())) {
                return page;
            }
        }
        return null;
    }

    /**
     * Runtime colors take precedence; the value -2147483647 marks that none was found, so the
     * configured string is used, with "black" mapped to "#000000" and "white" or anything not
     * starting with "#" to "#ffffff".
     */
    public int getNavigationBarBackgroundColor(String pagePath) {
        int color;
        if (navigationBarColors != null
                && navigationBarColors.containsKey(pagePath)) {
            NavigationBarColors colors = navigationBarColors.get(pagePath);
            if (colors != null) {
                color = colors.getBackgroundColor();
            } else {
                color = -2147483647;
            }
        } else {
            color = -2147483647;
        }
        if (color == -2147483647) {
            String colorStr = appConfig.getNavigationBarBackgroundColor(getContext(), pagePath);
            if ("black".equals(colorStr)) {
                colorStr = "#000000";
            } else if ("white".equals(colorStr) || (colorStr != null && !colorStr.startsWith("#"))) {
                colorStr = "#ffffff";
            }
            color = ColorUtils.parseColor(colorStr);
        }
        return color;
    }

    /**
     * Same lookup as the background color, but only the names "black" and "white" are mapped;
     * other strings go to ColorUtils.parseColor as they are.
     */
    public int getNavigationBarTextColor(String pagePath) {
        int color;
        if (navigationBarColors != null
                && navigationBarColors.containsKey(pagePath)) {
            NavigationBarColors colors = navigationBarColors.get(pagePath);
            if (colors != null) {
                color = colors.getFrontColor();
            } else {
                color = -2147483647;
            }
        } else {
            color = -2147483647;
        }
        if (color == -2147483647) {
            String colorStr = appConfig.getNavigationBarTextStyle(getContext(), pagePath);
            if ("black".equals(colorStr)) {
                colorStr = "#000000";
            } else if ("white".equals(colorStr)) {
                colorStr = "#ffffff";
            }
            color = ColorUtils.parseColor(colorStr);
        }
        return color;
    }

    /**
     * Zero when no current page exists.
     */
    public int getWebViewId() {
        if (pageCore == null) {
            return 0;
        }
        return getViewIdOf(pageCore.getPageWebView());
    }

    /**
     * A tab launch selects the tab first, then 100 ms later begins preloading the other tabs one
     * by one from index 0; a non-tab launch loads the url. Either way the back-to-home option is
     * cleared.
     */
    public void onAppLaunch(String url) {
        FinAppTrace.d("Page", String.format("onAppLaunch view@%s (%s)", getWebViewId(), url));

        if (isTabPage(url)) {
            openPage(url, "appLaunch");

            webLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    relaunchPageAt(0, false);
                }
            }, 100);
        } else {
            loadUrl(url,
                    "appLaunch");
        }
        appConfig.setShowBackToHomePage(false);
    }

    public void clearAlertMessage() {
        this.alertMessage = null;
    }

    /**
     * Same flow as onAppLaunch with open type "reLaunch", but the back-to-home option is cleared
     * only when the url is the root path.
     */
    public void onReLaunch2(String url) {
        FinAppTrace.d("Page", String.format("Page route onReLaunch view@%s onReLaunch(%s)", getWebViewId(), url));

        if (isTabPage(url)) {
            openPage(url, "reLaunch");

            webLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    relaunchPageAt(0, true);
                }
            }, 100);
        } else {
            loadUrl(url,
                    "reLaunch");
        }

        if (appConfig.isRootPath(url)) {
            appConfig.setShowBackToHomePage(false);
        }
    }

    /**
     * A redirect replaces this page's content, so the tab bar is hidden before loading.
     */
    public void onRedirectTo(String url) {
        FinAppTrace.d("Page", String.format("Page route onRedirectTo view@%s, url:%s", getWebViewId(), url));

        if (tabBar != null) {
            tabBar.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(tabBar, GONE);
        }
        loadUrl(url,
                "redirectTo");
    }

    /**
     * 跳转到新页面
     *
     * @param url 页面URL地址
     */
    public void onNavigateTo(String url) {
        FinAppTrace.d("Page", String.format("Page route onNavigateTo view@%s, url:%s", getWebViewId(), url));
        loadUrl(url, "navigateTo");
    }

    public void onSwitchTab(String url) {
        openPage(url, "switchTab");
    }

    /**
     * Re-dispatches the route on the current page with open type "navigateBack" and re-applies
     * status bar and orientation, which the page above may have changed.
     */
    public void onNavigateBack() {
        FinAppTrace.d("Page", String.format("Page route onNavigateBack view@%s", getWebViewId()));
        if (pageCore != null) {
            pageCore.setOpenType("navigateBack");
            pageCore.dispatchRoute();
        }
        refreshPage();
        setRequestedOrientation(pagePath);
    }

    /**
     * @return 是否处理了返回按键
     */
    public boolean handleBackPress() {
        // Closes inputs on the current page and reports the back press handled whenever a page
        // exists.
        if (pageCore == null) {
            return false;
        }
        pageCore.dismissInputs();
        return true;
    }

    /**
     * Same as handleBackPress for the page with this web view id; false when the id is unknown.
     */
    public boolean handleBackPressAtIndex(int webViewId) {
        PageCore page = findPageCoreById(webViewId);
        if (page == null) {
            return false;
        }
        page.dismissInputs();
        return true;
    }

    /**
     * Goes back in the HTML web layout's history; when there is nothing to go back to the page is
     * paused and false is returned.
     */
    public boolean handleHtmlBack() {
        if (pageCore == null) {
            return false;
        }
        boolean wentBack = pageCore.getHtmlWebLayout().goBack();
        if (!wentBack) {
            pageCore.pause();
        }
        return wentBack;
    }

    /**
     * Inflates the layout and looks up its parts, sets up the capsule for the launch url, then
     * creates either the tab pages or a single page before attaching the content; pagePath is set
     * first because later title callbacks read it.
     */
    private void initView(Context context, String url, String openType) {
        FrameLayout.inflate(context, R.layout.fin_applet_page, this);
        pageLayout = findViewById(R.id.page_layout);
        navigationBar = findViewById(R.id.navigation_bar);
        navigationBar.setAdaptToCapsule(true);
        ViewCompat.setOnApplyWindowInsetsListener(navigationBar, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                int systemWindowInsetTop = insets.getSystemWindowInsetTop();
                // Top padding equals the status bar inset, or zero while the container reports
                // orientation 2.
                int top = activity.finAppletContainer.getOrientation() == 2 ? 0 : systemWindowInsetTop;
                view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
                return insets;
            }
        });
        webLayout = findViewById(R.id.web_layout);
        webLayout.setClipChildren(false);
        webLayout.setClipToPadding(false);
        coverView = findViewById(R.id.fl_cover);
        capsuleView.setButtonsVisible(
                !appConfig.isHideNavigationBarMoreButton(url),
                !appConfig.isHideNavigationBarCloseButton(url)
        );
        navigationBar.attachCapsuleView(capsuleView, null);
        pagePath = url;
        if (isTabPage(url)) {
            initTabBar(context, url, openType);
        } else {
            addPageWebView(openType);
        }
        attachContent();
    }

    /**
     * Places the tab bar at the top or bottom and creates one PageCore per configured tab item, in
     * order.
     */
    private void initTabBar(Context context, String url, String openType) {
        tabBar = new TabBar(context, appConfig);
        tabBar.setTabBarListener(this);

        FrameLayout topLayout = findViewById(R.id.top_layout);
        FrameLayout bottomLayout = findViewById(R.id.bottom_layout);
        if (appConfig.isTopTabBar()) {
            // A top tab bar gets a white page background and the bottom layout is hidden;
            // setTopLayout then places the top layout.
            pageLayout.setBackgroundColor(Color.WHITE);
            bottomLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(bottomLayout, GONE);
            topLayout.addView(tabBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // 设置顶部TabBar
            setTopLayout(url);
        } else {
            topLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(topLayout, GONE);
            bottomLayout.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(bottomLayout, VISIBLE);
            bottomLayout.addView(tabBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        List<TabItemInfo> tabItemList = appConfig.getTabItemList();
        int size = tabItemList == null ? 0 : tabItemList.size();
        for (int index = 0; index < size; index++) {
            TabItemInfo item = tabItemList.get(index);
            String itemUrl = item != null ? item.pagePath : null;
            // Only the launch tab gets the full url with its query: for url "pages/home?id=1" the
            // item "pages/home" matches and that page is created with "pages/home?id=1"; a null
            // item path never matches.
            if (Uri.parse(url).getPath().equals(itemUrl)) {
                itemUrl = url;
            }
            // Each call reassigns pageCore, so after the loop it is the last tab until
            // switchToPage selects the right one.
            PageCore newPage = createPageCore(itemUrl, openType);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webLayout.addView(newPage, params);
        }
    }

    /**
     * UI config colors override the back-button tint; without them opaque white serves light
     * styles and opaque black dark ones.
     */
    private int navigationBarBackColor(boolean isWhiteStyle) {
        FinAppConfig.UIConfig uiConfig = finAppConfig.getUiConfig();
        if (isWhiteStyle) {
            Integer color = uiConfig.getNavigationBarBackBtnLightColor();
            if (color != null) return color;
            return ColorUtils.parseColor("#ffffffff");
        } else {
            Integer color = uiConfig.getNavigationBarBackBtnDarkColor();
            if (color != null) return color;
            return ColorUtils.parseColor("#ff000000");
        }
    }

    /**
     * Same choice as navigationBarBackColor, for the title text color.
     */
    private int navigationBarTitleColor(boolean isWhiteStyle) {
        FinAppConfig.UIConfig uiConfig = finAppConfig.getUiConfig();
        if (isWhiteStyle) {
            Integer color = uiConfig.getNavigationBarTitleLightColor();
            if (color != null) return color;
            return ColorUtils.parseColor("#ffffffff");
        } else {
            Integer color = uiConfig.getNavigationBarTitleDarkColor();
            if (color != null) return color;
            return ColorUtils.parseColor("#ff000000");
        }
    }

    /**
     * Enables pull-down refresh on the page with this id; ids that match no page are ignored.
     */
    private void stopPullDownRefreshAt(int webViewId) {
        PageCore page = findPageCoreById(webViewId);
        if (page == null) {
            return;
        }

        page.enablePullDownRefresh();
    }

    /**
     * Order matters: background and header style, status bar, navigation bar, capsule, then
     * orientation, then the page with a matching path loads with the open type.
     */
    private void applyPageConfig(String url, String openType) {
        //设置background
        setBackgroundColor(appConfig.getBackgroundColor(getContext(), url));
        setBackgroundTextStyle(appConfig.getBackgroundTextStyle(getContext(), url));
        refreshPage();
        //设置navigation bar
        applyNavigationBar(url);
        //设置胶囊区域
        applyPageNavigation(url);

        // For "appLaunch" orientation is set later, in onPublish when DOMContentLoaded arrives.
        if (!"appLaunch".equals(openType)) {
            setRequestedOrientation(url);
        }

        PageCore page = findPageByPath(url);
        if (page != null) {
            page.load(openType);
        }
    }

    /**
     * Applies layout, text colors, background, home button and back button for a path, then the
     * title: a runtime title from navigationBarTitles wins over the configured one.
     */
    private void applyNavigationBar(String path) {
        setNavigationBarLayout(path);
        setNavigationBarTextStyle(getNavigationBarTextColor(path));
        setNavigationBarBackgroundColor(path);
        applyTitleBarState(path);
        // A disabled back is hidden with true, and the root page then hides it with false, so the
        // root call runs last when both apply.
        if (appConfig.isDisableNavigationBack(path)) {
            navigationBar.hideBackButton(true);
        }
        if (pageFilter.isRootPage(this)) {
            navigationBar.hideBackButton(false);
        }

        String title = navigationBarTitles.get(path);
        if (title == null) {
            title = appConfig.getNavigationBarTitleText(path);
        }
        navigationBar.setTitle(title);
    }

    public void setTabItemIcons(int index, String listId, String iconName, String selectedIconName) {
        if (tabBar == null) {
            return;
        }
        tabBar.setTabItemIcons(index, listId, iconName, selectedIconName);
    }

    public void setTabItemVisible(int index, boolean visible) {
        if (tabBar == null) {
            return;
        }
        tabBar.setTabItemVisible(index, visible);
    }

    public void setTabBarStyle(String backgroundColor, String color, String selectedColor,
                               String borderStyle) {
        if (tabBar == null) {
            return;
        }
        tabBar.setTabBarStyle(backgroundColor, color, selectedColor, borderStyle);
    }

    /**
     * Shows or hides the tab bar at once with VISIBLE or GONE.
     */
    public void setTabBarVisibility(boolean visible, boolean showAnimation) {
        if (tabBar == null) {
            return;
        }
        int visibility = visible ? VISIBLE : GONE;
        tabBar.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(tabBar, visibility);
    }

    public boolean hasPageCore(int webViewId) {
        return findPageCoreById(webViewId) != null;
    }

    /**
     * Linear scan of webLayout's children; returns the first page whose web view id matches, or
     * null.
     */
    public PageCore findPageCoreById(int webViewId) {
        for (int index = 0, count = webLayout.getChildCount(); index < count; index++) {
            PageCore page = (PageCore) webLayout.getChildAt(index);
            if (page.getPageWebView().getViewId() == webViewId) {
                return page;
            }
        }
        return null;
    }

    /**
     * Changes the bar's colors; with the default style and a positive duration the change is
     * animated, otherwise applied at once. Either way the new colors are stored for pagePath.
     */
    public void animateNavigationBar(final String frontColor, String backgroundColor, int duration, String timingFunc) {
        if (titleAnimator != null) {
            // Only one color animation runs at a time.
            titleAnimator.cancel();
        }

        final int newTitleColor = ColorUtils.parseColor(frontColor);

        final boolean isWhiteStyle = ColorUtils.isLightColor(newTitleColor);
        final int titleColor = navigationBarTitleColor(isWhiteStyle);
        final int backColor = navigationBarBackColor(isWhiteStyle);
        final int newBackgroundColor = ColorUtils.parseColor(backgroundColor);

        //Only support default style
        if (isDefaultNavigationStyle(pagePath) && duration > 0) {
            // The new colors are stored before the animation runs, so the color getters already
            // return the target values during it.
            final NavigationBarColors oldColors = navigationBarColors.get(pagePath);
            final NavigationBarColors newColors =
                    new NavigationBarColors(newTitleColor, newBackgroundColor);
            navigationBarColors.put(pagePath, newColors);

            // Without stored colors the start text color is taken from the config: "white" gives
            // white, anything else black.
            int oldTextColor = oldColors != null ? oldColors.getFrontColor() :
                    ("white".equals(appConfig.getNavigationBarTextStyle(getContext(), pagePath)) ? Color.WHITE : Color.BLACK);
            boolean whiteStyleOrig = ColorUtils.isLightColor(oldTextColor);
            int oldTitleColor = navigationBarTitleColor(whiteStyleOrig);
            int oldBackColor = navigationBarBackColor(whiteStyleOrig);

            PropertyValuesHolder pvHolder1 = PropertyValuesHolder.ofInt("titleTextColor",
                    oldTitleColor, titleColor);
            pvHolder1.setEvaluator(new ArgbEvaluator());
            PropertyValuesHolder pvHolder2 = PropertyValuesHolder.ofInt("leftBtnColor",
                    oldBackColor, backColor);
            pvHolder2.setEvaluator(new ArgbEvaluator());
            PropertyValuesHolder pvHolder3 = PropertyValuesHolder.ofInt("backgroundColor",
                    oldColors != null ? oldColors.getBackgroundColor() : ColorUtils.parseColor(appConfig.getNavigationBarBackgroundColor(getContext(), pagePath)), newBackgroundColor);
            pvHolder3.setEvaluator(new ArgbEvaluator());
            // Animates the bar's titleTextColor, leftBtnColor and backgroundColor setters
            // together, each blended by ArgbEvaluator.
            titleAnimator = ObjectAnimator.ofPropertyValuesHolder(navigationBar, pvHolder1, pvHolder2, pvHolder3);
            titleAnimator.setDuration(duration);
            titleAnimator.setInterpolator(createInterpolator(timingFunc));
            titleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animation == null) return;
                    int titleColor = (int) animation.getAnimatedValue("titleTextColor");
                    int backgroundColor = (int) animation.getAnimatedValue("backgroundColor");
                    // During a tab switch the status bar is left alone; otherwise in portrait it
                    // follows the animated title color.
                    if (titleUpdateSuppressed) return;
                    //竖屏才changeStatusBarStyle
                    if (DisplayUtils.getOrientation(activity) == Configuration.ORIENTATION_PORTRAIT) {
                        StatusBarHelper.applyStatusBarStyle(activity, titleColor, null);
                    }
                }
            });
            titleAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Android also calls onAnimationEnd after a cancel, so a cancelled animation
                    // still sets the capsule style and refreshes here unless suppressed.
                    if (!titleUpdateSuppressed) {
                        // Only the exact string "#ffffff" selects light capsule buttons; other
                        // spellings of the same color select dark ones.
                        if ("#ffffff".equals(frontColor)) {
                            capsuleView.setButtonStyle("light");
                        } else {
                            capsuleView.setButtonStyle("dark");
                        }

                        refreshPage();
                        applyTitleBarState(pagePath);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            titleAnimator.start();
        } else {
            // Immediate path for non-default styles or a duration of zero or less.
            navigationBar.setTitleTextColor(titleColor);
            navigationBar.setLeftBtnColor(backColor);
            navigationBar.setBackgroundColor(newBackgroundColor);

            if ("#ffffff".equals(frontColor)) {
                capsuleView.setButtonStyle("light");
            } else {
                capsuleView.setButtonStyle("dark");
            }

            NavigationBarColors colors = new NavigationBarColors(newTitleColor, newBackgroundColor);
            navigationBarColors.put(pagePath, colors);

            refreshPage();
        }
    }

    private Boolean isDefaultNavigationStyle(String path) {
        String style = resolveNavigationStyle(path);
        return "default".equals(style);
    }

    /**
     * Moves the menu for the new orientation and updates the console's top offset if the console
     * belongs to this page.
     */
    public void onStatusBarStyleChanged(int orientation) {
        updateMoreMenuPosition(orientation);

        if (capsuleEnabled) {
            VConsoleManager console = activity.finAppletContainer.getVConsole();
            if (console.getView().getParent() == pageLayout) {
                console.updateTopOffset(orientation);
            }
        }
    }

    /**
     * Portrait or float mode aligns the menu's top with content_layout; landscape outside float
     * mode drops that rule. Nothing happens before the menu is added.
     */
    private void updateMoreMenuPosition(int orientation) {
        if (!moreMenuAdded) {
            return;
        }
        moreMenu.updateOrientation(orientation);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) moreMenu.getLayoutParams();
        boolean floatModel = finAppConfig.isFloatModel();
        if (orientation != Configuration.ORIENTATION_PORTRAIT && !floatModel) {
            layoutParams.removeRule(RelativeLayout.ALIGN_TOP);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.content_layout);
        }
        moreMenu.setLayoutParams(layoutParams);
    }

    public void disableForwardMenu() {
        moreMenu.setShowForwardMenuByAppletApi(false);
    }

    public Boolean isForwardMenuVisible() {
        return moreMenu != null ? moreMenu.isForwardMenuShown() : null;
    }

    /**
     * Delivers an event to every page whose web view id appears in the array; a null or empty
     * array delivers nothing, and an id listed twice still delivers once per page.
     */
    public void subscribeHandler(String event, String data, int[] webViewIds) {
        FinAppTrace.d("Page", String.format("subscribeHandler('%s',%s)", event, data));
        if (webViewIds == null || webViewIds.length == 0) {
            return;
        }

        for (int index = 0, count = webLayout.getChildCount(); index < count; index++) {
            PageCore page = (PageCore) webLayout.getChildAt(index);
            FinWebView webView = page.getPageWebView();
            boolean delivered = false;
            for (int id : webViewIds) {
                if (id == webView.getViewId()) {
                    delivered = true;
                    break;
                }
            }
            if (delivered) {
                dispatchCallbackToPage(page, event, data);
            }
        }
    }//subscribeHandler()

    /**
     * Ignores a null page.
     */
    public void dispatchCallbackToPage(PageCore page, String event, String data) {
        if (page == null) {
            return;
        }
        page.subscribeHandler(event, data);
    }

    /**
     * Same matching as subscribeHandler, but calls the pages' webSubscribeHandler.
     */
    public void webSubscribeHandler(String event, String data, int[] webViewIds) {
        FinAppTrace.d("Page", String.format("webSubscribeHandler('%s',%s)", event, data));
        if (webViewIds == null || webViewIds.length == 0) {
            return;
        }

        for (int index = 0, count = webLayout.getChildCount(); index < count; index++) {
            PageCore page = (PageCore) webLayout.getChildAt(index);
            FinWebView webView = page.getPageWebView();
            boolean delivered = false;
            for (int id : webViewIds) {
                if (id == webView.getViewId()) {
                    delivered = true;
                    break;
                }
            }
            if (delivered) {
                dispatchEventToPage(page, event, data);
            }
        }
    }

    private void dispatchEventToPage(PageCore page, String event, String data) {
        if (page == null) {
            return;
        }
        page.webSubscribeHandler(event, data);
    }

    /**
     * Does nothing without a current page, in which case the callback is never called.
     */
    public void invokeOnPage(String data, ICallback callback) {
        if (pageCore == null) {
            return;
        }
        pageCore.invoke(data, callback);
    }

    /**
     * Only DOMContentLoaded is acted on; other published events are logged only.
     */
    @Override
    public void onPublish(PageCore pageCore, String event, String data, String viewIds) {
        FinAppTrace.d("Page", String.format("view@%s publish(), event=%s, params=%s, viewIds=%s",
                getViewIdOf(pageCore.getPageWebView()), event, data, viewIds));

        if ("custom_event_DOMContentLoaded".equals(event)) {
            FinAppTrace.d("Page", "custom_event_DOMContentLoaded");

            String openType = pageCore.getOpenType();
            // Orientation for "appLaunch" is applied here because applyPageConfig skips it for
            // that open type.
            if ("appLaunch".equals(openType)) {
                setRequestedOrientation(pagePath);
            }

            // Runs only until contentLoaded is set: one second later it marks content loaded and,
            // if the tab bar's current item path differs from pagePath's path, routes a switchTab
            // to that item.
            if (!contentLoaded) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        contentLoaded = true;
                        if (tabBar != null) {
                            final TabItemView tabItemView = tabBar.getCurrentTabItemView();
                            if (tabItemView != null) {
                                final String path = tabItemView.getPagePath();
                                if (!TextUtils.equals(path, Uri.parse(pagePath).getPath())) {
                                    SwitchTabRequest request = new SwitchTabRequest("switchTab", path, false, new SwitchTabCallback() {
                                        @Override
                                        public boolean onRoute(SwitchTabRequest request) {
                                            onSwitchTab(path);
                                            return true;
                                        }
                                    });
                                    // The request's route callback and the completion callback
                                    // both call onSwitchTab for the same path.
                                    activity.finAppletContainer.handleRoute(request, new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            onSwitchTab(path);
                                            return null;
                                        }
                                    });
                                }
                            }
                        }
                    }
                }, 1000);
            }
        }
    }

    private boolean isTabPage(String url) {
        return appConfig.isTabPage(url);
    }

    /**
     * Index -1 lets the tab bar choose the item by path.
     */
    private void openPage(String url, String openType) {
        switchToPage(url, openType, -1);
    }

    /**
     * Selects the tab, then shows the page whose tag path matches the url and hides and stops
     * refreshing every other page; top layout placement follows.
     */
    private void switchToPage(String url, String openType, int index) {
        String targetPath = Uri.parse(url).getPath();
        if (tabBar != null) {
            tabBar.select(targetPath, index);
        }

        for (int i = 0, count = webLayout.getChildCount(); i < count; i++) {
            PageCore page = (PageCore) webLayout.getChildAt(i);
            WebView webView = page.getPageWebView();
            Object tag = webView.getTag();
            boolean matched = tag != null && TextUtils.equals(targetPath, Uri.parse(tag.toString()).getPath());

            if (matched) {
                // The matched page becomes current before the console and the rest of the state
                // are updated for it.
                page.setPreload(false);
                page.setVisibility(VISIBLE);
                pageCore = page;

                if (capsuleEnabled) {
                    updateConsoleVisibility(activity.finAppletContainer.getVConsole());
                }

                // A page whose web view has no url yet goes through loadUrl; a loaded one gets its
                // config applied directly and the route dispatched.
                if (TextUtils.isEmpty(webView.getUrl())) {
                    loadUrl(url, openType);
                } else {
                    pagePath = url;
                    page.setOpenType(openType);

                    setBackgroundColor(appConfig.getBackgroundColor(getContext(), url));
                    setBackgroundTextStyle(appConfig.getBackgroundTextStyle(getContext(), url));
                    refreshPage();

                    applyNavigationBar(url);
                    applyPageNavigation(url);
                    setRequestedOrientation(url);

                    page.dispatchRoute();
                    // The container is told the page is shown only while its show state is still
                    // pending.
                    if (page.showState.isPending()) {
                        activity.finAppletContainer.onPageShow(url);
                    }
                }
            } else {
                page.refreshLayout.finishRefresh();
                page.setVisibility(GONE);
            }
        }

        setTopLayout(url);
    }

    /**
     * The console is hidden while the current page shows its HTML web view and shown otherwise.
     */
    private void updateConsoleVisibility(VConsoleManager console) {
        if (pageCore.isHtmlWebViewShown()) {
            console.hide();
        } else {
            console.show();
        }
    }

    /**
     * No ids: the current page's pull-down refresh is disabled through notifyPageShow; with ids it
     * is disabled on each listed page through startPullDownRefreshAt.
     */
    private void handlePullDownDisable(String data) {
        forEachWebViewId(data, new Function0<Void>() {
            @Override
            public Void invoke() {
                notifyPageShow();
                return null;
            }
        }, new Function1<Integer, Void>() {
            @Override
            public Void invoke(Integer webViewId) {
                startPullDownRefreshAt(webViewId);
                return null;
            }
        });
    }

    /**
     * Disables pull-down refresh on the page with this id; unknown ids are ignored.
     */
    private void startPullDownRefreshAt(int webViewId) {
        PageCore page = findPageCoreById(webViewId);
        if (page == null) {
            return;
        }
        page.disablePullDownRefresh();
    }

    /**
     * The home button shows only for the default style on a non-root path of a page without a tab
     * bar that is the stack root; every other case hides it.
     */
    private void applyTitleBarState(String path) {
        String navigationStyle = resolveNavigationStyle(path);
        int textColor = getNavigationBarTextColor(path);
        //only support default style
        if (TextUtils.equals(navigationStyle, "default") &&
                !appConfig.isRootPath(path)
                && tabBar == null
                && pageFilter.isRootPage(this)) {
            navigationBar.showHomeButton(getContext(), textColor);
        } else {
            clearNavigationBarStyle();
        }
    }

    public void clearNavigationBarStyle() {
        navigationBar.hideHomeButton();
    }

    public void showNavigationBarLoading() {
        navigationBar.showLoading();
    }

    /**
     * Swipe back is refused while the HTML web layout has history to go back to.
     */
    @Override
    public boolean canSwipeBack() {
        return super.canSwipeBack() && !isHtmlLayerVisible();
    }

    /**
     * True when the current page's HTML web layout can go back; false without a page.
     */
    public boolean isHtmlLayerVisible() {
        if (pageCore == null) {
            return false;
        }
        return pageCore.getHtmlWebLayout().canGoBack();
    }

    public Boolean isDefaultNavigation() {
        return isDefaultNavigationStyle(pagePath);
    }

    /**
     * Shows the stored message with OK and Cancel; Cancel only dismisses, and nothing is shown
     * when no message is set.
     */
    public void showAlertDialog(DialogInterface.OnClickListener positiveClickListener) {
        if (hasAlertMessage()) {
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setMessage(alertMessage)
                    .setPositiveButton(android.R.string.ok, positiveClickListener)
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            dialog.show();
            VdsAgent.showDialog(dialog);
        }
    }

    @Override
    public boolean isRootPage() {
        return pageFilter.isRootPage(this);
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    public boolean hasAlertMessage() {
        return alertMessage != null;
    }

    /**
     * Zero stands for a missing web view.
     */
    private int getViewIdOf(PageWebView webView) {
        return webView != null ? webView.getViewId() : 0;
    }

    /**
     * Captures the HTML web view while it is shown, otherwise the page web view.
     */
    public Bitmap captureScreenshot(boolean withNavigationBar) {
        WebView webView = (pageCore != null && pageCore.isHtmlWebViewShown()) ?
                pageCore.getHtmlWebLayout().getWebView() : pageCore.getPageWebView();
        return ScreenshotUtils.capture(webView, withNavigationBar);
    }

    /**
     * Only a tab page host looks among its pages, matching by path; other pages report false.
     */
    public boolean isPageLoadedInTab(String url) {
        if (appConfig.isTabPage(pagePath)) {
            return findPageByPath(url) != null;
        }
        return false;
    }

    /**
     * False when there is no current page to take the flag.
     */
    public boolean setPageFlag(boolean flag, String pageName) {
        if (pageCore == null) {
            return false;
        }
        pageCore.setPageFlag(flag, pageName);
        return true;
    }

    /**
     * refreshPage re-applies the status bar so the new values take effect at once.
     */
    public void setCapsuleButtons(boolean hideMoreBtn, boolean hideCloseButton) {
        this.hideMoreButton = hideMoreBtn;
        this.hideCloseButton = hideCloseButton;
        refreshPage();
    }

    /**
     * Float mode leaves the status bar alone. The default style passes the text color, other
     * styles the page background color; portrait with the more button shown gets the normal style,
     * landscape or a hidden more button the immersive one.
     */
    private void statusBarStyle(String path, int color) {
        if (finAppConfig.isFloatModel()) return;

        boolean defaultStyle = "default".equals(resolveNavigationStyle(path));
        int orientation = DisplayUtils.getOrientation(activity);
        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (defaultStyle) {
            if (!landscape && !hideMoreButton) {
                StatusBarHelper.applyStatusBarStyle(activity, color, null);
            } else {
                StatusBarHelper.applyImmersiveStatusBarStyle(activity, color,
                        null, hideCloseButton);
            }
        } else {
            int bgColor = ColorUtils.parseColor(appConfig.getBackgroundColor(activity, path));
            if (!landscape && !hideMoreButton) {
                StatusBarHelper.applyStatusBarStyle(activity, null, bgColor);
            } else {
                StatusBarHelper.applyImmersiveStatusBarStyle(activity, null, bgColor, hideCloseButton);
            }
        }
    }

    /**
     * False when no page has this web view id.
     */
    public boolean setPageFlagAt(int webViewId, boolean flag, String pageName) {
        PageCore page = findPageCoreById(webViewId);
        if (page == null) {
            return false;
        }
        page.setPageFlag(flag, pageName);
        return true;
    }

    /**
     * Before content has loaded a tap only selects the item and notifies; afterwards it is routed
     * through the container, and both callbacks switch to the page and notify.
     */
    @Override
    public void onTabItemTap(int index, TabItemInfo item) {
        if (item == null) {
            return;
        }
        final String urlPath = item.pagePath;
        if (!contentLoaded) {
            if (tabBar != null) {
                tabBar.select(urlPath, index);
                notifyTabItemTap(index, item);
            }
            return;
        }

        SwitchTabRequest request = new SwitchTabRequest("switchTab", urlPath, false, new SwitchTabCallback() {
            @Override
            public boolean onRoute(SwitchTabRequest request) {
                switchToPage(urlPath, "switchTab", index);
                notifyTabItemTap(index, item);
                return true;
            }
        });
        activity.finAppletContainer.handleRoute(request, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                switchToPage(urlPath, "switchTab", index);
                notifyTabItemTap(index, item);
                return null;
            }
        });
    }

    /**
     * Sends index, path without a trailing ".html" and text: "pages/home.html" becomes
     * "pages/home". The web view id is read after switching, so it is the new page's.
     */
    private void notifyTabItemTap(int index, TabItemInfo item) {
        JSONObject data = new JSONObject();
        try {
            data.put("index", index);
            data.put("pagePath", StringsKt.removeSuffix(item.pagePath, ".html"));
            data.put("text", item.text);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        notifyServiceSubscribe("onTabItemTap", data.toString(), getWebViewId());
    }

    private void notifyServiceSubscribe(String event, String data, int webViewId) {
        eventListener.notifyServiceSubscribeHandler(event, data, webViewId);
    }

    /**
     * Preloads tab pages one at a time, 100 ms apart, by scheduling itself for the next index:
     * with three tabs, index 0 runs at 100 ms, 1 at 200 ms and 2 at 300 ms after launch.
     */
    private void relaunchPageAt(int index, boolean isRelaunch) {
        if (index >= webLayout.getChildCount()) {
            return;
        }

        PageCore page = (PageCore) webLayout.getChildAt(index);
        Object tag = page.getPageWebView().getTag();
        // A page whose tag equals pagePath exactly is skipped, as it is the one already opened;
        // the comparison uses the whole string, query included.
        if (tag != null && !TextUtils.equals(pagePath, tag.toString())) {
            page.setPreload(true);
            // With lazy loading the page only defers its load; otherwise it loads with "reLaunch"
            // or "appLaunch".
            if (!activity.finAppletContainer.getSession().options.isLazyLoad()) {
                page.load(isRelaunch ? "reLaunch" : "appLaunch");
            } else {
                page.deferLoad();
            }
        }

        int next = index + 1;
        if (next < webLayout.getChildCount()) {
            webLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    relaunchPageAt(next, isRelaunch);
                }
            }, 100);
        }
    }

    /**
     * Builds a FinChatJSBridge.subscribeHandler call with the event quoted and params and viewId
     * inserted as they are, and runs it in the HTML web layout; without a current page nothing
     * runs and the callback is not called.
     */
    public void evaluateSubscribeCallback(final String event, final String params, final int viewId, final ValueCallback<String> callback) {
        if (pageCore != null) {
            FinAppTrace.d("Page", String.format("page webSubscribeCallBackHandler('%s',%s,%s)", event, params, viewId));
            String js = String.format("javascript:FinChatJSBridge.subscribeHandler('%s',%s,%s)", event, params, viewId);
            pageCore.getHtmlWebLayout().evaluateJavascript(js, callback);
        }
    }

    /**
     * An empty url is ignored. pagePath changes at once, while applyPageConfig is posted and reads
     * pagePath when it runs, so a second loadUrl before then makes both runs use the later path.
     */
    public void loadUrl(String url, final String openType) {
        FinAppTrace.d("Page", String.format("loadUrl(%s, %s) view@%s", url, openType, getWebViewId()));
        if (TextUtils.isEmpty(url)) {
            return;
        }
        pagePath = url;
        post(new Runnable() {
            @Override
            public void run() {
                applyPageConfig(pagePath, openType);
            }
        });
    }

    //没有指定webviewIds时作用于当前页面
    private void forEachWebViewId(String webViewIds, Function0<Void> func1, Function1<Integer, Void> func2) {
        // Empty input, a missing or empty "webviewIds" array, or invalid JSON all run func1 for
        // the current page; otherwise func2 runs per entry, with -1 for entries that are not
        // integers.
        if (TextUtils.isEmpty(webViewIds)) {
            func1.invoke();
            return;
        }
        try {
            JSONObject params = new JSONObject(webViewIds);
            JSONArray webViewIdsJson = params.optJSONArray("webviewIds");
            if (webViewIdsJson == null) {
                func1.invoke();
                return;
            }
            int count = webViewIdsJson.length();
            if (count < 1) {
                func1.invoke();
                return;
            }

            for (int index = 0; index < count; index++) {
                func2.invoke(webViewIdsJson.optInt(index, -1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            func1.invoke();
        }
    }

    /**
     * Creates a page and, as a side effect, makes it the current page; its HTML callbacks update
     * the back button and set the bar title.
     */
    private PageCore createPageCore(String url, final String openType) {
        return pageCore = new PageCore(activity, appConfig, serviceHandler, appletApi, this, url, openType, eventListener, this,
                new HtmlWebLayout.HtmlWebLayoutCallback() {
                    @Override
                    public void onHistoryChanged() {
                        PageView.this.updateBackButton();
                    }

                    @Override
                    public void onReceivedTitle(String title) {
                        // Web titles are ignored when the path's title is fixed, and applied only
                        // while the current page's web view tag equals this page's url.
                        if (!appConfig.isNavigationBarTitleFixed(pagePath)) {
                            if (pageCore.getPageWebView().getTag().equals(url)) {
                                navigationBar.setTitle(title);
                            }
                        }
                    }
                });
    }

    /**
     * 页面堆栈校验接口
     */
    public interface PageStackChecker {

        /**
         * @param pageView PageView
         */
        boolean isRootPage(PageView pageView);

    }//PageStackChecker
}//PageView
