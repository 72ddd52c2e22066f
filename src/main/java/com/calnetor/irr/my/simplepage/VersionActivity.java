/*
 * Version screen that shows the current app version and the latest version reported by the server,
 * and opens the server's install link in an external viewer when the "new" row is tapped. The
 * click handler reads mDownloadUrl when the tap happens, so taps before a response with a usable
 * link do nothing.
 */
package com.calnetor.irr.my.simplepage;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.calnetor.common.net.Environment;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.VersionUtil;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.ModuleCommon;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.manager.handshake_v2.bean.AppNotificationBean;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.my.R;
import com.calnetor.irr.my.common.view.MineItemViewV2;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

@PageTracking(moduleId = 5, pageId = 3, pageName = "版本页")
public class VersionActivity extends BaseTitleActivity {
    private MineItemViewV2 mItemNew;
    private String mDownloadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.my_app_setting_version_activity;
    }

    private void init() {
        MineItemViewV2 itemCurrent = findViewById(R.id.item_current);
        mItemNew = findViewById(R.id.item_new);

        // Outside production, the installed package's version name is shown; in production, the
        // configured base version is shown.
        if (ModuleCommon.INSTANCE.getEnvironment() != Environment.PRD) {
            // If the lookup throws, builder stays null and string concatenation displays it as
            // "vnull".
            StringBuilder builder = null;
            try {
                builder = new StringBuilder(VersionUtil.getVersionName(Utils.getContext()));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            itemCurrent.setItemOtherText("v" + builder);
        } else {
            itemCurrent.setItemOtherText("v" + CommonConfig.INSTANCE.getBaseVersion());
        }


        // Stays blank until the version request completes or fails.
        mItemNew.setItemOtherText("");
        // throttleFirst drops taps within 500 ms of the last accepted one; taps at 0, 300 and 600
        // ms trigger at 0 and 600 only.
        RxView.clicks(mItemNew)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(item -> downloadWithUrl(mDownloadUrl));
        fetchVersionInfo();
    }

    private void fetchVersionInfo() {

        // bindToLifecycle ends the subscription with the activity, so a late response does not
        // touch a destroyed screen.
        ModuleCommon.INSTANCE.getBindHelper().getAppNewVersionInfo()
                .compose(bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<AppNotificationBean.DataBean>() {
                    @Override
                    public void doNext(AppNotificationBean.DataBean dataBean) {
                        // A null payload or an empty version falls back to the configured base
                        // version.
                        if (dataBean != null && !TextUtils.isEmpty(dataBean.version)) {
                            mItemNew.setItemOtherText("v" + dataBean.version);
                        }else {
                            mItemNew.setItemOtherText("v" + CommonConfig.INSTANCE.getBaseVersion());
                        }
                        // A null or empty install link leaves any earlier link in place.
                        if(dataBean != null && dataBean.installUrl != null && dataBean.installUrl.length() > 0){
                            mDownloadUrl = dataBean.installUrl;
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        // On failure, the base version is shown and mDownloadUrl keeps its
                        // previous value.
                        mItemNew.setItemOtherText("v" + CommonConfig.INSTANCE.getBaseVersion());
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    private void downloadWithUrl(String strUrl){
        // A null or empty URL is ignored without any message.
        if(strUrl != null && strUrl.length() > 0){
            Uri uri = Uri.parse(strUrl);
            if(uri != null && uri.getScheme() != null){
                Intent intent = new Intent();
                // The new-task flag launches the viewer in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            }else{
                ToastUtils.showLongToast(getBaseContext(), "无效地址");
            }

        }
    }
}
