/*
 * Holds a finance diagnosis payload: a comment plus groups of period items, each of which may
 * carry a per-quarter breakdown. DataX picks a value, year-over-year figure or label by a period
 * type code such as "Q1", "S1" or "CQ3". It formats numbers through NumberFormatUtils and writes
 * each result back into its own valueStr or yoyStr field. getMutValueByType builds (single-quarter
 * value, running total) pairs from the quarterly breakdown. When the quarter values sum to zero,
 * it falls back to one cumulative figure padded with NaN rows. Value formats its own figures
 * lazily, only while the stored string is null or empty.
 */
package com.calnetor.iia.stockmarket.common.bean

import com.calnetor.iia.module_common.utils.NumberFormatUtils

data class DiagnoseFinanceBean(
    var comment: String?,
    var data: List<FinanceData>?
) {
    data class FinanceData(
        var apiKey: String?,
        var data: List<DataX>?,
        var menu: String?,
        var valueType: String?
    )

    data class DataX(
        var endDate: String?,
        var interval: String?,
        var quarterlyData: QuarterlyData?,
        var reportType: String?,
        var year: Int?,//年
        var value: Float?,
        var valueStr: String?,
        var yoy: Float?,
        var yoyStr: String?,
        var isConSec: Boolean?
    ){
        /**
         * 多个数值求和后格式化
         * */
        fun getMutValueStr(list: List<Float>, unit: String): String {
            // Sums the list in order. An empty list gives 0, which is still formatted as a number,
            // because only NaN produces "". For example, [1.5, 2.5] passes 4.0 as v.
            var sum = 0f
            for (financeData in list) {
                sum += financeData
            }
            return this.getValueStr(sum, unit)
        }

        /**
         * @param v 被处理的数值，为空时使用 value
         * @param unit 单位，为 "%" 时按百分比格式化
         */
        fun getValueStr(v: Float?, unit: String): String {
            // A null v falls back to the item's own value, and then to NaN.
            val f = if (v != null) v else value ?: Float.NaN
            // NaN sets valueStr to "" and returns it with no unit appended.
            if (f!!.isNaN()) {
                this.valueStr = ""
            } else {
                if (unit == "%") {
                    this.valueStr = NumberFormatUtils.number2Round(f.toDouble())
                } else {
                    // Formats the absolute value and then prefixes the minus sign, so the
                    // formatter only sees non-negative input. For example, -1234 becomes "-" plus
                    // the formatted 1234.
                    this.valueStr = NumberFormatUtils.number2StringWithUnit(Math.abs(f.toDouble()), 2)
                    if (f < 0) {
                        this.valueStr = "-" + this.valueStr
                    }
                }
                // The unit goes after the sign and number, so the "%" path yields the rounded
                // number followed by "%".
                this.valueStr += unit
            }
            return valueStr ?: ""
        }

        /**
         * 根据当前展示的数据时间去取值
         */
        fun getValueByType(type: String):  Float {
            // "Q2" reads the S1 entry and "Q3" reads CQ3. Any other code, including "Q4" and "A",
            // returns the item's own value. A missing figure becomes NaN, which getValueStr
            // renders as "".
            return when(type) {
                "Q1" -> {
                    quarterlyData?.Q1?.value
                }
                "S1","Q2" -> {
                    quarterlyData?.S1?.value
                }
                "Q3","CQ3" -> {
                    quarterlyData?.CQ3?.value
                }
               else -> {
                    value
                }
            } ?: Float.NaN
        }

        /**
         * 根据当前展示的数据时间去取同比值
         */
        fun getYoyByType(type: String):  Float? {
            return when(type) {
                "Q1" -> {
                    quarterlyData?.Q1?.yoy
                }
                "S1","Q2" -> {
                    quarterlyData?.S1?.yoy
                }
                "Q3","CQ3" -> {
                    // For Q3, this falls back to the Q3 entry's yoy when CQ3 has none, whereas
                    // getValueByType reads only CQ3. Unlike getValueByType, it returns null rather
                    // than NaN, so callers must convert the result before passing it to getYoyDes.
                    quarterlyData?.CQ3?.yoy ?: quarterlyData?.Q3?.yoy
                }
                else -> {
                    yoy
                }
            }
        }

        fun getYoyDes(inYoy: Float): String {
            // NaN shows as "--", and any other value is rounded with "%" appended. The result is
            // also stored in yoyStr.
            yoyStr = if (inYoy.isNaN()) {
                "--"
            } else {
                NumberFormatUtils.number2Round(inYoy.toDouble()) + "%"
            }
            return yoyStr ?: ""
        }

        /**
         * 根据当前点击时间类型去获取对应时间
         */
        fun getIntervalByType(type: String) : String {
            // Quarter and half-year codes show the year, falling back to interval when year is
            // null. Other codes show interval, or "" when both are null.
            return when(type) {
                "Q1" ,
                "Q2",
                "Q3",
                "Q4",
                "CQ3",
                "S1" -> {
                    year?.toString()
                }
                else -> {
                    interval
                }
            } ?: interval ?: ""
        }

        fun isMutValueOnlyA(type: String): Boolean {
            // Returns true only when the type's cumulative entry exists but none of the
            // single-quarter entries it would be built from do. For example, an annual type needs
            // Q1 to Q4 all null and A present.
            val quarterly = quarterlyData ?: return false
            return when (type) {
                "FORECAST", "LATEST", "Q4", "A" -> quarterly.Q1 == null && quarterly.Q2 == null && quarterly.Q3 == null && quarterly.Q4 == null && quarterly.A != null
                "Q2", "S1" -> quarterly.Q1 == null && quarterly.Q2 == null && quarterly.S1 != null
                "Q3", "CQ3" -> quarterly.Q1 == null && quarterly.Q2 == null && quarterly.Q3 == null && quarterly.CQ3 != null
                else -> false
            }
        }

        /**
         * 季度数据返回
         * @param type 时间类型
         *
         * @return 每项为 (单季值, 累计值)
         */
        fun getMutValueByType( type: String): MutableList<Pair<Float, Float>> {
            // Pairs are ordered from the latest quarter back to Q1.
            val values = mutableListOf<Pair<Float, Float>>()
            if (quarterlyData != null) {
                when (type) {
                    "FORECAST", "LATEST", "A", "Q4" -> {
                        // The first call sums Q1 to Q4 uncapped, giving the total it_Q. Each later
                        // call sums fewer quarters, capped at that total. For example, Q1=10,
                        // Q2=20, Q3=30, Q4=40 gives (40,100), (30,60), (20,30), (10,10).
                        val it_Q = addValues(null, quarterlyData!!.Q4, values, quarterlyData!!.Q1, quarterlyData!!.Q2, quarterlyData!!.Q3, quarterlyData!!.Q4)
                        addValues(it_Q, quarterlyData!!.Q3, values, quarterlyData!!.Q1, quarterlyData!!.Q2, quarterlyData!!.Q3)
                        addValues(it_Q, quarterlyData!!.Q2, values, quarterlyData!!.Q1, quarterlyData!!.Q2)
                        // The Q1-only sum is 0f when Q1 is missing or zero. In that case, the rows
                        // become A's value as both elements, plus three NaN rows, keeping four
                        // rows in total.
                        if (addValues(it_Q, quarterlyData!!.Q1, values, quarterlyData!!.Q1) == 0f) {
                            values.clear()
                            val it_A = quarterlyData!!.A?.value ?: Float.NaN
                            values.add(Pair(it_A, it_A))
                            values.add(Pair(Float.NaN, Float.NaN))
                            values.add(Pair(Float.NaN, Float.NaN))
                            values.add(Pair(Float.NaN, Float.NaN))
                        }
                    }
                    "Q1" -> {
                        // With a zero Q1 sum, the row is rebuilt from Q1's value, or NaN when it
                        // is missing.
                        val it_Q = addValues(null, quarterlyData!!.Q1, values, quarterlyData!!.Q1)
                        if (it_Q == 0f) {
                            values.clear()
                            val it_Q1 = quarterlyData!!.Q1?.value ?: Float.NaN
                            values.add(Pair(it_Q1, it_Q1))
                        }
                    }
                    "Q2", "S1" -> {
                        // it_Q2 is reassigned to the Q1-only sum, so the zero check tests Q1. For
                        // example, Q1=5 and Q2=7 give (7,12), (5,5).
                        var it_Q2 = addValues(null, quarterlyData!!.Q2, values, quarterlyData!!.Q1, quarterlyData!!.Q2)
                        it_Q2 = addValues(it_Q2, quarterlyData!!.Q1, values, quarterlyData!!.Q1)
                        if (it_Q2 == 0f) {
                            values.clear()
                            val it_S1 = quarterlyData!!.S1?.value ?: Float.NaN
                            values.add(Pair(it_S1, it_S1))
                            values.add(Pair(Float.NaN, Float.NaN))
                        }
                    }
                    "Q3", "CQ3" -> {

                        // Same pattern as the annual branch, with three rows and CQ3 as the
                        // fallback.
                        val q3 = addValues(null, quarterlyData!!.Q3, values, quarterlyData!!.Q1, quarterlyData!!.Q2, quarterlyData!!.Q3)
                        addValues(q3, quarterlyData!!.Q2, values, quarterlyData!!.Q1, quarterlyData!!.Q2)
                        if (addValues(q3, quarterlyData!!.Q1, values, quarterlyData!!.Q1) == 0f) {
                            values.clear()
                            val it_CQ3 = quarterlyData!!.CQ3?.value ?: Float.NaN
                            values.add(Pair(it_CQ3, it_CQ3))
                            values.add(Pair(Float.NaN, Float.NaN))
                            values.add(Pair(Float.NaN, Float.NaN))
                        }
                    }
                    else ->{
                        yoy
                    }
                }

            }
            // Every result has at least one pair. A null quarterlyData or an unmatched type yields
            // [(NaN, NaN)].
            if (values.isEmpty()) {
                values.add(Pair(Float.NaN, Float.NaN))
            }
            return values
        }

        /**
         * 累加 v 的值（以 max 为上限），并把 (qValue 的值, 累加值) 加入 list
         */
        private fun addValues(max: Float?, qValue: Value?, list: MutableList<Pair<Float, Float>>, vararg v: Value?): Float {
            // Null entries and null values each add 0.
            var f = 0f
            v.forEach { value ->
                if (value != null) {
                    f += value.value ?: 0f
                }
            }
            // A positive max clips sums above it, and a negative max clips sums below it. A max of
            // 0 leaves f unchanged. For example, max=100 with a sum of 120 gives 100.
            if (max != null) {
                if (max > 0 && f > max) {
                    f = max
                } else if (max < 0 && f < max) {
                    f = max
                }
            }
            // The first element is qValue's own value (NaN when absent), not the sum.
            list.add(Pair(qValue?.value ?: Float.NaN, f))
            return f
        }
    }

    data  class QuarterlyData(
        var A: Value?,
        var CQ3: Value?,
        var Q1: Value?,
        var Q2: Value?,
        var Q3: Value?,
        var Q4: Value?,
        var S1: Value?
    )

    data class Value(
        var endDate: String?,
        var interval: String?,
        var value: Float?,
        var valueStr: String? = "",
        var yoy: Float?,
        var yoyStr: String?,
        var isConSec: Boolean?
    ){
        /**
         * isYoy selects the year-over-year string; otherwise the value string is returned.
         */
        fun getDesc(isYoy: Boolean, unit: String): String {
            if (isYoy) {
                // Formatting runs only while yoyStr is null or empty, so a string already present
                // is returned as is, and later changes to yoy do not refresh it.
                if (yoyStr.isNullOrEmpty()) {
                    yoyStr = if (yoy != null) {
                        NumberFormatUtils.number2Round(yoy!!.toDouble()) + "%"
                    } else {
                        "--"
                    }
                }
                return yoyStr ?: ""
            } else {

                if (valueStr.isNullOrEmpty()) {
                    // A null value becomes NaN. Since NaN < 0 is false, no minus sign is added for
                    // it.
                    val v = value ?: Float.NaN
                    valueStr = NumberFormatUtils.number2StringWithUnit(Math.abs(v.toDouble()), 2)
                    if (v < 0) {
                        valueStr = "-" + valueStr
                    }
                }
                return valueStr ?: ""
            }
        }
    }
}
