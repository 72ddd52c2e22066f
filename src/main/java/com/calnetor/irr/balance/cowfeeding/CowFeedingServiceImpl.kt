/*
 * Tracks a reward task game for the logged-in user and reports finished tasks to the server. After
 * init registers it on the bus, action, login and back-from-background events become task reports
 * through checkEvent and call. Several cached values are kept. hasCow and hasCowInit hold the
 * user's cow state. taskStatus holds the day's task counts with a fetch time. lastTaskTime limits
 * daily reports to one per server date. In the timer path, timerTask checks a task and, if it is
 * unfinished, starts the shared interval, which reports on its first tick. currentActivity is set
 * by timerTask, used for toasts and stopScanTask, and cleared by removeReference.
 */
package com.calnetor.irr.balance.cowfeeding

import android.app.Activity
import android.content.Context
import android.util.LongSparseArray
import androidx.core.content.ContextCompat
import com.calnetor.common.whoseyourdaddy.log.DYLog
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.ThreadMode
import com.calnetor.common_bus.event.AppFromBackGroundEvent
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_cloud.user.event.LogoutEvent
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.manager.time.interval.TimerInterval
import com.calnetor.iia.module_common.notification.DYNotificationCompat
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.common.Request
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.calnetor.irr.rrp_api.action.event.ActionEvent
import com.muddzdev.styleabletoast.StyleableToast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class CowFeedingServiceImpl : CowFeedingService {
    companion object {
        private const val TAG = "养牛大作战"
    }

    /**
     * Set in init. While it is null, toDayTask skips the OPEN_NOTIFICATION report.
     */
    private var context: Context? = null
    /**
     * Only timerTask assigns this, so toasts appear only after a timer task has started and before
     * removeReference clears it.
     */
    private var currentActivity: Activity? = null
    private var hasCow: Boolean = false
    /**
     * Marks hasCow as holding a fetched value; logout clears both, so the next
     * refreshCowFeedingState goes to the server.
     */
    private var hasCowInit: Boolean = false
    /**
     * Filled by getTasks or refreshTasks. checkTaskStatus trusts it only on the same day as its
     * timeStamp.
     */
    private var taskStatus: TaskStatus? = null
    private val request = Request()
    /**
     * One interval shared by every timer task; the first-tick handler and stopScanTask both stop
     * it.
     */
    private val timerInterval = TimerInterval(0, 10, TimeUnit.SECONDS, false)

    /**
     * Stays true until the first AppFromBackGroundEvent, and until then startScanTask does
     * nothing.
     */
    private var isFirstStart = true
    /**
     * Holds the yyyy-MM-dd server date of the last daily report, so toDayTask reports at most once
     * per date.
     */
    private var lastTaskTime = ""

    override fun init(context: Context?) {
        this.context = context
        // The @Subscribe handlers below receive events only after this registration.
        BusManager.getBus().register(this)
    }

    @Subscribe(threadMode = ThreadMode.IO)
    fun onAction(event: ActionEvent) {
        // actionName is matched against enum names in checkEvent; names with no branch there are
        // ignored.
        checkEvent(event.actionName, event.extra)
    }

    @Subscribe(threadMode = ThreadMode.IO)
    fun onLogin(event: LoginEvent) {
        toDayTask()
    }

    @Subscribe(threadMode = ThreadMode.IO)
    fun onBackToApp(event: AppFromBackGroundEvent) {
        isFirstStart = false
        // The first return from the background also clears isFirstStart, which enables
        // startScanTask.
        doTask()
    }

    @Subscribe(threadMode = ThreadMode.IO)
    fun onLogout(event: LogoutEvent) {
        hasCow = false
        hasCowInit = false
    }

    private fun doTask() {
        if (User.INSTANCE.isLogin()) {
            // Login is checked when the event arrives; toDayTask runs 10,000 ms later.
            Observable.timer(10000, TimeUnit.MILLISECONDS)
                .subscribe(object : NextObserver<Long>() {
                    override fun onNext(t: Long) {
                        toDayTask()
                    }
                })
        }
    }

    private fun toDayTask() {
        // Uses the server's timestamp, not the device clock, to decide the date. A second call
        // with the same date string reports nothing.
        val todayTime = TimeUtils.formatMillionSecond(IiaTimeManager.getServerTimeStamp(), "yyyy-MM-dd")
        if (todayTime != lastTaskTime) {
            checkEvent(CowFeedingType.DAILY_LOGIN.name, null)
            context?.let {
                if (DYNotificationCompat.isNotificationEnabled(it)) {
                    checkEvent(CowFeedingType.OPEN_NOTIFICATION.name, null)
                }
            }
            // Updated once the reports are sent off, not when they succeed.
            lastTaskTime = todayTime
        }
    }

    /**
     * 拉取养牛状态
     */
    override fun startScanTask(activity: Activity) {
        if (!isFirstStart) {
            // The activity is handed to ScanTaskObserver along with this service.
            refreshCowFeedingState().subscribe(ScanTaskObserver(activity, this))
        }
    }

    /**
     * 关闭定时任务
     * 该方法用来关闭定时任务的扫描
     */
    override fun stopScanTask(activity: Activity) {
        // A stop from an activity other than the one that last started a timer task leaves the
        // interval running.
        if (currentActivity == activity) {
            timerInterval.stop()
        }
    }

    /**
     * 清除掉ACTIVITY的引用
     */
    override fun removeReference(activity: Activity) {
        // 如果存在ACTIVITY的引用
        if (currentActivity == activity) {
            currentActivity = null
        }
    }

    /**
     * 养牛状态，已初始化时直接使用缓存
     */
    private fun refreshCowFeedingState(): Observable<Boolean> {
        // After the first fetch, the cached value is returned until logout resets hasCowInit.
        return if (hasCowInit) {
            Observable.just(hasCow)
        } else {
            doRefreshCowFeedingState()
        }
    }

    override fun doRefreshCowFeedingState(): Observable<Boolean> {
        // The cache is written inside map, so it is updated only when a caller subscribes. hasCow
        // is true only for code 1 with non-null data.
        return request.bullFeedingStatus.map { netBean ->
            val hasCow = netBean.code == 1 && netBean.data != null
            this@CowFeedingServiceImpl.hasCow = hasCow
            hasCowInit = true
            hasCow
        }
    }

    /**
     * 检查任务是否完成
     */
    override fun checkTaskStatus(taskId: Long): Observable<Boolean> {
        taskStatus?.run {
            // Example: with a cached maxCount of 3 and count of 2, this emits false. A task that
            // is missing from the cache counts as done and emits true.
            if (isSameDay(timeStamp, System.currentTimeMillis())) {
                val task = tasks[taskId]
                task?.run {
                    if (maxCount != count) {
                        return Observable.just(false)
                    }
                }
                return Observable.just(true)
            }
        }
        // Reached when there is no cache or the cache is from an earlier day.
        return getTasks(taskId)
    }

    override fun getCowFeedingTaskStatus(
        taskId: Long,
        taskName: String,
        extra: HashMap<String, String?>?
    ): Observable<Boolean> {
        // Unlike call, this neither logs nor subscribes, so nothing is sent until the caller
        // subscribes.
        return request.getBullFeedingTaskStatus(taskId, taskName, extra).map { netBean ->
            netBean.code == 1 && netBean.data != null
        }
    }

    /**
     * 打开定时任务
     * @param type 任务类
     * @param activity 任务执行的ACTIVITY
     */
    fun timerTask(type: CowFeedingType, activity: Activity) {
        // Stored for createToast and stopScanTask before the status check finishes.
        currentActivity = activity
        checkTaskStatus(type.taskId)
            .subscribe(object : NextObserver<Boolean>() {
                override fun onNext(t: Boolean) {
                    // false means the task is not yet complete, so only then does the timer start.
                    if (!t) {
                        timerTaskTimerInterval(type, activity)
                    }
                }
            })
    }

    private fun timerTaskTimerInterval(type: CowFeedingType, activity: Activity) {
        timerInterval.start(object : NextObserver<Long>() {
            override fun onNext(t: Long) {
                // Only tick value 1 acts, and stopping the interval first keeps the report to a
                // single send.
                if (t == 1L) {
                    timerInterval.stop()
                    var extra: HashMap<String, String?>? = null
                    try {
                        // 线索详情页需带上ID
                        if (activity.javaClass.name == "com.calnetor.iia.news.clue.detail.FeedCardDetailActivity") {
                            val ori = activity.javaClass.getDeclaredField("id")
                            ori.isAccessible = true
                            extra = hashMapOf("id" to ori.get(activity).toString())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // isTimerTask=true is passed to TaskCallObserver.
                    call(type, extra, true)
                }
            }
        })
    }

    private fun checkEvent(event: String, extra: HashMap<String, String?>?) {
        // Maps a subset of CowFeedingType names to reports; any other string does nothing.
        when (event) {
            CowFeedingType.DAILY_LOGIN.name -> { // 每日首次登录
                call(CowFeedingType.DAILY_LOGIN, extra)
            }
            CowFeedingType.BIND_PHONENUMBER.name -> { // 绑定手机
                call(CowFeedingType.BIND_PHONENUMBER, extra)
            }
            CowFeedingType.OPEN_NOTIFICATION.name -> { // 打开推送通知
                call(CowFeedingType.OPEN_NOTIFICATION, extra)
            }
            CowFeedingType.FOLLOW_WECHAT_FIRST.name -> { // 第一次关注公众号
                call(CowFeedingType.FOLLOW_WECHAT_FIRST, extra)
            }
            CowFeedingType.CLUE_COLLECTION.name -> { // 收藏线索
                call(CowFeedingType.CLUE_COLLECTION, extra)
            }
            CowFeedingType.FRIEND_HELP.name -> { // 好友助攻
                call(CowFeedingType.FRIEND_HELP, extra)
            }
            CowFeedingType.CLUE_SHARING.name -> { // 分享线索
                call(CowFeedingType.CLUE_SHARING, extra)
            }
            CowFeedingType.SEARCH.name -> { // 搜索
                call(CowFeedingType.SEARCH, extra)
            }
            CowFeedingType.ADD_GROUP.name -> {  // 交流群
                call(CowFeedingType.ADD_GROUP, extra)
            }
        }
    }

    private fun call(type: CowFeedingType, extra: HashMap<String, String?>? = null, isTimerTask: Boolean = false) {
        DYLog.i(TAG, type.toString())
        // Code 1 emits whether data is present. Any other code is logged and emits false.
        request.getBullFeedingTaskStatus(type.taskId, type.taskName, extra)
            .map { netBean ->
                if (netBean.code == 1) {
                    netBean.data != null
                } else {
                    DYLog.i(TAG, "${type.taskId} 接口调用失败")
                    false
                }
            }.subscribe(TaskCallObserver(isTimerTask, this, type))
    }

    /**
     * 养牛大作战task的toast显示
     * 仅作弹出显示使用
     */
    fun createToast(text: String, drawable: Int) {
        // Does nothing without currentActivity. The toast is built on the main thread, since
        // callers may be on bus IO threads.
        currentActivity?.run {
            Observable.just(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { activity ->
                    StyleableToast.Builder(activity)
                        .text(text)
                        .iconStart(drawable)
                        .backgroundColor(ContextCompat.getColor(this, R.color.color_W1))
                        .textColor(ContextCompat.getColor(this, R.color.color_H20))
                        .textSize(15f)
                        .show()
                }
        }
    }

    /**
     * Returns 0 when nothing is cached or the task id is absent.
     */
    fun getGrassCount(taskId: Long) = taskStatus?.tasks?.get(taskId)?.let { it.grassCount } ?: 0

    /**
     * Compares whole UTC days since the epoch: 86,399,999 and 86,400,000 ms fall on different
     * days.
     */
    private fun isSameDay(firstTS: Long, secondTS: Long) = firstTS / (1000 * 60 * 60 * 24) == secondTS / (1000 * 60 * 60 * 24)

    /**
     * 从服务器拉取当日任务信息
     */
    private fun getTasks(taskId: Long): Observable<Boolean> {
        // Rebuilds the whole cache from the server list and answers for one task. A failed
        // response, or a task absent from the list, emits true, so timerTask starts no timer.
        return request.bullFeedingTasks.map { netBean ->
            if (netBean.code == 1 && netBean.data != null) {
                val array = LongSparseArray<TaskStatus.StatusBean>()
                netBean.data.forEach {
                    array.append(it.taskId.toLong(), TaskStatus.StatusBean(
                            it.executedCount,
                            it.maxTime,
                            it.point))
                }
                val status = TaskStatus().apply {
                    tasks = array
                    timeStamp = System.currentTimeMillis()
                }
                taskStatus = status
                val task = status.tasks[taskId]
                task?.run {
                    return@map maxCount == count
                }
            }
            true
        }
    }

    /**
     * 拉取当日任务数据
     */
    fun refreshTasks() {
        // Same parsing as getTasks without checking any task. A failed response maps to null,
        // which RxJava 2's map does not emit as an item, so onNext is not reached and the old
        // cache stays.
        request.bullFeedingTasks.map { netBean ->
            if (netBean.code == 1 && netBean.data != null) {
                val array = LongSparseArray<TaskStatus.StatusBean>()
                netBean.data.forEach {
                    array.append(it.taskId.toLong(), TaskStatus.StatusBean(
                            it.executedCount,
                            it.maxTime,
                            it.point))
                }
                array
            } else {
                null
            }
        }.subscribe(object : NextObserver<LongSparseArray<TaskStatus.StatusBean>>() {
            override fun onNext(t: LongSparseArray<TaskStatus.StatusBean>) {
                val status = TaskStatus().apply {
                    tasks = t
                    timeStamp = System.currentTimeMillis()
                }
                taskStatus = status
            }
        })
    }
}
