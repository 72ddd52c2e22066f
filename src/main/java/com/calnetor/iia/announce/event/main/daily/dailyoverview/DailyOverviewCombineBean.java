package com.calnetor.iia.announce.event.main.daily.dailyoverview;

/**
 * The daily tab's first row (每日综述): it carries no data of its own; its card loads the count
 * and the typical events itself.
 */
public class DailyOverviewCombineBean {
}
