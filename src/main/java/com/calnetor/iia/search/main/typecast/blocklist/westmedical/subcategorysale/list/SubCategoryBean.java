package com.calnetor.iia.search.main.typecast.blocklist.westmedical.subcategorysale.list;

import com.calnetor.iia.module_common.view.holder.string.HolderStringBean;

/**
 * A row of a western medicine sub-category's list: its texts; a row with a fourth text names a
 * medicine that a tap on its first text searches.
 */
class SubCategoryBean extends HolderStringBean {
}
