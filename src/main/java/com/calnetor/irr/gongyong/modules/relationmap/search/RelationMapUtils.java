/*
 * Static helpers for relation-map selections: a cap and a minimum count, the type tags, matching
 * an entry by identity, syncing checked flags, and joining a selection into a URL string or a
 * display string.
 */
package com.calnetor.irr.gongyong.modules.relationmap.search;

import com.calnetor.irr.gongyong.modules.relationmap.sqlite.RelationMapHintEntry;

import java.util.List;

public class RelationMapUtils {
    /**
     * Selection cap enforced by RelationMapAdapter.checkItem.
     */
    public static final int MAX_COUNT = 5;
    public static final int MIN_COUNT = 2;
    public static final String TYPE_COMPANY = "company";
    public static final String TYPE_PERSON = "person";
    /**
     * 判断item是否已经在列表中
     *
     * @param list 列表
     * @param item 项目
     * @return 在列表中则返回该项目，否则返回null
     */
    public static RelationMapHintEntry isExist(List<RelationMapHintEntry> list, RelationMapHintEntry item) {
        // A null list has no match. item's type, id and name must not be null, because equals is
        // called on them.
        if (list == null) {
            return null;
        }
        // Entries match when their types are equal and, for persons, their id and name are equal,
        // or for companies their id and full name. The first match is returned and it is the
        // list's own element.
        for (RelationMapHintEntry val : list) {
            if(item.getType().equals(val.getType())) {
                if (item.getType().equals(TYPE_PERSON)) {
                    if (item.getPersonId().equals(val.getPersonId())
                            && item.getPersonName().equals(val.getPersonName())) {
                        return val;
                    }
                } else {
                    if (item.getCompanyId().equals(val.getCompanyId())
                            && item.getCompanyFullName().equals(val.getCompanyFullName())) {
                        return val;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 将搜索出来的ID结果转换成url中的字符串
     *
     * @param selectedList 搜索结果
     * @return 特定格式字符串
     */
    public static String  urlResult(List<RelationMapHintEntry> selectedList) {
        if (selectedList == null) {
            return "";
        }

        StringBuilder str = new StringBuilder();
        for (RelationMapHintEntry item : selectedList) {
            // Example: person id 12 then company id 34 gives "p12,34". The last comma is dropped,
            // and an empty list gives "".
            if(item.getType().equals(TYPE_PERSON)){
                str.append("p");
                str.append(item.getPersonId());
                str.append(",");
            }else{
                str.append(item.getCompanyId());
                str.append(",");
            }

        }
        if (str.length() > 0) {
            str.deleteCharAt(str.length() - 1);
            return str.toString();
        }else {
            return "";
        }
    }

    /**
     * 将搜索出来的ID结果转换成输入框中显示的字符串
     *
     * @param selectedList 搜索结果
     * @return 特定格式字符串
     */
    static String contentResult(List<RelationMapHintEntry> selectedList) {
        if (selectedList == null) {
            return "";
        }

        StringBuilder str = new StringBuilder();
        for (RelationMapHintEntry item : selectedList) {
            if(item.getType().equals(TYPE_PERSON)){
                str.append(item.getPersonName());
                str.append(";");
            }else {
                str.append(item.getCompanyFullName());
                str.append(";");
            }

        }
        if (str.length() > 0) {
            str.deleteCharAt(str.length() - 1);
            // Example: names A and B give "A;B等". The suffix is added only when the selection is
            // not empty.
            str.append("等");
            return str.toString();
        }else {
            return "";
        }
    }

    /**
     * 给定2个列表，原列表根据另一个列表设置选中状态
     *
     * @param list 原列表
     * @param selectedList 被选中的列表
     */
    public static void setSelection(List<RelationMapHintEntry> list, List<RelationMapHintEntry> selectedList) {
        if (list == null) {
            return;
        }
        // Clears every flag first, so rows missing from the selection end unchecked; a null
        // selection leaves all of them unchecked.
        for (RelationMapHintEntry item : list) {
            item.setChecked(false);
        }
        if (selectedList == null) {
            return;
        }

        for (RelationMapHintEntry selected : selectedList) {
            // Looks up the selected entry in list, so the list's own matching element is the one
            // that gets checked.
            RelationMapHintEntry result = isExist(list, selected);
            if (result != null) {
                result.setChecked(true);
            }
        }
    }
}
