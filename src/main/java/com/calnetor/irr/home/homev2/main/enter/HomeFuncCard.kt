/*
 * Fills the home page function grid, first with defaults and then with the list from
 * IHomeRecordService. On view creation it builds one entry for each EHomeEnter constant, splits
 * the entries into pages of ten and hands them to HomeFuncPagerView. It then asks the routed
 * IHomeRecordService for its entry list, which buildFuncList merges with activity entries. The
 * merged list replaces the pages on delivery and is followed by refresh, which relaunches
 * EnterTagsManager on the shared TagsViewModel so the page holders redraw their badges.
 * homeService and tagsViewModel are looked up once and reused on later onViewCreated calls.
 */
package com.calnetor.irr.home.homev2.main.enter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.home.R
import com.calnetor.irr.home.homev2.main.enter.common.EHomeEnter
import com.calnetor.irr.home.homev2.main.enter.common.EnterTagsManager
import com.calnetor.irr.home.homev2.main.enter.common.EnterTagsManager.TagsViewModel
import com.calnetor.irr.rrp_api.home.enter.HomeEnterBean
import com.calnetor.irr.rrp_api.home.enter.IHomeRecordService

class HomeFuncCard(context: Context, attr: AttributeSet) : BaseStatusCardView(context, attr) {

    private var homeService: IHomeRecordService? = null
    private var homeFuncView: HomeFuncPagerView? = null
    private var tagsViewModel: TagsViewModel? = null


    override fun onViewCreated(view: View?) {
        if (homeService == null) {
            homeService = ARouter.getInstance().navigation(IHomeRecordService::class.java)
        }
        // The ViewModel is only obtained when the hosting context is a ViewModelStoreOwner;
        // otherwise tagsViewModel stays null and refresh does nothing.
        if (tagsViewModel == null && context is ViewModelStoreOwner) {
            tagsViewModel = ViewModelProvider(context as ViewModelStoreOwner).get(TagsViewModel::class.java)
        }
        homeFuncView = view?.findViewById(R.id.ll_container)
        // The defaults are shown at once, so the grid has content before the asynchronous service
        // list arrives.
        val funcList = EHomeEnter.values().toMutableList().map {
            HomeEnterBean(it.name, it.title, it.type, it.homeRecord, it.tagColor, it.drawRes, "", it.routerPath, it.clickId)
        }
        replaceHomeFuncData(funcList)
        refreshFuncList()
    }


    /**
     * Null or empty input returns early and leaves the current pages untouched.
     */
    private fun replaceHomeFuncData(funcList: List<HomeEnterBean>?) {
        if (funcList.isNullOrEmpty()) {
            return
        }
        // split into pages of 10 entries
        val newList = mutableListOf<List<HomeEnterBean>>()
        var tmpList = mutableListOf<HomeEnterBean>()
        funcList.filterNotNull().forEachIndexed { index, homeEnterBean ->
            tmpList.add(homeEnterBean)
            // A page closes after every tenth entry or at the last one. For example, 23 entries
            // close pages at indices 9, 19 and 22, giving pages of 10, 10 and 3.
            if ((index + 1) % 10 == 0 || index + 1 == funcList.size) {
                newList.add(tmpList)
                tmpList = mutableListOf()
            }
        }
        // setList installs a new pager adapter, so every call rebuilds all pages.
        homeFuncView?.setList(newList)
    }

    /**
     * If no service was routed or homeEnterList is null, nothing loads and the default pages stay.
     */
    private fun refreshFuncList() {
        homeService?.homeEnterList
                ?.map { buildFuncList(it) }
                ?.compose(RxJavaUtils.observableIoToMain())
                ?.subscribe(object : NextObserver<List<HomeEnterBean>>() {
                    override fun onNext(t: List<HomeEnterBean>) {
                        replaceHomeFuncData(t)
                        refresh()
                    }
                })
    }

    /**
     * The entries are copied into a new list first, so the inserts below do not touch the
     * service's list.
     */
    private fun buildFuncList(list: List<HomeEnterBean>): List<HomeEnterBean>{
        val tagList = mutableListOf<HomeEnterBean>()
        tagList.addAll(list)
        // insert activity entries at their index, or append when the index is out of range
        homeService?.homeActivityEnter?.let { activity ->
            activity.forEach {pair ->
                if (pair.first >= tagList.size || pair.first < 0) {
                    tagList.add(pair.second)
                } else {
                    tagList.add(pair.first, pair.second)
                }
            }
        }
        return tagList
    }

    override fun getLayout(): Int {
        return R.layout.home_func_card_layout_v3
    }

    override fun destroy() {
    }

    /**
     * This relaunches tag loading into tagsViewModel; each HomeFuncPagerHolder observes its
     * cacheData and redraws its cells.
     */
    override fun refresh() {
        tagsViewModel?.let {
            EnterTagsManager.INSTANCE.launch(it)
        }
    }

}
