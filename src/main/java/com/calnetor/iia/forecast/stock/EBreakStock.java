package com.calnetor.iia.forecast.stock;

/**
 * The break and new-high/low stock lists of the closing summary: the key the stock list request
 * sends for each (the same names as the counts of CloseBreakBean) and the list's name.
 */
public enum EBreakStock {
    /** 破发: below the issue price. */
    BREAK_ISSUE("breakIssuePrice", "破发个股"),
    /** 破净: below the net assets per share. */
    BREAK_NET("breakNetAsset", "破净个股"),
    /** 创一年新高. */
    CREATE_HIGH("createHigh", "创新高个股"),
    /** 创一年新低. */
    CREATE_LOW("createLow", "创新低个股");

    private final String key;
    private final String name;

    EBreakStock(String key, String name) {
        this.key = key;
        this.name = name;
    }

    /** The list's name, as the summary's cells title it. */
    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    /** The list of the key; null for an unknown key. */
    public static EBreakStock typeOf(String key) {
        for (EBreakStock type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return null;
    }
}
