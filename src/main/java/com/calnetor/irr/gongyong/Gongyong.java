package com.calnetor.irr.gongyong;

import android.app.Application;
import android.net.Uri;

import com.calnetor.common.net.Environment;
import com.calnetor.iia.module_common.IModule;
import com.calnetor.irr.gongyong.comm.router.RouterPathReplaceService;
import com.calnetor.irr.gongyong.comm.router.webrtcurl.WebRTCUrlManager;
import com.calnetor.irr.gongyong.comm.router.whiteurl.DegradeWhiteUrlManager;

/**
 * 公用模块
 */

public enum Gongyong implements IModule {
    // 枚举单例
    INSTANCE;

    // 路由转换工具
    private RouterPathReplaceService mPathReplaceService;

    /**
     * 初始化工作
     * @param application 主程序入口
     * @param env         初始化环境
     * @param isDebug     是否为调试模式
     */
    @Override
    public void init(Application application, Environment env, boolean isDebug){
        // Until init runs, replaceUrl and replaceUri return null instead of throwing.
        mPathReplaceService = new RouterPathReplaceService();
        // The addresses that the path rewriting and the degrade service send to the browser or to
        // the WebRTC web view, from the server.
        DegradeWhiteUrlManager.INSTANCE.init();
        WebRTCUrlManager.INSTANCE.init();
    }

    /**
     * 替换路由
     * @param url 主程序传入路由
     * @return 替换后的路由
     */
    @Override
    public String replaceUrl(String url){
        // Null means either that init has not run yet or that the service returned null. Callers
        // cannot tell these apart.
        String result = null;
        if(mPathReplaceService != null){
            result = mPathReplaceService.forString(url);
        }
        return result;
    }

    @Override
    public Uri replaceUri(Uri uri) {
        // Null means either that init has not run yet or that the service returned null. Callers
        // cannot tell these apart.
        Uri result = null;
        if(mPathReplaceService != null){
            result = mPathReplaceService.forUri(uri);
        }
        return result;
    }

    /**
     * 获取模块名称
     * @return 模块名称
     */
    @Override
    public String getName(){
        return "iia_gongyong";
    }
}
