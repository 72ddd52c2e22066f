/*
 * Serves WebView resource requests for chosen hosts from a three-level cache: an in-memory LRU map
 * keyed by URL, then files under the app cache directory, then a network download that fills the
 * file cache and, if asked, the memory cache. Script, stylesheet and icon URLs, and JSON, are
 * intercepted only for five built-in domains plus the hosts given to init. HTML is intercepted
 * only for the hosts given to setHtmlWhite. peLoadToCache warms both caches ahead of time. The
 * enum constructor removes timed-out cache files once, on first access to INSTANCE.
 */
package com.calnetor.iia.module_common.base.x5webview;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;

import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.base.webview.cache.WebViewCacheFileHelper;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 将web请求拦截一遍通过内存LRU静态缓存降低首次加载WebView时间
 *
 */
public enum X5WebViewCacheManager {
    INSTANCE;

    /**
     * 内存LRU缓存
     */
    private final LruCache<String, byte[]> mCache = new LruCache<String, byte[]>(1024 * 1024 * 400) {
        @Override
        protected int sizeOf(String key, byte[] bytes) {
            return bytes.length;
        }
    };

    /**
     * 文件缓存io工具类
     */
    private final WebViewCacheFileHelper mFileHelper = new WebViewCacheFileHelper() {
        @Override
        protected String getCacheDir(Context context) {
            // Cache files are kept in a sub-directory of the app's cache directory.
            return context.getCacheDir().getPath() + "/webviewInterceptcacheX5";
        }
    };

    /**
     * 在外面init时候配置
     */
    private String[] mWhiteHosts;

    /**
     * html部分在外面init时候配置
     */
    private String[] mHtmlWhiteHosts;

    /**
     * Runs once, on first access to INSTANCE, and needs Utils.getContext to be available by then.
     */
    X5WebViewCacheManager() {
        // 每次初始化先自动清理一下超时的缓存文件
        clearTimeoutFile(Utils.getContext());
    }

    /**
     * url 白名单
     */
    public void init(String... whiteHosts) {
        // Replaces any earlier list rather than adding to it. Passing no hosts leaves only the
        // built-in domains.
        this.mWhiteHosts = whiteHosts;
    }

    /**
     * 设置白名单
     */
    public void setHtmlWhite(String... htmlWhite) {
        mHtmlWhiteHosts = htmlWhite;
    }

