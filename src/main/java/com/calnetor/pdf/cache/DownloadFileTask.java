package com.calnetor.pdf.cache;

import android.os.AsyncTask;

import com.calnetor.common_cloud.Cloud;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file (parameters: its url, then the name to keep it under) into the cache folder
 * and hands its bytes to the listener, or null when it could not be had. The percentage read so
 * far goes to the listener while it loads. A file already in the folder is read without a
 * request.
 */
public class DownloadFileTask extends AsyncTask<String, Integer, byte[]> {

    private final File mParentFile;
    private final IDownLoadListener mListener;

    public DownloadFileTask(File parentFile, IDownLoadListener listener) {
        mParentFile = parentFile;
        mListener = listener;
        if (mParentFile != null && !mParentFile.exists()) {
            mParentFile.mkdirs();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (mListener != null) {
            mListener.onProgressUpdate(values);
        }
    }

    @Override
    protected void onPostExecute(byte[] bytes) {
        if (mListener != null) {
            mListener.onPostExecute(bytes);
        }
    }

    @Override
    protected byte[] doInBackground(String... strings) {
        if (mParentFile == null || strings.length < 2) {
            return null;
        }
        String fileName = strings[1];
        File loadedFile = new File(mParentFile, fileName);
        File loadingFile = PdfDiskCache.getLoadingFile(mParentFile, fileName);
        HttpURLConnection connection = null;
        try {
            if (loadedFile.exists()) {
                return readBytes(loadedFile);
            }
            connection = (HttpURLConnection) new URL(Cloud.INSTANCE.serverUrl(strings[0])).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            int totalSize = connection.getContentLength();
            long downloadSize = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(loadingFile)) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (isCancelled()) {
                        return null;
                    }
                    out.write(buffer, 0, read);
                    downloadSize += read;
                    if (totalSize > 0) {
                        publishProgress((int) (downloadSize * 100 / totalSize));
                    }
                }
            }
            if (!loadingFile.renameTo(loadedFile)) {
                return null;
            }
            return readBytes(loadedFile);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readBytes(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    public interface IDownLoadListener {
        void onProgressUpdate(Integer... values);

        void onPostExecute(byte[] bytes);
    }
}
