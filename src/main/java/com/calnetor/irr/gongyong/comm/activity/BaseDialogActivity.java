/*
 * Base activity that links lifecycle events to analytics, route injection and an app-wide event
 * bus, and shows one lazily built progress dialog for network work. Network error callbacks close
 * that dialog through hideWaitDialog. networkFinished does nothing, and initService returns null,
 * so subclasses that make network calls override them. On return from background, evictAll is
 * called on the shared HTTP client manager before the foreground event is posted.
 */
package com.calnetor.irr.gongyong.comm.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.OkHttpClientManager;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.event.AppFromBackGroundEvent;
import com.calnetor.common_bus.event.AppToBackGroundEvent;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.BaseFragmentActivity;
import com.calnetor.irr.gongyong.comm.view.ProgressView;
import com.umeng.analytics.MobclickAgent;

@Deprecated
public abstract class BaseDialogActivity extends BaseFragmentActivity implements NetCallBack, NetCallBack.InitService {

    /**
     * Built on the first showWaitDialog call and reused after that. It is null until then, so
     * every use checks for null.
     */
    private ProgressView progress;

    public View getRootView() {
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills this activity's route-injected fields, such as those written by the generated
        // Autowired class in this document, from the launch intent.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onApplicationToBackground(){
        BusManager.getBus().post(new AppToBackGroundEvent(this));
    }
    @Override
    public void onApplicationBackFromBackGround(){
        OkHttpClientManager.INSTANCE.evictAll();
        BusManager.getBus().post(new AppFromBackGroundEvent(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still on screen before the activity is torn down.
        if (progress != null) {
            progress.hide();
        }
        super.onDestroy();
    }

    @Override
    public void onErrorResponse(String funcName, String errCode, String errorString, Throwable throwable) {
        hideWaitDialog();
    }

    @Override
    public void networkFinished(String funcName, BaseBusinessProcess target
            , int repeatTimes, String returnMsg) {
    }

    public void showWaitDialog(String message) {
        // Once the activity is finishing, nothing is shown.
        if (isFinishing()) {
            return;
        }
        // The message is applied only when the dialog is first built. Later calls that pass a
        // different message still show the first one.
        if (progress == null) {
            progress = new ProgressView.Builder().setContext(this)
                    .setBackground(R.drawable.rectangle_solid_transparent_corner_5)
                    .setMessage(message)
                    .build();
        }
        progress.show();
    }

    public void hideWaitDialog() {
        if (progress != null) {
            progress.hide();
        }
    }

    @Override
    public BaseBusinessProcess initService() {
        // The default supplies no business process.
        return null;
    }
}
