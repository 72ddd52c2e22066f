/*
 * Shows a full-screen contact prompt whose hint texts and reserve button depend on the prompt mode
 * set before the view is created. onViewCreated binds the views, applies the mode once, and wires
 * the click handlers. Long-pressing the QR code saves the card to the album once storage
 * permission is granted. Tapping the number opens the dialer once call permission is granted, and
 * the copy text puts the same number on the clipboard. The reserve button dismisses the dialog and
 * then runs the caller's callback.
 */
package com.calnetor.irr.balance.mall.strategy.reserve

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager

import com.calnetor.common_utils.image.ImageUtils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.iia.module_common.compat.ScopedStorageCompatUtils
import com.calnetor.iia.module_common.utils.ClipboardUtils
import com.calnetor.irr.balance.R
import com.growingio.android.sdk.autoburry.VdsAgent
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class ReservePromptDialog : BaseFullScreenDialogFragment() {

    companion object {
        /**
         * Used as the fragment tag by show(fm), which checks it to avoid adding a second copy of
         * this dialog.
         */
        private const val TAG = "ReservePromptDialog"
    }

    private var tvWeChatNum: AppCompatTextView? = null
    private var tvMobile: AppCompatTextView? = null

    private var tvTitle: AppCompatTextView? = null
    private var tvReserveHint1: AppCompatTextView? = null
    private var tvReserveHint2: AppCompatTextView? = null

    private var btnReserve: AppCompatTextView? = null
    private var tvCopy: AppCompatTextView? = null

    private var ivClose: AppCompatImageView? = null
    private var ivQRCode: AppCompatImageView? = null

    private var cardView: CardView? = null

    /**
     * Read only in onViewCreated, so setPromptEnum must be called before the view is created; a
     * later change does not update views already shown.
     */
    private var promptEnum = ReservePromptEnum.RESERVE

    fun setPromptEnum(promptEnum: ReservePromptEnum) {
        this.promptEnum = promptEnum
    }

    /**
     * Runs after the reserve button dismisses the dialog; if it is null, the button only
     * dismisses.
     */
    private var onSubscribeClick: (() -> Unit)? = null

    fun setOnSubscribeClick(onSubscribeClick: (() -> Unit)?) {
        this.onSubscribeClick = onSubscribeClick
    }

    override fun getLayoutResId(): Int {
        return R.layout.balance_dialog_reserve_prompt
    }

    /**
     * Each view reference is nullable and used with safe calls, so a view missing from the layout
     * is skipped and causes no crash.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvWeChatNum = view.findViewById(R.id.tvWeChatNum)
        tvMobile = view.findViewById(R.id.tvMobile)

        tvTitle = view.findViewById(R.id.tvTitle)
        tvReserveHint1 = view.findViewById(R.id.tvReserveHint1)
        tvReserveHint2 = view.findViewById(R.id.tvReserveHint2)

        btnReserve = view.findViewById(R.id.btnReserve)
        tvCopy = view.findViewById(R.id.tvCopy)

        ivClose = view.findViewById(R.id.ivClose)
        ivQRCode = view.findViewById(R.id.ivQRCode)

        cardView = view.findViewById(R.id.cardView)

        tvWeChatNum?.text = "咨询人员微信号：13800000000"
        tvMobile?.text = "13800000000"

        // SERVICE_ONLY shows the title and one hint and hides the button; the other two modes show
        // both hints with the same texts and differ only in whether btnReserve is visible.
        when (promptEnum) {
            ReservePromptEnum.SERVICE_ONLY -> {
                tvTitle?.visibility = View.VISIBLE
                tvReserveHint1?.visibility = View.GONE
                tvReserveHint2?.visibility = View.VISIBLE
                btnReserve?.visibility = View.GONE

                tvReserveHint2?.setText(R.string.balance_before_reserve_prompt)
            }
            ReservePromptEnum.SERVICE_WITH_OPENED -> {
                tvTitle?.visibility = View.GONE
                tvReserveHint1?.visibility = View.VISIBLE
                tvReserveHint2?.visibility = View.VISIBLE
                btnReserve?.visibility = View.GONE

                tvReserveHint1?.setText(R.string.balance_reserve_success_prompt)
                tvReserveHint2?.setText(R.string.balance_after_reserve_prompt)
            }
            ReservePromptEnum.RESERVE -> {
                tvTitle?.visibility = View.GONE
                tvReserveHint1?.visibility = View.VISIBLE
                tvReserveHint2?.visibility = View.VISIBLE
                btnReserve?.visibility = View.VISIBLE

                tvReserveHint1?.setText(R.string.balance_reserve_success_prompt)
                tvReserveHint2?.setText(R.string.balance_after_reserve_prompt)
            }
        }

        ivClose?.setOnClickListener {
            dismiss()
        }

        // Captures the whole cardView, not only the QR image, so the saved picture includes
        // everything laid out inside the card.
        ivQRCode?.setOnLongClickListener {
            val rxPermissions = RxPermissions(this)
            rxPermissions
                .request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(Consumer<Boolean> {
                    if (it) {
                        // If the fragment is detached when the permission result arrives, context
                        // is null and nothing is saved or shown.
                        context?.let { context ->
                            val bitmap = ImageUtils.view2Bitmap(cardView)
                            if (ScopedStorageCompatUtils.addBitmapToAlbum(context, bitmap)) { //保存到相册
                                ToastUtils.showShortToast(context, "二维码图片保存成功")
                            } else {
                                ToastUtils.showShortToast(context, "二维码图片保存失败")
                            }
                        }

                    } else {
                        // Runs when storage permission is denied.
                        ToastUtils.showShortToast(context, "保存失败，未授权访问磁盘的权限")
                    }
                }, Consumer<Throwable> { }, Action {} )
            // Returning true marks the long press as handled.
            true
        }

        // Copies the same number that tvMobile shows; the toast uses the clicked view's context.
        tvCopy?.setOnClickListener {
            context?.let { context ->
                ClipboardUtils.copyToClipboard(context, "13800000000")
                Toast.makeText(it.context, "复制成功", Toast.LENGTH_SHORT).show()
            }
        }

        tvMobile?.setOnClickListener {
            // Permission is requested through the host activity; if the fragment is not attached,
            // the tap does nothing.
            activity?.let { activity ->
                RxPermissions(activity)
                    .request(android.Manifest.permission.CALL_PHONE)
                    .subscribe(Consumer<Boolean> {
                        if (it) {
                            // ACTION_DIAL opens the dialer with the number filled in; the user
                            // still has to place the call.
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:13800000000"))
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        } else {
                            Toast.makeText(activity, "拨打电话的权限被拒绝", Toast.LENGTH_SHORT).show()
                        }
                    }, Consumer<Throwable> { }, Action{})
                }

        }

        btnReserve?.setOnClickListener {
            // Dismisses first, so the callback runs after this dialog has been asked to close.
            dismiss()
            onSubscribeClick?.invoke()
        }
    }

    /**
     * Does nothing if the fragment manager already holds a fragment under TAG, which avoids
     * stacking duplicate prompts.
     */
    fun show(fm: FragmentManager) {
        if (fm.findFragmentByTag(TAG) == null) {
            show(fm, TAG)
        }
    }

}
