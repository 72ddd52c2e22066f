/*
 * Keeps the app-wide choice of data environment and turns it into server addresses. initConfig
 * must run first. It maps the build's environment name to a default code in copyOfType, then sets
 * type from the code stored through SPUtils, using copyOfType when none is stored, and loads the
 * development-device flag. Every later lookup reads type: getEnvironment turns it into an
 * Environment value, and the URL builders pick a host by it. setType and setDevelopmentDevice
 * write through to storage, so a run-time switch is what the next initConfig loads. Before
 * initConfig, type and copyOfType are "3", the channel name is empty and the flag is false.
 */
package com.calnetor.irr.gongyong;

import android.text.TextUtils;

import com.calnetor.common.net.Environment;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;

public enum Config {
    // 单例
    INSTANCE;

    /**
     * Fixed base inside the app's bundled web assets; getWebBaseUrl returns it whatever the
     * environment code is.
     */
    protected final String mWebBaseUrl = "file:///android_asset/web";

    /**
     * Hosts for the IRA pages, joined with ConfigUrlType paths; the builders below use the staging
     * host for codes "1" and "2" and the production host for every other code.
     */
    private static final String IRA_URL_PRD = "https://app.production.example";
    private static final String IRA_URL_STG = "https://app.staging.example";
    private static final String IRA_URL_DEV = "https://app.staging.example";

    /**
     * Hosts for the React pages, chosen in getReactWebBaseUrl: "1" gives the QA host, "2" the
     * staging host, anything else the production host.
     */
    private static final String RS_URL_PRD = "https://rs-mobile.production.example";
    private static final String RS_URL_STG = "https://rs-mobile.staging.example";
    private static final String RS_URL_QA = "http://rs-mobile.qa.example";

    /**
     * Storage keys read in initConfig and written by the two setters; renaming one hides values
     * saved under the old key, so the build default comes back.
     */
    private static final String SP_ENVIRONMENT = "sp_environment";
    private static final String SP_KEY_IS_DEVELOPMENT_DEVICE = "SP_KEY_IS_DEVELOPMENT_DEVICE";

    /**
     * Current environment code, read by getEnvironment as "0" DEV, "1" QA, "2" STG and "3" PRD; a
     * stored "2", for example, gives STG and staging hosts.
     */
    private String type = "3";
    /**
     * Build-time default set only by initConfig; setType leaves it alone, so it still reports the
     * build's choice after a run-time switch.
     */
    private String copyOfType = "3";

    private String appChannelName = "";

    Config() {

    }

    /**
     * 工具初始化时调用此方法
     *
     * @param environment Debug包编译时的数据环境：QA,STG,PRD
     * @param channelName 渠道名称
     */
    public void initConfig(String environment, String channelName){
        appChannelName = channelName;
        // Matching ignores case, so "QA" and "qa" both give "1"; any other name, "dev" included,
        // gives "3", so this path never yields "0". A null environment throws NullPointerException
        // here.
        switch (environment.toLowerCase()) {
            case "stg":
                copyOfType = "2";
                break;
            case "qa":
                copyOfType = "1";
                break;
            case "prd":
            default:
                copyOfType = "3";
                break;
        }

        String config = (String) SPUtils.getInstance().get(Utils.getContext(), SP_ENVIRONMENT, "", Gongyong.INSTANCE);
        // TextUtils.isEmpty treats null and a zero-length string alike, so either falls back to
        // copyOfType.
        if (!TextUtils.isEmpty(config)) {
            type = config;
        } else {
            type = copyOfType;
        }

        // The cast unboxes the stored value; the flag is loaded only here, and later changes come
        // through setDevelopmentDevice.
        isDevelopmentDevice = (boolean) SPUtils.getInstance().get(Utils.getContext(), SP_KEY_IS_DEVELOPMENT_DEVICE, false, Gongyong.INSTANCE);
    }

    /**
     * 直接获取当前数据环境参数
     *
     * @return 数据环境类型
     */
    public Environment getEnvironment() {
        Environment environment;
        // Switching on a String throws NullPointerException when type is null. Unlisted codes such
        // as "5" reach default and give PRD.
        switch (type) {
            case "0":
                environment = Environment.DEV;
                break;
            case "1":
                environment = Environment.QA;
                break;
            case "2":
                environment = Environment.STG;
                break;
            case "3":
            default:
                environment = Environment.PRD;
                break;
        }
        return environment;
    }

    /**
     * 获取当前渠道名称
     *
     * @return 渠道名称
     */
    public String getAppChannelName() {
        return appChannelName;
    }

    /**
     * 获取当前数据环境参数
     *
     * @return 数据环境参数
     */
    public String getType() {
        return type;
    }

