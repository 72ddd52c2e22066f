/*
 * Lists the rank board row kinds. Each constant's ordinal is its view type, so reordering
 * constants changes the types that items report.
 */
package com.calnetor.iia.paper.evening.main.zonghe.fundsreview

import com.calnetor.iia.paper.R

enum class RankBoardEnum(val layoutId: Int) {

    HEADER(R.layout.paper_item_rank_board_header_layout),

    CONTENT(R.layout.paper_item_rank_board_content_layout),

    MORE(R.layout.paper_item_rank_board_more_layout)


}
