/*
 * A small popup sized to its content, where the whole content view acts as a delete button: a
 * click runs the optional listener and then dismisses the popup. show places it horizontally
 * centred on an anchor view, with the popup's bottom edge at the anchor's vertical middle.
 */
package com.calnetor.iia.fund.selffund

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.calnetor.common_view.widget.popup.PositionFixPopupWindow
import com.calnetor.iia.fund.R

class SmallDeleteMenuPopup(context: Context?, private var onDeleteClickListener: View.OnClickListener? = null) : PositionFixPopupWindow(context) {

  init {
    val contentView = LayoutInflater.from(context!!.applicationContext).inflate(R.layout.dy_fund_list_item_quick_menu_pop, null)
    setContentView(contentView)
    width = LinearLayout.LayoutParams.WRAP_CONTENT
    height = LinearLayout.LayoutParams.WRAP_CONTENT
    isTouchable = true
    isFocusable = true
    isOutsideTouchable = true
    setBackgroundDrawable(ColorDrawable())
    animationStyle = R.style.popupAnimation

    contentView.setOnClickListener {
      onDeleteClickListener?.onClick(it)
      dismiss()
    }
  }

  fun show(view: View?) {
    // Does nothing while the popup is already showing, and a null anchor shows nothing.
    if (!isShowing) {
      view?.run {
        contentView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED)
        // The content is measured unconstrained first so that its size is known. The x offset
        // centres the popup on the anchor. The y offset raises it from the anchor's bottom by its
        // own height plus half the anchor's height. For example, with an anchor 100 tall and a
        // popup 40 tall, y is -90, so the popup's bottom sits at the anchor's middle.
        showAsDropDown(this,measuredWidth/2 - contentView.measuredWidth/2,-(contentView.measuredHeight + measuredHeight/2))
      }
    }
  }

}