    /**
     * 设置当前数据环境参数
     *
     * @param type 数据环境参数
     */
    public void setType(String type) {
        // Storage is written before the field, and the code is not checked. Any code other than
        // "0" to "3" acts as production in every switch here, and "0" does so in the URL builders.
        SPUtils.getInstance().put(Utils.getContext(), SP_ENVIRONMENT, type, Gongyong.INSTANCE);
        this.type = type;
    }

    private boolean isDevelopmentDevice = false;

    /**
     * 判断是否为研发环境
     *
     * @return 返回是否为研发环境
     */
    public boolean isDevelopmentDevice() {
        return isDevelopmentDevice;
    }

    /**
     * 设置是否为研发环境
     */
    public void setDevelopmentDevice(boolean isDevelopmentDevice) {
        // The field changes first, so the new value is visible at once, and storage keeps it for
        // the next initConfig.
        this.isDevelopmentDevice = isDevelopmentDevice;
        SPUtils.getInstance().put(Utils.getContext(), SP_KEY_IS_DEVELOPMENT_DEVICE, isDevelopmentDevice, Gongyong.INSTANCE);
    }

    public String getCopyOfType() {
        return copyOfType;
    }

    /**
     * 跳到IRA H5页
     *
     * @param pageType 0：资讯，1：公告，2：研报
     * @return 返回地址
     */
    public String getInquiryWebUrl(int pageType, String id) {
        // pageType 0 builds a news page, 1 an announcement page and 2 a research page; any other
        // value returns an empty string rather than null.
        if (pageType == 0) {
            return getInfoSubUrl(id);
        } else if (pageType == 1) {
            return getAnnouncementSubUrl(id);
        } else if (pageType == 2) {
            return getResearchSubUrl(id);
        }
        return "";
    }

    /**
     * 获取IIA等React页面的域名地址
     *
     * @return 域名地址
     */
    public String getReactWebBaseUrl() {
        // Code "0" has no case here and reaches default, so the DEV environment still gets the
        // production React host.
        String baseUrl;
        switch (getType()) {
            case "1":
                baseUrl = RS_URL_QA;
                break;
            case "2":
                baseUrl = RS_URL_STG;
                break;
            case "3":
            default:
                baseUrl = RS_URL_PRD;
                break;
        }
        return baseUrl;
    }

    /**
     * Builds host plus page path plus id, with no encoding of id. Type "2" and id "123" give the
     * staging host followed by "/ira/information/news/123"; a null id becomes the text "null".
     */
    private String getInfoSubUrl(String id) {
        String webUrl;
        switch (getType()) {
            case "1":
                String urlDev = IRA_URL_STG + ConfigUrlType.WEB_VIEW_PAGE_INFO.getUrl();
                webUrl = urlDev + id;
                break;
            case "2":
                String urlStg = IRA_URL_STG + ConfigUrlType.WEB_VIEW_PAGE_INFO.getUrl();
                webUrl = urlStg + id;
                break;
            case "3":
                String urlPrd = IRA_URL_PRD + ConfigUrlType.WEB_VIEW_PAGE_INFO.getUrl();
                webUrl = urlPrd + id;
                break;
            default:
                String urlDef = IRA_URL_PRD + ConfigUrlType.WEB_VIEW_PAGE_INFO.getUrl();
                webUrl = urlDef + id;
                break;
        }
        return webUrl;
    }

    private String getResearchSubUrl(String id) {
        String webUrl;
        switch (getType()) {
            case "1":
                String urlDev = IRA_URL_STG + ConfigUrlType.WEB_VIEW_PAGE_RESEARCH.getUrl();
                webUrl = urlDev + id;
                break;
            case "2":
                String urlStg = IRA_URL_STG + ConfigUrlType.WEB_VIEW_PAGE_RESEARCH.getUrl();
                webUrl = urlStg + id;
                break;
            case "3":
                String urlPrd = IRA_URL_PRD + ConfigUrlType.WEB_VIEW_PAGE_RESEARCH.getUrl();
                webUrl = urlPrd + id;
                break;
            default:
                String urlDef = IRA_URL_PRD + ConfigUrlType.WEB_VIEW_PAGE_RESEARCH.getUrl();
                webUrl = urlDef + id;
                break;
        }
        return webUrl;
    }

    private String getAnnouncementSubUrl(String id) {
        String webUrl;
        switch (getType()) {
            case "1":
                String urlDev = IRA_URL_STG + ConfigUrlType.WEB_VIEW_PAGE_ANNOUNCEMENT.getUrl();
                webUrl = urlDev + id;
                break;
            case "2":
                String urlStg = IRA_URL_STG + ConfigUrlType.WEB_VIEW_PAGE_ANNOUNCEMENT.getUrl();
                webUrl = urlStg + id;
                break;
            case "3":
                String urlPrd = IRA_URL_PRD + ConfigUrlType.WEB_VIEW_PAGE_ANNOUNCEMENT.getUrl();
                webUrl = urlPrd + id;
                break;
            default:
                String urlDef = IRA_URL_PRD + ConfigUrlType.WEB_VIEW_PAGE_ANNOUNCEMENT.getUrl();
                webUrl = urlDef + id;
                break;
        }
        return webUrl;
    }


