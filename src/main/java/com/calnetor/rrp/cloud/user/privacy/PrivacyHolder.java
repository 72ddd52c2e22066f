package com.calnetor.rrp.cloud.user.privacy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds the callback of the privacy consent that is showing, so that the dialog which follows a
 * refusal (UserStayDialogFragment) can still report the user's answer to the screen that asked.
 */
public final class PrivacyHolder {

    public static Function1<Boolean, Unit> agreeCallback;

    private PrivacyHolder() {
    }

    public static void setAgreeCallback(Function1<Boolean, Unit> callback) {
        agreeCallback = callback;
    }
}
