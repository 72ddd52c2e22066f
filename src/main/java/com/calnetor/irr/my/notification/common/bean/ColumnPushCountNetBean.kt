package com.calnetor.irr.my.notification.common.bean

/**
 * How many of the user's subscribed clue columns have pushes on (column/pushCount), shown on the
 * clue row of the remind settings.
 */
class ColumnPushCountNetBean(
    val count: Int = 0
)
