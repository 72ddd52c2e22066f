/*
 * Shows a PDF from a URL inside a fragment. It takes the text after the URL's last '/' as a file
 * name, opens the disk-cached copy if there is one, and otherwise downloads it with
 * DownloadFileTask and opens it once bytes arrive. Loading starts the first time the fragment is
 * shown, or through setPdfUrl after that, and load() drops calls less than a second apart by
 * server time. mCurPage is shared state: page changes and scrollToPage set it, openPdf uses it as
 * the start page, and the change button sends it to the "/pdf/detail" route. ProgressStatusView
 * shows progress, the empty-URL state and failure with tap-to-retry.
 */
package com.calnetor.pdf.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.pdf.R;
import com.calnetor.pdf.cache.DownloadFileTask;
import com.calnetor.pdf.cache.PdfDiskCache;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.File;

public class PdfReaderFragment extends BaseFragment implements OnPageScrollListener, OnPageChangeListener {

    /**
     * Request code for the detail screen opened by the change button; onActivityResult reads the
     * "page" extra only when the code matches.
     */
    private static final int REQUEST_CODE = 0x0101;

    private PDFView mPdfView;
    private TextView mBtnChange;
    private ProgressStatusView mStatusView;
    private DownloadFileTask mDownloadFileTask;
    private PdfViewScrollHandle mScrollHandle;

    private String mPdfUrl = "";
    /**
     * -1 means no page is known yet, and it is passed as-is to the viewer and to the detail route.
     */
    private int mCurPage = -1;
    /**
     * Server timestamp of the last accepted load() call; 0 lets the next call through.
     */
    private long lastLoadTs = 0L;

