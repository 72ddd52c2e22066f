// Stand-in for the JiGuang one-tap login SDK (cn.jiguang.verifysdk, cn.jiguang.api), written for this
// build. There is no carrier to ask here: pre-login and login always answer that the user did not
// sign in through it, so the app falls back to its own phone and code login.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {

    public final String name;
    public final String url;
    public final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
