/*
 * An activity shown as a dialog that displays a version and release notes taken from intent
 * extras. It closes at once if any required extra is missing. Force mode hides the close button,
 * ignores back, and terminates the process one second after the download starts. Every exit path
 * goes through the overridden `finish`, which reports to `WindowQueueManager`.
 */
package com.calnetor.iia.module_common.manager.handshake_v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.manager.windowqueue.WindowQueueManager;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * @Description 更新提示
 */
public class UpdateTipsDialog extends AppCompatActivity {

    /**
     * Read from the optional "forceupdate" extra, default false. It controls the close button,
     * back handling and process exit.
     */
    private boolean isForceUpdate = false;
    private String mInstallUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_update_tips_dialog_activity);
        Intent intent = getIntent();
        // Only "content", "version" and "installUrl" are required; "forceupdate" may be absent.
        if (!intent.hasExtra("content") || !intent.hasExtra("version")
                || !intent.hasExtra("installUrl")) {
            finish();
            return;
        }
        String content = intent.getStringExtra("content");
        String version = intent.getStringExtra("version");
        isForceUpdate = intent.getBooleanExtra("forceupdate", false);

        mInstallUrl = intent.getStringExtra("installUrl");

        TextView tvVersion = findViewById(R.id.tv_version);
        TextView tvContent = findViewById(R.id.tv_content);
        tvVersion.setText(version);
        tvContent.setText(content);

        View vClose = findViewById(R.id.v_close);
        // With the close button gone, update is the only way out in force mode.
        int closeVisibility = isForceUpdate ? View.GONE : View.VISIBLE;
        vClose.setVisibility(closeVisibility);
        VdsAgent.onSetViewVisibility(vClose, closeVisibility);
        findViewById(R.id.v_close).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        findViewById(R.id.tv_update).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The activity is finished before the toast and download, so the dialog disappears
            // immediately.
            finish();
            ToastUtils.showShortToastSafe(UpdateTipsDialog.this, "\u5e94\u7528\u8fdb\u5165\u540e\u53f0\u4e0b\u8f7d\uff0c\u7a0d\u540e\u53ef\u70b9\u51fb\u901a\u77e5\u680f\u5b89\u88c5");

            DownloadApk.download(UpdateTipsDialog.this, mInstallUrl, "\u841d\u535c\u6295\u7814", "ira-android");
            // The delay is posted on the button's view 1000 ms after the download call. The
            // process is killed only in force mode, so the app cannot be used without updating.
            v.postDelayed(() -> {
                if (isForceUpdate) {
                    int pid = android.os.Process.myPid();
                    android.os.Process.killProcess(pid);
                    System.exit(0);
                }
            }, 1000);
        });
    }

    @Override
    public void onBackPressed() {
        // In force mode back is swallowed, so the dialog cannot be dismissed this way.
        if (!isForceUpdate) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Runs for every close, including the early exit in `onCreate` and both buttons, so the
        // queue manager hears once per shown dialog.
        WindowQueueManager.Companion.instance().windowFinish();
        super.finish();
    }
}
