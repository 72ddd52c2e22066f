/*
 * Hosts a web page in an X5 web view whose URL arrives through ARouter injection. When the page
 * sends the "openComment" JS call, it opens a native comment dialog filled from the call's JSON
 * parameter and remembers the page's request id. On send, the typed text goes back to the page
 * through nativeToH5Helper under that id. When the URL's path is the question-detail path,
 * refreshNavBar also adds a share button to the title bar.
 */
package com.calnetor.irr.balance.qa.detail

import android.net.Uri
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.irr.balance.R
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.calnetor.irr.rrp_api.action.event.ActionEvent
import com.google.android.material.internal.ViewUtils
import org.json.JSONObject

class QuestionCommentWebActivity : DefaultX5WebViewActivity() {
    /**
     * Filled by ARouter's inject from the route extras; it stays empty if the route supplies
     * nothing.
     */
    @Autowired
    @JvmField
    var rawUrl = ""

    /**
     * Holds the last _requestId from an openComment call and keeps it when a later call omits one.
     * Sending is refused while it is blank.
     */
    private var requestId: String? = ""

    /**
     * Built on the first openComment and reused afterwards, so the send listener is attached only
     * once.
     */
    private val commentDialog by lazy {
        val dialog = SimpleCommentDialog(this)
        dialog.setOnSendClickListener {
            val comment = dialog.commentText
            if (comment.isNullOrBlank()) {
                ToastUtils.showShortToast(this, "评论内容为空")
            } else if (requestId.isNullOrBlank()) {
                ToastUtils.showShortToast(this, "评论失败")
            } else {
                // JSONObject.quote turns the text into a JSON string literal, so a"b is sent as
                // "a\"b".
                nativeToH5Helper?.nativeCallback(requestId!!, JSONObject.quote(comment))
                dialog.dismiss()
            }
        }
        dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so rawUrl is already set if the base class reads
        // initUrl during its own onCreate.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initUrl(): String {
        return rawUrl
    }

    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        // Requires statusWebView to exist when the callback is created; the !! throws otherwise.
        return object : X5MRoboJsCallBack(statusWebView!!) {
            override fun onJsCall(callType: String, param: String?, exParam: String?) {
                when (callType) {
                    "openComment" -> {
                        // Clearing first stops text from an earlier call from carrying over when
                        // param is blank or has no text.
                        commentDialog.setDefaultComment("")
                        if (!param.isNullOrBlank()) {
                            // param must be a JSON object; malformed text makes the constructor
                            // throw JSONException.
                            val obj = JSONObject(param!!)
                            if (obj.has("text")) {
                                val defaultComment = obj.getString("text")
                                if (!defaultComment.isNullOrBlank()) {
                                    commentDialog.setDefaultComment(defaultComment.trim())
                                }
                            } else {
                                commentDialog.setDefaultComment("")
                            }
                            if (obj.has("_requestId")) {
                                requestId = obj.getString("_requestId")
                            }
                        }
                        // A repeat call while the dialog is open only updates the default text and
                        // requestId.
                        if (!commentDialog.isShowing) {
                            ViewUtils.requestFocusAndShowKeyboard(commentDialog.editText)
                            commentDialog.showDialog()
                        }
                    }
                    else -> {
                        super.onJsCall(callType, param, exParam)
                    }
                }
            }
        }
    }

    override fun refreshNavBar() {
        super.refreshNavBar()

        // Only an exact path match gets the share button: /qa/question/detail?id=3 passes, but
        // /qa/question/detail/ does not.
        if (rawUrl.isNullOrBlank() || Uri.parse(rawUrl).path != "/qa/question/detail") {
            return
        }

        mTitleBar?.setRightButtonVisible(true)

        mTitleBar?.let {
            // The share values are captured here, so a later click shares this snapshot. Missing
            // values become "", and url falls back to initUrl().
            val shareData = JSONObject()
            try {
                shareData.put("title", jsNativeCallBack?.shareTitle ?: "")
                shareData.put("desc", jsNativeCallBack?.shareDesc  ?: "")
                shareData.put("url", jsNativeCallBack?.shareUrl  ?: initUrl() ?: "")
                shareData.put("imgUrl", jsNativeCallBack?.shareImg  ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            it.setRightButtonVisible(true)
            it.setRightButtonResource(R.drawable.common_ic_share)
            it.setRightButtonClickListener { _ ->
                jsNativeCallBack?.doShare(shareData.toString(), "share")
                BusManager.getBus().post(ActionEvent(CowFeedingType.SHARE_QA.name))
            }
        }
    }
}
