// Stand-in for the WeCom (WeChat Work) open SDK (com.tencent.wework.api), written for this build. The
// WeCom client is never installed here, so the app shows its "install the client" notice and nothing
// is sent.
package com.tencent.wework.api.model;

/** What goes to or comes back from the WeCom client; a share names the app that sends it. */
public class BaseMessage {
    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;
}
