/*
 * Keeps one floating mini player in step with three kinds of audio that web pages ask for: a
 * column's audio list, a single robot audio, and a paged list of clue audios. JSON strings from H5
 * are parsed, and a playlist is taken from the player or fetched over the network. It is turned
 * into AudioInfo items and given to the mini player, which is attached as a sticky floating view
 * whenever it has no parent. curColumn, curRobotAudio, clickFeedId, columnInfo and the paging
 * fields record what is playing, and a new column, robot or clue list clears the column or robot
 * field of the others. init must run first so that player, login, logout and order events reach
 * this object, and a service-suspend event tears this state down.
 */
package com.calnetor.iia.news.clue.player.service.audio

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_cloud.user.event.LogoutEvent
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.base.x5webview.X5NativeToH5Helper
import com.calnetor.iia.module_common.floating.GlobalFloatingViewManager
import com.calnetor.iia.module_common.media.AudioPlayerManager
import com.calnetor.iia.module_common.media.data.AudioInfo
import com.calnetor.iia.module_common.media.data.AudioStateEnum
import com.calnetor.iia.module_common.media.data.RobotAudioInfo
import com.calnetor.iia.module_common.media.event.AudioPlayerEvent
import com.calnetor.iia.module_common.media.player.PlayerMiniView
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.news.common.bean.ClueAudioListBean
import com.calnetor.iia.news.common.bean.ColumnAudioListBean
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.iia.news.common.net.RequestKt
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean
import com.calnetor.irr.rrp_api.order.event.OrderChangeEvent
import io.reactivex.Observable
import org.json.JSONException
import org.json.JSONObject

class FeedAudioServiceImpl : IFeedAudioService {
    /**
     * Created by initMiniPlayerView and dropped on SERVICE_SUSPEND; a null parent means it is not
     * on screen, and player events then leave it untouched.
     */
    private var miniPlayer: PlayerMiniView? = null
    /**
     * Column whose list is playing; it is assigned only inside getColumnFromNet and cleared when a
     * robot or clue list starts, so non-null means the playlist came from a column.
     */
    private var curColumn: ColumnAudioListBean? = null
    /**
     * Written by column loads (type overwritten with the goodsType used) and by every clue page
     * (built from goodsInfo); clue items take their cover from it.
     */
    private var columnInfo: FeedColumnBean? = null
    private var curRobotAudio: RobotAudioInfo? = null
    /**
     * Guards playFeed so only one playlist request runs; a call made while one is pending is
     * dropped, not queued.
     */
    private var isOnRequestColumnInfo = false
    /**
     * Feed id of the last clue request; it picks the start item in the clue list and decides
     * whether a repeat request toggles the loaded list or reloads it.
     */
    var clickFeedId: Long? = null
    private val request by lazy { RequestKt() }
    private val clueAudioList: ArrayList<ClueAudioListBean.ClueAudioBean> = ArrayList()
    /**
     * Paging state from the last clue response: curPageIndex mirrors pageNow and totalPageCount
     * mirrors pageCount; a reset puts them back to 1 and 0.
     */
    private var totalPageCount = 0
    private var curPageIndex = 1
    private val pageSize = 100
    /**
     * Sent with clue requests; null falls back to 1 when the request is built.
     */
    private var curGoodsType: Int? = 1

    override fun init(context: Context) {
        BusManager.getBus().register(this)
    }

    @Subscribe
    fun onAudioStatusEvent(e: AudioPlayerEvent) {
        // SERVICE_SUSPEND removes the mini player from its parent and clears all play fields, so
        // the next play builds a new view and reloads its list; any other state only redraws an
        // attached view.
        when (e.audioState) {
            AudioStateEnum.SERVICE_SUSPEND -> {
                miniPlayer?.let {
                    if (it.parent != null) {
                        (it.parent as ViewGroup).removeView(it)
                    }
                }
                curColumn = null
                curRobotAudio = null
                miniPlayer = null
                isOnRequestColumnInfo = false
                // Also clears columnInfo and the loaded clue items.
                resetClueAudioParams()
            }
            else -> {
                miniPlayer?.let {
                    if (it.parent == null) {
                        // Returns from the whole handler, so a detached view gets neither the new
                        // audio info nor the state.
                        return
                    }
                    it.updateUI(e.audioInfo)
                    it.onUIStateChanged(e.audioState)
                }
            }
        }
    }

