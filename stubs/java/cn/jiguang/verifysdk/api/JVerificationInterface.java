// Stand-in for the JiGuang one-tap login SDK (cn.jiguang.verifysdk, cn.jiguang.api), written for this
// build. There is no carrier to ask here: pre-login and login always answer that the user did not
// sign in through it, so the app falls back to its own phone and code login.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public final class JVerificationInterface {

    /** Result code of preLogin when no number could be taken (7000 would be success). */
    public static final int CODE_PRE_LOGIN_FAILED = 7001;
    /** Result code of loginAuth when no token could be had (6000 would be success). */
    public static final int CODE_LOGIN_FAILED = 6001;

    private static final String NOT_AVAILABLE = "one-tap login is not available in this build";

    private JVerificationInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void clearPreLoginCache() {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void dismissLoginAuthActivity() {
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(CODE_PRE_LOGIN_FAILED, NOT_AVAILABLE);
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        listener.onResult(CODE_LOGIN_FAILED, NOT_AVAILABLE, "");
    }
}
