package com.calnetor.common.net.error;

import java.io.IOException;

/**
 * The server answered -403 "Need privilege": the signed-in user lacks the rights to what was asked. Thrown from interceptors, so it is an IOException and reaches the request's onError.
 */
public class NeedPrivilegeException extends IOException {

    public NeedPrivilegeException() {
        super();
    }
}
