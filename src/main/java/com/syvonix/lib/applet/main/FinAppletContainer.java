/*
 * Holds and drives the state of one applet screen. The start steps fill it from the launching
 * intent with the config, the app info and the flags. launchApplet then reads the applet's own
 * config from its unpacked folder and starts ServiceStartHandler and ServiceReadyHandler. As
 * OnEventListener, the container builds the first PageView in onServiceStart and launches it at
 * the start path in onServiceReady. Pages are kept as a stack whose last entry is current. Events
 * for the logic layer funnel through notifyServiceSubscribeHandler once AppService exists, and
 * destroy tears down the receivers, the pages and the logic layer.
 */
package com.syvonix.lib.applet.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.api.AppletApiManager;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.client.FinAppTrace;
import com.syvonix.lib.applet.config.AppConfig;
import com.syvonix.lib.applet.db.filestore.StoreManager;
import com.syvonix.lib.applet.interfaces.OnEventListener;
import com.syvonix.lib.applet.main.error.AppStartHandler;
import com.syvonix.lib.applet.main.error.PageErrorHandler;
import com.syvonix.lib.applet.main.event.AppletEventHandler;
import com.syvonix.lib.applet.main.route.SwitchTabRequest;
import com.syvonix.lib.applet.main.startup.ServiceReadyHandler;
import com.syvonix.lib.applet.main.startup.ServiceStartHandler;
import com.syvonix.lib.applet.model.Error;
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage;
import com.syvonix.lib.applet.page.view.CapsuleView;
import com.syvonix.lib.applet.page.view.vconsole.VConsoleManager;
import com.syvonix.lib.applet.page.view.webview.FinWebView;
import com.syvonix.lib.applet.pages.PageCore;
import com.syvonix.lib.applet.pages.PageView;
import com.syvonix.lib.applet.rest.cookiejar.persistence.PersistentCookieStore;
import com.syvonix.lib.applet.service.AppService;
import com.syvonix.lib.applet.utils.AppletStoreUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Everything one applet screen holds while its applet runs: the config and app info from the
 * launching intent, the applet's own config, its logic layer, its stack of pages, the capsule,
 * loading page and receivers. The start steps (BaseHomeState) reach it under several names.
 */
public class FinAppletContainer implements OnEventListener {

    private static final String TAG = "FinAppletContainer";

    private final FinAppHomeActivity activity;
    private final AppletEventHandler eventHandler;
    /**
     * The page stack, oldest first; the last entry is the current page, and an empty list means no
     * page is open yet.
     */
    private final List<PageView> pageViews = new ArrayList<>();
    private final NetworkMonitor networkMonitor = new NetworkMonitor();
    private final MultiProcessModule multiProcessModule = new MultiProcessModule();
    private final Session session = new Session();

    /**
     * The host config from the intent; it is null until setConfig runs, and onServiceStart reads
     * it without a null check.
     */
    private FinAppConfig config;
    private FinAppInfo appInfo;
    private List<String> extensionAppIds;
    private boolean singleTask;
    private boolean singleProcess;
    private boolean obtainSessionError;
    private String sessionId;
    private IFinAppletLoadingPage loadingLayout;
    private CapsuleView capsuleView;
    private VConsoleManager vConsole;
    private View watermarkView;
    private AppConfig appConfig;
    private AppService appService;
    private AppletApiManager appletApi;
    /**
     * Set by launchApplet from the start params or the entry page, then replaced in onServiceStart
     * by the path actually opened.
     */
    private String startPath;
    /**
     * Set by prepareLaunch; isColdBoot reads its negation, and onPageRendered returns at once
     * while it is true.
     */
    private boolean started;
    private boolean darkMode;
    private boolean crtGroup;
    private String groupId;
    /**
     * The launch query waits here until consume moves it into consumedStartQuery, which
     * isEcKeyValHit and processEcJsonReq read.
     */
    private String pendingStartQuery;
    private String consumedStartQuery;

