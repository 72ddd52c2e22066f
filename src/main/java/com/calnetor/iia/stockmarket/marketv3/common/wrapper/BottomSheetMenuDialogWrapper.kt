/*
 * Builds a bottom-sheet menu whose vertical content layout is filled row by row and shown in a
 * Material BottomSheetDialog. Each addCustomListener call appends one tappable row, adding a thin
 * inset divider before every row except the first. show then appends a full-width divider and a
 * cancel row before displaying the dialog. For this reason, all custom rows and the cancel text
 * must be set before show, or they land below the cancel row or go unused.
 */
package com.calnetor.iia.stockmarket.marketv3.common.wrapper

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.stockmarket.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetMenuDialogWrapper(private val context: Context) {

    /**
     * Vertical container holding every menu row, backed by the skin's dialog background colour;
     * the dialog below reads it during construction, so the lazy value is created as soon as the
     * wrapper is.
     */
    private val contentView: LinearLayoutCompat by lazy {
        LinearLayoutCompat(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayoutCompat.VERTICAL
            setBackgroundColor(SkinColorUtils.getSkinColor(context, "stockmarket_dialog_bg"))
        }
    }

    /**
     * The content view is attached once here, so rows added later appear in the dialog without
     * calling setContentView again.
     */
    private val bottomSheetDialog: BottomSheetDialog = BottomSheetDialog(context).apply {
        setContentView(contentView)
    }

    private var cancelText = "取消"

    fun addCustomListener(customName: String, block: () -> Unit) = apply {
        // The divider goes only between rows: with no children yet, the first row gets none, and
        // each later row gets a 0.5dp line inset 15dp on both sides above it.
        if (contentView.childCount > 0) {
            val divider = View(context).apply {
                setBackgroundColor(SkinColorUtils.getSkinColor(context, "color_10w1_e5e5e5"))
            }
            ScreenUtils.dp2px(0.5f).apply {
                divider.layoutParams =
                    LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this).apply {
                        leftMargin = ScreenUtils.dp2px(15f)
                        rightMargin = ScreenUtils.dp2px(15f)
                    }
                contentView.addView(divider)
            }
        }
        val view = AppCompatTextView(context).apply {
            layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dp2px(50f)
            )
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(SkinColorUtils.getSkinColor(context, "tc_w1_404040"))
            text = customName
            // Tapping a row runs the caller's block first and then closes the sheet, so the block
            // still runs while the dialog is showing.
            setOnClickListener {
                block()
                bottomSheetDialog.dismiss()
            }
        }
        contentView.addView(view)
    }

    /**
     * Only the stored text changes; the cancel row is built from it inside show, so a later call
     * has no effect on a sheet already shown.
     */
    fun setCancelText(cancelText: String) = apply {
        this.cancelText = cancelText
    }

    fun show() {
        // This divider has no side margins, unlike the ones between custom rows, which visually
        // separates the cancel row from the menu items.
        val divider = View(context).apply {
            setBackgroundColor(SkinColorUtils.getSkinColor(context, "color_10w1_e5e5e5"))
            ScreenUtils.dp2px(0.5f).also {
                layoutParams =
                    LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, it)
            }
        }
        contentView.addView(divider)

        val cancel = AppCompatTextView(context).apply {
            layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dp2px(45f)
            )
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(ContextCompat.getColor(context, R.color.color_B13))
            text = cancelText
            // Cancel only dismisses the sheet and runs no caller callback.
            setOnClickListener {
                bottomSheetDialog.dismiss()
            }
        }
        contentView.addView(cancel)
        bottomSheetDialog.show()
    }

}
