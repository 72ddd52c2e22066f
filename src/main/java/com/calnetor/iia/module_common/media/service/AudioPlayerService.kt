/*
 * Android service that plays a playlist of audio entries through one MediaPlayer and reports every
 * state change to a client Handler held by the binder. A start intent supplies the playlist as
 * JSON plus a start index. After that, binder calls and notification-action broadcasts drive
 * preparing, pausing, resuming, seeking and moving to the previous or next entry, all through the
 * shared fields currentAudioInfo, currentState, pausePosition and curSpeed. Playback is
 * asynchronous: prepareAndPlayAudio resets the player and calls prepareAsync, the prepared
 * listener reports PREPARED and starts playback, and the completion listener moves on or stops at
 * the last entry. Audio focus, call state, and headset and bluetooth broadcasts pause or resume
 * playback, and state changes refresh a foreground notification.
 */
package com.calnetor.iia.module_common.media.service

import android.Manifest
import android.app.Service
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_view.base.ActivityStackManager
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.manager.time.interval.TimerInterval
import com.calnetor.iia.module_common.media.AudioPlayerManager
import com.calnetor.iia.module_common.media.data.AudioInfo
import com.calnetor.iia.module_common.media.data.AudioPlayerConn
import com.calnetor.iia.module_common.media.data.AudioStateEnum
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tbruyelle.rxpermissions2.RxPermissions

class AudioPlayerService : Service() {

    /**
     * Created only by initMediaPlayer while null. Focus loss releases it and sets it back to null,
     * so the next play path builds a new player with fresh listeners.
     */
    private var mediaPlayer: MediaPlayer? = null  //音频播放类

    private val tag = "AudioPlayerService"  //日志标签

    private var audioManager: AudioManager? = null  //音频焦点管理类

    private val audioNotification = AudioNotificationCompat(this)  //通知
    /**
     * Holds the start id of the latest onStartCommand, and stays -1 until the first start. The
     * binder's stopService passes it to stopSelf.
     */
    private var serviceId = -1  //服务ID

    /**
     * GAIN restores full volume after a duck. Transient loss pauses, which records pausePosition.
     * Permanent loss stops and releases the player, so a later resume sees a null player and
     * prepares the current entry again from the start.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener {//监听音频焦点
        when (it) {
            //获得音频焦点
            AudioManager.AUDIOFOCUS_GAIN -> //恢复播放器音量
                mediaPlayer?.setVolume(1.0f, 1.0f)

            //短暂失去音频焦点，可降低音量继续播放
            //降低播放器音量
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> if (mediaPlayer?.isPlaying == true) mediaPlayer?.setVolume(0.1f, 0.1f)

            //短暂失去音频焦点
            //暂停播放
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> if (mediaPlayer?.isPlaying == true) pauseAudio()

            //失去音频焦点
            //停止播放，并释放播放器资源
            AudioManager.AUDIOFOCUS_LOSS -> {
                // stopAudio acts only while the player is playing, but the release below runs in
                // every case.
                stopAudio()
                mediaPlayer?.release()
                mediaPlayer = null
            }
        }
    }

    /**
     * Returned from onBind. Its client Handler receives every send*Msg message; while client is
     * null, states still change but no message goes out.
     */
    private var audioBinder = AudioPlayerBinder()  //音乐播放器与外部Activity交互的Binder桥梁

