// Stand-in for the WeCom (WeChat Work) open SDK (com.tencent.wework.api), written for this build. The
// WeCom client is never installed here, so the app shows its "install the client" notice and nothing
// is sent.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {

    boolean registerApp(String corpId);

    boolean isWWAppInstalled();

    /** Returns whether the message went to the client; the handler gets the client's answer. */
    boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler);
}