    /**
     * 获取产业框架（无DT系统登录态）
     * @param id id
     * @return 完整链接地址
     */
    public String getIndustryFrameworkUrl(String id) {
        // Same host choice as the page builders above, with the industry-framework path and id
        // appended as is.
        String webUrl;
        switch (getType()) {
            case "1":
                String urlDev = IRA_URL_STG + ConfigUrlType.WEB_VIEW_PAGE_INDUSTRY_FRAMEWORK.getUrl();
                webUrl = urlDev + id;
                break;
            case "2":
                String urlStg = IRA_URL_STG + ConfigUrlType.WEB_VIEW_PAGE_INDUSTRY_FRAMEWORK.getUrl();
                webUrl = urlStg + id;
                break;
            case "3":
                String urlPrd = IRA_URL_PRD + ConfigUrlType.WEB_VIEW_PAGE_INDUSTRY_FRAMEWORK.getUrl();
                webUrl = urlPrd + id;
                break;
            default:
                String urlDef = IRA_URL_PRD + ConfigUrlType.WEB_VIEW_PAGE_INDUSTRY_FRAMEWORK.getUrl();
                webUrl = urlDef + id;
                break;
        }
        return webUrl;
    }

    /**
     * 获取股票产业（无DT系统登录态）
     * @param id id
     * @return 完整链接地址
     */
    public String getStockIndustryUrl(String id) {
        String webUrl;
        switch (getType()) {
            case "1":
                String urlDev = IRA_URL_STG + ConfigUrlType.WEB_VIEW_PAGE_STOCK_INDUSTRY.getUrl();
                webUrl = urlDev + id;
                break;
            case "2":
                String urlStg = IRA_URL_STG + ConfigUrlType.WEB_VIEW_PAGE_STOCK_INDUSTRY.getUrl();
                webUrl = urlStg + id;
                break;
            case "3":
                String urlPrd = IRA_URL_PRD + ConfigUrlType.WEB_VIEW_PAGE_STOCK_INDUSTRY.getUrl();
                webUrl = urlPrd + id;
                break;
            default:
                String urlDef = IRA_URL_PRD + ConfigUrlType.WEB_VIEW_PAGE_STOCK_INDUSTRY.getUrl();
                webUrl = urlDef + id;
                break;
        }
        return webUrl;
    }

    /**
     * Each path starts and ends with "/". The host constants have no trailing slash, so host +
     * path + id joins with single separators.
     */
    public enum ConfigUrlType {

        /**
         * 资讯类的view Page
         */
        WEB_VIEW_PAGE_INFO("/ira/information/news/"),
        WEB_VIEW_PAGE_RESEARCH("/ira/information/research/"),
        WEB_VIEW_PAGE_ANNOUNCEMENT("/ira/information/announcement/"),
        WEB_VIEW_PAGE_INDUSTRY_FRAMEWORK("/ira/research/industryframework/"),
        WEB_VIEW_PAGE_STOCK_INDUSTRY("/ira/research/stockindustry/");

        private String url;

        ConfigUrlType(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 影响到HTML中其他基于此地址的域名的拼接
     * @return 基础链接地址
     */
    public String getWebBaseUrl() {
        return mWebBaseUrl;
    }

    /**
     * Codes "1" and "2" get the same staging address and every other code the production one; each
     * ends with "/", so appended text should not start with one.
     */
    public String getUserloginUrl() {
        if("1".equals(getType())) {
            return "https://file.staging.example/v1/AUTH_tenant/";
        } else if("2".equals(getType())) {
            return "https://file.staging.example/v1/AUTH_tenant/";
        }
        return "https://static.production.example/v1/AUTH_tenant/";
    }

    /**
     * React页面的子路径，用于多个地方使用
     */
    public enum EReactSubUrl {
        /**
         * Relative paths for the React pages. Most end with "/", but RELATIONSHIP and
         * INSTITUTION_DETAIL do not, so anything appended to those two needs its own separator.
         */
        RELATION_SIMPLE("/relation/simple/"),
        RELATION("/relation/"),
        SLOT("/slot/"),

        SLOT_INDIC("/slotindic/"),
        INTELLIGENCE_REPORT("/intelligencereport/"),

        //KMap 上下游关系图
        RELATIONSHIP("/relationmap/atlas/result"),
        //KMap
        INSTITUTION_DETAIL("/research/institution/detail");
        private String url;

        EReactSubUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }


}
