/*
 * Gives each switch both as an Observable<Boolean> and as a direct Boolean. preFetchAllFuncSwitch
 * takes nothing and returns nothing.
 */
package com.calnetor.irr.rrp_api.gray

import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.Observable

/**
 * 灰度功能开关。
 */
interface IGrayFuncService : IProvider {

    fun fetchFuncSwitchByFuncType(funcType: GrayFuncEnum): Observable<Boolean>

    fun fetchFuncSwitchByFuncTypeSync(funcType: GrayFuncEnum): Boolean

    fun getFundGrayEnable(): Boolean

    fun preFetchAllFuncSwitch()
}
