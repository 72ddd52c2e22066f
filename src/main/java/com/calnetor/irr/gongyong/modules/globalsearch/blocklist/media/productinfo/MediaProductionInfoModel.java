/*
 * Turns a media production record and the first keyword entry of the search into display rows for
 * a production-info card, and picks that card's title. setKMapBasicInfo keeps the keyword entry,
 * whose type chooses the name, release-time and title labels. setMediaInfo stores the record that
 * getInfoList reads, and without it no rows are built. Without a kept keyword entry, the name and
 * time rows stay without content. Rows are non-clickable StringClickTagsBean items in a fixed
 * order, and names whose getBaiduIndex flag is true become tags on the cast and company rows.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.productinfo;

import android.content.Context;

import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.iia.search.common.beans.MediaProductInfoBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.StringClickTagsBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MediaProductionInfoModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<StringClickTagsBean> {

    /**
     * Null until setMediaInfo is called; while it is null, getInfoList returns an empty list.
     */
    private MediaProductInfoBean.KMapMediaInfo mMediaInfo;
    /**
     * First keyword entry, kept only when the basic info marks a keyword. It is read by
     * getInfoList for row labels and by getCellTitle for the title.
     */
    private ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean mkMapKeyWordsInfo;

    public MediaProductionInfoModel(Context context) {
        super(context);
    }

    public MediaProductInfoBean.KMapMediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    public void setMediaInfo(MediaProductInfoBean.KMapMediaInfo mediaInfo) {
        this.mMediaInfo = mediaInfo;
    }

    @Override
    public void setKMapBasicInfo(ComplexSearchBean.KMapBasicInfo kMapBasicInfo) {
        // The base class receives the info first. The entry is then replaced only if isKeyword is
        // Boolean.TRUE and the list is non-empty. Otherwise, including when kMapBasicInfo is null,
        // the previously kept entry stays unchanged.
        super.setKMapBasicInfo(kMapBasicInfo);
        if (kMapBasicInfo != null) {
            Boolean isKeyWords = kMapBasicInfo.isKeyword();
            List<ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean> keywordsInfoBeans = kMapBasicInfo.getKeywordsInfo();
            if (isKeyWords != null && isKeyWords && keywordsInfoBeans != null && !keywordsInfoBeans.isEmpty()) {
                mkMapKeyWordsInfo = keywordsInfoBeans.get(0);
            }
        }
    }

    /**
     * Builds seven rows in a fixed order whenever a record is set: name, type, release time,
     * rating, cast and crew, producing companies, distributing companies. Each row is added to the
     * list before its content is written; this works because the list holds the same object that
     * is filled in afterwards.
     */
    @Override
    public List<StringClickTagsBean> getInfoList() {
        List<StringClickTagsBean> mediaSourceList = new ArrayList<>();
        // Returning here keeps the list empty, so the card gets no rows at all rather than seven
        // no-data rows.
        if (mMediaInfo == null) {
            return mediaSourceList;
        }

        // 名称
        StringClickTagsBean beanName = new StringClickTagsBean();
        beanName.setClickEnable(false);
        mediaSourceList.add(beanName);
        // The type of the keyword entry kept by setKMapBasicInfo chooses the label for the name and
        // release-time rows; no kept entry, or an unknown or null type, leaves those rows
        // without content.
        String type = mkMapKeyWordsInfo == null ? null : mkMapKeyWordsInfo.getType();
        if (type != null) {
            switch (type) {
                // The kept type must match one of three exact lowercase strings. For example, type
                // "movie" with name N gives the movie_name string followed by N.
                case "movie":
                    beanName.setContent(mContext.getString(R.string.movie_name) + mMediaInfo.getName());
                    break;
                case "series":
                    beanName.setContent(mContext.getString(R.string.series_name) + mMediaInfo.getName());
                    break;
                case "program":
                    beanName.setContent(mContext.getString(R.string.program_name) + mMediaInfo.getName());
                    break;
            }
        }

        // 类型
        StringClickTagsBean beanType = new StringClickTagsBean();
        beanType.setClickEnable(false);
        mediaSourceList.add(beanType);
        // Themes are joined with "/" and no trailing separator, so themes A, B, C give the prefix
        // followed by "A/B/C".
        StringBuilder themeStr = new StringBuilder("类型：");
        // A null or empty theme list gives the prefix plus the no-data text.
        List<String> themes = mMediaInfo.getTheme();
        if (themes == null || themes.isEmpty()) {
            themeStr.append(mContext.getString(R.string.no_data));
        } else {
            int size = themes.size();
            for (int i = 0; i < size; i++) {
                if (size - 1 == i) {
                    themeStr.append(themes.get(i));
                } else {
                    themeStr.append(themes.get(i)).append("/");
                }
            }
        }
        // The type row always gets content, unlike the name and time rows.
        beanType.setContent(themeStr.toString());

        // 播出时间（电影映演时间）
        StringClickTagsBean beanTime = new StringClickTagsBean();
        beanTime.setClickEnable(false);
        mediaSourceList.add(beanTime);
        // Movies use the movie start label, while series and programs share the media start label.
        // A null or non-positive time gives the no-data text instead of a date formatted with the
        // pattern yyyy-MM-dd.
        if (type != null ) {
            Long time = mMediaInfo.getReleaseTime();
            switch (type) {
                case "movie":
                    if (time != null && time > 0) {
                        beanTime.setContent(mContext.getString(R.string.movie_start_time) + GlobalUtil.formatMillionSecond(time, "yyyy-MM-dd"));
                    } else {
                        beanTime.setContent(mContext.getString(R.string.movie_start_time) + mContext.getString(R.string.no_data));
                    }

                    break;
                case "series":
                case "program":
                    if (time != null && time > 0) {
                        beanTime.setContent(mContext.getString(R.string.media_start_time) + GlobalUtil.formatMillionSecond(time, "yyyy-MM-dd"));
                    } else {
                        beanTime.setContent(mContext.getString(R.string.media_start_time) + mContext.getString(R.string.no_data));
                    }
                    break;
            }
        }

        // 豆瓣评分
        StringClickTagsBean beanScore = new StringClickTagsBean();
        beanScore.setClickEnable(false);
        mediaSourceList.add(beanScore);
        Long raters = mMediaInfo.getDoubanRaters();
        // The rater count, not the score, decides the form. With a positive count, a null score
        // prints "--". For 1234 raters and score 8.5, the content is the rating prefix, dF1 of
        // 8.5, then "(1234", the pingjia string and ")". Zero or null raters give the douban_score
        // label plus the no-data text.
        if (raters != null && raters > 0) {
            Double score = mMediaInfo.getDoubanScore();
            beanScore.setContent("豆瓣评分：" + (score == null ? "--" : StringUtil.dF1(score)) + "(" + raters + mContext.getString(R.string.pingjia) + ")");
        } else {
            beanScore.setContent(mContext.getString(R.string.douban_score) + mContext.getString(R.string.no_data));
        }

        // 演职人员
        StringClickTagsBean beanPerson = new StringClickTagsBean();
        beanPerson.setClickEnable(false);
        StringBuilder personStr = new StringBuilder("演职人员：");
        mediaSourceList.add(beanPerson);
        // Each non-empty group appends its heading and then its names into one shared string.
        // Names are separated by "、", with "；" after the last entry. For director X and stars Y
        // and Z, the content is the prefix, then "导演：X；", then "演员：Y、Z；". Tags from every group
        // collect on this one row in group order.
        MediaProductInfoBean.KMapMediaInfo.Persons person = mMediaInfo.getPersons();
        if (person != null) {
            // 导演
            List<MediaProductInfoBean.KMapMediaInfo.MediaItemInfo> directors = person.getDirectors();
            if (directors != null && !directors.isEmpty()){
                personStr.append("导演：");
                int size = directors.size();
                for (int i = 0; i < directors.size(); i++) {
                    MediaProductInfoBean.KMapMediaInfo.MediaItemInfo itemInfo = directors.get(i);
                    // A null director entry is skipped: it adds no name, no separator and no tag.
                    if (itemInfo == null) {
                        continue;
                    }
                    // 显示到 UI
                    if (i == size - 1) {
                        // The last index ends with "；", so the heading of the next group follows a
                        // closing mark.
                        personStr.append(itemInfo.getName()).append("；");
                    } else {
                        personStr.append(itemInfo.getName()).append("、");
                    }
                    // 添加到词条列表
                    Boolean isBaiduIndex = itemInfo.getBaiduIndex();
                    // A name flagged true is both shown in the text and added as a tag; a null
                    // flag counts as false.
                    if (isBaiduIndex != null && isBaiduIndex) {
                        beanPerson.addTag(itemInfo.getName());
                    }
                }
            }
            // 编剧
            List<MediaProductInfoBean.KMapMediaInfo.MediaItemInfo> writers = person.getWriters();
            // Writers, producers, stars, hosts and guests follow the directors' pattern in that
            // order, so group order in the text is fixed.
            if (writers != null && !writers.isEmpty()) {
                personStr.append("编剧：");
                int size = writers.size();
                for (int i = 0; i < writers.size(); i++) {
                    MediaProductInfoBean.KMapMediaInfo.MediaItemInfo itemInfo = writers.get(i);
                    if (itemInfo == null) {
                        continue;
                    }
                    // 显示到 UI
                    if (size - 1 == i) {
                        personStr.append(itemInfo.getName()).append("；");
                    } else {
                        personStr.append(itemInfo.getName()).append("、");
                    }
                    // 添加到词条列表
                    Boolean isBaiduIndex = itemInfo.getBaiduIndex();
                    if (isBaiduIndex != null && isBaiduIndex) {
                        beanPerson.addTag(itemInfo.getName());
                    }
                }
            }
            // 制片人
            List<MediaProductInfoBean.KMapMediaInfo.MediaItemInfo> producers = person.getProducers();
            if (producers != null && !producers.isEmpty()) {
                personStr.append("制片人：");
                int size = producers.size();
                for (int i = 0; i < producers.size(); i++) {
                    MediaProductInfoBean.KMapMediaInfo.MediaItemInfo itemInfo = producers.get(i);
                    if (itemInfo == null) {
                        continue;
                    }
                    // 显示到 UI
                    if (size - 1 == i) {
                        personStr.append(itemInfo.getName()).append("；");
                    } else {
                        personStr.append(itemInfo.getName()).append("、");
                    }
                    // 添加到词条列表
                    Boolean isBaiduIndex = itemInfo.getBaiduIndex();
                    if (isBaiduIndex != null && isBaiduIndex) {
                        beanPerson.addTag(itemInfo.getName());
                    }
                }
            }
            // 演员
            List<MediaProductInfoBean.KMapMediaInfo.MediaItemInfo> stars = person.getStars();
            if (stars != null && !stars.isEmpty()) {
                personStr.append("演员：");
                int size = stars.size();
                for (int i = 0; i < stars.size(); i++) {
                    MediaProductInfoBean.KMapMediaInfo.MediaItemInfo itemInfo = stars.get(i);
                    if (itemInfo == null) {
                        continue;
                    }
                    // 显示到 UI
                    if (size - 1 == i) {
                        personStr.append(itemInfo.getName()).append("；");
                    } else {
                        personStr.append(itemInfo.getName()).append("、");
                    }
                    // 添加到词条列表
                    Boolean isBaiduIndex = itemInfo.getBaiduIndex();
                    if (isBaiduIndex != null && isBaiduIndex) {
                        beanPerson.addTag(itemInfo.getName());
                    }
                }
            }
            // 主持人
            List<MediaProductInfoBean.KMapMediaInfo.MediaItemInfo> hosts = person.getHosts();
            if (hosts != null && !hosts.isEmpty()) {
                personStr.append("主持人：");
                int size = hosts.size();
                for (int i = 0; i < hosts.size(); i++) {
                    MediaProductInfoBean.KMapMediaInfo.MediaItemInfo itemInfo = hosts.get(i);
                    // 显示到 UI
                    if (size - 1 == i) {
                        personStr.append(itemInfo.getName()).append("；");
                    } else {
                        personStr.append(itemInfo.getName()).append("、");
                    }
                    // 添加到词条列表
                    Boolean isBaiduIndex = itemInfo.getBaiduIndex();
                    if (isBaiduIndex != null && isBaiduIndex) {
                        beanPerson.addTag(itemInfo.getName());
                    }
                }
            }
            // 嘉宾
            List<MediaProductInfoBean.KMapMediaInfo.MediaItemInfo> guests = person.getGuests();
            if (guests != null && !guests.isEmpty()) {
                personStr.append("嘉宾：");
                int size = guests.size();
                for (int i = 0; i < guests.size(); i++) {
                    MediaProductInfoBean.KMapMediaInfo.MediaItemInfo itemInfo = guests.get(i);
                    // 显示到 UI
                    if (size - 1 == i) {
                        personStr.append(itemInfo.getName()).append("；");
                    } else {
                        personStr.append(itemInfo.getName()).append("、");
                    }
                    // 添加到词条列表
                    Boolean isBaiduIndex = itemInfo.getBaiduIndex();
                    if (isBaiduIndex != null && isBaiduIndex) {
                        beanPerson.addTag(itemInfo.getName());
                    }
                }
            }
        }
        // Content is set whether or not persons was null; with no persons, the row holds only the
        // prefix.
        beanPerson.setContent(personStr.toString());

        // 出品公司
        StringClickTagsBean beanPDcompany = new StringClickTagsBean();
        beanPDcompany.setClickEnable(false);
        // Both company rows are added before the companies object is checked. When getCompanies
        // returns null, neither row gets content.
        StringBuilder stringPDcompany = new StringBuilder("出品公司：");
        mediaSourceList.add(beanPDcompany);
        // 发行公司
        StringClickTagsBean beanFXcompany = new StringClickTagsBean();
        beanFXcompany.setClickEnable(false);
        StringBuilder stringFXcompany = new StringBuilder(mContext.getString(R.string.faxinggongsi_labal));
        mediaSourceList.add(beanFXcompany);

        MediaProductInfoBean.KMapMediaInfo.Companies company = mMediaInfo.getCompanies();
        if (company != null) {
            // 出品公司
            List<MediaProductInfoBean.KMapMediaInfo.MediaItemInfo> companyList = company.getProduced();
            // Producing companies are joined with "、" with nothing after the last name, unlike the
            // cast row. An empty or null list gives the no-data text. Flagged names become tags on
            // this row only.
            if (companyList == null || companyList.isEmpty()) {
                stringPDcompany.append(mContext.getString(R.string.no_data));
            } else {
                int size = companyList.size();
                for (int i = 0; i < size; i++) {
                    MediaProductInfoBean.KMapMediaInfo.MediaItemInfo itemInfo = companyList.get(i);
                    if (size -1 == i) {
                        stringPDcompany.append(itemInfo.getName());
                    } else {
                        stringPDcompany.append(itemInfo.getName()).append("、");
                    }
                    // 添加到词条列表
                    Boolean isBaiduIndex = itemInfo.getBaiduIndex();
                    if (isBaiduIndex != null && isBaiduIndex) {
                        beanPDcompany.addTag(itemInfo.getName());
                    }
                }

            }
            beanPDcompany.setContent(stringPDcompany.toString());

            // 发行公司
            List<MediaProductInfoBean.KMapMediaInfo.MediaItemInfo> distributed = company.getDistributed();
            // Distributors are formatted the same way, and their flagged names tag only the
            // distributor row.
            if (distributed == null || distributed.isEmpty()) {
                stringFXcompany.append(mContext.getString(R.string.no_data));
            } else {
                int size = distributed.size();
                for (int i = 0; i < distributed.size(); i++) {
                    MediaProductInfoBean.KMapMediaInfo.MediaItemInfo itemInfo = distributed.get(i);
                    // 显示到 UI
                    if (size - 1 == i) {
                        stringFXcompany.append(itemInfo.getName());
                    } else {
                        stringFXcompany.append(itemInfo.getName()).append("、");
                    }
                    // 添加到词条列表
                    Boolean isBaiduIndex = itemInfo.getBaiduIndex();
                    if (isBaiduIndex != null && isBaiduIndex) {
                        beanFXcompany.addTag(itemInfo.getName());
                    }
                }
            }
            beanFXcompany.setContent(stringFXcompany.toString());
        }
        return mediaSourceList;
    }

    /**
     * Returns a type-specific info title only when a keyword entry is kept and its search type is
     * "media". Every other case, including a null or unknown type, returns the empty string.
     */
    @Override
    public String getCellTitle() {
        if (mkMapKeyWordsInfo != null && "media".equals(mkMapKeyWordsInfo.getSearchType())) {
            String type = mkMapKeyWordsInfo.getType();
            // A missing type is treated like an unknown type.
            switch (type == null ? "" : type) {
                case "movie":
                    return mContext.getString(R.string.movie_info);

                case "series":
                    return mContext.getString(R.string.series_info);

                case "program":
                    return mContext.getString(R.string.program_info);

                default:
                    return "";
            }
        }
        return "";
    }

    /**
     * No more-entries action is offered for this card.
     */
    @Override
    public boolean getMoreEnable() {
        return false;
    }
}
