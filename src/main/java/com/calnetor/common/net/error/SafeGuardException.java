package com.calnetor.common.net.error;

import java.io.IOException;

/**
 * The server answered -9990: it is in maintenance mode. Thrown from interceptors, so it is an IOException and reaches the request's onError.
 */
public class SafeGuardException extends IOException {

    public SafeGuardException() {
        super();
    }
}
