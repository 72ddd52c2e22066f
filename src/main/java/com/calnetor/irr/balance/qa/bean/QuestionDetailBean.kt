/*
 * Carries a question's bounty, content, ids and stocks; only refStocks can be reassigned.
 */
package com.calnetor.irr.balance.qa.bean

import com.calnetor.irr.rrp_api.servicestock.bean.StockBean

data class QuestionDetailBean(val bounty: Int?, val content: String?, val id: Long?, val initBounty: Int?, val relates: List<RelateStock>?, var refStocks: List<StockBean>?)
