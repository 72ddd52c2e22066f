/*
 * Resolves the color_R7 resource to a color int, using the context from Utils.getContext(), each
 * time it is invoked.
 */
package com.calnetor.iia.paper.evening.main.zonghe

import androidx.core.content.ContextCompat

import com.calnetor.common_utils.Utils
import com.calnetor.iia.paper.R

internal object EveningZongHeViewModelColorR7 : () -> Int
{
    override fun invoke(): Int
    {
        return ContextCompat.getColor(Utils.getContext(), R.color.color_R7)
    }

}
