/*
 * Shows a list of columns, each with its own push switch, plus a title-bar button that turns push
 * on or off for all of them. The activity builds the list UI and observes two LiveData fields of
 * its ViewModel: toggleState sets the button label, and hideLoading dismisses the progress dialog.
 * The ViewModel loads the columns through Request and turns each one into a ClueRemindViewBean. It
 * records their ids in allIds and then recomputes toggleState from the loaded rows. Bulk and
 * single updates both use the same permission call with type 1 or -1, so a load must fill allIds
 * before a bulk update has ids to send.
 */
package com.calnetor.irr.my.notification.settings.clue

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.BaseListActivity
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.irr.my.R
import com.calnetor.irr.my.notification.common.network.Request

class ClueRemindSettingsActivity : BaseListActivity<ClueRemindViewBean>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleStr("专栏推送")
        mTitleBar.setRightBtnText("全部关闭")
        mTitleBar.setRightButtonClickListener {
            // The branch follows the label that the toggleState observer last set, so the button
            // does what its current text names. Until a load finishes, it keeps the label set just
            // above and turns all push off.
            if (mTitleBar.rightButton.text == "全部开启") {
                showProgress(false, "全部开启中，请稍候...")
                getListViewModel().toggleAllPush(true)
            } else {
                showProgress(false, "全部关闭中，请稍候...")
                getListViewModel().toggleAllPush(false)
            }
        }
        listWrapper?.recyclerView?.addItemDecoration(HorizontalDividerItemDecoration.Builder(this)
                .margin(ScreenUtils.dp2px(15f))
                .color(ContextCompat.getColor(this, R.color.color_H2)).build())
        // A true flag sets the enable-all label and a false flag sets the disable-all label;
        // checkToggleState derives the flag.
        getListViewModel().toggleState.observe(this, Observer { flag ->
            if (flag) {
                mTitleBar.setRightBtnText("全部开启")
            } else {
                mTitleBar.setRightBtnText("全部关闭")
            }
        })
        // startRequest posts this after every load, whether it succeeds or fails, which dismisses
        // the progress shown by the bulk toggle.
        getListViewModel().hideLoading.observe(this, Observer {
            hideProgress()
        })
    }

    override fun getListItemLayout(): Int {
        return  R.layout.my_item_remind_settings_clue
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.my_nofify_common_list_activity;
    }

    override fun getListItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder): BaseHolder<ClueRemindViewBean> {
        return ClueRemindSettingsHolder(view, this, context)
    }

    override fun getListViewModel(): ClueRemindViewModel {
        // ViewModelProvider returns the same instance for this activity on every call, so the
        // observers here and the toggle calls share one ViewModel's state.
        return ViewModelProvider(this).get(ClueRemindViewModel::class.java)
    }

    class ClueRemindViewModel : BasePageViewModel<ClueRemindViewBean>() {
        private val request: Request = Request()
        /**
         * Comma-separated ids of the last loaded columns, sent by toggleAllPush. It is rebuilt
         * only when a response has code 1 and non-empty data; otherwise it keeps the earlier ids.
         */
        var allIds: String = ""
        val toggleState: MutableLiveData<Boolean> = MutableLiveData()
        val hideLoading: MutableLiveData<String> = MutableLiveData()

        override fun startRequest(page: Int) {
            loading()
            request.getColumnList()
                    .map { netBean ->
                        if (netBean.code == 1 && netBean.data != null && !netBean.data.isEmpty()) {
                            allIds = ""
                            val beanList: MutableList<ClueRemindViewBean> = ArrayList()
                            for (bean in netBean.data) {
                                val viewBean = ClueRemindViewBean(
                                        icon = if (bean.logo == null) "" else bean.logo,
                                        title = bean.name ?: "--",
                                        subtitle = bean.summary ?: "--",
                                        follows = if (bean.followCount < 10000) {
                                            "${bean.followCount}人关注"
                                        } else {
                                            // Counts of 10000 or more are shown in ten-thousands:
                                            // 25000 passes 2.5 to number2Round before the unit
                                            // suffix is appended.
                                            val logNum = NumberFormatUtils.number2Round(bean.followCount.toDouble() / 10000)
                                            "${logNum}万人关注"
                                        }
                                )
                                // The switch state and id are set after construction because they
                                // are not constructor parameters of the bean.
                                viewBean.showRemind = bean.needPush
                                viewBean.id = bean.id
                                beanList.add(viewBean)
                                allIds += "${bean.id},"
                            }
                            // Drops the trailing comma: ids 5 and 7 build "5,7,", which becomes
                            // "5,7".
                            if (allIds.isNotEmpty()) {
                                allIds = allIds
                                        .removeRange(allIds.length - 1, allIds.length)
                            }
                            return@map beanList
                        }
                        null
                    }.subscribe(object : NextErrorObserver<MutableList<ClueRemindViewBean>?>() {
                        override fun onError(e: Throwable) {
                            hideLoading.postValue("")
                            // On failure an empty list is passed, and checkToggleState still runs
                            // so the button label is recomputed.
                            onNewDataList(ArrayList(), 100)
                            checkToggleState()
                        }

                        override fun onNext(t: MutableList<ClueRemindViewBean>) {
                            hideLoading.postValue("")
                            onNewDataList(t, 100)
                            checkToggleState()
                        }
                    })
        }

        fun toggleAllPush(isChecked: Boolean) {
            // In the permission request, 1 turns push on and -1 turns it off.
            val type = if (isChecked) {
                1
            } else {
                -1
            }
            // Sends every loaded id in one request; onRefresh is called whether it succeeds or
            // fails, and the returned data is not used.
            request.updateColumnPushPermission(allIds, type)
                    .map { netBean ->
                        if (netBean.code == 1
                                && !netBean.data.isEmpty()) {
                            return@map netBean.data
                        }
                        null
                    }.subscribe(object : NextErrorObserver<String?>() {
                        override fun onError(e: Throwable) {
                            onRefresh()
                        }

                        override fun onNext(t: String) {
                            onRefresh()
                        }
                    })
        }

        fun togglePush(id: String, isChecked: Boolean) {
            val type = if (isChecked) {
                1
            } else {
                -1
            }
            // Single-item change; on success the list is not reloaded, so the row keeps the state
            // it set locally, while a failure reloads the list so the row shows the server state.
            request.updateColumnPushPermission(id, type)
                    .map { netBean ->
                        if (netBean.code == 1
                                && !netBean.data.isEmpty()) {
                            return@map netBean.data
                        }
                        null
                    }.subscribe(object : NextErrorObserver<String?>() {
                        override fun onError(e: Throwable) {
                            onRefresh()
                        }

                        override fun onNext(t: String) {

                        }
                    })
        }

        /**
         * Counts the rows that have showRemind set. Three or more enabled rows post false, giving
         * the disable-all label; zero to two post true, giving the enable-all label. Nothing is
         * posted when the list is null.
         */
        fun checkToggleState() {
            val beans = list
            var count = 0
            if (beans != null) {
                for (bean in beans) {
                    if (bean.showRemind) {
                        count++
                    }
                }
                if (count > 2) {
                    //关闭状态
                    toggleState.postValue(false)
                } else {
                    toggleState.postValue(true)
                }
            }
        }
    }
}
