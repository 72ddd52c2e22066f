/*
 * Registers the self-selected stock module with the app's module system and, at startup, reports
 * the user's current watchlist once as a tracking event. The single enum INSTANCE holds the
 * service that ARouter injects into it, so init has to run before that field can be used. The two
 * URL hooks do no rewriting.
 */
package com.calnetor.irr.selfstock;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.Environment;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.iia.module_common.IModule;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import java.util.List;

public enum SelfStock implements IModule {
    INSTANCE;

    /**
     * Stays null until init calls ARouter inject.
     */
    @Autowired
    ISelfStockService mSelfStockService;

    @Override
    public String getName() {
        return "rrp_selfstock_module";
    }

    @Override
    public void init(Application application, Environment environment, boolean isInmemory) {
        ARouter.getInstance().inject(this);
        // Read right after inject, because the field is only filled by that call.
        List<StockBean> selfStockBeans = mSelfStockService.getSelfStockBeans();
        if (selfStockBeans != null && selfStockBeans.size() > 0){
            StringBuffer sb = new StringBuffer();
            for (StockBean stockBean : selfStockBeans){
                if (stockBean == null){
                    continue;
                }
                // Joins the ids with commas and skips null beans, so the beans A, null and B give
                // "A,B".
                if (sb.length() > 0){
                    sb.append(","+stockBean.getSecid());
                } else {
                    sb.append(stockBean.getSecid());
                }
            }
            // The event is sent only when some id text was appended.
            if(!TextUtils.isEmpty(sb.toString())){
                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(1).setPageId(0)
                        .setName("用户当前所有自选股")
                        .setClickId(3).setInfo(sb.toString())
                        .build());
            }

        }
    }

    @Override
    public Uri replaceUri(Uri oldUri) {
        // No URI rewriting is done: this returns null for every input, and replaceUrl does the
        // same.
        return null;
    }
    @Override
    public String replaceUrl(String oldUrl) {
        return null;
    }

}