    inner class AudioPlayerBinder : Binder() {
        var client: Handler? = null

        // Turns any exception from the refresh into a false return, so callers never see it
        // thrown.
        fun refreshPlaylist(list: List<AudioInfo>): Boolean {
            return try {
                refreshPlaylistAudio(list)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        fun prepareAndPlay() {
            prepareAndPlayAudio()
        }

        fun prepareAndPlay(index: Int) {
            prepareAndPlayAudio(index)
        }

        fun playlist(): List<AudioInfo>{
            return this@AudioPlayerService.playlist
        }

        fun currentPlaying(): AudioInfo?{
            return this@AudioPlayerService.currentAudioInfo
        }

        fun currentLength(): Int{
            return this@AudioPlayerService.currentAudioLength
        }

        fun pausePosition(): Int{
            return this@AudioPlayerService.pausePosition
        }

        fun currentState(): AudioStateEnum{
            return this@AudioPlayerService.currentState
        }

        fun stop(){
            stopAudio()
        }

        // The suspend message is sent before stopSelf while the player still exists, because the
        // send*Msg methods do nothing when mediaPlayer is null.
        fun stopService(){
            audioNotification.removeNotification()
            sendAudioServiceSuspendMsg()
            stopSelf(serviceId)
        }

        // progress is a percentage of the duration; seekToAudio converts it to milliseconds.
        fun seekToProgress(progress: Int){
            seekToAudio(progress)
        }

        fun pause(){
            pauseAudio()
        }

        fun resume(){
            resumeAudio()
        }

        fun prev(){
            prevAudio()
        }

        fun next(){
            nextAudio()
        }

        fun isFirst(): Boolean{
            return isFirstAudio()
        }

        fun isLast(): Boolean{
            return isLastAudio()
        }

        fun setSpeed(speed: Float){
            setPlayerSpeed(speed)
        }
    }

    /**
     * Written only by the send*Msg methods, and only while a player exists.
     */
    private var currentState = AudioStateEnum.IDLE  //当前播放器音乐状态
    private var currentAudioInfo: AudioInfo? = null  //当前正在播放的音乐信息
    /**
     * Set from the player duration on PREPARED, but only when a client is attached. It is zeroed
     * by the idle, locked and suspend messages.
     */
    private var currentAudioLength = 0  //当前准备播放音频时长
    private val playlist: MutableList<AudioInfo> = mutableListOf()  //音乐播放列表 - 初始化的时候赋值
    /**
     * Playback position in milliseconds captured by pauseAudio; resumeAudio seeks back to it.
     */
    private var pausePosition = 0

    override fun onBind(intent: Intent?): IBinder {
        return audioBinder
    }

    override fun onCreate() {
        super.onCreate()

        //安卓8.0及其以上需要创建通知渠道
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            audioNotification.createChannel()
        }

        // Call handling depends on a runtime permission request, so it may never become active.
        registerCallStateListener()

        registerHeadsetPlugReceiver()

        registerIntentReceiver()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            // The JSON is appended to any existing entries, so a second start intent extends the
            // playlist rather than replacing it.
            val playlistStr = intent?.getStringExtra("playlist")
            if(playlistStr != null){
                val listType = object : TypeToken<List<AudioInfo>>() {}.type
                val list = Gson().fromJson<List<AudioInfo>>(playlistStr, listType)
                playlist.addAll(list)
            }

            // Renumbering keeps each entry's index equal to its position, which prev, next,
            // isFirst and isLast rely on.
            for((index, audio) in playlist.withIndex()){
                audio.index = index
            }

            if(playlist.isNotEmpty()){
                // The "index" extra defaults to 0. prepareAndPlayAudio ignores an index at or past
                // the end of the list.
                intent?.let { prepareAndPlayAudio(it.getIntExtra("index", 0)) }
            }else{
                stopSelf(startId)
            }
        }catch (e: Exception){
            e.printStackTrace()
            stopSelf(startId)
        }

        serviceId = startId

        // The first call to updateNotification promotes the service to the foreground.
        updateNotification()

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Teardown order matters. lastAudioFinished stops the player and sends STOPPED before release,
     * because MediaPlayer.stop on a released player throws.
     */
    override fun onDestroy() {
        unRegisterCallStateListener()

        unregisterHeadsetPlugReceiver()

        removeAudioFocus()

        lastAudioFinished()

        mediaPlayer?.release()
        currentAudioInfo = null
        currentState = AudioStateEnum.IDLE

        // Passing true also removes the foreground notification.
        stopForeground(true)

        super.onDestroy()

        // Unregisters the same lazily built receiver instance that onCreate registered.
        unregisterReceiver(intentReceiver)
    }

    /**
     * Builds the player once and wires the listeners that carry the asynchronous flow: prepared
     * starts playback, completion advances the playlist, and error stops.
     */
    private fun initMediaPlayer(){
        if(mediaPlayer == null){
            //实例化播放器
            mediaPlayer = MediaPlayer()

            //播放器属性内容设置
            mediaPlayer?.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )

            //音乐播放完成
            mediaPlayer?.setOnCompletionListener{
                //结束播放
                stopAudio()
                Log.d(tag, "音频播放完成！！")

                //不是列表中最后一首
                if(!isLastAudio()){
                    // The current entry is not the last one, so move to the next entry; this
                    // prepares it again from scratch.
                    Log.d(tag, "开始播放下一首！！")
                    nextAudio()
                }else{
                    // At the last entry, stop the player, cancel the seek timer and report
                    // STOPPED.
                    lastAudioFinished()
                    Log.d(tag, "最后一首，停止播放！！")
                }
            }

            //音乐播放出现错误
            mediaPlayer?.setOnErrorListener { mp, what, extra ->
                when(what){
                    MediaPlayer.MEDIA_ERROR_UNKNOWN -> {
                        //未知错误
                        Log.e(tag, "音频错误停止播放，MEDIA ERROR UNKNOWN $extra")
                    }
                    MediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
                        //服务器错误
                        Log.e(tag, "音频错误停止播放，MEDIA ERROR SERVER DIED $extra")
                    }
                    MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK -> {
                        //不允许视频流进行播放
                        Log.e(tag, "音频错误停止播放，MEDIA ERROR NOT VALID FOR PROGRESSIVE PLAYBACK $extra")
                    }
                }
                stopAudio()
                // Returning true marks the error as handled, so MediaPlayer does not also invoke
                // the completion listener.
                true
            }

            //音频播放准备就绪
            mediaPlayer?.setOnPreparedListener {
                Log.d(tag, "音频准备完毕，开始播放！！")

                // PREPARED is sent first so the client gets the duration before PLAYING. playAudio
                // then starts the prepared player.
                sendAudioPreparedMsg()

                playAudio()
            }

            //音频缓存加载期间
            mediaPlayer?.setOnBufferingUpdateListener { mp, percent ->
                Log.d(tag, "音频新缓存加载 buffers=$percent")
            }

            //音频快进完成
            mediaPlayer?.setOnSeekCompleteListener {
                Log.d(tag, "音频快进完成！！")
            }

            // Returning false means no info event is treated as handled.
            mediaPlayer?.setOnInfoListener { mp, what, extra ->
                false
            }
        }
    }

    //请求音频焦点
    private fun requestAudioFocus(): Boolean{
        // Uses the stream-based focus request. A null manager turns the result into -1, which
        // counts as not granted.
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val focusResult = audioManager?.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) ?: -1
        return focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    //移除音频焦点
    private fun removeAudioFocus(){
        audioManager?.abandonAudioFocus(audioFocusListener)
    }

    //刷新播放列表
    fun refreshPlaylistAudio(list: List<AudioInfo>) {
        val hasPlaylist = playlist.isNotEmpty()
        if(hasPlaylist){
            // With an existing playlist and no current entry, the first entry becomes current. A
            // single-entry list with a different source clears the current entry instead.
            if(currentAudioInfo == null){
                currentAudioInfo = playlist[0]
            } else if(list.size == 1 && currentAudioInfo?.source != list[0].source){
                currentAudioInfo = null
            }
        }

        if(playlist.size == list.size){
            val currentInfo = currentAudioInfo
            // currentAudioInfo is taken from playlist entries, so this comparison must run before
            // the loop below overwrites their unlocked flags. Otherwise the change would never be
            // seen.
            if(currentInfo != null && list.isNotEmpty() && list.size > currentInfo.index && currentInfo.unlocked != list[currentInfo.index].unlocked){
                if(list[currentInfo.index].unlocked){
                    sendAudioIdleMsg()
                }else{
                    sendAudioLockedMsg()
                }
            }

            for((index, audio) in playlist.withIndex()){
                if(list.isNotEmpty() && list.size > index){
                    val newInfo = list[index]

                    audio.artist = newInfo.artist
                    audio.cover = newInfo.cover
                    audio.source = newInfo.source
                    audio.title = newInfo.title
                    audio.unlocked = newInfo.unlocked
                }
            }
        }else{
            // After a size change nothing is current, so the no-argument prepareAndPlayAudio does
            // nothing until an index is chosen.
            playlist.clear()
            playlist.addAll(list)

            currentAudioInfo = null
        }

        //更新序号
        for((i, info) in playlist.withIndex()){
            info.index = i
        }
    }

    //准备并播放当前音频
    fun prepareAndPlayAudio() {
        initMediaPlayer()

        currentAudioInfo?.let { info ->
            //先关闭正在播放的音乐
            stopAudio()

            //再播放
            requestAudioFocus()

            try {
                mediaPlayer?.let{
                    if(!info.unlocked){
                        sendAudioLockedMsg()
                        // Non-local return out of the inline let; it leaves the whole method
                        // before the data source is touched.
                        return
                    }

                    if (it.isPlaying) {
                        it.stop()
                    }

                    // reset returns the player to its idle state, which setDataSource requires.
                    // prepareAsync returns at once, and playback begins in the prepared listener.
                    it.reset()

                    it.setDataSource(info.source)
                    //进入准备状态
                    it.prepareAsync()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A bad source or illegal player state stops the whole service.
                stopSelf()
            }
        }
    }

    //准备并播放指定序号的音频
    fun prepareAndPlayAudio(index: Int) {
        if(index < playlist.size){
            val info = playlist[index]

            // The same source and title while already PREPARED or PLAYING does not restart
            // playback. Only the current entry is repointed, so its index follows the playlist,
            // and the entry is prepared again only if the player is gone.
            if(currentAudioInfo != null && currentAudioInfo!!.source == info.source && currentAudioInfo!!.title == info.title && (currentState == AudioStateEnum.PREPARED || currentState == AudioStateEnum.PLAYING)){
                currentAudioInfo = playlist[index]
                if(mediaPlayer == null){
                    prepareAndPlayAudio()
                }
            }else{
                currentAudioInfo = playlist[index]
                prepareAndPlayAudio()
            }
        }
    }

    //开始播放当前音频
    private fun playAudio() {
        // The elvis branch runs only when the player is null, because the let otherwise yields
        // Unit. A missing player leads to a full prepare instead of a start.
        mediaPlayer?.let {
            if (!it.isPlaying) {
                currentAudioInfo?.let { info ->
                    if (info.unlocked) {
                        it.start()
                        // setPlayerSpeed applies only while playing, so the remembered speed is
                        // reapplied right after start.
                        setPlayerSpeed(curSpeed)
                        // Ticks send progress to the client; sendAudioSeekMsg skips ticks while
                        // not playing.
                        startSeekTimer()
                        sendAudioPlayingMsg()
                        updateNotification()
                    } else {
                        sendAudioLockedMsg()
                    }
                }
            }
        } ?: also {
            prepareAndPlayAudio()
        }
    }

    //停止当前播放的音频，并且不恢复
    private fun stopAudio() {
        if (mediaPlayer?.isPlaying == true) {
            lastAudioFinished()
        }
    }

    /**
     * Stops without checking isPlaying. Shared by the end of the playlist, the notification
     * "remove" action and onDestroy.
     */
    private fun lastAudioFinished(){
        mediaPlayer?.stop()

        stopSeekTimer()

        sendAudioStoppedMsg()

        updateNotification()
    }

    //跳转到某个进度
    private fun seekToAudio(progress: Int){
        mediaPlayer?.let {
            val curPosition = progress.toFloat()/100 * it.duration
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                it.seekTo(curPosition.toLong(), MediaPlayer.SEEK_CLOSEST)
            }else{
                it.seekTo(curPosition.toInt())
            }
        }?: also {
            prepareAndPlayAudio()
        }
    }

    //暂停播放当前音频，会记录播放位置
    internal fun pauseAudio() {
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
                pausePosition = it.currentPosition

                stopSeekTimer()

                startSeekTimer()

                sendAudioPausedMsg()

                updateNotification()
            }
        }
    }

    //继续播放当前音频
    internal fun resumeAudio() {
        mediaPlayer?.let {
            if (!it.isPlaying) {
                currentAudioInfo?.let{info ->
                    if(!info.unlocked){
                        sendAudioLockedMsg()
                        return
                    }
                    it.seekTo(pausePosition)
                    it.start()
                    startSeekTimer()
                    sendAudioPlayingMsg()
                    updateNotification()
                }
            }
        }?:also {
            prepareAndPlayAudio()
        }
    }

    //上一首
    private fun prevAudio() {
        currentAudioInfo = getPrevInfo()
        prepareAndPlayAudio()

        updateNotification()
    }

    //下一首
    private fun nextAudio(){
        currentAudioInfo = getNextInfo()
        prepareAndPlayAudio()

        updateNotification()
    }

    //是否第一条音乐
    private fun isFirstAudio(): Boolean{
        // A null current entry gives false, since a null index never equals an Int.
        return currentAudioInfo?.index == 0
    }

    //是否最后一条音乐
    private fun isLastAudio(): Boolean{
        // With an empty playlist, size - 1 is -1, which no renumbered index matches.
        return currentAudioInfo?.index == playlist.size - 1
    }

    /**
     * Kept even while not playing, so it takes effect at the next playAudio. Below API 23 the
     * speed is never applied.
     */
    private var curSpeed = 1F
    private fun setPlayerSpeed(speed: Float) {
        curSpeed = speed
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mediaPlayer?.isPlaying == true) {
            val playbackParams = mediaPlayer?.playbackParams
            if (playbackParams != null) {
                playbackParams.setSpeed(speed)
                mediaPlayer?.playbackParams = playbackParams
            }
        }
    }

    /**
     * Built on first use. Its ticks drive sendAudioSeekMsg through the observer passed in
     * startSeekTimer.
     */
    private val seekTimeInterval: TimerInterval by lazy { TimerInterval() }

    private fun startSeekTimer() {
        seekTimeInterval.start(object : NextObserver<Long>() {
            override fun onNext(tick: Long) {
                sendAudioSeekMsg()
            }
        })
    }

    private fun stopSeekTimer() {
        seekTimeInterval.stop()
    }

    //发送音频快进消息
    private fun sendAudioSeekMsg() {
        // Sends progress only while playing, with a client attached and a current entry. Any
        // exception from the player or the message is caught and printed.
        try{
            mediaPlayer?.let {
                if(it.isPlaying){
                    audioBinder.client?.let { handler ->
                        val currentAudioInfo = currentAudioInfo?:return
                        val msg = AudioPlayerConn.seek(it, currentAudioInfo)
                        handler.sendMessage(msg)
                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    //发送正在播放音频消息
    private fun sendAudioPlayingMsg() {
        // Same pattern as the other send*Msg methods: the state changes only when a player exists,
        // and the ?:return leaves the whole method without sending when no entry is current.
        mediaPlayer?.let {
            currentState = AudioStateEnum.PLAYING
            audioBinder.client?.let { handler ->
                val currentAudioInfo = currentAudioInfo?:return
                val msg = AudioPlayerConn.playing(it, currentAudioInfo)
                handler.sendMessage(msg)
            }
        }
    }

    //发送音频准备完毕消息
    private fun sendAudioPreparedMsg() {
        mediaPlayer?.let {
            currentState = AudioStateEnum.PREPARED
            audioBinder.client?.let { handler ->
                val currentAudioInfo = currentAudioInfo?:return
                // Duration is read here because the player has just reached the prepared state.
                currentAudioLength = it.duration
                val msg = AudioPlayerConn.prepared(it, currentAudioInfo)
                handler.sendMessage(msg)
            }
        }
    }

    //发送音频暂停消息
    private fun sendAudioPausedMsg() {
        mediaPlayer?.let {
            currentState = AudioStateEnum.PAUSED
            audioBinder.client?.let { handler ->
                val currentAudioInfo = currentAudioInfo?:return
                val msg = AudioPlayerConn.paused(it, currentAudioInfo)
                handler.sendMessage(msg)
            }
        }
    }

    //发送音频停止消息
    private fun sendAudioStoppedMsg() {
        mediaPlayer?.let {
            currentState = AudioStateEnum.STOPPED
            audioBinder.client?.let { handler ->
                val currentAudioInfo = currentAudioInfo?:return
                val msg = AudioPlayerConn.stopped(it, currentAudioInfo)
                handler.sendMessage(msg)
            }
        }
    }

    //发送音频空闲消息
    private fun sendAudioIdleMsg(){
        mediaPlayer?.let{
            currentState = AudioStateEnum.IDLE
            audioBinder.client?.let { handler ->
                val currentAudioInfo = currentAudioInfo?:return
                currentAudioLength = 0
                val msg = AudioPlayerConn.idle(it, currentAudioInfo)
                handler.sendMessage(msg)
            }
        }
    }

    //发送音频锁定消息
    private fun sendAudioLockedMsg(){
        mediaPlayer?.let{
            currentState = AudioStateEnum.LOCKED
            audioBinder.client?.let { handler ->
                val currentAudioInfo = currentAudioInfo?:return
                currentAudioLength = 0
                val msg = AudioPlayerConn.locked(it, currentAudioInfo)
                handler.sendMessage(msg)
            }
        }
    }

    //发送服务挂起消息
    private fun sendAudioServiceSuspendMsg(){
        mediaPlayer?.let{
            currentState = AudioStateEnum.SERVICE_SUSPEND
            audioBinder.client?.let { handler ->
                val currentAudioInfo = currentAudioInfo?:return
                currentAudioLength = 0
                val msg = AudioPlayerConn.suspend(it, currentAudioInfo)
                handler.sendMessage(msg)
            }
        }
    }

    private var phoneStateListener: PhoneStateListener? = null  //监听来电电话状态
    private val telephonyManager: TelephonyManager by lazy { getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager }  //获取来电管理器TelephonyManager
    /**
     * Set when a call rings or goes off-hook during handled playback; cleared on idle when
     * playback resumes.
     */
    internal var ongoingCall = false  //标识电话是否还在通话状态

    //注册来电监听
    private fun registerCallStateListener(){
        // The permission is requested through the top activity only when it is a FragmentActivity;
        // otherwise no listener is ever created.
        val activity = ActivityStackManager.lastActivity
        if(activity is FragmentActivity){
            RxPermissions(activity)
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(object : NextErrorObserver<Boolean>(){
                    override fun onNext(t: Boolean) {
                        if(t){
                            //实例化来电监听类
                            phoneStateListener = object : PhoneStateListener(){
                                // Latches true at the first call event that arrives while audio
                                // plays. It stays true after the pause, so the off-hook and idle
                                // events of the same call are still handled. Example: ringing
                                // pauses and sets ongoingCall, and idle then resumes from
                                // pausePosition. Calls that arrive while paused are ignored.
                                var isHandlerPlayState = false

                                override fun onCallStateChanged(state: Int, incomingNumber: String) {
                                    if(!isHandlerPlayState){
                                        isHandlerPlayState = mediaPlayer?.isPlaying?:false
                                    }

                                    //多媒体播放期间才处理来电状态
                                    if(isHandlerPlayState){
                                        when(state){
                                            TelephonyManager.CALL_STATE_IDLE -> { //电话挂断
                                                isHandlerPlayState = false
                                                //判断电话曾经是否通话，是则播放音频文件
                                                if (ongoingCall) {
                                                    ongoingCall = false
                                                    resumeAudio()
                                                }
                                            }
                                            TelephonyManager.CALL_STATE_OFFHOOK,  //电话接通
                                            TelephonyManager.CALL_STATE_RINGING -> { //来电等待 （响铃）
                                                pauseAudio()
                                                ongoingCall = true
                                            }
                                        }
                                    }
                                }
                            }

                            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
            })
        }
    }

    //移除来电监听
    private fun unRegisterCallStateListener(){
        // LISTEN_NONE removes the listener; if the permission was never granted there is nothing
        // to remove.
        phoneStateListener?.let{
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
    }

    /**
     * Uses the same latch as the call listener: events are ignored unless audio was playing when
     * the first one arrived. Registration in onCreate happens before any player exists, so an
     * immediate sticky headset broadcast returns early.
     */
    private var headsetPlugReceiver = object : BroadcastReceiver() {
        var isHandlerPlayState = false

        override fun onReceive(context: Context?, intent: Intent?) {
            if(!isHandlerPlayState){
                isHandlerPlayState = mediaPlayer?.isPlaying?:false
            }

            if(!isHandlerPlayState){
                return
            }

            val action = intent?.action
            LogUtils.i("audio_headset_plug: 耳机广播action-->$action")
            when(action) {
                Intent.ACTION_HEADSET_PLUG -> {
                    // State 0 pauses, and state 1 clears the latch and resumes; other values do
                    // nothing.
                    val state = intent?.getIntExtra("state", -1)
                    LogUtils.i("audio_headset_plug: 耳机状态-->$state")
                    when (state) {
                        0 -> {
                            pauseAudio()
                            LogUtils.i("audio_headset_plug: 耳机拔出")
                        }

                        1 -> {
                            //恢复播放状态
                            isHandlerPlayState = false

                            //恢复播放
                            resumeAudio()
                            LogUtils.i("audio_headset_plug: 耳机插入")
                        }

                        else -> {}
                    }
                }

                AudioManager.ACTION_AUDIO_BECOMING_NOISY -> {
                    //暂停播放
                    pauseAudio()

                    LogUtils.i("audio_headset_plug: 切换音频通道")
                }

                "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED" -> {
                    // State 0 pauses, and state 2 clears the latch and resumes; other values do
                    // nothing.
                    val blueToothState = intent?.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
                    LogUtils.i("audio_headset_plug: 蓝牙状态-->$blueToothState")
                    when(blueToothState){
                        0 -> {
                            pauseAudio()

                            LogUtils.i("audio_headset_plug: 蓝牙关闭")
                        }

                        2 -> {
                            //恢复播放状态
                            isHandlerPlayState = false

                            //恢复播放
                            resumeAudio()
                            LogUtils.i("audio_headset_plug: 蓝牙连接")
                        }
                    }
                }
                else -> {}
            }
        }
    }

    //注册线控监听
    private fun registerHeadsetPlugReceiver(){
        // The flag prevents double registration. A failure is swallowed and leaves the flag false.
        if(!isRegisteredHeadsetReceiver){
            try{
                val filter = IntentFilter()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    filter.addAction(Intent.ACTION_HEADSET_PLUG)
                } else {
                    filter.addAction(Intent.ACTION_HEADSET_PLUG)
                }

                //添加音频输出变更监听
                filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)

                //添加蓝牙耳机事件监听
                filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
                registerReceiver(headsetPlugReceiver, filter)
                isRegisteredHeadsetReceiver = true
            }catch (e: Exception){
            }
        }
    }

    //移除线控监听
    private fun unregisterHeadsetPlugReceiver(){
        if(isRegisteredHeadsetReceiver){
            try{
                unregisterReceiver(headsetPlugReceiver)
                isRegisteredHeadsetReceiver = false
            }catch (e: Exception){
            }
        }
    }
    private var isRegisteredHeadsetReceiver: Boolean = false  //记录是否已经注册线控广播接收器

    /**
     * Handles the notification buttons. For "play" the decision uses
     * AudioPlayerManager.currentState(): PLAYING pauses, PAUSED resumes, PREPARED and LOCKED do
     * nothing, and any other state prepares the current entry again.
     */
    inner class NotificationIntentReceiver : BroadcastReceiver() {  //通知消息接收者

        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action){
                "com.calnetor.player.previous" -> {
                    prevAudio()
                    updateNotification()
                }

                "com.calnetor.player.next" -> {
                    nextAudio()
                    updateNotification()
                }

                "com.calnetor.player.play" -> {
                    val state = AudioPlayerManager.currentState()

                    when (state) {
                        AudioStateEnum.PLAYING -> {
                            pauseAudio()
                        }

                        AudioStateEnum.PREPARED,
                        AudioStateEnum.LOCKED -> {

                        }

                        AudioStateEnum.PAUSED -> {
                            resumeAudio()
                        }

                        else -> {
                            prepareAndPlayAudio()
                        }
                    }
                    updateNotification()
                }

                "com.calnetor.player.remove" -> {
                    audioNotification.removeNotification()
                    // Stops the player and reports STOPPED before the manager is asked to stop the
                    // service.
                    lastAudioFinished()

                    AudioPlayerManager.stopService()
                }

                else -> {

                }
            }
        }

    }
    /**
     * Lazy, so onCreate and onDestroy share one instance.
     */
    private val intentReceiver: NotificationIntentReceiver by lazy { NotificationIntentReceiver() }

    //注册通知消息接收者
    private fun registerIntentReceiver(){
        val filter = IntentFilter()
        filter.addAction("com.calnetor.player.next")
        filter.addAction("com.calnetor.player.previous")
        filter.addAction("com.calnetor.player.play")
        filter.addAction("com.calnetor.player.remove")
        registerReceiver(intentReceiver, filter)
    }


    //更新通知
    private fun updateNotification(){
        // hasInit is set only here. The first call therefore runs startForeground, and later calls
        // only refresh the existing notification.
        if(!audioNotification.hasInit){
            //初始化通知
            startForeground(
                audioNotification.notificationId,
                audioNotification.buildNotification()
            )
            audioNotification.hasInit = true
        }else{
            //刷新通知
            audioNotification.updateNotification()
        }
    }

    //获取上一首Info
    private fun getPrevInfo(): AudioInfo?{
        // Steps one position back from the current entry, or from 0 when nothing is current.
        // Example: current index 0 gives -1, which is out of range, so the current entry is
        // returned.
        if(playlist.isNotEmpty()){
            var index = currentAudioInfo?.index?:0
            index -= 1
            if(index >= 0 && index <= playlist.size - 1){
                return playlist[index]
            }
        }
        return currentAudioInfo
    }

    //获取下一首Info
    private fun getNextInfo(): AudioInfo?{
        // Example: with three entries, current index 2 gives 3, which is out of range, so the
        // current entry is returned. With nothing current, the index starts from 0, so the entry
        // at index 1 is picked.
        if(playlist.isNotEmpty()){
            var index = currentAudioInfo?.index?:0
            index += 1
            if(index >= 0 && index <= playlist.size - 1){
                return playlist[index]
            }
        }
        return currentAudioInfo
    }
}
