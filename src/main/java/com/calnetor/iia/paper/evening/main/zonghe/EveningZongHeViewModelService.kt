/*
 * Builds the IService network interface through ApiServiceGenerator; each invocation asks the
 * generator again.
 */
package com.calnetor.iia.paper.evening.main.zonghe

import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.paper.evening.common.IService

internal object EveningZongHeViewModelService : () -> IService
{
    override fun invoke(): IService
    {
        return ApiServiceGenerator.createService(IService::class.java)
    }

}
