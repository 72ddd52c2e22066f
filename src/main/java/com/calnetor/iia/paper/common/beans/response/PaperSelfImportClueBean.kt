/*
 * Pairs a nullable, mutable list of Feeds with a nullable selection flag.
 */
package com.calnetor.iia.paper.common.beans.response

data class PaperSelfImportClueBean(var feedsList: MutableList<Feeds>?, var selected: Boolean?)
