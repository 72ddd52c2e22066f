// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this build from the app's calls;
// the library is not served by Maven Central. Playback hands on to android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.io.File;

/**
 * A video player view: a cover (thumb), a start button, a bottom bar with a seek bar, times and a
 * fullscreen button, a thin bottom progress bar and a loading mark. The layout of getLayoutId()
 * provides them by these ids (missing ones are left out): surface_container, thumb, start,
 * layout_top, layout_bottom, progress, current, total, fullscreen, bottom_progressbar, loading,
 * lock_screen, title, back. Without a layout a plain set of controls is built.
 *
 * The picture comes from a MediaPlayer drawing on a SurfaceView that is put into surface_container
 * when playback starts (on the JVM host, Robolectric's media player plays the stream). The state
 * moves NORMAL -> PREPAREING -> PLAYING (<-> PAUSE) -> AUTO_COMPLETE, or to ERROR, and each change
 * runs the matching changeUiTo... method and the VideoAllCallBack. There is no separate
 * fullscreen window: getCurrentPlayer() is the player itself.
 */
public class GSYBaseVideoPlayer extends FrameLayout
        implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int PROGRESS_INTERVAL_MS = 300;

    protected int mCurrentState = -1;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;
    protected boolean mCache;
    protected File mCachePath;
    protected long mSeekOnStart = -1;
    protected long mCurrentPosition;
    protected int mSeekTimePosition;
    protected int mDownPosition;
    protected float mSeekRatio = 1;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mShowPauseCover;
    protected boolean mLooping;
    protected boolean mRotateViewAuto = true;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected int mDismissControlTime = 2500;
    protected int mEnlargeImageRes;
    protected int mPlayPosition = -22;
    protected String mPlayTag = "";
    protected VideoAllCallBack mVideoAllCallBack;

    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected View mStartButton;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ImageView mFullscreenButton;
    protected ProgressBar mBottomProgressBar;
    protected View mLoadingProgressBar;
    protected View mLockScreen;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;

    private SurfaceView mSurfaceView;
    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;
    private float mDownX;
    private float mDownY;
    private boolean mTouchingProgressBar;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    private final Runnable mDismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING && !mTouchingProgressBar) {
                hideAllWidget();
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The controls layout; 0 builds a plain one. */
    public int getLayoutId() {
        // A fixed 0, so StandardGSYVideoPlayer and any other subclass that does not override this
        // get the controls built in code. In GSYVideoPlayer this method is abstract, and the
        // standard player inflates its own layout.
        return 0;
    }

    protected void init(Context context) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this);
            mTextureViewContainer = findViewById(R.id.surface_container);
            mThumbImageViewLayout = findViewById(R.id.thumb);
            mStartButton = findViewById(R.id.start);
            mTopContainer = findViewById(R.id.layout_top);
            mBottomContainer = findViewById(R.id.layout_bottom);
            mProgressBar = findViewById(R.id.progress);
            mCurrentTimeTextView = findViewById(R.id.current);
            mTotalTimeTextView = findViewById(R.id.total);
            mFullscreenButton = findViewById(R.id.fullscreen);
            mBottomProgressBar = findViewById(R.id.bottom_progressbar);
            mLoadingProgressBar = findViewById(R.id.loading);
            mLockScreen = findViewById(R.id.lock_screen);
            mTitleTextView = findViewById(R.id.title);
            mBackButton = findViewById(R.id.back);
        } else {
            buildDefaultControls(context);
        }
        if (mTextureViewContainer == null) {
            mTextureViewContainer = new FrameLayout(context);
            addView(mTextureViewContainer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mTextureViewContainer.setOnClickListener(this);
        mTextureViewContainer.setOnTouchListener(this);
        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(this);
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
            mProgressBar.setOnTouchListener(this);
        }
        if (mBottomContainer != null) {
            mBottomContainer.setOnClickListener(this);
        }
    }

    private void buildDefaultControls(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mTextureViewContainer = new FrameLayout(context);
        addView(mTextureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView start = new ImageView(context);
        mStartButton = start;
        addView(start, new LayoutParams((int) (48 * density), (int) (48 * density), Gravity.CENTER));
        ProgressBar loading = new ProgressBar(context);
        mLoadingProgressBar = loading;
        loading.setVisibility(INVISIBLE);
        addView(loading, new LayoutParams((int) (40 * density), (int) (40 * density), Gravity.CENTER));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        mBottomContainer = bottom;
        mCurrentTimeTextView = new TextView(context);
        mCurrentTimeTextView.setTextColor(0xFFFFFFFF);
        mProgressBar = new SeekBar(context);
        mTotalTimeTextView = new TextView(context);
        mTotalTimeTextView.setTextColor(0xFFFFFFFF);
        mFullscreenButton = new ImageView(context);
        bottom.addView(mCurrentTimeTextView);
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bottom.addView(mTotalTimeTextView);
        bottom.addView(mFullscreenButton, new LinearLayout.LayoutParams((int) (32 * density), (int) (32 * density)));
        bottom.setBackgroundColor(0x66000000);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * density), Gravity.BOTTOM));
        mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBottomProgressBar.setMax(100);
        mBottomProgressBar.setVisibility(INVISIBLE);
        addView(mBottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (2 * density), Gravity.BOTTOM));
        updateStartImage();
    }

    /** Takes a video to play; the view goes to its normal (not started) state. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mUrl = url;
        mOriginUrl = url;
        // The cache flag and folder are only stored. This stub hands the URL straight to
        // MediaPlayer. In the library, setting cacheWithPlay plays the stream through its cache
        // proxy.
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        if (mTitleTextView != null && title != null) {
            mTitleTextView.setText(title);
        }
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        return true;
    }

    // ----- playback -------------------------------------------------------------------------

    /** Starts the video from the beginning, or from the seek-on-start position. */
    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        getGSYVideoManager().setListener(this);
        releaseVideoView();
        // Each view builds and owns its own MediaPlayer. The library plays through the one player
        // kept by GSYVideoManager, where starting one view stops the one before. Here two views
        // can play at the same time.
        final MediaPlayer mp = new MediaPlayer();
        mMediaPlayer = mp;
        mSurfaceView = new SurfaceView(getContext());
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mMediaPlayer == mp) {
                    mp.setDisplay(holder);
                }
                onSurfaceAvailable(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mMediaPlayer == mp) {
                    mp.setDisplay(null);
                }
            }
        });
        mp.setOnPreparedListener(player -> {
            if (mMediaPlayer != mp) {
                return;
            }
            mPrepared = true;
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
            }
            startAfterPrepared();
        });
        mp.setOnInfoListener((player, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                onSurfaceUpdated(null);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mCurrentState == CURRENT_STATE_PLAYING) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                setStateAndUi(CURRENT_STATE_PLAYING);
            }
            return false;
        });
        mp.setOnCompletionListener(player -> {
            if (mMediaPlayer != mp) {
                return;
            }
            if (mLooping) {
                player.seekTo(0);
                player.start();
                return;
            }
            setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
                mVideoAllCallBack.onComplete(mOriginUrl, mTitle, this);
            }
        });
        mp.setOnErrorListener((player, what, extra) -> {
            if (mMediaPlayer == mp) {
                playError();
            }
            return true;
        });
        addTextureView();
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        try {
            mp.setDataSource(getContext(), Uri.parse(mUrl));
            mp.prepareAsync();
        } catch (Exception e) {
            // A stream that cannot be opened is a playing error.
            playError();
        }
    }

    private void playError() {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    /** Runs once the video is ready: seeks to the start position and plays. */
    protected void startAfterPrepared() {
        applyPlaybackSettings();
        if (mSeekOnStart > 0) {
            mMediaPlayer.seekTo((int) mSeekOnStart);
            mSeekOnStart = 0;
        }
        mMediaPlayer.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** Applies the manager's mute and speed to this player's media player. */
    public void applyPlaybackSettings() {
        MediaPlayer mp = mMediaPlayer;
        if (mp == null || !mPrepared) {
            return;
        }
        GSYVideoManager manager = getGSYVideoManager();
        try {
            float volume = manager.isNeedMute() ? 0f : 1f;
            mp.setVolume(volume, volume);
            mp.setLooping(mLooping);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && manager.getSpeed() != 1f) {
                PlaybackParams params = mp.getPlaybackParams();
                mp.setPlaybackParams(params.setSpeed(manager.getSpeed()));
            }
        } catch (IllegalStateException e) {
            // The media player was released in between.
        }
    }

    /** Puts the video surface into the surface container (again). */
    protected void addTextureView() {
        if (mSurfaceView == null || mTextureViewContainer == null) {
            return;
        }
        if (mSurfaceView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mSurfaceView.getParent()).removeView(mSurfaceView);
        }
        mTextureViewContainer.addView(mSurfaceView, 0,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private void releaseVideoView() {
        removeCallbacks(mProgressTask);
        MediaPlayer mp = mMediaPlayer;
        mMediaPlayer = null;
        mPrepared = false;
        if (mp != null) {
            mp.release();
        }
        if (mSurfaceView != null) {
            if (mSurfaceView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mSurfaceView.getParent()).removeView(mSurfaceView);
            }
            mSurfaceView = null;
        }
    }

    /** Stops the video and returns to the normal state. */
    public void releaseVideo() {
        releaseVideoView();
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public boolean isPlaying() {
        try {
            return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void onVideoPause() {
        if (mMediaPlayer == null || (mCurrentState != CURRENT_STATE_PLAYING
                && mCurrentState != CURRENT_STATE_PLAYING_BUFFERING_START && mCurrentState != CURRENT_STATE_PREPAREING)) {
            return;
        }
        if (mPrepared) {
            mCurrentPosition = mMediaPlayer.getCurrentPosition();
            mMediaPlayer.pause();
        }
        setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (mMediaPlayer == null || mCurrentState != CURRENT_STATE_PAUSE) {
            return;
        }
        if (!mPrepared) {
            // Paused while preparing: playback starts once the stream is ready.
            setStateAndUi(CURRENT_STATE_PREPAREING);
            return;
        }
        if (mCurrentPosition > 0) {
            mMediaPlayer.seekTo((int) mCurrentPosition);
        }
        mMediaPlayer.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    /** The playing position in milliseconds, 0 when nothing plays. */
    public long getCurrentPositionWhenPlaying() {
        if (mMediaPlayer != null && mPrepared && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START)) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        return mMediaPlayer != null && mPrepared ? Math.max(mMediaPlayer.getDuration(), 0) : 0;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** The player on screen; without a separate fullscreen window this is the player itself. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        // The library returns its fullscreen window's player while fullscreen is shown. This stub
        // never opens such a window.
        return this;
    }

    protected GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /** Brings the controls in line with the current state, e.g. after the surface was moved. */
    protected void checkoutState() {
        setStateAndUi(mCurrentState);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        removeCallbacks(mDismissControlTask);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                removeCallbacks(mProgressTask);
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                removeCallbacks(mProgressTask);
                post(mProgressTask);
                postDelayed(mDismissControlTask, mDismissControlTime);
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                removeCallbacks(mProgressTask);
                updateProgress();
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                removeCallbacks(mProgressTask);
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                removeCallbacks(mProgressTask);
                changeUiToError();
                break;
            default:
                break;
        }
    }

    private void updateProgress() {
        int duration = getDuration();
        int position = (int) getCurrentPositionWhenPlaying();
        int percent = duration > 0 ? (int) (position * 100L / duration) : 0;
        if (mProgressBar != null && !mTouchingProgressBar) {
            mProgressBar.setProgress(percent);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(percent);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(position));
        }
        if (mTotalTimeTextView != null && duration > 0) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
        }
    }

    // ----- clicks and touches ----------------------------------------------------------------

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mThumbImageViewLayout) {
            if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == -1
                    || mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == CURRENT_STATE_ERROR) {
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
                }
                clickStartIcon();
            } else {
                onClickUiToggle(null);
            }
        }
    }

    /** The start button: starts, pauses or resumes by state; on mobile data it may ask first. */
    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                onVideoPause();
                if (mVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                    }
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (mVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                    }
                }
                onVideoResume();
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                boolean local = mUrl.startsWith("file") || mUrl.startsWith("/");
                if (!local && mNeedShowWifiTip && !NetworkUtils.isWifiConnected(getContext())) {
                    showWifiDialog();
                    return;
                }
                if (mVideoAllCallBack != null) {
                    if (mCurrentState == CURRENT_STATE_ERROR) {
                        mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
                    }
                }
                startPlayLogic();
                break;
        }
    }

    /** Asks whether to play over mobile data; yes starts the video. */
    protected void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("当前为非WiFi网络，是否继续播放？")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> startPlayLogic())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == mProgressBar) {
            return false;
        }
        // Only a tap is handled here. The library also turns drags on the picture into seeking,
        // volume and brightness changes, which this stub leaves out. So mDownPosition,
        // mSeekTimePosition and mSeekRatio never move the playback.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDownPosition = (int) getCurrentPositionWhenPlaying();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) < slop && Math.abs(event.getY() - mDownY) < slop) {
                    onClickUiToggle(event);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        removeCallbacks(mDismissControlTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (mMediaPlayer != null && mPrepared && isInPlayingState()) {
            int time = (int) ((long) seekBar.getProgress() * getDuration() / 100);
            mMediaPlayer.seekTo(time);
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
                }
            }
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            postDelayed(mDismissControlTask, mDismissControlTime);
        }
    }

    // ----- surface ---------------------------------------------------------------------------

    /** The video surface exists. */
    protected void onSurfaceAvailable(Surface surface) {
    }

    /** A frame was drawn on the video surface. */
    protected void onSurfaceUpdated(Surface surface) {
    }

    // ----- controls --------------------------------------------------------------------------

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    /** Shows the cover while paused when the pause cover is on. */
    protected void updatePauseCover() {
        if (mShowPauseCover && mCurrentState == CURRENT_STATE_PAUSE) {
            setViewShowState(mThumbImageViewLayout, VISIBLE);
        }
    }

    /** A tap on the picture shows the controls, or hides them when they show. */
    protected void onClickUiToggle(MotionEvent e) {
        if (mVideoAllCallBack != null) {
            if (mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onClickBlankFullscreen(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, this);
            }
        }
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        if (shown && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            hideAllWidget();
            return;
        }
        checkoutState();
    }

    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    protected void changeUiToNormal() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToPauseShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        updateStartImage();
        updatePauseCover();
    }

    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToError() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        updateStartImage();
    }

    /** Copies the video and its settings from one player to another. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mLooping = from.mLooping;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mShowPauseCover = from.mShowPauseCover;
        to.mDismissControlTime = from.mDismissControlTime;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mCurrentState = from.mCurrentState;
    }

    // ----- settings ----------------------------------------------------------------------------

    public long getSeekOnStart() {
        return mSeekOnStart;
    }

    /** Where the next start begins, in milliseconds. */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setShowPauseCover(boolean showPauseCover) {
        mShowPauseCover = showPauseCover;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    /**
     * Stored only; nothing in this stub reads it, since it has no orientation handling.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    /**
     * Stored only; this stub shows no fullscreen lock button, so the value changes nothing.
     */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    /**
     * Stored only. In the library this switches the drag gestures on the picture, and this stub
     * has no gestures to switch.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /**
     * Stored only; like setIsTouchWiget, it has no effect in this stub, which has no fullscreen
     * window.
     */
    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        mEnlargeImageRes = enlargeImageRes;
        if (mFullscreenButton != null && enlargeImageRes != 0) {
            mFullscreenButton.setImageResource(enlargeImageRes);
        }
    }

    /** The seek bar's track and thumb. */
    public void setBottomShowProgressBarDrawable(Drawable drawable, Drawable thumb) {
        if (mProgressBar != null) {
            if (drawable != null) {
                mProgressBar.setProgressDrawable(drawable);
            }
            if (thumb != null) {
                mProgressBar.setThumb(thumb);
            }
        }
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    /** The cover shown before and (if set) while paused; it fills the thumb area. */
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout == null || view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageView = view;
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mProgressTask);
        removeCallbacks(mDismissControlTask);
    }
}
