/*
 * Sets up GrowingIO analytics and feeds it app events, user identity and a device group tag. The
 * constructor registers this object on the app bus, reads privacy consent through ARouter, starts
 * the SDK with collection disabled unless consent was already given, and schedules a one-off user
 * refresh after ten seconds. Later bus events do the rest: a privacy-agree event turns collection
 * on, login and logout events refresh the user id, and each TrackEvent becomes a GrowingIO track
 * call whose info payload is parsed as JSON.
 */
package com.calnetor.common.tracking;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.event.TrackEvent;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.UserInfoManager;
import com.calnetor.common_cloud.user.event.LoginEvent;
import com.calnetor.common_cloud.user.event.LogoutEvent;
import com.calnetor.irr.rrp_api.privacy.PrivacyService;
import com.calnetor.irr.rrp_api.privacy.event.PrivacyAgreeEvent;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class GrowingIOTrack {

    GrowingIOTrack(Application host, String channel, boolean isLog){
        BusManager.getBus().register(this);
        PrivacyService privacyService = ARouter.getInstance().navigation(PrivacyService.class);
        // Consent defaults to false when no PrivacyService is routed, which starts the SDK with
        // collection off.
        boolean isPrivacyAgree = false;
        if(privacyService != null){
            isPrivacyAgree = privacyService.checkPrivacyStatus();
        }

        Configuration configuration = new Configuration()
                .trackAllFragments()
                .setChannel(channel)
                .setDebugMode(isLog)
                .enablePushTrack()
                .setRequireAppProcessesEnabled(false)
                .setReadClipBoardEnable(false);
        // Read from the Tracking singleton, so setNeedOaId has to be called before initGrowingIO
        // to take effect.
        if(Tracking.INSTANCE.isNeedOaId()){
            configuration.setOAIDEnable(true);
        }
        if(!isPrivacyAgree){
            //若无用户隐私授权，禁用 GrowingIO 数据采集
            configuration.disableDataCollect();
        }

        GrowingIO.startWithConfiguration(host, configuration);

        init();
    }

    @Subscribe
    public void onPrivacyAgreeReceived(PrivacyAgreeEvent event) {
        GrowingIO.getInstance().enableDataCollect();
    }


    private void init() {
        // Fires once after 10 000 ms and runs on the main thread; timer errors go to the empty
        // onError and are dropped.
        Observable.timer(10 * 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        refreshUserInfo();

                        final String grayGroup = getDeviceGayValue();
                        // The grayGroup visitor variable is set only when a non-empty group could
                        // be derived from the device id.
                        if (!TextUtils.isEmpty(grayGroup)) {
                            final JSONObject visitor = new JSONObject();
                            try {
                                visitor.put("grayGroup", grayGroup);
                                Log.i("GrowingIO setVisitor", visitor.toString());
                                GrowingIO.getInstance().setVisitor(visitor);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns the first character of the device id in upper case, e.g. an id starting with "a3f"
     * gives "A"; returns an empty string when there is no app info or the id is empty.
     */
    private String getDeviceGayValue() {
        final IAppInfo data = Tracking.INSTANCE.getIAppInfo();
        if (data != null) {
            final String deviceId = data.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId.substring(0, 1).toUpperCase();
            }
        }
        return "";
    }

    public static GrowingIO getGrowingIO() {
        return GrowingIO.getInstance();
    }

    public static void track(String eventName, Map<String, Object> eventBodyMap) {
        GrowingIO.getInstance().track(eventName, new JSONObject(eventBodyMap));
    }

    public static void setPageVariable(Activity activity, JSONObject json) {
        GrowingIO.getInstance().setPageVariable(activity, json);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onReceive(TrackEvent event){
        // With an info entry, its text is parsed as a JSON object and sent as the event body;
        // without one, the event is tracked with no attributes.
        if(event.getParamMap().containsKey("info")){
            // The info value must be a String, since this cast sits outside the try.
            final String valueString = (String)event.getParamMap().get("info");
            JSONObject json;
            try {
                json = new JSONObject(valueString);
                final JSONArray jsonArray = json.names();
                if(jsonArray.length() > 0) {
                    String key;
                    Object value;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        key = (String)jsonArray.get(i);
                        value = json.get(key);
                        // Strings and numbers are written back unchanged; any other value is
                        // replaced by its text form when that is at most 1000 characters, and
                        // otherwise left as it was.
                        if(value instanceof String || value instanceof Number){
                            json.put(key, value);
                        } else {
                            String stringValue = value.toString();
                            if(stringValue.length() <= 1000) {
                                json.put(key, stringValue);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure in parsing or conversion, the whole param map, including the raw
                // info string, becomes the event body.
                json = new JSONObject(event.getParamMap());
            }
            GrowingIO.getInstance().track(event.getEventId(), json);
        }else {
            GrowingIO.getInstance().track(event.getEventId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onLogin(LoginEvent event){
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onLogout(LogoutEvent event){
        refreshUserInfo();
    }

    private void refreshUserInfo(){
        // Logged out clears the user id; logged in with an account sets the principal name as user
        // id and grayGroup as a people variable; logged in without an account bean changes
        // nothing.
        if(!User.INSTANCE.isLogin()){
            GrowingIO.getInstance().clearUserId();
        }else if(null != User.INSTANCE.getAccountBean()){
            GrowingIO.getInstance().setUserId(UserInfoManager.INSTANCE.getPrincipalName());

            final String grayValue = getDeviceGayValue();
            if(!TextUtils.isEmpty(grayValue)){
                Log.i("GrowingIO setVisitor", grayValue);
                GrowingIO.getInstance().setPeopleVariable("grayGroup", grayValue);
            }
        }
    }
}
