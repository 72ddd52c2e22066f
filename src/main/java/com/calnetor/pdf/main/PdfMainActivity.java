/*
 * Shows a PDF named by a URL in the intent, keeping it in a disk cache keyed by the URL's last
 * path segment and downloading it when it is absent. onCreate reads the extras. init() then sets
 * the title and orientation controls and calls load(), which resolves the file name and either
 * opens the cached file or starts a download whose completion opens it. A load failure leads
 * either to a password prompt that reloads with the entered password, or to deleting the cached
 * file and offering a re-download. The last page shown is kept in mInitPage and returned as the
 * activity result by finish().
 */
package com.calnetor.pdf.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.track.bean.PageTrackingInfo;
import com.calnetor.pdf.R;
import com.calnetor.pdf.cache.DownloadFileTask;
import com.calnetor.pdf.cache.PdfDiskCache;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.shockwave.pdfium.PdfPasswordException;

import java.io.File;

@PageTracking(moduleId = 12, pageId = 4, pageName = "PDF详情页")
public class PdfMainActivity extends BaseTitleActivity implements OnPageScrollListener, OnPageChangeListener {
    String mUrl;

    String mTitle;

    String mPassword;

    /**
     * This is the page to open at. onPageChanged overwrites it with the current page, so a reload
     * reopens there and finish() returns it.
     */
    int mInitPage = 0;

    /**
     * mCurIsHorizontal is the orientation currently requested. mInitIsHorizontal records whether
     * the activity was opened in landscape, in which case the back button closes the activity
     * instead of returning to portrait.
     */
    private boolean mCurIsHorizontal = false, mInitIsHorizontal = false;

    LinearLayout mTitleBarLayout;

    ImageButton mBackBtn;

    ProgressStatusView mStatusView;

    PDFView mPdfView;

    private DownloadFileTask mDownloadFileTask;

    private PdfViewScrollHandle mScrollHandle;

    private PdfPasswordDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are looked up before the extras are read because init() uses them. Extras that are
        // absent leave the field defaults in place.
        initView();

        if (getIntent().hasExtra("url")) {
            mUrl = getIntent().getStringExtra("url");
        }

        if (getIntent().hasExtra("title")) {
            mTitle = getIntent().getStringExtra("title");
        }


        if (getIntent().hasExtra("password")) {
            mPassword = getIntent().getStringExtra("password");
        }

        if (getIntent().hasExtra("page")) {
            mInitPage = getIntent().getIntExtra("page", 0);
        }

        if (getIntent().hasExtra("isHorizontal")) {
            mCurIsHorizontal = getIntent().getBooleanExtra("isHorizontal", false);
            mInitIsHorizontal = mCurIsHorizontal;
        }

