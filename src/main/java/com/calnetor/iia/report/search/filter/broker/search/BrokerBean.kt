package com.calnetor.iia.report.search.filter.broker.search

/** A broker (research organisation) of the broker filter, by name; selected when it is chosen. */
data class BrokerBean(val name: String, var isSelected: Boolean = false)