    @Subscribe
    fun onLogin(event: LoginEvent?) {
        // Login and logout reload the playing column the same way as an order change, so its
        // unlock flags come from a new request.
        onOrderChanged(null)
    }

    @Subscribe
    fun onLogout(event: LogoutEvent?) {
        onOrderChanged(null)
    }

    @Subscribe
    fun onOrderChanged(event: OrderChangeEvent?) {
        // Only a playing column is reloaded; a robot audio or clue list is left as it is.
        val curColumnAudio = curColumn
        if (curColumnAudio?.column != null) {
            val column = curColumnAudio.column!!
            // Uses the goodsType saved on the column so the reload keeps the same list order, and
            // getColumnFromNet replaces curColumn and columnInfo as it maps the response.
            getColumnFromNet(column.id, curColumnAudio.goodsType)
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(object : NextErrorObserver<List<AudioInfo>?>() {
                        override fun onNext(t: List<AudioInfo>) {
                            AudioPlayerManager.refreshPlaylist(t)
                            //刷新迷你播放窗状态
                            currentAudioInfo()?.let {
                                // Replays the current state and item through onAudioStatusEvent so
                                // the mini player redraws with the refreshed item.
                                onAudioStatusEvent(AudioPlayerEvent(currentState(), it, 0, 0))
                            }
                            if (curColumn != null) {
                                // Listeners get the reloaded column and the feed now playing, both
                                // read after the reload.
                                BusManager.getBus().post(FeedAudioUpdateEvent(curColumn!!, playingFeed))
                            }
                        }

                        override fun onError(e: Throwable) {
                            // ignore
                        }
                    })
        } else {
            curColumn = null
        }
    }

    override fun getPlayingColumn(): ColumnAudioListBean? = curColumn

    override fun getPlayingRobotAudio(): RobotAudioInfo? {
        return curRobotAudio
    }

    /**
     * Maps the player's current index back to a feed: into curColumn.audios when a column is
     * playing, otherwise into the clue list, wrapped in a new ListBean that carries only the id.
     */
    override fun getPlayingFeed(): FeedListBean.DataBean.ListBean? {
        AudioPlayerManager.currentPlaying()?.let { playingInfo ->
            curColumn?.audios?.let {
                // An index past the column list gives null without looking at the clue list; for
                // example index 2 with five column audios returns audios[2].
                return if (it.size > playingInfo.index) it[playingInfo.index] else null
            }
            clueAudioList.getOrNull(playingInfo.index)?.let {
                return FeedListBean.DataBean.ListBean().apply { id = it.id ?: 0 }
            }
        }

        return null
    }

    override fun getColumnInfo(): FeedColumnBean? {
        return columnInfo
    }

    /**
     * H5 is told play is on for PLAYING and PREPARED and off for any other state, with the current
     * source; nothing is sent when no item is current.
     */
    override fun callBackH5PlayInfo(callHelper: X5NativeToH5Helper) {
        currentAudioInfo()?.let {
            when (currentState()) {
                AudioStateEnum.PLAYING, AudioStateEnum.PREPARED -> {
                    callHelper.audioPlay(true, it.source)
                }
                else -> {
                    callHelper.audioPlay(false, it.source)
                }
            }
        }
    }

