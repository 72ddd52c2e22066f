/*
 * Shows an external news page from the routed dyUrl in an X5 web view, with buttons to close it
 * and to copy the link. When the first page finishes loading, an IO coroutine sends the page's
 * host to OuterNewsService. Any script the service returns is wrapped in a function and run in the
 * page on the main thread. onCreate must inject route arguments before the views read dyUrl.
 */
package com.calnetor.iia.news.detail

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.utils.ClipboardUtils
import com.calnetor.iia.news.R
import com.calnetor.irr.rrp_api.news.OuterNewsService
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OuterNewsWebActivity : BaseActivity() {

    /**
     * Filled by ARouter.inject in onCreate. If the route supplies no value it stays empty, and
     * nothing is loaded.
     */
    @Autowired
    @JvmField
    var dyUrl: String? = ""

    private val newsService: OuterNewsService? by lazy { ARouter.getInstance().navigation(OuterNewsService::class.java) }

    private var x5WebView: BaseX5WebView? = null

    /**
     * Set on the first onPageFinished, so later page loads or redirects do not fetch and inject
     * the script again.
     */
    private var hasExecute = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        initView()
        initWebView()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.news_activity_outer_news_web_layout
    }

    private fun initView(){
        findViewById<View>(R.id.btn_back)?.setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.btn_link)?.setOnClickListener {
            if(!dyUrl.isNullOrBlank()){
                ClipboardUtils.copyToClipboard(this, dyUrl!!)
                ToastUtils.showShortToastSafe(this , "复制到剪切板")
            }
        }
    }

    private fun initWebView(){
       x5WebView = findViewById(R.id.common_webview)
       x5WebView?.run {
            try {
                webViewClient = object : WebViewClient(){
                    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                        // Loads only links starting with http in this view. Every other link is
                        // consumed by returning true and never opened.
                        if (url?.startsWith("http") == true) {
                            this@run.loadUrl(url)
                        }
                        return true
                    }

                    override fun onPageFinished(webView: WebView?, url: String?) {
                        super.onPageFinished(webView, url)
                        // inject the domain-specific script only once
                        if(!hasExecute){
                            hasExecute = true
                            handleJsMethod(x5WebView?.url)
                        }
                    }
                }
                webChromeClient = object : WebChromeClient(){
                    override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                        super.onProgressChanged(webView, newProgress)
                    }
                }

                // Uses the same prefix check as in-page links, so a blank or non-web dyUrl leaves
                // the page empty.
                if(!dyUrl.isNullOrBlank() && dyUrl?.startsWith("http") == true){
                    this@run.loadUrl(dyUrl)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Looks up the script by the host of the page actually loaded, which can differ from dyUrl
     * after redirects. The service call runs off the main thread.
     */
    private fun handleJsMethod(url: String?){
        lifecycleScope.launch(Dispatchers.IO){
            try {
                val domain = if(url?.isNotBlank() == true && url.startsWith("http")){
                    Uri.parse(url).host
                }else{
                    null
                }
                if(domain.isNullOrBlank()){
                    return@launch
                }
                // A null service or a blank result leaves the page unchanged.
                val jsMethod = newsService?.getJsMethodByDomain(domain)
                if(!jsMethod.isNullOrBlank()){
                    withContext(Dispatchers.Main){
                        // Defines hideOther with the returned script as its body, then calls it in
                        // a second load, so the script runs once in the page's context.
                        val js = "javascript:function hideOther() {$jsMethod}"
                        x5WebView?.loadUrl(js)
                        x5WebView?.loadUrl("javascript:hideOther();")
                    }
                }
            }catch (ex : Exception){
                ex.printStackTrace()
            }
        }
    }
}
