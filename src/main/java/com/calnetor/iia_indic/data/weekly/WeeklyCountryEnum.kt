package com.calnetor.iia_indic.data.weekly

/** The countries of the weekly macro data tabs; the name is the server's type. */
enum class WeeklyCountryEnum(val country: String) {
    CHN("中国"),
    USA("美国"),
    EUR("欧元区"),
    JPN("日本")
}