    private final BroadcastReceiver subscribeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A callback broadcast forwards event and params to the logic layer, with view id 0
            // when the extra is missing.
            if ("ACTION_SERVICE_SUBSCRIBE_CALLBACK_HANDLER".equals(action)) {
                notifyServiceSubscribeHandler(intent.getStringExtra("event"), intent.getStringExtra("params"),
                        intent.getIntExtra("viewId", 0));
            } else if (action != null && action.startsWith("ACTION_SERVICE_SUBSCRIBE_COOKIE_REMOVE.")) {
                new PersistentCookieStore(context).removeCookies(getAppId());
            }
        }
    };

    /**
     * The event handler needs only the activity, so it exists before any config or app info is
     * set.
     */
    public FinAppletContainer(FinAppHomeActivity activity) {
        this.activity = activity;
        this.eventHandler = new AppletEventHandler(activity);
    }

    // ---- what the intent gave

    public FinAppConfig getConfig() {
        return config;
    }

    public void setConfig(FinAppConfig config) {
        this.config = config;
    }

    public FinAppInfo getAppInfo() {
        return appInfo;
    }

    public FinAppInfo getFinAppInfo() {
        return appInfo;
    }

    public void setAppInfo(FinAppInfo appInfo, List<String> extensionAppIds, boolean restart) {
        this.appInfo = appInfo;
        this.extensionAppIds = extensionAppIds;
        // appInfo must not be null; a null StartParams leaves any earlier pending query in place,
        // and only launchParams is taken.
        if (appInfo.getStartParams() != null) {
            pendingStartQuery = appInfo.getStartParams().launchParams;
        }
    }

    public String getAppId() {
        // Null until setAppInfo has run; getAppType behaves the same way.
        return appInfo == null ? null : appInfo.getAppId();
    }

    public String getAppType() {
        return appInfo == null ? null : appInfo.getAppType();
    }

    public boolean isSingleTask() {
        return singleTask;
    }

    public void setSingleTask(boolean singleTask) {
        this.singleTask = singleTask;
    }

    public boolean isSingleProcess() {
        return singleProcess;
    }

    public void setSingleProcess(boolean singleProcess) {
        this.singleProcess = singleProcess;
    }

    /**
     * The applet runs as a screen of its own, never inside another applet.
     */
    public boolean isPlugin() {
        return false;
    }

    /**
     * True until the applet has shown its first page.
     */
    public boolean isColdBoot() {
        return !started;
    }

    public boolean isHide() {
        return false;
    }

    public boolean isHiddenShadow() {
        // The shadow is hidden only when config and UI config exist, dark-mode auto-adapt is on,
        // and switchDarkModel last saw night mode.
        return config != null && config.getUiConfig() != null && config.getUiConfig().isAutoAdaptDarkMode() && darkMode;
    }

    public String launchSource() {
        String md5 = appInfo == null ? null : appInfo.getMd5();
        // An md5 of "localApplets" or "localAssetsApplets" gives "local"; any other value, null
        // included, gives "store".
        return "localApplets".equals(md5) || "localAssetsApplets".equals(md5) ? "local" : "store";
    }

    /**
     * Counts the start in the applet store, when the store holds the applet.
     */
    public void prepareLaunch() {
        // Marked before the store lookup, so isColdBoot turns false even when the store does not
        // hold the applet.
        started = true;
        // Uses the process-wide manager, not an isolated one.
        com.syvonix.lib.applet.db.filestore.AppletStore store = StoreManager.getInstance(activity, false).appletStore();
        com.syvonix.lib.applet.db.entity.FinApplet applet = store.findApplet(getAppId());
        if (applet != null) {
            // An applet used 4 times is saved with 5 uses and the current time as its last use.
            applet.setNumberUsed(applet.getNumberUsed() + 1);
            applet.setTimeLastUsed(System.currentTimeMillis());
            store.saveApplet(applet);
        }
    }

    public AppletEventHandler getEventHandler() {
        return eventHandler;
    }

    public AppletEventHandler getApiServer() {
        return eventHandler;
    }

    // ---- session and process

    public void setObtainSessionError(boolean obtainSessionError) {
        this.obtainSessionError = obtainSessionError;
    }

    public void updateSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void killAppletProcess() {
        closeApplet();
    }

    public void closeAppletByFinishPage() {
        closeApplet();
    }

    public void closeApplet() {
        activity.finish();
    }

    public MultiProcessModule getMultiProcessModule() {
        return multiProcessModule;
    }

    public Session getSession() {
        return session;
    }

    // ---- window

    public int getScreenOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    public int getOrientation() {
        return getScreenOrientation();
    }

    public void switchRequestedOrientation(int orientation) {
        // Any value other than landscape, undefined included, asks for portrait.
        activity.setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Screens of applets that may not be captured are kept out of screenshots from the start.
     */
    public void checkEGuardSwitchIfNeed() {
        // A null config leaves the window as it is; with screenshots disabled, FLAG_SECURE is
        // added.
        if (config != null && !config.getEnableScreenShot()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public void switchDarkModel(int uiMode) {
        // Only the night bits of uiMode count, so UI_MODE_NIGHT_YES combined with any type bits
        // means dark, while NIGHT_NO or NIGHT_UNDEFINED does not.
        darkMode = (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public int getNavigationBarHeight() {
        // The navigation bar height in pixels, read from the dimension resource.
        return activity.getResources().getDimensionPixelSize(R.dimen.fin_applet_navigation_bar_height);
    }

    public CapsuleView getCapsuleView() {
        // Created on first use and placed at the top end of capsuleLayout when the layout has one;
        // later calls return the same view, attached or not.
        if (capsuleView == null) {
            capsuleView = new CapsuleView(activity);
            FrameLayout capsuleLayout = activity.findViewById(R.id.capsuleLayout);
            if (capsuleLayout != null) {
                capsuleLayout.addView(capsuleView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.Gravity.END | android.view.Gravity.TOP));
            }
        }
        return capsuleView;
    }

    public VConsoleManager getVConsole() {
        // Created once on first use and reused after that.
        if (vConsole == null) {
            vConsole = new VConsoleManager(activity);
        }
        return vConsole;
    }

    public View getWatermarkView() {
        return watermarkView;
    }

    public void setWatermarkView(View watermarkView) {
        this.watermarkView = watermarkView;
    }

    // ---- loading page

    public IFinAppletLoadingPage getLoadingLayout() {
        return loadingLayout;
    }

    public void setLoadingLayout(IFinAppletLoadingPage loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    public void setPageViewVisible() {
        View pages = activity.findViewById(R.id.fin_applet_pages);
        if (pages != null) {
            pages.setVisibility(View.VISIBLE);
        }
    }

    /**
     * While loading the loading page covers the pages; after a failure the capsule stays so the
     * applet can be closed.
     */
    public void updateLoading(boolean loading, boolean failed) {
        if (loadingLayout != null) {
            // Failure keeps the loading page visible: (false, true) shows it and the capsule,
            // while (false, false) hides it and leaves the capsule as it was.
            loadingLayout.setVisibility(loading || failed ? View.VISIBLE : View.GONE);
        }
        // The capsule is shown only if getCapsuleView has already created it.
        if (failed && capsuleView != null) {
            capsuleView.setVisibility(View.VISIBLE);
        }
    }

    // ---- receivers

    public NetworkMonitor getNetworkMonitor() {
        return networkMonitor;
    }

    public BroadcastReceiver getSubscribeReceiver() {
        return subscribeReceiver;
    }

    public void unregisterReceivers() {
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which the catch below takes.
            activity.unregisterReceiver(networkMonitor);
            activity.unregisterReceiver(subscribeReceiver);
        } catch (IllegalArgumentException e) {
            // not registered: the start stopped before the receivers were set up
        }
    }

    public void registerAppletEventReceiver(boolean register) {
        // Passing true does nothing here; only false has an effect.
        if (!register) {
            unregisterReceivers();
        }
    }

    // ---- start parameters

    /**
     * Takes the start query given with the applet, so it is handed on once.
     */
    public void consume() {
        consumedStartQuery = pendingStartQuery;
        pendingStartQuery = null;
    }

    /**
     * True when the query taken holds an "ecKeyVal" request for the applet.
     */
    public boolean isEcKeyValHit() {
        return consumedStartQuery != null && consumedStartQuery.contains("ecKeyVal");
    }

    public void processEcJsonReq(boolean fromStart) {
        // The consumed query goes to the logic layer as a quoted JSON string on view id 0, and
        // then the first page is made if none is open.
        notifyServiceSubscribeHandler("onEcJsonReq", org.json.JSONObject.quote(consumedStartQuery), 0);
        notifyCreatePage();
    }

    public void notifyCreatePage() {
        // launchApplet runs only while the page stack is empty, so a repeat call does not start
        // the applet twice.
        if (getCurrentPageView() == null) {
            launchApplet();
        }
    }

    public void setGroup(String groupId, boolean crt) {
        this.groupId = groupId;
        this.crtGroup = crt;
    }

    // ---- pages

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public PageView getPageView() {
        return getCurrentPageView();
    }

    public PageView getCurrentPageView() {
        return pageViews.isEmpty() ? null : pageViews.get(pageViews.size() - 1);
    }

    public FinWebView getCurrentPageWebView() {
        PageView pageView = getCurrentPageView();
        // Null when there is no page or when the page has no current core.
        return pageView == null || pageView.getCurrentPageCore() == null ? null : pageView.getCurrentPageCore().getPageWebView();
    }

    public Pages getPages() {
        // Each call gives a new Pages object; being an inner class, it reads the container's live
        // page stack at the time of each call.
        return new Pages();
    }

    /**
     * Runs the applet from its unpacked folder: reads its config, starts its logic layer and opens
     * its first page. An applet folder without a config fails the start.
     */
    public void launchApplet() {
        // appInfo and its store config must be set; the folder is found by store name, framework
        // version and app id.
        File appletDir = AppletStoreUtils.getMiniAppDir(activity, appInfo.getFinStoreConfig().getStoreName(),
                appInfo.getFrameworkVersion(), appInfo.getAppId());
        appConfig = AppConfig.load(appletDir, appInfo.getAppId());
        // Without a config the error goes through the fetch handler, and the start stops before
        // anything is recorded as unzipped or any handler starts.
        if (appConfig == null) {
            FinAppTrace.e(TAG, "no applet config in " + appletDir);
            eventHandler.fetchApplet().handleAppletError(new Error(
                    activity.getString(R.string.fin_applet_loading_failed_tip_without_message),
                    activity.getString(R.string.fin_applet_package_invalid)), false);
            return;
        }
        // The unzipped version is recorded only after the config has loaded.
        AppletStoreUtils.putUnzippedInfo(activity, appInfo.getFinStoreConfig().getStoreName(),
                appInfo.getFrameworkVersion(), appInfo.getAppId(), appInfo.getAppVersion());
        FinAppInfo.StartParams startParams = appInfo.getStartParams();
        // A page URL in the start params wins over the applet's entry page.
        startPath = startParams != null && startParams.pageURL != null ? startParams.pageURL : appConfig.getEntryPagePath();
        // Both handlers get the same start path, the start handler before the ready handler.
        new ServiceStartHandler(activity, this, startPath).start();
        new ServiceReadyHandler(activity, this, startPath).start();
    }

    @Override
    public void onServiceStart() {
        // The host config's start path, when set, overrides the one from launchApplet; the chosen
        // path is kept in startPath for onServiceReady.
        String path = config.getStartPath() != null ? config.getStartPath() : startPath;
        appService = new AppService(activity, appConfig);
        appletApi = new AppletApiManager(activity);
        // The lambda tells a page whether it is the root: index 0, or -1 while the page is not yet
        // in the list, counts as root.
        PageView pageView = new PageView(activity, path, config, appConfig, appletApi, appService, this,
                page -> pageViews.indexOf(page) <= 0, "appLaunch");
        // The pages container must be in the layout; the page is added full size and then pushed
        // as current.
        ViewGroup pages = activity.findViewById(R.id.fin_applet_pages);
        pages.addView(pageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        pageViews.add(pageView);
        startPath = path;
    }

    @Override
    public void onServiceReady() {
        PageView pageView = getCurrentPageView();
        // With no page built yet, nothing is launched.
        if (pageView != null) {
            pageView.onAppLaunch(startPath);
        }
    }

    @Override
    public void notifyServiceSubscribeHandler(String event, String data, int webViewId) {
        // Events that arrive before onServiceStart has made the logic layer are dropped.
        if (appService != null) {
            appService.subscribeHandler(event, data, webViewId);
        }
    }

    /**
     * A message from a web view that is not a page (the console) goes to the logic layer as if from
     * that web view.
     */
    public void subscribeHandler(String event, String params, int viewId, Object callback) {
        notifyServiceSubscribeHandler(event, params, viewId);
    }

    /**
     * Lets a tab switch through: its callback makes the switch, and if it does not, the fallback.
     */
    public void handleRoute(SwitchTabRequest request, Function0<Unit> fallback) {
        // A false result from the request's own callback triggers the fallback; true means the
        // callback handled the route.
        if (!request.getCallback().onRoute(request)) {
            fallback.invoke();
        }
    }

    public void onPageShow(String url) {
        // Logs the page show with the current time, then reports the route to the logic layer with
        // the URL as a quoted JSON string on view id 0.
        eventHandler.log("page_show " + url, System.currentTimeMillis(), false);
        notifyServiceSubscribeHandler("onAppRoute", org.json.JSONObject.quote(url), 0);
    }

    /**
     * The first page drawn ends the start: the loading page goes and the start is reported.
     */
    public void onPageRendered(PageCore pageCore, String path) {
        // Returns at once while started is true; it is set by prepareLaunch.
        if (started) {
            return;
        }
        if (loadingLayout != null) {
            // Both the inner loading view and the loading page itself are hidden.
            loadingLayout.getLoadingLayout().setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        }
        // The start is handed to AppStartHandler as "cold", with the path that was drawn.
        new AppStartHandler(activity, "cold", path);
    }

    public void onPageNotFound(PageCore pageCore, String path) {
        // A missing page gets an error page for that page core, with the path as the error's
        // detail.
        new PageErrorHandler(activity, pageCore,
                new Error(activity.getString(R.string.fin_applet_page_not_found), path)).start();
    }

    public void destroy() {
        // Receivers go first, then each page disposes of its pages in stack order, then the logic
        // layer if one was made.
        unregisterReceivers();
        for (PageView pageView : pageViews) {
            pageView.disposePages();
        }
        if (appService != null) {
            appService.destroy();
        }
    }

    /**
     * Which screen takes the events sent to this applet from elsewhere in the host.
     */
    public static class MultiProcessModule {

        private FinAppHomeActivity eventSubscriber;

        public void setEventSubscriber(FinAppHomeActivity eventSubscriber) {
            this.eventSubscriber = eventSubscriber;
        }
    }

    public static class Session {

        /**
         * Each Session makes its own Options.
         */
        public final Options options = new Options();
    }

    /**
     * With lazy load, tab pages other than the first load when first shown.
     */
    public static class Options {

        private boolean lazyLoad;

        /**
         * lazyLoad starts false and is read only through this getter.
         */
        public boolean isLazyLoad() {
            return lazyLoad;
        }
    }

    public class Pages {

        public PageCore getCurrent() {
            // Null when no page is open.
            PageView pageView = getCurrentPageView();
            return pageView == null ? null : pageView.getCurrentPageCore();
        }
    }
}
