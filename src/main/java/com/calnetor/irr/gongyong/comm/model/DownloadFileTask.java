/*
 * Downloads a file over HTTP on a background thread and hands its bytes to a listener, caching the
 * file in a parent directory. doInBackground takes a URL and a file name. If a finished copy
 * already exists, its bytes are returned with no network call. Otherwise the body is streamed into
 * a loading file while progress percentages are published, then copied to the loaded name and read
 * back. Any failure gives a null result.
 */
package com.calnetor.irr.gongyong.comm.model;

import android.os.AsyncTask;

import com.calnetor.common.whoseyourdaddy.log.DYLog;
import com.calnetor.irr.gongyong.utils.FileCacheUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFileTask extends AsyncTask<String, Integer, byte[]> {

    private final String TAG = "DownloadFileTask";
    //第一个String是传给后台的参数类型,第二个Integer是更新progressBar的值,第三个byte[]是返回给onPostExecute()的值
    private File mParentFile;
    /**
     * Optional. When it is null, progress and results are neither logged nor delivered.
     */
    private IDownLoadListener mIDownLoadListener;

    public DownloadFileTask(File parentFile, IDownLoadListener iDownLoadListener) {
        mParentFile = parentFile;
        mIDownLoadListener = iDownLoadListener;
        // Only one directory level is created, because mkdir does not create missing ancestors.
        // The outcome is only logged.
        if (null != mParentFile && !mParentFile.exists()) {
            boolean isSucceed = mParentFile.mkdir();
            DYLog.INSTANCE.i("创建文件夹" + (isSucceed ? "成功" : "失败"));
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (mIDownLoadListener != null) {
            DYLog.INSTANCE.i("下载中：" + values[0] + "%");
            mIDownLoadListener.onProgressUpdate(values);
        }
    }

    @Override
    protected void onPostExecute(byte[] bytes) {
        if (mIDownLoadListener != null) {
            DYLog.INSTANCE.i("文件二进制解析成功");
            mIDownLoadListener.onPostExecute(bytes);
        }
    }

    @Override
    protected byte[] doInBackground(String... strings) {
        // strings[0] is the URL and strings[1] is the name that both cache file names are derived
        // from. Any further entries are ignored.
        if (mParentFile == null || strings.length < 2) {
            return null;
        }

        URL url;
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            url = new URL(strings[0]);
            String fileName = strings[1];
            // Both names come from the same file name through FileCacheUtils, so the finished copy
            // and the in-progress copy sit side by side in the parent directory.
            File loadedFile = new File(mParentFile, FileCacheUtils.getMD5LoadedFileName(fileName));
            File loadingFile = new File(mParentFile, FileCacheUtils.getMD5LoadingFileName(fileName));

            //文件已存在
            if (loadedFile.exists()) {
                // A cached copy skips the network entirely.
                return getFileBytes(loadedFile);
            }

            urlConnection = (HttpURLConnection) url.openConnection();
            // The connect step and each read have a 5000 ms timeout.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            urlConnection.connect();
            DYLog.INSTANCE.i("下载文件，网络连接成功~");
            //响应code，如200， 404
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }

            //totalSize
            int totalSize = urlConnection.getContentLength();
            long downloadSize = 0;
            DYLog.INSTANCE.i("开始下载, 文件大小：" + (double) totalSize / 1024 + " KB");
            inputStream = urlConnection.getInputStream();
            outputStream = new FileOutputStream(loadingFile);
            byte[] buffer = new byte[4096];
            int read;
            //.read(buffer)是一边读取一边写到buffer里，返回读取长度，如果到最后就是-1
            while ((read = inputStream.read(buffer)) != -1) {
                //停止下载
                if (isCancelled()) {
                    // The finally block below still closes the output stream and disconnects after
                    // this early return.
                    inputStream.close();
                    return null;
                }
                downloadSize += read;
                // getContentLength gives -1 when the length is unknown, so no progress is
                // published in that case.
                if (totalSize > 0) {
                    // For example, 2048 of 8192 bytes gives 2048*100/8192 = 25. Because
                    // downloadSize is a long, the multiplication does not overflow for large
                    // files.
                    int progress = (int) ((downloadSize * 100) / totalSize);
                    publishProgress(progress);    //会触发onProgressUpdate
                }
                outputStream.write(buffer, 0, read);
            }

            DYLog.INSTANCE.i("文件下载成功：" + loadingFile.getPath());
            //复制为已下载文件
            copyFile(loadingFile, FileCacheUtils.getMD5LoadedFileName(fileName));
            DYLog.INSTANCE.i("文件复制：" + loadedFile.getPath());

            //解析
            return getFileBytes(loadedFile);

        } catch (Exception e) {
            // Any exception, such as a malformed URL or a timeout, is swallowed and reported as a
            // null result.
            return null;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ignored) {
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks. A read error propagates to
     * doInBackground, which then returns null.
     */
    private byte[] getFileBytes(File file) throws Exception {
        FileInputStream inputStream = new FileInputStream(file);
        byte[] buffer = new byte[1024];
        int len;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        byte[] bytes =  out.toByteArray();
        out.close();
        inputStream.close();
        DYLog.INSTANCE.i("解析bytes：" + file.getPath());
        return bytes;
    }

    /**
     * Copies file into mParentFile under newFileName. A missing source is skipped silently.
     */
    private void copyFile(File file, String newFileName) throws Exception {
        File newFile = new File(mParentFile, newFileName);
        if (file.exists()) {
            InputStream is = new FileInputStream(file);
            FileOutputStream fos = null;
            boolean copied = false;
            try {
                fos = new FileOutputStream(newFile);
                byte[] buffer = new byte[4096];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.close();
                copied = true;
            } finally {
                try {
                    is.close();
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } finally {
                        // copied becomes true only after a full write and close, so any failure
                        // along the way deletes the incomplete target.
                        if (!copied) {
                            newFile.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * AsyncTask calls onProgressUpdate and onPostExecute on the main thread, so these callbacks
     * run there.
     */
    public interface IDownLoadListener {
        void onPostExecute(byte[] result);

        void onProgressUpdate(Integer... integers);
    }
}
