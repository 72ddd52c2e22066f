package com.calnetor.iia.robotmarket.common.manager.set.event;

import java.util.List;

/**
 * Bus event of RobotMarketSetImpl: the chosen industries' ids changed.
 */
public class IndustryChangeEvent {

    private final List<String> industryIds;

    public IndustryChangeEvent(List<String> industryIds) {
        this.industryIds = industryIds;
    }
}
