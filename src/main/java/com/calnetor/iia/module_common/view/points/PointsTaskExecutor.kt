/*
 * Runs one points task for a screen. It asks the points service whether the task is still open,
 * then completes it at once, after a countdown, or not at all, depending on the task mode, and
 * reports completion back to the service. Callers set the task with initTaskConfig and then call
 * startTask; pauseTask and resumeTask carry elapsed time across interruptions using server
 * timestamps. mTaskBean is stored by startTask and read later by completeTask, whether completion
 * comes from the view's callback or from the delayed Observable used when no view is found.
 */
package com.calnetor.iia.module_common.view.points

import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.toast.DyToast
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.calnetor.irr.rrp_api.points.IPointsService
import com.calnetor.irr.rrp_api.points.PointsTaskBean
import com.calnetor.irr.rrp_api.points.TaskNotifyBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver

import java.util.concurrent.TimeUnit

class PointsTaskExecutor {

    /**
     * Resolved lazily through ARouter and may be null; when it is, every service call here is
     * skipped through the safe calls.
     */
    private val pointsService : IPointsService? by lazy { ARouter.getInstance().navigation(IPointsService::class.java) }

    private var mTaskBean: PointsTaskBean? = null
    private var mTaskEnum: CowFeedingType? = null
    private var mTaskView: AutoCompleteTaskView? = null
    private var disposableObserver: DisposableObserver<CowFeedingType>? = null
    private var taskObservable: Observable<CowFeedingType>? = null
    private var isStart = false
    private var startTimestamp: Long = 0
    private var pauseTimestamp: Long = 0

    /**
     * Passing the same task type again keeps the bean, timestamps and start flag and only re-runs
     * view setup; a different type first wipes all state from the previous task.
     */
    fun initTaskConfig(taskEnum: CowFeedingType, rootView: ViewGroup? = null) {
        if (mTaskEnum != taskEnum) {
            clear()
            mTaskEnum = taskEnum
        }
        setupTaskConfig(rootView)
    }

    private fun setupTaskConfig(rootView: View?) {
        // Only mode 2 needs a view or timer; mode 1 completes as soon as the task starts.
        if (mTaskEnum?.taskMode == 2) {
            // An existing view with this id is reused; otherwise one is created inside the
            // container, and if neither is found the view stays null.
            mTaskView =  rootView?.findViewById(R.id.common_auto_complete_task)
            if (mTaskView == null) {
                val viewContainer: ViewGroup? = rootView?.findViewById(R.id.common_auto_task_container)
                if (viewContainer != null) {
                    mTaskView = AutoCompleteTaskView(viewContainer.context)
                    viewContainer.addView(mTaskView)
                }
            }

            mTaskView?.let {
                // Giving a new view this id lets a later initTaskConfig on the same root find it
                // instead of adding a second one.
                it.id = R.id.common_auto_complete_task
                it.actMode = mTaskEnum!!.taskMode
                it.actDuration = mTaskEnum!!.duration
                // The lambda reads mTaskBean when it fires, so it uses the bean that startTask
                // fetches after setup.
                it.completeTaskAction = { completeTask(mTaskBean) }
                it.setIcon(mTaskEnum!!.taskIcon)
            }

            if (mTaskView == null) {
                // no task view available, fall back to a timer
                setupTimerTask()
            }
        }
    }

    private fun setupTimerTask(){
        LogUtils.i("TaskExecutor::${hashCode()}::${mTaskEnum?.taskId}::setup")
        // Emits the current task once; the countdown is added by delay in innerStartTask.
        taskObservable = Observable.just(mTaskEnum)
    }

