/*
 * Builds one CellBean for each article in a Result's statement info. Each bean holds the title,
 * the source, a day-relative time and a styled block of at most two viewpoints. Each viewpoint
 * line starts with a bold label chosen by its type, followed by a full-width colon and the text,
 * and newlines join the lines. It reads only the Result passed in and keeps no state, so one
 * instance can serve many calls.
 */
package com.calnetor.iia.search.main.typecast.blocklist.bigv.viewpoint;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.calnetor.bdb.rrp.common.pb.bean.KMapExternalReportInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.search.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the reply of the analyst's viewpoints (getStatements) into rows: the article title, its
 * first two viewpoints each after its bold label (forecast or interpretation), the time relative
 * to today and the source.
 */
public class BigvViewPointFomart {

    public List<CellBean> format(Context context, ResultProto.Result result) {
        List<CellBean> list = new ArrayList<>();
        KMapExternalReportInfoProto.KMapExternalReportStatementInfo info = result.getKMapExternalReportStatementInfo();
        for (KMapExternalReportInfoProto.KMapExternalReportArticleItem item : info.getStatementItemsList()) {
            SpannableStringBuilder statements = new SpannableStringBuilder();
            // Both limits bound the loop. An article with five viewpoints gives two lines, and one
            // with none gives an empty builder, which the holder hides.
            for (int i = 0; i < item.getStatementListCount() && i < 2; i++) {
                KMapExternalReportInfoProto.KMapExternalReportStatementItem statement = item.getStatementList(i);
                // The newline goes only between lines, so the block never starts with an empty
                // line.
                if (statements.length() > 0) {
                    statements.append('\n');
                }
                int start = statements.length();
                // Type 1 gets the forecast label; every other type, including 0, gets the
                // interpretation label.
                statements.append(context.getString(statement.getStatementType() == 1
                        ? R.string.search_viewpoint_forecast : R.string.search_viewpoint_unscramble));
                // The exclusive ends make only the label bold. Text appended later, starting with
                // the colon, stays plain.
                statements.setSpan(new StyleSpan(Typeface.BOLD), start, statements.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                statements.append("：").append(statement.getStatement());
            }
            list.add(new CellBean(item)
                    .setTitle(item.getArticleTitle())
                    .setStatements(statements)
                    .setTime(item.getPublishTime() > 0 ? TimeUtils.getDayFromTodayString(item.getPublishTime(), false) : "")
                    .setSource(item.getArticleSource()));
        }
        return list;
    }
}
