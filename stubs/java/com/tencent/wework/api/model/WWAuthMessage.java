// Stand-in for the WeCom (WeChat Work) open SDK (com.tencent.wework.api), written for this build. The
// WeCom client is never installed here, so the app shows its "install the client" notice and nothing
// is sent.
package com.tencent.wework.api.model;

public class WWAuthMessage {

    /** The client's answer: errCode 0 done, -1 cancelled by the user, 1 failed. */
    public static class Resp extends BaseMessage {
        public int errCode;
    }
}
