package com.calnetor.iia.report.common.service.reportcategory

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The report module's category provider (`/report/category/service`), registered under its own
 * class name. No file of the tree asks it for anything beyond its creation, so it holds no members
 * of its own: the report categories of the search filter come from the search page's view model.
 */
class ReportCategoryServiceImpl : IProvider {
    override fun init(context: Context) {
    }
}
