// Stand-in for the JiGuang one-tap login SDK (cn.jiguang.verifysdk, cn.jiguang.api), written for this
// build. There is no carrier to ask here: pre-login and login always answer that the user did not
// sign in through it, so the app falls back to its own phone and code login.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