        init();
    }

    private void initView() {
        mPdfView = findViewById(R.id.pv_pdfView);
        mStatusView = findViewById(R.id.net_state);
        mTitleBarLayout = findViewById(R.id.ll_titleBarLayout);
        mBackBtn = findViewById(R.id.iv_backBtn);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.pdf_activity_main;
    }

    private void init() {
        if (TextUtils.isEmpty(mTitle)) {
            setTitleStr("PDF原文");
        } else {
            setTitleStr(mTitle);
        }

        mPdfView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_H1));

        // When opened in landscape, landscape is requested at once rather than waiting for the
        // switch button.
        if (mCurIsHorizontal) {
            refreshScreenOrientation();
        }

        RxJavaUtils.viewClick(mTitleBar.getRightTextView(), view -> {
            VdsAgent.lambdaOnClick(view);
            mCurIsHorizontal = true;
            refreshScreenOrientation();
        });

        RxJavaUtils.viewClick(mBackBtn, view -> {
            VdsAgent.lambdaOnClick(view);
            // When the activity started in landscape there is no portrait state to return to, so
            // the back button closes it.
            if (mInitIsHorizontal) {
                finish();
            } else {
                mCurIsHorizontal = false;
                refreshScreenOrientation();
            }

        });
        load();
    }

    private void refreshScreenOrientation() {

        // Only the requested orientation and the back button are set here; hiding the title bar
        // and zooming follow in onConfigurationChanged.
        if (mCurIsHorizontal) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setImgBackButton(true);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setImgBackButton(false);
        }

    }

    private void showInputPwdDialog() {
        // The dialog and its listeners are built once and reused, so a later wrong password shows
        // the same instance again.
        if (null == mDialog) {
            mDialog = new PdfPasswordDialog();

            mDialog.setOnConfirmListener(view -> {
                VdsAgent.lambdaOnClick(view);

                mPassword = mDialog.getInputText();

                // An empty entry keeps the dialog open and shows a toast. A non-empty entry
                // reloads the document using it as the password.
                if (!TextUtils.isEmpty(mPassword)) {
                    load();
                    mDialog.dismiss();
                } else {
                    Toast toast = Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }

            });

            // Cancelling the password prompt leaves the activity, since the document cannot be
            // opened without a password.
            mDialog.setOnCancelListener(view -> {
                VdsAgent.lambdaOnClick(view);
                finish();
            });

        }

        mDialog.show(getSupportFragmentManager());
    }

    private void load() {
        if (!TextUtils.isEmpty(mUrl)) {
            // The cache key is the text after the last slash, so a/b/c.pdf gives c.pdf. A null or
            // empty URL, or one that yields no name, loads nothing.
            String[] array = mUrl.split("/");
            if (array.length > 0) {
                String fileName = array[array.length - 1];

                if (!TextUtils.isEmpty(fileName)) {
                    loadPdfFile(fileName);
                }

            }
        }
    }

    private void loadPdfFile(String fileName) {
        // A cached file opens without a download, so the loading state is hidden directly.
        if (PdfDiskCache.getPdfCacheFile(this, fileName).exists()) {
            openPdf(fileName);
            mStatusView.hideLoading();
        } else {
            downLoadPdf(fileName);
        }
    }

    private void openPdf(String fileName) {

        File file = PdfDiskCache.getPdfCacheFile(this, fileName);

        if (file.exists()) {
            // The scroll handle is created once and kept across reloads, such as the reload after
            // a password is entered.
            if (mScrollHandle == null) {
                mScrollHandle = new PdfViewScrollHandle(this);
            }

            // Any previously loaded document is released before the new one is loaded into the
            // same view.
            if (!mPdfView.isRecycled()) {
                mPdfView.recycle();
            }

            mPdfView.fromFile(file)
                    .defaultPage(mInitPage)
                    .onPageScroll(this)
                    .spacing(5)
                    .onPageChange(this)
                    .scrollHandle(mScrollHandle)
                    .password(mPassword)
                    .onError(throwable -> {
                        // Password errors prompt for a new password. Any other load error removes
                        // the cached file and offers a retry that downloads it again.
                        if (throwable instanceof PdfPasswordException) {
                            Toast toast = Toast.makeText(PdfMainActivity.this.getBaseContext(), "PDF密码错误！", Toast.LENGTH_LONG);
                            toast.show();
                            VdsAgent.showToast(toast);
                            showInputPwdDialog();
                        } else {
                            // Deleting the file makes the next attempt download it again instead
                            // of reopening the same cached copy.
                            file.delete();
                            mStatusView.setRefreshStatusListener(view -> {
                                VdsAgent.lambdaOnClick(view);
                                downLoadPdf(fileName);
                            });
                            // The status view was hidden when the file was opened.
                            mStatusView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mStatusView, View.VISIBLE);
                            mStatusView.onNetFail(null);
                        }
                    })
                    .load();
        }
    }

    private void downLoadPdf(final String fileName) {

        // Any leftover partial download for this name is removed, and any running task is
        // cancelled, before a fresh task starts.
        if (PdfDiskCache.isLoading(this, fileName)) {
            PdfDiskCache.removeLoadingFile(this, fileName);
        }

        if (mDownloadFileTask != null && !mDownloadFileTask.isCancelled()) {
            mDownloadFileTask.cancel(true);
        }

        mDownloadFileTask = null;
        mDownloadFileTask = new DownloadFileTask(PdfDiskCache.getPdfCacheDir(this), new DownloadFileTask.IDownLoadListener() {
            @Override
            public void onProgressUpdate(Integer... values) {
                mStatusView.showLoading(String.valueOf(values[0]));
            }

            @Override
            public void onPostExecute(byte[] bytes) {
                // Null bytes mean the download failed, and the status view then shows the failure
                // along with its retry.
                if (bytes != null) {
                    mStatusView.hideLoading();
                    openPdf(fileName);
                } else {
                    mStatusView.onNetFail(null);
                }
            }
        });

        // Retry calls this same method again, which clears partial files and cancels the old task
        // once more.
        mStatusView.setRefreshStatusListener(view -> {
            VdsAgent.lambdaOnClick(view);
            downLoadPdf(fileName);
        });
        mDownloadFileTask.execute(mUrl, fileName);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout while it is hidden in
     * portrait.
     */
    protected void setImgBackButton(boolean isShow) {
        if (isShow) {
            mBackBtn.setEnabled(true);
            mBackBtn.setVisibility(View.VISIBLE);
        } else {
            mBackBtn.setEnabled(false);
            mBackBtn.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the title bar and zooms to 2.5. Portrait shows the title bar again and
        // returns to the view's minimum zoom.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mTitleBarLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTitleBarLayout, View.GONE);
            setImgBackButton(true);
            mPdfView.zoomTo(2.5f);
        } else {
            mTitleBarLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTitleBarLayout, View.VISIBLE);
            setImgBackButton(false);
            mPdfView.zoomTo(mPdfView.getMinZoom());
        }

    }

    @Override
    public void onPageScrolled(int currentPage, float exactCurrentPage) {
        // Each scroll event asks the view to load the pages for the new position.
        mPdfView.loadPages();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The page is recorded only once a scroll handle exists, and openPdf creates the handle
        // before loading.
        if (mScrollHandle != null) {
            mScrollHandle.setScrollView(page, pageCount);
            this.mInitPage = page;
        }
    }

    @Override
    protected PageTrackingInfo createPageTracking(int pageId) {
        return new PageTrackingInfo(pageId, mUrl);
    }

    @Override
    protected void onDestroy() {
        // Any running download is cancelled before teardown.
        if (mDownloadFileTask != null && !mDownloadFileTask.isCancelled()) {
            mDownloadFileTask.cancel(true);
        }

        mDownloadFileTask = null;
        super.onDestroy();
    }

    @Override
    public void finish() {

        // Every call to finish(), including the password-cancel and landscape back-button paths,
        // reports RESULT_OK with the last page under the extra "page".
        Intent intent = new Intent();

        intent.putExtra("page", mInitPage);

        setResult(Activity.RESULT_OK, intent);

        super.finish();
    }

}
