/*
 * Checks that DownloadFileTask fetches a PDF from the class's StandInServer into the PdfDiskCache
 * directory under the given name, that a second download of the same name is answered from that
 * file without another GET, and that a file the server lacks gives null and leaves no cache file.
 * The download helper starts the task, blocks on its background work, then drains the main looper
 * so the listener's onPostExecute has run before the bytes are read.
 */
package com.calnetor.pdf;

import android.app.Application;
import android.os.Looper;

import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.pdf.cache.DownloadFileTask;
import com.calnetor.pdf.cache.PdfDiskCache;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The PDF screens' download: the file comes from the server (the url's host mapped to the stand-in),
 * is kept in the cache under the url's last segment, and a second open reads the cache without a
 * request; a file the server does not have gives null (the screen then offers a retry).
 */
@RunWith(RobolectricTestRunner.class)
public class PdfDownloadTest {

    /**
     * As a class rule the server is shared by the whole class and records every request, so the
     * request counts below cover all downloads made here.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/pdf");

    @Test
    public void downloadsOnceThenReadsTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] first = download(app, "https://static.example/files/report-2024.pdf", "report-2024.pdf", new ArrayList<>());
        File cached = PdfDiskCache.getPdfCacheFile(app, "report-2024.pdf");
        assertTrue(cached.exists());
        // Comparing the cache file's size with the bytes handed to the listener shows the listener
        // got the whole file as written.
        assertEquals(cached.length(), first.length);
        // Once onPostExecute has run, the cache no longer reports the name as loading.
        assertFalse(PdfDiskCache.isLoading(app, "report-2024.pdf"));

        byte[] second = download(app, "https://static.example/files/report-2024.pdf", "report-2024.pdf", new ArrayList<>());
        assertArrayEquals(first, second);
        // Two downloads but one GET: the second was read from the cache file; a second fetch would
        // make the count 2.
        assertEquals(1, server.requests("GET", "/files/report-2024.pdf").size());

        // A missing file still calls onPostExecute, with null, so the helper's done check passes
        // and null comes back.
        assertNull(download(app, "https://static.example/files/missing.pdf", "missing.pdf", new ArrayList<>()));
        assertFalse(PdfDiskCache.getPdfCacheFile(app, "missing.pdf").exists());
    }

    private static byte[] download(Application app, String url, String name, List<Integer> progress) throws Exception {
        // One-element arrays let the anonymous listener store results that this method reads once
        // the task is over.
        byte[][] result = new byte[1][];
        boolean[] done = new boolean[1];
        DownloadFileTask task = new DownloadFileTask(PdfDiskCache.getPdfCacheDir(app), new DownloadFileTask.IDownLoadListener() {
            @Override
            public void onProgressUpdate(Integer... values) {
                progress.add(values[0]);
            }

            @Override
            public void onPostExecute(byte[] bytes) {
                result[0] = bytes;
                done[0] = true;
            }
        });
        task.execute(url, name);
        // get() only waits for the background work; the listener's callback goes through the main
        // looper, which runs it when idle() drains it on the next line.
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Proves the callback ran, so a null result means the task reported null rather than never
        // finishing.
        assertTrue(done[0]);
        return result[0];
    }
}