    /**
     * 非自动
     */
    fun startActionTask(taskEnum: CowFeedingType) {
        if (User.INSTANCE.isLogin()) {
            // Only a true key, with its task bean, triggers completion; a map holding only false
            // does nothing, and executor state other than the completion call is left alone.
            pointsService?.checkTaskNotComplete(taskEnum.taskId)?.compose(RxJavaUtils.observableIo())
                ?.subscribe(object : NextErrorObserver<Map<Boolean, PointsTaskBean>>() {
                    override fun onNext(t: Map<Boolean, PointsTaskBean>) {
                        if (t.containsKey(true)){
                            completeTask(t[true])
                        }
                    }
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
        }
    }

    /**
     * 启动任务
     */
    fun startTask() {
        // isStart blocks a second start while a check or countdown is in flight; innerStartTask
        // sets it, and completeTask and clear reset it.
        if (User.INSTANCE.isLogin() && mTaskEnum != null && !isStart) {
            pointsService?.checkTaskNotComplete(mTaskEnum!!.taskId)?.compose(RxJavaUtils.observableIo())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : NextErrorObserver<Map<Boolean, PointsTaskBean>>() {
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(map: Map<Boolean, PointsTaskBean>) {
                        if (map.containsKey(true)) {
                            mTaskBean = map[true]
                            innerStartTask()
                        }
                    }
                })
        }
    }

    private fun innerStartTask() {
        isStart = true
        when(mTaskEnum?.taskMode) {
            1 -> {
                // 进入页面就完成
                completeTask(mTaskBean)
            }
            2 -> {
                try {
                    LogUtils.i("TaskExecutor::${hashCode()}::${mTaskEnum?.taskId}::start")
                    mTaskView?.startTask()
                    // Example: duration 30000 ms, started at server time 100000 and paused at
                    // 110000 gives an elapsed time of 10000 and leftTime 20000. On a first start
                    // pauseTimestamp is 0, so the full duration is used.
                    val duration =
                        if (pauseTimestamp > 0) (pauseTimestamp - startTimestamp) else 0L
                    val leftTime = (mTaskEnum?.duration ?: 0L) - duration
                    LogUtils.i("TaskExecutor::${hashCode()}::${mTaskEnum?.taskId}::${duration}::$leftTime")
                    // A missing duration or time already used up leaves leftTime at or below 0, so
                    // the task completes immediately.
                    if (leftTime > 0) {
                        disposableObserver = object : NextObserver<CowFeedingType>() {
                            override fun onStart() {
                                // Backdating the start by the elapsed time keeps later pauses
                                // measured from the original start, so elapsed time accumulates
                                // across several pauses.
                                startTimestamp = IiaTimeManager.serverTimeStamp - duration
                            }

                            override fun onNext(task: CowFeedingType) {
                                // Guards against an emission arriving after pauseTask or
                                // cancelTask has disposed the observer.
                                if (!isDisposed) {
                                    LogUtils.i("TaskExecutor::${this@PointsTaskExecutor.hashCode()}::${mTaskEnum?.taskId}::callback::complete")
                                    completeTask(mTaskBean)
                                }
                            }
                        }
                        taskObservable!!.delay(leftTime, TimeUnit.MILLISECONDS)
                            .subscribe(disposableObserver!!)
                    } else {
                        completeTask(mTaskBean)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Any other mode resets the executor entirely.
                clear()
            }
        }
    }

    fun resumeTask() {
        try {
            mTaskView?.startTask()
            // Only restarts after a pause that stopped a live countdown, because that is the only
            // place pauseTimestamp is set.
            if (pauseTimestamp > 0) {
                LogUtils.i("TaskExecutor::${hashCode()}::${mTaskEnum?.taskId}::resume")
                innerStartTask()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun pauseTask() {
        try {
            mTaskView?.pauseTask()
            disposableObserver?.let {
                if (!it.isDisposed) {
                    LogUtils.i("TaskExecutor::${hashCode()}::${mTaskEnum?.taskId}::pause")
                    // Recorded before disposing so innerStartTask can compute how much of the
                    // duration was already spent.
                    pauseTimestamp = IiaTimeManager.serverTimeStamp
                    disposableObserver!!.dispose()
                    disposableObserver = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun cancelTask() {
        try {
            LogUtils.i("TaskExecutor::${hashCode()}::${mTaskEnum?.taskId}::cancel")
            mTaskView?.cancelTask()
            disposableObserver?.let {
                if (!it.isDisposed) {
                    disposableObserver!!.dispose()
                    disposableObserver = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Resetting this means a later resume does nothing and a new countdown uses the full
        // duration.
        pauseTimestamp = 0
    }

    fun clear() {
        LogUtils.i("TaskExecutor::${hashCode()}::${mTaskEnum?.taskId}::clear")
        isStart = false
        mTaskEnum = null
        mTaskBean = null
        // Only drops the reference; the view stays attached to its container.
        mTaskView = null
        disposableObserver?.let {
            if (!it.isDisposed) {
                disposableObserver!!.dispose()
                disposableObserver = null
            }
        }
        pauseTimestamp = 0
        taskObservable = null
    }

    private fun completeTask(taskBean: PointsTaskBean?) {
        // Without a bean, for example before a successful check, completion is a no-op.
        taskBean ?: return
        LogUtils.i("TaskExecutor::${hashCode()}::${mTaskEnum?.taskId}::complete")
        isStart = false
        pointsService?.setupTaskComplete(taskBean.taskId,taskBean.name,taskBean.extraData)
            ?.compose(RxJavaUtils.observableIo())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : NextErrorObserver<TaskNotifyBean>() {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    DyToast.toast(R.string.network_problem)
                }

                override fun onNext(t: TaskNotifyBean) {
                    // Only a validated response shows the awarded points, refreshes the cached
                    // task list and clears the executor; otherwise the task state is kept apart
                    // from the reset start flag.
                    if (t.validate == true) {
                        val msg = "${t.point}积分已发放"
                        DyToast.toast(msg)
                        pointsService?.syncTaskListAndCache()
                        clear()
                    }
                }
            })
    }
}
