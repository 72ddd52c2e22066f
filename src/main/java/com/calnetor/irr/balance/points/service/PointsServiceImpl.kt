/*
 * Keeps the signed-in user's points summary and a cached task list in step with the server, and
 * reports task completions. After init registers the instance on the bus, action, login and logout
 * events arrive on an IO thread. Each action name is matched to a CowFeedingType and then either
 * sent as a share completion or handed to PointsTaskExecutor. Points info is published through a
 * LiveData set on the main thread. The task list sits in a field that syncTaskListAndCache fills
 * and findTaskById reads, fetching first when it is empty, and logout clears both.
 */
package com.calnetor.irr.balance.points.service

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.ThreadMode
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_cloud.user.event.LogoutEvent
import com.calnetor.common_view.utils.crash.LogUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.points.PointsTaskExecutor
import com.calnetor.irr.balance.common.ApiService
import com.calnetor.irr.balance.common.beans.RequestTaskCompleteBean
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.calnetor.irr.rrp_api.action.event.ActionEvent
import com.calnetor.irr.rrp_api.points.IPointsService
import com.calnetor.irr.rrp_api.points.PointsInfoBean
import com.calnetor.irr.rrp_api.points.PointsTaskBean
import com.calnetor.irr.rrp_api.points.TaskNotifyBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class PointsServiceImpl : IPointsService {

    /**
     * Null until a fetch returns data and again after logout; a fetch whose data is null keeps the
     * earlier list.
     */
    private var taskList: List<PointsTaskBean>? = null
    private val api by lazy { ApiServiceGenerator.createService(ApiService::class.java) }

    private val pointsInfoBean by lazy { MutableLiveData<PointsInfoBean>() }

    override fun init(context: Context) {
        // No handler below receives events until this registration has run.
        BusManager.getBus().register(this)
    }

    @Subscribe(threadMode = ThreadMode.IO)
    fun onActionTaskEvent(event: ActionEvent){
        LogUtils.i("PointTask--${event.actionName}")
        val type = obtainTaskEnumByName(event.actionName)
        // Unknown names and any type whose taskMode is not 1 are dropped here.
        if(type == null || type.taskMode != 1) return

        when(type){
            CowFeedingType.INVITE_FRIENDS ->{
                // The result is discarded and errors are only printed.
                setupShareTaskComplete().subscribe({ }, { it.printStackTrace() })
            }
            else ->{
                PointsTaskExecutor().startActionTask(type)
            }
        }
    }

    private fun obtainTaskEnumByName(taskName :String?) :CowFeedingType?{
        if(taskName == null || taskName.isBlank()) return null
        // A name matches either the taskName field or the enum constant name, and the first match
        // in declaration order wins.
        CowFeedingType.values().forEach { if(it.taskName == taskName || it.name == taskName) return it }
        return null
    }


    @Subscribe(threadMode = ThreadMode.IO)
    fun onLogin(event: LoginEvent){
        LogUtils.i("PointTask--LOGIN")
        //登录时触发每日登录任务
        onActionTaskEvent(ActionEvent(CowFeedingType.DAILY_LOGIN.taskName))
        //登录时触发分享任务
        setupShareTaskComplete().subscribe({ }, { it.printStackTrace() })
    }

    @Subscribe(threadMode = ThreadMode.IO)
    fun onLogout(event: LogoutEvent){
        // postValue is used because this runs on an IO thread; observers then receive null.
        pointsInfoBean.postValue(null)
        taskList = null
    }

    override fun syncPointsInfoAndCache() {
        // With no logged-in user nothing is fetched and the LiveData keeps its current value.
        if(!User.INSTANCE.isLogin()) return
        api.fetchPointsInfo(CommonConfig.INSTANCE.rrpMammonSubUrl)
            .compose(RxJavaUtils.observableIo())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.code == 1 && it.data != null}
            .map { it.data!! }
            .subscribe(object : NextErrorObserver<PointsInfoBean>(){
                override fun onNext(t: PointsInfoBean) {
                    // When uncollectedPoints is above zero the label shows that count, so 5 gives
                    // "5积分待领取". Otherwise it shows the formatted rankPercent, with 0 used for null
                    // and every ".0" substring removed.
                    pointsInfoBean.value = t.apply {
                        rankPercentStr = if((uncollectedPoints?:0) > 0){
                            "${uncollectedPoints}积分待领取"
                        }else{
                            "昨天积分超过${NumberFormatUtils.anyNumber2StringWithPercent(rankPercent ?: 0.00, false, 1).replace(".0","")}的人"
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    override fun obtainPointsInfo() = pointsInfoBean

    override fun syncTaskListAndCache(): Observable<List<PointsTaskBean>> = run {
        LogUtils.i("PointTask--synclist")
        api.fetchTasksList(CommonConfig.INSTANCE.rrpMammonSubUrl)
            .compose(RxJavaUtils.observableIo())
            .filter { it.code == 1 }
            .map {
                // When data is null the earlier cache is emitted instead, and responses whose code
                // is not 1 emit nothing.
                if(it.data != null) taskList = it.data
                taskList
            }
    }

    override fun findTaskById(taskId: Long?): Observable<PointsTaskBean?> {
        LogUtils.i("PointTask--find--$taskId")
        // The field is read once, so a logout that clears it during this call cannot change which
        // branch is taken.
        val cachedList = taskList
        return if(cachedList != null) {
            Observable.just(cachedList)
                .compose(RxJavaUtils.observableIo())
                // A task id missing from the list emits nothing, as RxJava 2 carries no null.
                .flatMapIterable { pointsTaskBeans -> listOfNotNull(pointsTaskBeans.find { it.taskId == taskId }) }

        }else{
            syncTaskListAndCache()
                .compose(RxJavaUtils.observableIo())
                .flatMap {
                    // After a sync that stored data, this recursive call takes the cached branch
                    // and searches the fresh list.
                    findTaskById(taskId)
                }
        }
    }

    override fun checkTaskNotComplete(taskId: Long?): Observable<Map<Boolean,PointsTaskBean>> {
        return findTaskById(taskId)
            .compose(RxJavaUtils.observableIo())
            .map {
                // Null counts become 0, so executed 2 of max 3 gives true, while a missing maxTime
                // always gives false.
                val result = (it!!.executedCount ?: 0) < (it.maxTime ?: 0)
                LogUtils.i("PointTask--check--${it.taskId}->${result}")
                // The map holds a single entry, keyed by whether the task can still be run.
                return@map mapOf(result to it)
            }
    }

    override fun setupTaskComplete(taskId : Long?,taskName :String?,extraData :Any?) :Observable<TaskNotifyBean>{
        LogUtils.i("PointTask--complete--${taskId}->${taskName}")
        // The response code is not checked here before data is taken.
        return api.setupTaskComplete(
            CommonConfig.INSTANCE.rrpMammonSubUrl,
            RequestTaskCompleteBean(
                taskId,
                taskName,
                null
            )
        )
            .compose(RxJavaUtils.observableIo())
            .map { it.data }
    }

    /**
     * This also runs on every login, not only for INVITE_FRIENDS actions, and emits nothing unless
     * code is 1 and data is present.
     */
    override fun setupShareTaskComplete() :Observable<TaskNotifyBean>{
        return api.setupShareTaskComplete(
            CommonConfig.INSTANCE.rrpMammonSubUrl
        )
            .compose(RxJavaUtils.observableIo())
            .filter { it.code == 1 && it.data != null }
            .map { it.data!! }
    }


}