    /**
     * The URL is stored in the arguments under "url", so onCreate reads it back from there.
     */
    public static PdfReaderFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        PdfReaderFragment fragment = new PdfReaderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no "url" argument, mPdfUrl stays "", and load() then shows the empty-data state.
        if (bundle != null && bundle.containsKey("url")) {
            mPdfUrl = bundle.getString("url");
        }
    }

    @Override
    protected void onViewCreated(View view) {
        if (view != null) {
            mPdfView = view.findViewById(R.id.pdfView);
            mStatusView = view.findViewById(R.id.statusView);
            mBtnChange = view.findViewById(R.id.btnChange);
            init();
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.pdf_reader_fragment;
    }

    private void init() {
        if (mPdfView != null) {
            mPdfView.setBackgroundResource(R.color.color_H1);
        }
        if (mBtnChange != null) {
            // Starts the detail route for a result with REQUEST_CODE and passes the current URL
            // and page; onActivityResult checks that code.
            RxJavaUtils.viewClick(mBtnChange, v -> {
                VdsAgent.lambdaOnClick(v);
                ARouter.getInstance().build("/pdf/detail")
                        .withString("url", mPdfUrl)
                        .withInt("page", mCurPage)
                        .withBoolean("isHorizontal", true)
                        .navigation(getActivity(), REQUEST_CODE);
            });
        }
    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {
        super.onVisible(isVisibleToUser);
        // The first load waits until the fragment is first visible to the user; later URL changes
        // load through setPdfUrl.
        if (isFirstVisible() && isVisibleToUser && mPdfView != null) {
            load();
        }
    }

    public void setPdfUrl(String pdfUrl) {
        // A different URL is not held back by the one-second guard of the last load.
        if (!TextUtils.equals(pdfUrl, mPdfUrl)) {
            lastLoadTs = 0L;
        }
        this.mPdfUrl = pdfUrl;
        // While isFirstVisible() is true, this only stores the URL, and onVisible loads it.
        if (!isFirstVisible()) {
            load();
        }
    }

    public void scrollToPage(int page) {
        if (mPdfView != null) {
            // Stored even if no document is open yet, so the next openPdf starts on this page.
            this.mCurPage = page;
            mPdfView.jumpTo(page, false);
        }
    }

    private void load() {
        long now = IiaTimeManager.INSTANCE.getServerTimeStamp();
        // Calls closer than one second apart are dropped, so the first-visible load and a
        // setPdfUrl call with the same URL that come together fire once. The timestamp is also
        // taken when the URL is empty; setPdfUrl with a new URL clears it.
        if (now - lastLoadTs > 1000) {
            if (!TextUtils.isEmpty(mPdfUrl)) {
                final String[] parts = mPdfUrl.split("/");
                if (parts.length > 0) {
                    String fileName = parts[parts.length - 1];
                    if (!TextUtils.isEmpty(fileName)) {
                        loadPdfFile(fileName);
                    }
                }
            } else {
                mStatusView.onEmptyData();
            }
            lastLoadTs = now;
        }
    }

    private void loadPdfFile(final String fileName) {
        // The cache is keyed by file name alone, so two URLs with the same last segment map to one
        // cached file.
        File file = PdfDiskCache.getPdfCacheFile(Utils.getContext(), fileName);
        if (file.exists()) {
            mStatusView.hideLoading();
            openPdf(fileName);
        } else {
            // 下载
            downloadPdf(fileName);
        }
    }

    private void openPdf(final String fileName) {
        // Checked again because the download callback also calls this method.
        File file = PdfDiskCache.getPdfCacheFile(Utils.getContext(), fileName);
        if (file.exists()) {
            // 显示
            if (mScrollHandle == null) {
                mScrollHandle = new PdfViewScrollHandle(Utils.getContext());
            }
            // Frees the previous document before the same view loads the new one.
            if (!mPdfView.isRecycled()) {
                mPdfView.recycle();
            }
            mPdfView.fromFile(file)
                    .defaultPage(this.mCurPage)
                    .onPageScroll(this)
                    .spacing(5) // in dp
                    .onPageChange(this)
                    .scrollHandle(mScrollHandle)
                    .onError(t -> {
                        // The bad cached file is removed, so the next load downloads it again.
                        file.delete();
                        Toast toast = Toast.makeText(getContext(), "加载失败，请稍后再试", Toast.LENGTH_LONG);
                        toast.show();
                        VdsAgent.showToast(toast);
                    })
                    .load();

            // The button appears as soon as a cached file is handed to the viewer, before the
            // viewer reports success or error.
            mBtnChange.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBtnChange, View.VISIBLE);
        }
    }


    private void downloadPdf(final String fileName) {
        // 如果已经加载过，直接删除掉原来的状态
        if (PdfDiskCache.isLoading(Utils.getContext(), fileName)) {
            PdfDiskCache.removeLoadingFile(Utils.getContext(), fileName);
        }
        // 强制刷新，取消之前缓存的Task
        if (mDownloadFileTask != null && !mDownloadFileTask.isCancelled()) {
            // Only the newest task is kept, so a retry or a new URL replaces any download still
            // running.
            mDownloadFileTask.cancel(true);
        }
        mDownloadFileTask = null;
        mDownloadFileTask = new DownloadFileTask(PdfDiskCache.getPdfCacheDir(Utils.getContext()),
                new DownloadFileTask.IDownLoadListener() {
                    @Override
                    public void onProgressUpdate(Integer... values) {
                        // The progress is passed as a string, and ProgressStatusView parses it
                        // back into an int for its seek bar.
                        mStatusView.showLoading(String.valueOf(values[0]));
                    }

                    @Override
                    public void onPostExecute(byte[] bytes) {
                        // A null result counts as failure and shows the retry text. On success,
                        // the saved file is opened by name, and then the hook gets the URL held at
                        // that moment.
                        if (bytes != null) {
                            mStatusView.hideLoading();
                            openPdf(fileName);
                            onDownloadCompleted(mPdfUrl);
                        } else {
                            mStatusView.onNetFail(null);
                        }
                    }
                });
        // Tapping the status text starts this download again for the same file name.
        mStatusView.setRefreshStatusListener(v -> {
            VdsAgent.lambdaOnClick(v);
            downloadPdf(fileName);
        });
        mDownloadFileTask.execute(mPdfUrl, fileName);
    }

    /**
     * Empty hook for subclasses; it runs after a downloaded file has been opened.
     */
    protected void onDownloadCompleted(String pdfUrl) {
    }

    @Override
    public void onPageScrolled(int page, float positionOffset) {
        if (mPdfView != null) {
            // 滚动时重新加载页面
            mPdfView.loadPages();
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The handle exists only after openPdf has run, so pages are recorded only once a document
        // has been opened.
        if (mScrollHandle != null) {
            mScrollHandle.setScrollView(page, pageCount);
            this.mCurPage = page;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && data != null && data.hasExtra("page")) {
            int page = data.getIntExtra("page", -1);
            // A missing extra falls back to -1, and any negative page is ignored.
            if (page >= 0) {
                scrollToPage(page);
            }
        }
    }
}
