package com.calnetor.iia.module_common.manager.handshake_v2;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

/**
 * Downloads an app package with the system's download manager (ApkDownloadReceiver installs it
 * when the download it recorded completes), and tells whether an app is installed.
 */
public final class DownloadApk {

    private DownloadApk() {
    }

    public static boolean checkAppInstalled(String packageName) {
        try {
            com.calnetor.common_utils.Utils.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Downloads url as fileName.apk in the downloads folder, titled with title in the notification. */
    public static void download(Context context, String url, String title, String fileName) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null || url == null || url.isEmpty()) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName + ".apk");
        long id = manager.enqueue(request);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("extra_download_id", id).apply();
    }
}
