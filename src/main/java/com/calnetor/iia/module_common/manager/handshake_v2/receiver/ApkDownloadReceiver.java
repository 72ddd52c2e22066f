/*
 * Launches the system package installer when a download it recorded finishes. onReceive reacts
 * only to the download-complete broadcast and passes the finished download's id to installApk.
 * installApk compares that id with the one stored under "extra_download_id" in default shared
 * preferences, looks up the file's URI and starts an install view intent. If there is no URI it
 * shows a toast instead, and any exception is printed and swallowed.
 */
package com.calnetor.iia.module_common.manager.handshake_v2.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.calnetor.common_utils.toast.ToastUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ApkDownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // -1 is the fallback when the broadcast carries no id.
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            installApk(context, downloadApkId);
        }
    }

    private void installApk(Context context, long downloadApkId) {
        try {
            //获取当时下载的 id
            long refernece = PreferenceManager.getDefaultSharedPreferences(context)
                    .getLong("extra_download_id", -1);
            //只处理本应用记录的那次下载
            if (downloadApkId == refernece) {
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // DownloadManager returns null here when the download did not succeed or its file
                // is gone, which leads to the toast branch.
                Uri uri = downloadManager.getUriForDownloadedFile(downloadApkId);

                if (uri != null) {
                    //启动安装
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Lets the installer read the content URI returned by DownloadManager.
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.setDataAndType(uri, "application/vnd.android.package-archive");
                    context.startActivity(install);//在广播中开启，需要 Intent.FLAG_ACTIVITY_NEW_TASK
                } else {
                    ToastUtils.showShortToastSafe(context, "下载失败，请尝试应用市场下载更新");
                }
            }
        } catch (Exception e) {
            // Failures such as no activity handling the install intent end here without being
            // rethrown.
            e.printStackTrace();
        }
    }
}
