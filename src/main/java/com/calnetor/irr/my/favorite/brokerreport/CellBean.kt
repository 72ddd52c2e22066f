/*
 * Holds one list result, tagged by cell type, with either favorites or local PDFs.
 */
package com.calnetor.irr.my.favorite.brokerreport

import com.calnetor.irr.my.common.bean.FavoriteNetBean
import com.calnetor.irr.rrp_api.report.bean.LocalPDFBean

data class CellBean(val cellType: Int, val favoriteList: List<FavoriteNetBean.FavoriteList.Favorite>?, val pdfList: List<LocalPDFBean>?)
