package com.calnetor.iia.module_common.base.webview;

import android.webkit.WebChromeClient;

/**
 * The chrome client of the app's system web views; screens override what they need (the page's
 * title, its progress).
 */
public class BaseWebChromeClient extends WebChromeClient {
}
