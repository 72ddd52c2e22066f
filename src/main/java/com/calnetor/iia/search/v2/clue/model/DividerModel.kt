package com.calnetor.iia.search.v2.clue.model

/**
 * The divider between the columns and the clues of the clue search's result list.
 */
class DividerModel
