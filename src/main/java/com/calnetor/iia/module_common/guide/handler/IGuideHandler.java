package com.calnetor.iia.module_common.guide.handler;

/**
 * Shows one guide; whether it was shown (it is then recorded as seen).
 */
public interface IGuideHandler {
    boolean doGuideHandler();
}
