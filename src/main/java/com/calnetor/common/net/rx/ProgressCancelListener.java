package com.calnetor.common.net.rx;

/**
 * Told when the user cancels the progress dialog of a running request, so the request can be
 * dropped.
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}
