/*
 * Sets up every notification list screen the same way: the title comes from the subclass's type
 * enum, a right title-bar button clears the list, and the empty state gets its own text and image.
 * Clearing takes three steps. It first asks for confirmation, then sends one WebMailManager
 * request with the type's style and the device id, and only when that request emits a result does
 * it empty the view model's list. Subclasses supply the type through getTypeEnum and share one
 * content layout.
 */
package com.calnetor.irr.my.notification.common

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.calnetor.common_cloud.webmail.WebMailManager
import com.calnetor.common_cloud.webmail.bean.BaseNetBean
import com.calnetor.common_utils.collection.CollectionUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.BaseListActivity
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.irr.my.R
import com.calnetor.irr.my.notification.main.MyNotifyCellEnum
import com.growingio.android.sdk.autoburry.VdsAgent

abstract class BaseNotifyListActivity<T> : BaseListActivity<T>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enum is read once here and reused inside the click handler, so the title and the
        // clear request always use the same type.
        val typeEnum = getTypeEnum()
        setTitleStr(typeEnum.notifyName)
        val rightButton = mTitleBar.rightButton
        rightButton.setTextColor(ContextCompat.getColor(this, R.color.color_H9))
        mTitleBar.setRightBtnText("清空")
        mTitleBar.setRightButtonClickListener { v: View? ->
            VdsAgent.lambdaOnClick(v)
            // Clearing is skipped when there is no view model or its list is empty, so no dialog
            // appears and no request is sent.
            if (viewModel == null) return@setRightButtonClickListener
            val arrayList = viewModel!!.list
            if (CollectionUtils.isEmpty(arrayList)) {
                return@setRightButtonClickListener
            }
            AlertDialog.Builder(this, R.style.Irr_Theme_Dialog_Alert)
                    .setMessage("确定要清空所有消息？")
                    .setPositiveButton("确定") { dialog: DialogInterface?, which: Int ->
                        VdsAgent.lambdaOnDialogClick(dialog, which)
                        // The request passes the type's style, the "DELETED" value and this
                        // device's id. onNext is the only override here, so the local list is
                        // cleared only after the call emits a result.
                        WebMailManager.setAllWebMailReaded(typeEnum.style, "DELETED", CommonConfig.INSTANCE.getDeviceId())
                                .compose(RxJavaUtils.observableIoToMain())
                                .subscribe(object : NextObserver<BaseNetBean>() {
                                    override fun onNext(bean: BaseNetBean) {
                                        if (viewModel != null) {
                                            viewModel?.clean()
                                        }
                                    }
                                })
                    }
                    .setNegativeButton("取消", null)
                    .setCancelable(false)
                    .show()
        }
        // The layout's status view must be a StatusView. A null listWrapper or a different view
        // type makes this cast throw.
        val statusView = listWrapper?.statusView as StatusView
        statusView.setNoDataContent("抱歉，暂无新消息")
        statusView.setNoDataDrawable(ContextCompat.getDrawable(this, R.drawable.my_ic_notify_no_data))
    }

    /**
     * Subclasses return the enum whose notifyName becomes the screen title and whose style is sent
     * with the clear request.
     */
    abstract fun getTypeEnum(): MyNotifyCellEnum
    protected override fun getContentLayoutRes(): Int {
        return R.layout.my_nofify_common_list_activity
    }
}
