/*
 * Handles file-upload requests from pages in the X5 WebView by asking for camera and storage
 * permissions, then opening either an image-choosing dialog or the system video recorder, and
 * hands the resulting Uri back to the page. The page's pending callback lives in uploadFiles from
 * onShowFileChooser until it is answered: on denial, on a back-button dismissal of the dialog, or
 * in onActivityResult. onActivityResult is a plain method rather than an override, so results
 * reach it only if the host activity calls it. Page load progress is also reported to VdsAgent
 * around the base handling.
 */
package com.calnetor.iia.module_common.base.x5webview.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.base.x5webview.file.ImageChooseDialog
import com.calnetor.iia.module_common.utils.FileUriUtils
import com.growingio.android.sdk.autoburry.VdsAgent
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

open class BaseX5WebChromeClient : WebChromeClient() {

    companion object{
        private const val FILE_IMAGE_CHOOSER_RESULT_CODE = 10
        /**
         * Request code for the video capture intent; onActivityResult does not check it and treats
         * any code other than TAKE_PHOTO through the intent-data branch.
         */
        private const val FILE_VIDEO_CHOOSER_RESULT_CODE = 11
    }

    /**
     * Callback for the current chooser request; every answering path sets it back to null so the
     * page gets exactly one reply.
     */
    private var uploadFiles: ValueCallback<Array<Uri>>? = null
    /**
     * Built lazily once and reused across requests; it also holds the captured photo file that
     * onActivityResult reads.
     */
    private var pickDialog: ImageChooseDialog? = null

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Kept so the asynchronous permission and activity-result paths can answer the page later.
        uploadFiles = filePathCallback
        val ctx = webView.context
        val acceptTypes = fileChooserParams.acceptTypes?.firstOrNull()
        if (acceptTypes?.contains("image") == true) {
            pickImage(ctx)
        } else if (acceptTypes?.contains("video") == true) {
            openCameraVideo(ctx)
        } else {
            pickImage(ctx)
        }
        // Returning true tells the WebView that this client will invoke the callback itself.
        return true
    }

    private fun pickImage(ctx: Context) {
        // RxPermissions needs a FragmentActivity; for any other context the page is answered with
        // null at once so it is not left waiting.
        if (ctx !is FragmentActivity) {
            uploadFiles?.onReceiveValue(null)
            uploadFiles = null
            return
        }
        // request emits true only when both permissions are granted.
        RxPermissions(ctx)
            .request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe({ hasPermission ->
                if (hasPermission) {
                    if (pickDialog == null) {
                        pickDialog = ImageChooseDialog(ctx as Activity)
                        // Only a back-button dismissal answers null here; other dismissals leave
                        // uploadFiles pending for onActivityResult.
                        pickDialog?.setOnDismissListener { byBackBtn ->
                            if (byBackBtn) {
                                uploadFiles?.onReceiveValue(null)
                                uploadFiles = null
                            }
                        }
                    }
                    // Guards against showing the same dialog twice when a second request arrives
                    // while it is open.
                    if (pickDialog?.isShowing == true) return@subscribe
                    pickDialog?.show()
                } else {
                    ToastUtils.showShortToastSafe(ctx, "未获取到相机权限")
                    uploadFiles?.onReceiveValue(null)
                    uploadFiles = null
                }
            }, {}, {})
    }


    private fun openCameraVideo(ctx: Context) {
        if (ctx !is FragmentActivity) {
            uploadFiles?.onReceiveValue(null)
            uploadFiles = null
            return
        }
        RxPermissions(ctx)
            .request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe({ hasPermission ->
                if (hasPermission) {
                    val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    // MediaStore reads this limit in seconds, so recordings stop at 20 seconds.
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 20)
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
                    // The result goes to the activity, which has to forward it to onActivityResult
                    // below.
                    ctx.startActivityForResult(intent, FILE_VIDEO_CHOOSER_RESULT_CODE)
                } else {
                    ToastUtils.showShortToastSafe(ctx, "未获取到相机权限")
                    uploadFiles?.onReceiveValue(null)
                    uploadFiles = null
                }
            }, {}, {})
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled result answers null; if nothing is pending, the safe call does nothing.
        if (resultCode != Activity.RESULT_OK || uploadFiles == null) {
            uploadFiles?.onReceiveValue(null)
        } else {
            // Photos taken through the dialog carry no intent data, so the saved file is turned
            // into a content Uri with the "<packageName>.fileprovider" authority.
            if (requestCode == ImageChooseDialog.TAKE_PHOTO) {
                val imageFileUri = if (pickDialog?.imageFile != null) {
                    val realUri = FileUriUtils.getFileUri(Utils.getContext(), Utils.getContext().packageName + ".fileprovider", pickDialog?.imageFile)
                    // Cleared so that a later result cannot deliver the same photo again.
                    pickDialog?.imageFile = null
                    realUri
                } else null
                if (imageFileUri != null) {
                    val fileUris = arrayOf(imageFileUri)
                    uploadFiles?.onReceiveValue(fileUris)
                } else {
                    uploadFiles?.onReceiveValue(null)
                }
            } else {
                // Picker and video results carry their Uri in the intent data.
                val result = data?.data
                if (result != null) {
                    val fileUris = arrayOf(result)
                    uploadFiles?.onReceiveValue(fileUris)
                } else {
                    uploadFiles?.onReceiveValue(null)
                }
            }
        }
        uploadFiles = null
    }

    override fun onProgressChanged(webView: WebView, i: Int) {
        VdsAgent.onProgressChangedStart(webView, i)
        super.onProgressChanged(webView, i)
        VdsAgent.onProgressChangedEnd(webView, i)
    }
}
