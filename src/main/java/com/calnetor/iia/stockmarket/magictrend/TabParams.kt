/*
 * Fixed set of four index tabs, each with a display name, security id, description and empty tips,
 * plus companion lookups by tab position.
 */
package com.calnetor.iia.stockmarket.magictrend

enum class TabParams (tabName: String, secId: String, desc: String, tips:String){
    HS300("沪深300", "000300.ZICN", "代表大盘蓝筹股", ""),
    SZ50("上证50", "000016.ZICN", "代表大盘股", ""),
    ZZ500("中证500", "000905.ZICN", "代表中盘股", ""),
    CYB("创业板指", "399006.ZICN", "代表中小盘", "");

    var secName: String = tabName
    var secId: String = secId
    var desc: String = desc
    var tips : String = tips

    companion object {

        /**
         * Positions follow declaration order, 0 for HS300 through 3 for CYB; the lookups below
         * index values() directly, so a position outside 0..3 throws
         * ArrayIndexOutOfBoundsException.
         */
        fun getNameList(): List<String>{
            val list = mutableListOf<String>();
            for (param in TabParams.values()) {
                list.add(param.secName)
            }
            return list
        }

        fun getSecNameAt(pos:Int):String{
            return TabParams.values()[pos].secName
        }

        fun getSecIdAt(pos:Int):String{
            return TabParams.values()[pos].secId
        }

        fun getDescAt(pos:Int):String{
            return TabParams.values()[pos].desc
        }

        fun getTipsAt(pos:Int):String{
            return TabParams.values()[pos].tips
        }

        fun getEnumAt(pos: Int): TabParams {
            return TabParams.values()[pos]
        }
    }
}
