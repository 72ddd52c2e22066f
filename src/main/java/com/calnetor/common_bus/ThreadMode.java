package com.calnetor.common_bus;

/**
 * The thread a subscriber method is called on.
 */
public enum ThreadMode {
    /**
     * The main thread: at once when posted from it, else queued to it.
     */
    MAIN_THREAD,
    /**
     * A background thread for blocking work (RxJava's io scheduler).
     */
    IO,
    /**
     * A background thread for CPU work (RxJava's computation scheduler).
     */
    COMPUTATION
}
