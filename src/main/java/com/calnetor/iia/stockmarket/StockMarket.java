/*
 * Serves as the stock market module's single instance. It picks environment-specific base URLs for
 * quote, diagnosis, similar-chart and trading web services, builds the diagnosis page link, and
 * holds two feature switches. Each URL getter reads the current environment from ModuleCommon on
 * every call, sending STG and QA to the staging constant and any other value to production. init
 * sets up the module database, creates the PathReplace that replaceUrl and replaceUri forward to,
 * and registers an activity lifecycle callback. init therefore has to run before either replace
 * method.
 */
package com.calnetor.iia.stockmarket;

import android.app.Application;
import android.net.Uri;

import com.calnetor.common.net.Environment;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.IModule;
import com.calnetor.iia.module_common.ModuleCommon;
import com.calnetor.iia.stockmarket.dao.StockMarketDbManager;
import com.calnetor.iia.stockmarket.marketv3.stock.history.StockHistoryActivityLifecycleCallback;

public enum StockMarket implements IModule {
    INSTANCE;

    final static String HS_MARKET_NODE_STG = "https://gw.quotenode-stg.example";
    final static String HS_MARKET_NODE_PRD = "https://gw.quotenode.example";

    final static String RS_URL_STG = "https://rs-mobile.quotenode-stg.example";
    final static String RS_URL_PRD = "https://rs-mobile.quotenode.example";

    final static String STOCK_DIAGNOSE_STG = "http://web.pool.analysis-stg.example/stockDiagnose";
    final static String STOCK_DIAGNOSE_PRD = "https://web.analysis.example/stockDiagnose";

    final static String SIMILAR_KLINE_STG = "https://chartweb.analysis-stg.example/similarKline";
    final static String SIMILAR_KLINE_PRD = "https://aiweb.quotenode.example/similarKline";

    final static String SIMILAR_KLINE_SEARCH_STG = "https://chartweb.analysis-stg.example/SelectStockByShape";
    final static String SIMILAR_KLINE_SEARCH_PRD = "https://aiweb.quotenode.example/SelectStockByShape";

    final static String SUN_KONG_URL_STG = "https://203.0.113.17:19400";
    final static String SUN_KONG_URL_PRD = "https://h5trade.broker.example";

    /**
     * Both switches start true and change only through their setters; nothing in this enum reads
     * them besides the getters.
     */
    private boolean supportChangeGroup = true;
    private boolean supportSkinChange = true;

    /**
     * Stays null until init runs, and the replace methods dereference it without a check.
     */
    protected PathReplace mPathReplace;


    @Override
    public String getName() {
        return "calnetor_iia_stockmarket";
    }

    public String getHsMarketSubUrl() {
        return "/foresight";
    }

    public String getStockMarketSubUrl() {
        return "/iia_stockmarket";
    }

    public String getHsMarketNodeUrl() {
        // STG falls through to QA so both share the staging host. Any new environment value lands
        // in default and gets production.
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case STG:
            case QA:
                return HS_MARKET_NODE_STG;
            default:
                return HS_MARKET_NODE_PRD;
        }
    }

    public String getRsMobileH5Url() {
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case STG:
            case QA:
                return RS_URL_STG;
            default:
                return RS_URL_PRD;
        }
    }


    public String getIiaStockDiagnose() {
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case STG:
            case QA:
                return STOCK_DIAGNOSE_STG;
            default:
                return STOCK_DIAGNOSE_PRD;
        }
    }

    /**
     * Unlike the other staging values, the staging trade host is a bare IP address with a port
     * rather than a domain name.
     */
    public String getSunKongTrade(){
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case QA:
            case STG:
                return SUN_KONG_URL_STG;
            default:
                return SUN_KONG_URL_PRD;
        }
    }

    public String getIiaStockDiagnoseUrl(String stockId, String stockName) {
        // Only the name is percent-encoded; the id is appended as given. For id 600000 and name A
        // B, the result ends ?stockId=600000&stockName=A%20B&hasPermission=true&roboApp=1.
        return getIiaStockDiagnose()+"?stockId="+stockId+"&stockName="+Uri.encode(stockName)+"&hasPermission=true&roboApp=1";
    }

    public String getIiaSimilarkline(){
        switch (ModuleCommon.INSTANCE.getEnvironment()){
            case STG:
            case QA:
                return SIMILAR_KLINE_STG;
            default:
                return SIMILAR_KLINE_PRD;
        }
    }

    public String getSimilarKlineSearch(){
        switch (ModuleCommon.INSTANCE.getEnvironment()){
            case STG:
            case QA:
                return SIMILAR_KLINE_SEARCH_STG;
            default:
                return SIMILAR_KLINE_SEARCH_PRD;
        }
    }

    public String getIndexSimilarKLineUrl(){
        // Unlike the other getters, this one takes its host from CommonConfig's robot web base URL
        // instead of switching on the environment here.
        return CommonConfig.INSTANCE.getMRobotWebBaseUrl() + "/similar/sse";
    }

    StockMarket() {

    }

    @Override
    public void init(Application application, Environment environment, boolean isDebug) {
        StockMarketDbManager.INSTANCE.init(application);
        mPathReplace = new PathReplace();
        //注册自定义回调
        application.registerActivityLifecycleCallbacks(new StockHistoryActivityLifecycleCallback());
    }

    @Override
    public String replaceUrl(String originPath) {
        // Delegates without change and returns whatever PathReplace yields, including null for
        // unmatched input.
        return mPathReplace.replaceUrl(originPath);
    }

    @Override
    public Uri replaceUri(Uri originPath) {
        return mPathReplace.replaceUri(originPath);
    }

    public boolean isSupportChangeGroup() {
        return supportChangeGroup;
    }

    public void setSupportChangeGroup(boolean supportChangeGroup) {
        this.supportChangeGroup = supportChangeGroup;
    }

    public boolean isSupportSkinChange() {
        return supportSkinChange;
    }

    public void setSupportSkinChange(boolean supportSkinChange) {
        this.supportSkinChange = supportSkinChange;
    }
}
