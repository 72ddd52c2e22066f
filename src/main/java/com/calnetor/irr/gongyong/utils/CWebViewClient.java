/*
 * A deprecated abstract WebViewClient that handles some URLs itself instead of letting the web
 * view load them. Two fixed app-scheme URLs toggle a waiting view through subclass hooks. A URL
 * ending in .pdf is handed to the subclass if its file is already cached, and otherwise is
 * downloaded into the PDF cache folder by at most one DownloadFileTask at a time. The optional
 * hooks report the download's start, progress and result. Every other URL goes to
 * onShouldOverrideUrlLoading.
 */
package com.calnetor.irr.gongyong.utils;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calnetor.irr.gongyong.comm.model.DownloadFileTask;

import java.io.File;

@Deprecated
public abstract class CWebViewClient extends WebViewClient {

    private DownloadFileTask mDownloadFileTask;

    /**
     * Both arguments are ignored; the cache folder comes from FileCacheUtils instead.
     */
    protected CWebViewClient(Context context, String localPdfFolder) {
    }

    /**
     * Cancels with interruption only a task that exists and has not already been cancelled.
     */
    public void cancelDownloadTask() {
        if (mDownloadFileTask != null && !mDownloadFileTask.isCancelled()) {
            mDownloadFileTask.cancel(true);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        if (url.equals("calnetor://showWaitingView")) {
            onShowWaitingView();
        } else if (url.equals("calnetor://hideWaitingView")) {
            onHideWaitingView();
        } else if (url.endsWith(".pdf")) {
            // The cache file name is the last slash-separated part of the decoded URL; for
            // example, a URL ending in /a%20b.pdf gives "a b.pdf".
            String pdfName = Uri.decode(url);
            String temp[] = pdfName.split("/");
            File rootDir = FileCacheUtils.getPdfCacheDir();
            if (FileCacheUtils.existCacheFile(temp[temp.length - 1])) {
                return onShouldOverrideUrlLoading(view, url);
            }
            // A new task is made only if there is none or the last one was cancelled or has
            // finished. A task that is still running is kept, so tapping another PDF during a
            // download starts nothing.
            if (null == mDownloadFileTask || mDownloadFileTask.isCancelled()
                    || mDownloadFileTask.getStatus() == AsyncTask.Status.FINISHED) {
                mDownloadFileTask = new DownloadFileTask(rootDir, new DownloadFileTask.IDownLoadListener() {
                    @Override
                    public void onProgressUpdate(Integer... values) {
                        onDownloadProgressUpdate(values[0]);
                    }

                    @Override
                    public void onPostExecute(byte[] result) {
                        onDownloadComplete(result, url);
                    }
                });
            }
            // An AsyncTask can be executed only once, so execute runs only while the task is still
            // pending. The task receives the raw URL and the decoded file name.
            if (mDownloadFileTask.getStatus() == AsyncTask.Status.PENDING) {
                onDownloadPreExecute();
                mDownloadFileTask.execute(url, temp[temp.length - 1]);
            }
        } else {
            return onShouldOverrideUrlLoading(view, url);
        }
        // Returning true tells the web view the URL was handled here, so it does not load it
        // itself.
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Sends the request-based callback to the string-URL overload, so a subclass can handle
        // both request kinds by overriding that one method.
        return shouldInterceptRequest(view, request.getUrl().toString());
    }

    protected void onDownloadPreExecute() {
    }

    protected void onDownloadProgressUpdate(int progress) {
    }

    protected void onDownloadComplete(byte[] result, String url) {
    }

    protected abstract void onShowWaitingView();

    protected abstract void onHideWaitingView();

    protected abstract boolean onShouldOverrideUrlLoading(WebView view, String url);


}
