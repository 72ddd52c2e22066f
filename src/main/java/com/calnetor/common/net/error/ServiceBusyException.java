package com.calnetor.common.net.error;

import java.io.IOException;

/**
 * The server answered -4 "service busy". Thrown from interceptors, so it is an IOException and reaches the request's onError.
 */
public class ServiceBusyException extends IOException {

    public ServiceBusyException() {
        super();
    }
}