    /**
     * 判断是否白名单域名
     *
     * @param url 请求的url
     */
    private boolean isWhiteHost(String url) {
        // Below API 21 this always returns false, so script, stylesheet, icon and JSON requests
        // are not intercepted there. HTML goes through isHtmlWhiteHost, which has no such check.
        if (TextUtils.isEmpty(url) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        // 内置域名直接允许缓存
        if (isHostMatched(url, "company-data.example")
                || isHostMatched(url, "company-cloud.example")
                || isHostMatched(url, "bootcss.com")
                || isHostMatched(url, "growingio.com")
                || isHostMatched(url, "qq.com")) {
            return true;
        }
        if (mWhiteHosts != null && mWhiteHosts.length > 0) {
            for (String host : mWhiteHosts) {
                if (isHostMatched(url, host)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 判断url的域名是否为指定域名或其子域名
     */
    private static boolean isHostMatched(String url, String domain) {
        // Matches the exact host or any subdomain, ignoring case. For example, for the domain
        // foo.com, "cdn.Foo.com" lowercases to "cdn.foo.com" and matches through ".foo.com", while
        // "barfoo.com" does not match.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(domain)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        String target = domain.toLowerCase(Locale.ROOT);
        return host.equals(target) || host.endsWith("." + target);
    }

    /**
     * 清除内存缓存
     */
    public void clearCaches() {
        mCache.evictAll();
    }

    /**
     * 拦截js css ico请求以及白名单中的html请求
     *
     * @return WebResourceResponse 不拦截时返回null
     */
    public WebResourceResponse interceptJsCssImgRequest(com.tencent.smtt.sdk.WebView view, Context context, String url) {
        if (context != null) {
            WebResourceResponse webResourceResponse = null;
            // Any other URL gets null, which lets the WebView load it itself. Both branches allow
            // the memory cache.
            if (isWhiteHost(url) && (mFileHelper.isJs(url) || mFileHelper.isCss(url) || mFileHelper.isIco(url))) {
                webResourceResponse = interceptRequest(view, context, url, getResponseMimeType(url), true);
            } else if (mFileHelper.isHtml(url) && isHtmlWhiteHost(url)) {
                webResourceResponse = interceptRequest(view, context, url, getResponseMimeType(url), true);
            }
            return webResourceResponse;
        }
        return null;
    }

    /**
     * 拦截json请求
     */
    public WebResourceResponse interceptJsonRequest(BaseX5WebView view, Context context, String url) {
        if (context != null && isWhiteHost(url)) {
            // JSON is never read from or written to the memory cache, so each request goes to the
            // file cache or the network.
            return interceptRequest(view, context, url, "text/json", false);
        }
        return null;
    }

    /**
     * 拦截文件请求
     *
     * @param context        Context实例
     * @param mimeType       指定mimeType
     * @param isCacheOnCache 是否缓存到LRUCache
     * @return WebResourceResponse 拦截成功 返回自定义值 失败返回null
     */
    private WebResourceResponse interceptRequest(com.tencent.smtt.sdk.WebView view, Context context,
                                                 String url, String mimeType,
                                                 boolean isCacheOnCache) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        BaseX5WebView baseX5WebView = null;
        if (view instanceof BaseX5WebView) {
            baseX5WebView = (BaseX5WebView) view;
        }
        long start = System.currentTimeMillis();
        WebResourceResponse response = null;
        // getResponseMimeType returns "" for unknown suffixes, so such URLs are not intercepted.
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }

        byte[] data;
        // 读取LRU内存缓存
        byte[] retCache = mCache.get(url);
        if (isCacheOnCache && retCache != null) {
            response = createBaseResponse(getResponseMimeType(url), new ByteArrayInputStream(retCache));
            long consume = System.currentTimeMillis() - start;
            if (baseX5WebView != null) {
                baseX5WebView.logTime("请求【内存缓存】url:" + url, consume);
            }
        } else {
            // 读取文件缓存
            File file = mFileHelper.checkFile(context, url);
            // An existing but empty or unreadable file gives a null response, with no fall back to
            // the network.
            if (file.exists()) {
                data = loadFromFile(file, url, isCacheOnCache);
                if (data != null && data.length > 0) {
                    response = createBaseResponse(mimeType, new ByteArrayInputStream(data));
                    long consume = System.currentTimeMillis() - start;
                    if (baseX5WebView != null) {
                        baseX5WebView.logTime("请求【加载文件缓存】url:" + url, consume);
                    }
                }
            } else {
                // 网络请求
                data = loadFromNet(file, url, isCacheOnCache);
                if (data != null && data.length > 0) {
                    response = createBaseResponse(mimeType, new ByteArrayInputStream(data));
                    long consume = System.currentTimeMillis() - start;
                    if (baseX5WebView != null) {
                        baseX5WebView.logTime("请求【网络请求】url:" + url, consume);
                    }
                }
            }
        }
        return response;
    }

    /**
     * 实现对WebView的Js Css Html文件预加载缓存
     */
    public void peLoadToCache(Context context, List<String> resourceUrls) {
        // Only script, stylesheet and HTML URLs are loaded, with no host check, and each one goes
        // into the memory cache. Reads and downloads block the calling thread. When logging is on,
        // startTime is reset after each URL, so each logged time covers one URL only.
        if (resourceUrls != null && !resourceUrls.isEmpty()) {
            long startTime = System.currentTimeMillis();
            X5LogUtils logUtils = new X5LogUtils(startTime);
            logUtils.log("预加载WebView资源开始", "Time");
            for (String url : resourceUrls) {
                if (mFileHelper.isCss(url) || mFileHelper.isJs(url) || mFileHelper.isHtml(url)) {
                    File file = mFileHelper.checkFile(context, url);
                    byte[] data;
                    if (file.exists()) {
                        // io读取进内存缓存
                        data = loadFromFile(file, url, true);
                        if (X5LogUtils.Companion.getEnable()) {
                            long consume = System.currentTimeMillis() - startTime;
                            logUtils.logTime("预加载请求【加载文件缓存】url:" + url, consume);
                            startTime = System.currentTimeMillis();
                        }
                    } else {
                        data = loadFromNet(file, url, true);
                        if (X5LogUtils.Companion.getEnable()) {
                            long consume = System.currentTimeMillis() - startTime;
                            logUtils.logTime("预加载请求【网络请求】url:" + url, consume);
                            startTime = System.currentTimeMillis();
                        }
                    }
                }
            }
            if (X5LogUtils.Companion.getEnable()) {
                long consume = System.currentTimeMillis() - startTime;
                logUtils.logTime("预加载WebView资源结束", consume);
            }
        }
    }

    /**
     * 网络请求，成功后写入文件缓存
     *
     * @param destCache 是否存储到内存缓存
     * @return 返回字节数据
     */
    private byte[] loadFromNet(File file, String url, boolean destCache) {
        // Reads the whole body into memory, optionally caches it, then writes it to a temporary
        // file in the target's directory while holding an exclusive FileLock, and renames that
        // file over the target. Any exception returns null. Only a connect timeout of 10000 ms is
        // set.
        InputStream data = null;
        FileOutputStream fileOutputStream = null;
        File tempFile = null;
        try {
            // 生成请求对象，读取字节
            URL requestUrl = new URL(url);
            URLConnection urlConnection = requestUrl.openConnection();
            // TODO: 网络请求时间是否需要改?
            urlConnection.setConnectTimeout(10000);
            data = urlConnection.getInputStream();
            // 从网络加载文件比较费时，这里先做一级内容缓存
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] tempData = new byte[1024];
            int count;
            // read returns -1 at end of stream. Zero-length reads are written as nothing and the
            // loop goes on.
            while ((count = data.read(tempData)) > -1) {
                bytes.write(tempData, 0, count);
            }
            bytes.flush();
            byte[] result = bytes.toByteArray();
            if (destCache) {
                mCache.put(url, result);
            }

            InputStream stream = new ByteArrayInputStream(result);
            // 成功后更新文件缓存
            // Written to a temporary file and moved into place when complete, so readers never see a partial file.
            tempFile = File.createTempFile("x5cache", ".tmp", file.getParentFile());
            fileOutputStream = new FileOutputStream(tempFile, false);
            FileLock localFileLock = fileOutputStream.getChannel().lock();
            if (localFileLock != null) {
                byte[] fileByte = new byte[1024];
                int n;
                while (true) {
                    n = stream.read(fileByte);
                    if (n <= 0) {
                        break;
                    }
                    fileOutputStream.write(fileByte, 0, n);
                }
                localFileLock.release();
            }
            data.close();
            stream.close();
            fileOutputStream.close();
            // The result of renameTo is not checked, so the bytes are returned even if the file
            // cache was not updated.
            tempFile.renameTo(file);
            bytes.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(data);
            closeQuietly(fileOutputStream);
            // After a successful rename the temporary file no longer exists, so this deletes it
            // only after a failed rename or an exception.
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete();
            }
        }
    }

    /**
     * 读文件缓存
     *
     * @param destCache 是否存储到内存缓存
     * @return 返回字节数据
     */
    private byte[] loadFromFile(File file, String url, boolean destCache) {
        // An empty file gives an empty array, and callers treat that as a miss.
        FileInputStream localInputStream = null;
        try {
            localInputStream = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] tempData = new byte[1024];
            int count;
            while ((count = localInputStream.read(tempData)) > -1) {
                bytes.write(tempData, 0, count);
            }
            localInputStream.close();
            bytes.flush();
            byte[] result = bytes.toByteArray();
            if (destCache) {
                mCache.put(url, result);
            }
            bytes.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(localInputStream);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 创建返回数据
     *
     * @param mimeType mimeType
     * @param inputStream 数据流
     * @return WebResourceResponse
     */
    private WebResourceResponse createBaseResponse(String mimeType, InputStream inputStream) {
        // utf-8 is given as the charset for every type, images included. The headers let any
        // origin read the response with credentials.
        WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, "utf-8", inputStream);
        Map<String, String> headers = new HashMap<>();
        headers.put("Access-Control-Allow-Origin", "*");
        headers.put("Access-Control-Allow-Credentials", "true");
        webResourceResponse.setResponseHeaders(headers);
        return webResourceResponse;
    }

    /**
     * 检查缓存文件，删除超时的缓存文件
     */
    public void clearTimeoutFile(Context context) {
        mFileHelper.clearTimeoutFile(context);
    }

    /**
     * 读取文件mimetype
     */
    private String getResponseMimeType(String url) {
        // Script, stylesheet and HTML are recognized through the file helper, the rest by plain
        // suffix. For example, "a.png?v=1" does not end with ".png", so it gets "" and is not
        // intercepted.
        if (mFileHelper.isJs(url)) {
            return "text/js";
        } else if (mFileHelper.isCss(url)) {
            return "text/css";
        } else if (mFileHelper.isHtml(url)) {
            return "text/html";
        } else if (url.endsWith(".ico")) {
            return "image/x-icon";
        } else if (url.endsWith(".png")) {
            return "image/png";
        } else if (url.endsWith(".jpg")) {
            return "image/jpg";
        }
        return "";
    }

    /**
     * 判断是否html白名单域名
     *
     * @param url 请求的url
     */
    public boolean isHtmlWhiteHost(String url) {
        // Uses only the setHtmlWhite list, with no built-in domains and no API-level check. A null
        // or empty list matches nothing.
        if (!TextUtils.isEmpty(url)) {
            if (mHtmlWhiteHosts != null && mHtmlWhiteHosts.length > 0) {
                for (String host : mHtmlWhiteHosts) {
                    if (isHostMatched(url, host)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
