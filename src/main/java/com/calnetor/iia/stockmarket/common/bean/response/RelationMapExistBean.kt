package com.calnetor.iia.stockmarket.common.bean.response

/**
 * The reply of relationMap/exist (whether a relation map exists for the input); no caller in this
 * module reads its fields.
 */
class RelationMapExistBean