    override fun playColumnByH5(params: String) {
        try {
            JSONObject(params).apply {
                if (!has("isPlay")) {
                    return
                }
                val isPlay = getBoolean("isPlay")
                // getString throws JSONException when url is absent; the catch below prints it and
                // nothing plays.
                if (has("columnId") && has("feedId") && !TextUtils.isEmpty(getString("url"))) {
                    val columnId = getLong("columnId")
                    val feedId = getLong("feedId")
                    val goodsType = if (has("goodsType")) {
                        getInt("goodsType")
                    } else {
                        1
                    }
                    val playingColumnFeed = playingFeed
                    if (isPlay) {
                        // Same feed: PAUSED resumes, PLAYING, PREPARED and LOCKED do nothing, any
                        // other state restarts through playFeed; a different feed always goes to
                        // playFeed.
                        if (playingColumnFeed != null && playingColumnFeed.id == feedId) {
                            when (currentState()) {
                                AudioStateEnum.PAUSED -> resume()
                                AudioStateEnum.PLAYING, AudioStateEnum.PREPARED, AudioStateEnum.LOCKED -> return
                                else -> playFeed(columnId, feedId, goodsType)
                            }
                        } else {
                            playFeed(columnId, feedId, goodsType)
                        }
                    } else {
                        //暂停
                        if (playingColumnFeed != null && playingColumnFeed.id == feedId) {
                            // Pause only touches the player when the feed named by H5 is the one
                            // playing.
                            this@FeedAudioServiceImpl.pause()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun playRobotByH5(params: String) {
        try {
            JSONObject(params).apply {
                // All six keys must be present, or the request is ignored.
                if (!has("isPlay")
                    || !has("name")
                    || !has("sourceUrl")
                    || !has("url")
                    || !has("type")
                    || !has("originId")
                ) {
                    return
                }
                val isPlay = getBoolean("isPlay")
                val audioUrl = getString("url")
                if (audioUrl.isEmpty()) {
                    return
                }

                if (isPlay) {
                    // A request for the robot audio already held is toggled by player state like a
                    // column; only a new url builds a new RobotAudioInfo.
                    curRobotAudio?.let {
                        if (it.url == audioUrl) {
                            when (currentState()) {
                                AudioStateEnum.PAUSED -> resume()
                                AudioStateEnum.PLAYING, AudioStateEnum.PREPARED, AudioStateEnum.LOCKED -> return
                                else -> playRobotAudio(curRobotAudio!!.toAudioInfo())
                            }
                            // Stops here so a matching url never replaces curRobotAudio.
                            return
                        }
                    }
                    curRobotAudio = RobotAudioInfo(
                        audioUrl,
                        getLong("type"),
                        getLong("originId"),
                        getString("name"),
                        getString("sourceUrl")
                    )
                    // playRobotAudio wires the cover to this audio's fromUrl and clears curColumn.
                    playRobotAudio(curRobotAudio!!.toAudioInfo())
                } else {
                    //暂停
                    curRobotAudio?.let {
                        if (it.url == audioUrl) {
                            this@FeedAudioServiceImpl.pause()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun playClueAudio(params: String) {
        try {
            JSONObject(params).apply {
                // All five keys must be present; goodsType is optional.
                if (!has("feedId") || !has("isPlay") || !has("url") || !has("originId") || !has("columnId")) {
                    return
                }

                val curFeedId = getLong("feedId")
                // Same feed as the last click with a list already loaded: toggle by state and
                // return. Any other feed falls through, loads its list and plays it, whatever
                // isPlay says.
                if (clickFeedId != null && curFeedId == clickFeedId) {
                    if (clueAudioList.isNotEmpty()) {
                        if (getBoolean("isPlay")) {
                            when (currentState()) {
                                AudioStateEnum.PAUSED -> resume()
                                AudioStateEnum.PLAYING, AudioStateEnum.PREPARED, AudioStateEnum.LOCKED -> return
                                else -> playClueAudioList(clueAudioList)
                            }
                        } else {
                            // Pauses without checking the current state.
                            this@FeedAudioServiceImpl.pause()
                        }
                        return
                    }
                }

                // clickFeedId changes before the reset and request. If goodsType is absent,
                // curGoodsType is left null and the request falls back to 1.
                clickFeedId = curFeedId

                resetClueAudioParams()
                val columnId = getLong("columnId")
                curGoodsType = if (has("goodsType")) getInt("goodsType") else null

                // The callback runs only when the first page came back with items and goodsInfo,
                // and then plays from the clicked feed.
                requestClueAudioList(columnId) {
                    if (it) {
                        playClueAudioList(clueAudioList)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun fetchNextClueAudios() {
        // An empty clue list means none has been loaded, so there is nothing to continue.
        if (clueAudioList.isEmpty()) {
            return
        }
        // Loads more only while pages remain and columnInfo is set; columnInfo supplies the column
        // id for the next page.
        if (curPageIndex < totalPageCount && clickFeedId != null && columnInfo != null) {
            // The playlist is rebuilt from every loaded item, so earlier indices stay put; with
            // 100 items on page 1 of 3, a fetch leaves 200 items and curPageIndex 2.
            requestClueAudioList(columnInfo?.id!!) {
                AudioPlayerManager.refreshPlaylist(parseAudioList())
            }
        }
    }

    /**
     * Puts clue paging back to its first state; columnInfo is cleared too, even though column
     * playback also writes it.
     */
    private fun resetClueAudioParams() {
        columnInfo = null
        curPageIndex = 1
        totalPageCount = 0
        clueAudioList.clear()
    }

    private fun requestClueAudioList(columnId: Long, callback: (Boolean) -> Unit) {
        // feedId第一次加载有即可;下一页必须为null
        val isNextPage = clueAudioList.isNotEmpty() && curPageIndex < totalPageCount
        val feedId = if (isNextPage) null else clickFeedId
        val pageIndex = if (isNextPage) curPageIndex + 1 else 1
        request.fetchClueAudioList(feedId, columnId, curGoodsType ?: 1, pageIndex, pageSize).compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextObserver<BaseRoboBean<ClueAudioListBean>>() {
                override fun onNext(netBean: BaseRoboBean<ClueAudioListBean>) {
                    val cluaAudios = netBean.data?.list
                    val column = netBean.data?.goodsInfo

                    // An empty page or missing goodsInfo leaves all state unchanged and the
                    // callback never runs.
                    if (cluaAudios.isNullOrEmpty() || column == null) {
                        return
                    }
                    curPageIndex = netBean.data?.pageNow ?: 1
                    totalPageCount = netBean.data?.pageCount ?: 0
                    // Pages are appended, never replaced, so the list grows across fetches.
                    clueAudioList.addAll(cluaAudios)
                    // Rebuilt on every page; a missing id becomes 0, and missing free or ordered
                    // become true.
                    columnInfo = FeedColumnBean().apply {
                        id = column.id ?: 0
                        goodsId = column.goodsId
                        type = column.type
                        name = column.name
                        logo = column.logo
                        summary = column.summary
                        cover = column.cover
                        free = column.free ?: true
                        ordered = column.ordered ?: true
                        shelvesTime = column.shelvesTime
                    }
                    // The list was just appended with a non-empty page, so this passes true.
                    callback.invoke(!clueAudioList.isNullOrEmpty())
                }
            })
    }

    /**
     * audioList only locates the start item; the items played come from parseAudioList over
     * clueAudioList.
     */
    private fun playClueAudioList(audioList: List<ClueAudioListBean.ClueAudioBean>) {
        initMiniPlayerView()
        miniPlayer?.let { audioView ->
            if (audioView.parent == null) {
                GlobalFloatingViewManager.getInstance()
                    .addSticky(audioView, params)
            }
            audioView.onCoverClickListener = clueCoverClickListener()

            // Last item whose originId equals clickFeedId; no match gives -1, which is raised to
            // 0, the first item.
            val pos = audioList.indexOfLast { it.media?.originId?.toLong() == clickFeedId }.coerceAtLeast(0)
            audioView.play(parseAudioList(), pos)
            // Clearing curColumn makes getPlayingFeed and onOrderChanged treat the playlist as
            // clues.
            curColumn = null
        }
    }

    /**
     * The mini player's cover opens the player screen of the clue list being played.
     */
    private fun clueCoverClickListener(): (View) -> Unit = {
        ARouter.getInstance().build("/news/media/player/main").navigation()
    }

    /**
     * The mini player's cover opens the player screen of the column being played, whatever its
     * goods type: the screen reads the column from this service.
     */
    private fun feedCoverClickListener(@Suppress("UNUSED_PARAMETER") goodsType: Int): (View) -> Unit = {
        ARouter.getInstance().build("/news/media/player/main").navigation()
    }

    /**
     * A robot audio has no player screen: the cover opens the page that asked to play it.
     */
    private fun robotCoverClickListener(info: AudioInfo): (View) -> Unit = {
        if (info.fromUrl.isNotEmpty()) {
            // An empty fromUrl leaves the cover with no action.
            ARouter.getInstance().build(Uri.parse(info.fromUrl)).navigation()
        }
    }

    /**
     * Each index is the item's position in clueAudioList, which getPlayingFeed uses to find the
     * clue again.
     */
    private fun parseAudioList(): List<AudioInfo> {
        // Missing url gives an empty source, missing name gives "--", the cover comes from
        // columnInfo, free defaults to true, and freePreview counts only when exactly true.
        return clueAudioList.mapIndexed { index: Int, clueAudioBean: ClueAudioListBean.ClueAudioBean ->
            AudioInfo(clueAudioBean.media?.url ?: "",
                columnInfo?.cover ?: "",
                clueAudioBean.media?.name ?: "--",
                "",
                true,
                clueAudioBean.free ?: true,
                clueAudioBean.freePreview == true,
                ""
            ).apply {
                this.index = index
            }
        }
    }

    @Throws(JSONException::class)
    override fun setTrainCampRecord(feedId: Int, id: Long) {
        // Result and error are both dropped, and no scheduler is set here.
        request.setTrainCampRecord(feedId, id)
            .subscribe(object : NextErrorObserver<BaseRoboBean<Any>>() {
                override fun onError(e: Throwable) {}
                override fun onNext(t: BaseRoboBean<Any>) {}
            })
    }

    override fun getCurClickFeedId(): Long? {
        return clickFeedId
    }

    override fun getPlayingAudios(): MutableList<AudioInfo>? {
        // The player's list is copied, so callers can change the copy without touching the player.
        return AudioPlayerManager.playlist()?.let { ArrayList(it) }
    }

    /**
     * Plays a one-item list at position 0; curRobotAudio is not set here, only by playRobotByH5.
     */
    override fun playRobotAudio(info: AudioInfo) {
        initMiniPlayerView()
        miniPlayer?.let {
            if (it.parent == null) {
                GlobalFloatingViewManager.getInstance()
                        .addSticky(it, params)
            }
            it.onCoverClickListener = robotCoverClickListener(info)
            it.play(arrayListOf(info), 0)
            curColumn = null
        }
    }

    override fun playFeed(columnId: Long, feedId: Long, goodsType: Int) {
        // 同一栏目时复用当前播放列表，否则从网络获取
        initMiniPlayerView()
        // Reuses the player's list when the playing column has the requested id and a playlist
        // exists; anything else fetches it.
        val audios: Observable<List<AudioInfo>?> = curColumn?.let { column ->
            column.column?.let { columnInfo ->
                AudioPlayerManager.playlist()?.let { audios ->
                    if (columnInfo.id == columnId) {
                        Observable.just<List<AudioInfo>?>(audios)
                    } else null
                }
            }
        } ?: getColumnFromNet(columnId, goodsType)
        // Pending request: this call is dropped whole, even for another column.
        if (!isOnRequestColumnInfo) {
            isOnRequestColumnInfo = true
            audios.compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextErrorObserver<List<AudioInfo>?>() {
                    override fun onNext(t: List<AudioInfo>) {
                        isOnRequestColumnInfo = false
                        miniPlayer?.let {
                            if (it.parent == null) {
                                GlobalFloatingViewManager.getInstance()
                                    .addSticky(it, params)
                            }
                            it.onCoverClickListener = feedCoverClickListener(goodsType)
                            // getColumnAudioPos reads curColumn, which the network map has already
                            // replaced before onNext runs.
                            it.play(t, getColumnAudioPos(feedId))
                            curRobotAudio = null
                        }
                    }

                    override fun onError(e: Throwable) {
                        // On failure the view made above stays detached and nothing else changes.
                        isOnRequestColumnInfo = false
                    }
                })
        }
    }

    private fun getColumnFromNet(columnId: Long, goodsType: Int): Observable<List<AudioInfo>?> {
        return request.getColumnAudioList(columnId, goodsType).map { t ->
            if (t.code < 0 || t.data == null) {
                return@map null
            }
            columnInfo = t.data!!.column
            columnInfo?.type = goodsType
            curColumn = t.data
            curColumn?.goodsType = goodsType
            val columnInfo = t.data!!.column
            val mediaInfoList = ArrayList<AudioInfo>()
            // A column with no column info or no audio list yields an empty playlist, but
            // curColumn is already replaced.
            if (columnInfo == null || t.data!!.audios == null) return@map mediaInfoList

            var audios = t.data!!.audios
            // For goodsType 1 the stored list is reversed, so curColumn.audios matches playlist
            // order: [a, b, c] becomes [c, b, a] and c sits at index 0.
            if (goodsType == 1) {
                t.data!!.audios = audios?.reversed()
                audios= t.data!!.audios
            }

            audios?.forEach {
                // Items without media are skipped.
                if (it.media != null) {
                    // An item that needs no order counts as ordered; otherwise its isOrdered flag
                    // is used.
                    val isOrdered = if (!it.isNeedsToOrder) {
                        true
                    } else {
                        it.isOrdered
                    }
                    //如果是新课课程栏目，则displayunlocked字段就为是否解锁字段
                    val displayUnlocked = if (goodsType == 2) {
                        it.isUnLock
                    } else isOrdered
                    mediaInfoList.add(
                            AudioInfo(if (!TextUtils.isEmpty(it.media.url)) it.media.url else "",
                                    if (!TextUtils.isEmpty(columnInfo.logo)) columnInfo.logo!! else "",
                                    it.title ?: "未知名称",
                                    "",
                                    displayUnlocked,
                                    it.isFreePreview))
                }
            }
            mediaInfoList
        }
    }

    fun getColumnAudioPos(feedId: Long) : Int {
        // Last audio with that feed id; no match or no column gives 0.
        return curColumn?.audios?.withIndex()?.lastOrNull {it.value.id == feedId}?.index ?: 0
    }

    /**
     * 初始化音频悬浮窗口view
     */
    private fun initMiniPlayerView() {
        // The view is built once with the application context, and the activities added to the ban
        // list are the screens where the floating window stays hidden.
        if (miniPlayer == null) {
            miniPlayer = PlayerMiniView(Utils.getContext())
            //添加不显示悬浮窗的页面
            GlobalFloatingViewManager.getInstance().banList.apply {
                add("PlayerMainActivity")
                add("MobileInputActivity")
                add("MainActivity")
                add("SplashActivity")
                add("MineNewActivity")
            }
        }
    }

    /**
     * 悬浮音频窗口布局参数
     */
    private val params: FrameLayout.LayoutParams
        get() {
            // A new object on each read: bottom-end gravity, with right and bottom margins
            // converted from dp.
            val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
            //音乐右置
            params.gravity = Gravity.BOTTOM or Gravity.END
            params.setMargins(params.leftMargin, params.topMargin, ScreenUtils.dp2px(15f), ScreenUtils.dp2px(125f))
            return params
        }

    /**
     * This method and every one below it forward straight to AudioPlayerManager and keep no state
     * here.
     */
    override fun currentLength(): Int {
        return AudioPlayerManager.currentLength()
    }

    override fun pausePosition(): Int {
        return AudioPlayerManager.pausePosition()
    }

    override fun currentState(): AudioStateEnum {
        return AudioPlayerManager.currentState()
    }

    /**
     * Null when the player has no current item, which makes the H5 callback and the order refresh
     * do nothing.
     */
    override fun currentAudioInfo(): AudioInfo? = AudioPlayerManager.currentPlaying()

    override fun stop() {
        AudioPlayerManager.stop()
    }

    override fun pause() {
        AudioPlayerManager.pause()
    }

    override fun resume() {
        AudioPlayerManager.resume()
    }

    override fun isFirst(): Boolean {
        return AudioPlayerManager.isFirst()
    }

    override fun isLast(): Boolean {
        return AudioPlayerManager.isLast()
    }

    override fun seekToProgress(progress: Int) {
        AudioPlayerManager.seekToProgress(progress)
    }

    /**
     * next and prev move within whatever list was last given to the mini player; clue pages are
     * appended only through fetchNextClueAudios.
     */
    override fun next() {
        AudioPlayerManager.next()
    }

    override fun prev() {
        AudioPlayerManager.prev()
    }

    override fun setSpeed(speed: Float) {
        AudioPlayerManager.setSpeed(speed)
    }
}
