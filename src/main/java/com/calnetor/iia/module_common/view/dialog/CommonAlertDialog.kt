/*
 * Shows a single-button alert dialog that cannot be cancelled. The title, content text and button
 * label are set through chained setters, and each setter returns the dialog. Tapping the button
 * runs the stored listener, if there is one, and then dismisses the dialog. show() sizes the
 * window to 93% of the screen width before displaying it.
 */
package com.calnetor.iia.module_common.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.utils.ShapeUtils

class CommonAlertDialog(context: Context) : Dialog(context) {
    private var clickListener: View.OnClickListener? = null

    init {
        setContentView(R.layout.common_alert_dialog_0)
        // The back key and touches outside the dialog do not close it.
        setCancelable(false)
        findViewById<View>(R.id.tv_btn_jump).background = ShapeUtils.createRectRadius(R.color.color_R1, 4)
        // The listener is read at click time, so setBtnClickListener works before or after show(),
        // and dismiss still runs when no listener is set.
        findViewById<View>(R.id.tv_btn_jump).setOnClickListener { v: View? ->
            clickListener?.onClick(v)
            dismiss()
        }
    }

    fun setTitle(title: String): CommonAlertDialog {
        (findViewById<View>(R.id.tv_title) as TextView).text = title
        return this
    }

    fun setContentText(content: String): CommonAlertDialog {
        (findViewById<View>(R.id.tv_content) as TextView).text = content
        return this
    }

    fun setBtnText(text: String): CommonAlertDialog {
        (findViewById<View>(R.id.tv_btn_jump) as TextView).text = text
        return this
    }

    fun setBtnClickListener(listener: View.OnClickListener): CommonAlertDialog {
        clickListener = listener
        return this
    }

    override fun show() {
        if (window != null) {
            // For example, a 1080 px screen gives 1004 px because 1004.4 is truncated. When there
            // is no window, nothing is shown.
            window!!.attributes.width = (ScreenUtils.getScreenWidth(context) * 0.93).toInt()
            super.show()
        }
    }
}
