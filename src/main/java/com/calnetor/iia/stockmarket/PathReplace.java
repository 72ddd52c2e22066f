/*
 * Rewrites incoming route strings and URIs for the stock market module, mapping older company and
 * diagnosis paths onto current route paths. Both methods compare the parsed path or the whole URI
 * text against fixed routes and return null when nothing matches. For the diagnosis route, the
 * diagnose service (looked up through ARouter) reports which version is in use, and that picks the
 * original or the v2 path. One URI branch also starts the diagnosis web page activity as a side
 * effect before it returns.
 */
package com.calnetor.iia.stockmarket;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.router.IModulePathReplace;
import com.calnetor.iia.module_common.router.RouterHelper;
import com.calnetor.iia.stockmarket.stockdiagnose.StockDiagnoseWebViewActivity;
import com.calnetor.irr.rrp_api.selfstock.diagnose.IStockDiagnoseService;

class PathReplace implements IModulePathReplace {

    private static final String SEC_CODE_PARAM = "secCode";

    @Override
    public String replaceUrl(String originPath) {
        // Only the path is compared, so scheme, host and query never affect the match. A v2 result
        // is the bare path, so the original query is dropped.
        String path = Uri.parse(originPath).getPath();
        String routePath;
        if ("/stockmarket/stock/stockDiagnose".equals(path)) {
            if (ARouter.getInstance().navigation(IStockDiagnoseService.class).getUsedVersion() != 1) {
                routePath = "/stockmarket/stock/stockDiagnose/v2";
            } else {
                routePath = originPath;
            }
        } else {
            routePath = null;
        }
        return routePath;
    }

    @Override
    public Uri replaceUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String wordType = null;
        String path;
        try {
            // Wrapped because getQueryParameter throws on opaque (non-hierarchical) URIs. In that
            // case wordType stays null and matching falls through to the text checks below.
            wordType = uri.getQueryParameter("wordType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("0".equals(wordType)) {
            return RouterHelper.createUriByPath("/stock/detail" + "?ticker=" + uri.getQueryParameter(SEC_CODE_PARAM));
        }
        String uriStr = uri.toString();
        path = uri.getPath();
        // These branches test the full URI text with contains, so an earlier check wins when a URI
        // holds several of these fragments. Each replace rewrites every occurrence in the string,
        // not just the path.
        if (uriStr.contains("/company/companyMarketDetail")) {
            return Uri.parse(uriStr.replace("/company/companyMarketDetail", "/stock/detail"));
        } else if (uriStr.contains(".com/stockDiagnose?")) {
            String stockName = uri.getQueryParameter("stockName");
            Intent intent = new Intent(Utils.getContext(), StockDiagnoseWebViewActivity.class);
            intent.putExtra("url", uriStr);
            if (!TextUtils.isEmpty(stockName)) {
                intent.putExtra("title", stockName);
            }
            // Starting an activity from a context that is not an Activity requires this new-task
            // flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getContext().startActivity(intent);
            return Uri.parse(uriStr.replace("http", "datayesapp"));
        } else if (uriStr.contains("/company/financialReport?")) {
            return Uri.parse(uriStr.replace("/company/financialReport", "/stockmarket/detail/finance/detail"));
        } else if (uriStr.contains("/stock/index/detail")) {
            return Uri.parse(uriStr.replace("/stock/index/detail", "/stock/index/detail"));
        } else if ("/rootStockDiagnose".equals(path)) {
            return uri.buildUpon().path("/stockmarket/stock/diagnosis/enter").build();
        } else if ("/stockmarket/stock/stockDiagnose".equals(path)) {
            if (ARouter.getInstance().navigation(IStockDiagnoseService.class).getUsedVersion() != 1) {
                return uri.buildUpon().path("/stockmarket/stock/stockDiagnose/v2").build();
            } else {
                return uri;
            }
        }
        return null;
    }
}
