package com.calnetor.common.net.error;

import java.io.IOException;

/**
 * The server answered with an error code of 500 or more (the code is the message). Thrown from interceptors and response checks, so it is an IOException and reaches the
 * request's onError.
 */
public class ServerException extends IOException {

    public ServerException(String message) {
        super(message);
    }
}
