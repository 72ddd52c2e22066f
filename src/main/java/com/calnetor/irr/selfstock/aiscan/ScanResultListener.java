package com.calnetor.irr.selfstock.aiscan;

import java.util.List;

/**
 * Receives recognized stock codes or an error message from OCR processing.
 */
public interface ScanResultListener {
    void onResult(List<String> result);
    void onError(String error);
}
