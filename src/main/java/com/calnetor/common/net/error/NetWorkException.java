package com.calnetor.common.net.error;

import java.io.IOException;

/**
 * A request failed with a client-side or unknown error code (the code, or a text, is the message). Thrown from interceptors and response checks, so it is an IOException and reaches the
 * request's onError.
 */
public class NetWorkException extends IOException {

    public NetWorkException(String message) {
        super(message);
    }
}
