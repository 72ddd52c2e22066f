// Stand-in for the WeCom (WeChat Work) open SDK (com.tencent.wework.api), written for this build. The
// WeCom client is never installed here, so the app shows its "install the client" notice and nothing
// is sent.
package com.tencent.wework.api.model;

public class WWMediaText extends BaseMessage {
    public String text;

    public WWMediaText(String text) {
        this.text = text;
    }
}
