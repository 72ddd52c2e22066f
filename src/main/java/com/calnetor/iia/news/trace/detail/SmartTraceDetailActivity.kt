/*
 * Shows a web page in an X5 web view opened through ARouter, sends PDF links to a separate PDF
 * route, and answers the page's openComment call with a native comment dialog. onCreate copies the
 * injected rawUrl into the url extra before the base activity starts. The page's _requestId is
 * kept in requestId, and the text typed into the dialog is sent back to the page under that id.
 */
package com.calnetor.iia.news.trace.detail

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.google.android.material.internal.ViewUtils
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import org.json.JSONObject

class SmartTraceDetailActivity:DefaultX5WebViewActivity() {

    /**
     * Filled from the rawUrl extra by ARouter injection and stays empty when that extra is
     * missing.
     */
    @JvmField
    @Autowired(name = "rawUrl")
    var rawUrl = ""

    /**
     * Set only by an openComment call that carries _requestId and never cleared, so a later call
     * without one reuses the earlier id.
     */
    private var requestId :String = ""


    /**
     * Built on first use and then reused, so its text, hint and send listener carry over between
     * openComment calls.
     */
    private val commentDialog: SimpleCommentDialog by lazy {
        SimpleCommentDialog(this).apply {
            setOnSendClickListener {
                val comment = this.commentText
                when{
                    // Blank text or no request id only shows a toast and leaves the dialog open
                    // for another try.
                    comment.isNullOrBlank() -> {
                        ToastUtils.showShortToastSafe(this@SmartTraceDetailActivity, "评论内容为空")
                    }

                    requestId.isBlank() -> {
                        ToastUtils.showShortToastSafe(this@SmartTraceDetailActivity, "评论失败")
                    }

                    else -> {
                        // quote turns the text into a JSON string literal, so a"b reaches the page
                        // as "a\"b".
                        val responseJson = JSONObject.quote(comment)
                        // If nativeToH5Helper is null nothing is sent, but the dialog still
                        // closes.
                        nativeToH5Helper?.nativeCallback(requestId, responseJson)
                        dismiss()
                    }
                }

            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so rawUrl holds the extra before it is copied.
        ARouter.getInstance().inject(this)
        if(rawUrl.isNotBlank()){
            intent.putExtra("url",rawUrl)
        }
        // Runs after the url extra is set, so the base activity sees rawUrl in place of any url
        // passed in.
        super.onCreate(savedInstanceState)
    }

    override fun createClient(): WebViewClient {
        return object : DefaultX5WebViewClient(statusWebView!!, true){
            override fun interceptOverrideUrl(view: WebView, url: String): Boolean {
                // The match is case-sensitive on the whole URL, so a link like file.pdf?x=1 falls
                // through to the default handling.
                return if (url.endsWith(".pdf")){
                    ARouter.getInstance().build("/pdf/detail")
                            .withString("url", url)
                            .withString("password", "PDF_PASSWORD_PLACEHOLDER")
                            .navigation()
                    // Returning true marks the URL as handled, so the web view does not load it
                    // itself.
                    true
                }else{
                    super.interceptOverrideUrl(view, url)
                }
            }

        }
    }

    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        return object : X5MRoboJsCallBack(statusWebView!!){
            override fun onJsCall(callType: String, param: String?, exParam: String?) {
                when(callType){
                    "openComment" ->{
                        //option 配置
                        commentDialog.setDefaultComment("")
                        // The default comment was reset just above, so a call with no parameters
                        // opens an empty box.
                        if (param.isNullOrBlank().not()){
                            //解析配置参数: text placeholder _requestId
                            val jsonObject = JSONObject(param)
                            if (jsonObject.has("text")) {
                                val commentText = jsonObject.getString("text")
                                if (commentText.isNullOrBlank().not()) {
                                    commentDialog.setDefaultComment(commentText.trim())
                                }
                            } else {
                                commentDialog.setDefaultComment("")
                            }

                            // A missing placeholder clears the hint, so a hint from an earlier
                            // call is not left behind.
                            val hint = if (jsonObject.has("placeholder")){
                                jsonObject.getString("placeholder")
                            }else {
                                ""
                            }
                            commentDialog.setHintText(hint)

                            if (jsonObject.has("_requestId")){
                                requestId = jsonObject.getString("_requestId")
                            }
                        }

                        //显示评论框
                        if (commentDialog.isShowing.not()) {
                            // Focus and keyboard are requested before showing, and only when the
                            // dialog is not already visible.
                            ViewUtils.requestFocusAndShowKeyboard(commentDialog.editText)
                            commentDialog.showDialog()
                        }
                    }
                    else ->{
                        // Every other call type goes to the shared X5 handler.
                        super.onJsCall(callType,param,exParam)
                    }
                }
            }
        }
    }

}
