/*
 * Shows a titled block of read-only rows about a series, program or movie. onCreate takes the
 * first keywords entry from getKMapBasicInfo, sets the title through refreshTitle, then requests
 * the item's details by entity ID. A map step turns the response into seven StringClickTagsBean
 * rows, or into none when the response has no media info. The rows come in fixed order: name,
 * themes, start time, rating, personnel, producing companies, distributing companies. The
 * subscriber passes the list to the inner ListWrapper and calls onViewCompleted, or calls
 * onViewError on failure. The type captured in onCreate drives both refreshTitle and the two
 * switches inside map, so all of them depend on the same three type strings.
 */
package com.calnetor.iia.search.main.typecast.blocklist.media.productioninfo;

import android.content.Context;

import com.calnetor.common_utils.string.StringUtil;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.beans.MediaProductInfoBean;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.common.holder.stringtags.StringClickTagsBean;
import com.calnetor.iia.search.main.typecast.common.holder.stringtags.StringClickViewTagsHold;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;

import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class MediaProductionInfoView extends BaseSimpleTitleView {

    /**
     * Created once in the constructor over getBody(). Each response replaces its whole list
     * through setList.
     */
    private ListWrapper mListWrapper;

    public MediaProductionInfoView(Context context) {
        super(context);
        mListWrapper = new ListWrapper(context, getBody());
        setMoreEnable(false);
    }

    /**
     * 根据作品类型返回相应的标题
     *
     * @param keywordsInfoBean
     */
    private String refreshTitle(final ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean keywordsInfoBean) {
        // A title is returned only when the search type is exactly "media" and the type is series,
        // program or movie. For example, searchType "media" with type "movie" gives
        // search_movie_info. A null bean, any other search type, or a type such as "tv" falls
        // through to the empty string.
        if (keywordsInfoBean != null && "media".equals(keywordsInfoBean.getSearchType())) {
            String type = keywordsInfoBean.getType();
            // A null type is treated like any other unknown type.
            switch (type == null ? "" : type) {
                case "series": {
                    return mContext.getString(R.string.search_series_info);
                }
                case "program": {
                    return mContext.getString(R.string.search_program_info);
                }
                case "movie": {
                    return mContext.getString(R.string.search_movie_info);
                }
            }
        }
        return "";
    }

    @Override
    public void onCreate() {
        ComplexSearchBean.KMapBasicInfo kMapBasicInfo = getKMapBasicInfo();
        if (kMapBasicInfo != null) {
            Boolean aBoolean = kMapBasicInfo.isKeyword();
            List<ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean> list = kMapBasicInfo.getKeywordsInfo();
            // The title and the request both need isKeyword to be Boolean.TRUE and a non-empty
            // keywords list. Otherwise the method returns with no title set and no completion or
            // error callback.
            if (aBoolean == null || !aBoolean) {
                return;
            }
            if (list == null || list.isEmpty()) {
                return;
            }
            // Only the first keywords entry is used; any later entries are ignored.
            ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean keywordsInfoBean = list.get(0);

            // The title is set before the request is made, so it stays in place even if the
            // request later fails.
            setTitle(refreshTitle(keywordsInfoBean));

            // Held in a final local so the anonymous map function can read it. Both switches below
            // compare against this value.
            final String type = keywordsInfoBean.getType();

            /**
             * 请求作品的基本信息，并转换为展示列表
             */
            getRequest().getMediaProductionInfo(keywordsInfoBean.getEntityID())
                    .map(new Function<MediaProductInfoBean, List<StringClickTagsBean>>() {
                        @Override
                        public List<StringClickTagsBean> apply(MediaProductInfoBean response) {
                            // All row building happens in this function, before the
                            // observableIoToMain and bindToLifecycle transformers are applied.
                            MediaProductInfoBean.KMapMediaInfo kMapMediaInfo = response.getKMapMediaInfo();
                            List<StringClickTagsBean> list = new ArrayList<>();
                            // Without media info the function returns an empty list. onNext still
                            // passes that list to setList and calls onViewCompleted.
                            if (kMapMediaInfo != null) {

                                StringClickTagsBean nameTags = new StringClickTagsBean();
                                nameTags.setClickEnable(false);
                                // Each row is added to the list as soon as it is created and
                                // filled in afterwards. The list order is therefore creation
                                // order, however late the content is set.
                                list.add(nameTags);
                                // Only series, program and movie set the name. Any other type
                                // leaves this row in the list with no content set.
                                switch (type) {
                                    case "series": {
                                        nameTags.setContent(mContext.getString(R.string.search_series_name) + kMapMediaInfo.getName());
                                        break;
                                    }
                                    case "program": {
                                        nameTags.setContent(mContext.getString(R.string.search_program_name) + kMapMediaInfo.getName());
                                        break;
                                    }
                                    case "movie": {
                                        nameTags.setContent(mContext.getString(R.string.search_movie_name) + kMapMediaInfo.getName());
                                        break;
                                    }
                                }

                                StringClickTagsBean productionThemeTags = new StringClickTagsBean();
                                productionThemeTags.setClickEnable(false);
                                list.add(productionThemeTags);
                                // Themes are joined with "/" and there is no separator after the
                                // last one. Themes [a, b, c] give the label followed by "a/b/c"; a
                                // null or empty list gives the label followed by no_data.
                                String productionThemes = mContext.getString(R.string.search_media_production_theme);
                                List<String> themes = kMapMediaInfo.getTheme();
                                if (themes != null && !themes.isEmpty()) {
                                    int size = themes.size();
                                    for (int i = 0; i < size; ++i) {
                                        if (size - 1 == i) {
                                            productionThemes = productionThemes + themes.get(i);
                                        } else {
                                            productionThemes = productionThemes + themes.get(i) + "/";
                                        }
                                    }
                                } else {
                                    productionThemes = productionThemes + mContext.getString(R.string.no_data);
                                }
                                productionThemeTags.setContent(productionThemes);


                                StringClickTagsBean startTimeTags = new StringClickTagsBean();
                                startTimeTags.setClickEnable(false);
                                list.add(startTimeTags);
                                // Series and program share the search_media_start_time label,
                                // while movie uses search_movie_start_time. A release time of zero
                                // or below shows no_data instead of a date formatted with
                                // "yyyy-MM-dd". Other types leave this row without content.
                                switch (type) {
                                    case "series": {
                                        if (kMapMediaInfo.getReleaseTime() > 0) {
                                            startTimeTags.setContent(mContext.getString(R.string.search_media_start_time) + TimeUtils.formatMillionSecond(kMapMediaInfo.getReleaseTime(), "yyyy-MM-dd"));
                                        } else {
                                            startTimeTags.setContent(mContext.getString(R.string.search_media_start_time) + mContext.getString(R.string.no_data));
                                        }
                                        break;
                                    }
                                    case "program": {
                                        if (kMapMediaInfo.getReleaseTime() > 0) {
                                            startTimeTags.setContent(mContext.getString(R.string.search_media_start_time) + TimeUtils.formatMillionSecond(kMapMediaInfo.getReleaseTime(), "yyyy-MM-dd"));
                                        } else {
                                            startTimeTags.setContent(mContext.getString(R.string.search_media_start_time) + mContext.getString(R.string.no_data));
                                        }
                                        break;
                                    }
                                    case "movie": {
                                        if (kMapMediaInfo.getReleaseTime() > 0) {
                                            startTimeTags.setContent(mContext.getString(R.string.search_movie_start_time) + TimeUtils.formatMillionSecond(kMapMediaInfo.getReleaseTime(), "yyyy-MM-dd"));
                                        } else {
                                            startTimeTags.setContent(mContext.getString(R.string.search_movie_start_time) + mContext.getString(R.string.no_data));
                                        }
                                        break;
                                    }
                                }

                                StringClickTagsBean dobanScoreTags = new StringClickTagsBean();
                                dobanScoreTags.setClickEnable(false);
                                list.add(dobanScoreTags);
                                // The score is shown only when the rater count is above zero. The
                                // text is the label, then the score passed through StringUtil.dF1,
                                // then "(", the count and the search_pingjia text, then ")". With
                                // zero raters the score is not read and no_data is shown.
                                if (kMapMediaInfo.getDoubanRaters() > 0) {
                                    dobanScoreTags.setContent(mContext.getString(R.string.search_douban_score)
                                            + StringUtil.dF1(kMapMediaInfo.getDoubanScore())
                                            + "(" + kMapMediaInfo.getDoubanRaters() + mContext.getString(R.string.search_pingjia) + ")");
                                }else {
                                    dobanScoreTags.setContent(mContext.getString(R.string.search_douban_score) + mContext.getString(R.string.no_data));
                                }

                                StringClickTagsBean personnelTags = new StringClickTagsBean();
                                personnelTags.setClickEnable(false);
                                // The personnel text starts with this label. It grows by one group
                                // for each non-empty role list, in this order: directors, writers,
                                // producers, stars, hosts, guests.
                                String chupinrenyuan = mContext.getString(R.string.search_yanzhirenyuan);
                                list.add(personnelTags);
                                MediaProductInfoBean.KMapMediaInfo.Persons persons = kMapMediaInfo.getPersons();
                                // With null persons, or with every role list null or empty, the
                                // row shows only the label. No no_data text is added here, unlike
                                // the other rows.
                                if (persons != null) {
                                    List<MediaProductInfoBean.KMapMediaInfo.MediaItemInfo> directors = persons.getDirectors();
                                    if (directors != null && !directors.isEmpty()) {
                                        // Each group is its role label, then the names separated
                                        // by "、", closed by "；". For directors X and Y the text
                                        // gains the director label followed by "X、Y；". Later
                                        // groups follow directly after the "；".
                                        chupinrenyuan = chupinrenyuan + mContext.getString(R.string.search_daoyan_labal);
                                        int size = directors.size();
                                        for (int i = 0; i < size; ++i) {
                                            MediaProductInfoBean.KMapMediaInfo.MediaItemInfo director = directors.get(i);
                                            if (size - 1 == i) {
                                                chupinrenyuan = chupinrenyuan + director.getName() + "；";
                                            } else {
                                                chupinrenyuan = chupinrenyuan + director.getName() + "、";
                                            }
                                            // A null getBaiduIndex counts as unflagged; only
                                            // flagged names become tags.
                                            if(Boolean.TRUE.equals(director.getBaiduIndex())){
                                                personnelTags.addTag(director.getName());
                                            }
                                        }
                                    }
                                    List<MediaProductInfoBean.KMapMediaInfo.MediaItemInfo> writers = persons.getWriters();
                                    if (writers != null && !writers.isEmpty()) {
                                        chupinrenyuan = chupinrenyuan + mContext.getString(R.string.search_bianju_labal);
                                        int size = writers.size();
                                        // The loop re-reads writers.size() while the last-name
                                        // check uses the size captured above. The two are equal
                                        // because nothing in the loop changes the list. The same
                                        // holds for the producer, star, host and guest loops.
                                        for (int i = 0; i < writers.size(); ++i) {
                                            MediaProductInfoBean.KMapMediaInfo.MediaItemInfo writer = writers.get(i);
                                            if (size - 1 == i) {
                                                chupinrenyuan = chupinrenyuan + writer.getName() + "；";
                                            } else {
                                                chupinrenyuan = chupinrenyuan + writer.getName() + "、";
                                            }
                                            if(Boolean.TRUE.equals(writer.getBaiduIndex())){
                                                // Flagged names from every role are added as tags to
                                                // this one personnel row, in role order.
                                                personnelTags.addTag(writer.getName());
                                            }
                                        }
                                    }
                                    List<MediaProductInfoBean.KMapMediaInfo.MediaItemInfo> producers = persons.getProducers();
                                    if (producers != null && !producers.isEmpty()) {
                                        chupinrenyuan = chupinrenyuan + mContext.getString(R.string.search_zhipianren_labal);
                                        int size = producers.size();
                                        for (int i = 0; i < producers.size(); ++i) {
                                            MediaProductInfoBean.KMapMediaInfo.MediaItemInfo producer = producers.get(i);
                                            if (size - 1 == i) {
                                                chupinrenyuan = chupinrenyuan + producer.getName() + "；";
                                            } else {
                                                chupinrenyuan = chupinrenyuan + producer.getName() + "、";
                                            }
                                            if(Boolean.TRUE.equals(producer.getBaiduIndex())){
                                                personnelTags.addTag(producer.getName());
                                            }
                                        }
                                    }
                                    List<MediaProductInfoBean.KMapMediaInfo.MediaItemInfo> stars = persons.getStars();
                                    if (stars != null && !stars.isEmpty()) {
                                        int size = stars.size();
                                        chupinrenyuan = chupinrenyuan + mContext.getString(R.string.search_yanyuan_labal);
                                        for (int i = 0; i < stars.size(); ++i) {
                                            MediaProductInfoBean.KMapMediaInfo.MediaItemInfo star = stars.get(i);
                                            if (size - 1 == i) {
                                                chupinrenyuan = chupinrenyuan + star.getName() + "；";
                                            } else {
                                                chupinrenyuan = chupinrenyuan + star.getName() + "、";
                                            }
                                            if(Boolean.TRUE.equals(star.getBaiduIndex())){
                                                personnelTags.addTag(star.getName());
                                            }
                                        }
                                    }
                                    List<MediaProductInfoBean.KMapMediaInfo.MediaItemInfo> hosts = persons.getHosts();
                                    if (hosts != null && !hosts.isEmpty()) {
                                        int size = hosts.size();
                                        chupinrenyuan = chupinrenyuan + mContext.getString(R.string.search_zhuchiren_labal);
                                        for (int i = 0; i < hosts.size(); ++i) {
                                            MediaProductInfoBean.KMapMediaInfo.MediaItemInfo host = hosts.get(i);
                                            if (size - 1 == i) {
                                                chupinrenyuan = chupinrenyuan + host.getName() + "；";
                                            } else {
                                                chupinrenyuan = chupinrenyuan + host.getName() + "、";
                                            }
                                            if(Boolean.TRUE.equals(host.getBaiduIndex())){
                                                personnelTags.addTag(host.getName());
                                            }
                                        }
                                    }

                                    List<MediaProductInfoBean.KMapMediaInfo.MediaItemInfo> guests = persons.getGuests();
                                    if (guests != null && !guests.isEmpty()) {
                                        int size = guests.size();
                                        chupinrenyuan = chupinrenyuan + mContext.getString(R.string.search_jiabing_labal);
                                        for (int i = 0; i < guests.size(); ++i) {
                                            MediaProductInfoBean.KMapMediaInfo.MediaItemInfo guest = guests.get(i);
                                            if (size - 1 == i) {
                                                chupinrenyuan = chupinrenyuan + guest.getName() + "；";
                                            } else {
                                                chupinrenyuan = chupinrenyuan + guest.getName() + "、";
                                            }
                                            if(Boolean.TRUE.equals(guest.getBaiduIndex())){
                                                personnelTags.addTag(guest.getName());
                                            }
                                        }
                                    }
                                }
                                // The text is set only after all six role groups have been added
                                // to it.
                                personnelTags.setContent(chupinrenyuan);


                                StringClickTagsBean companyTags = new StringClickTagsBean();
                                companyTags.setClickEnable(false);
                                String chupingongsi = mContext.getString(R.string.search_chupinggongsi_labal);
                                // Both company rows are added before companies is checked. They
                                // therefore stay in the list even when companies is null, and in
                                // that case they keep no content.
                                list.add(companyTags);

                                StringClickTagsBean fxCompanyTags = new StringClickTagsBean();
                                fxCompanyTags.setClickEnable(false);
                                String fenxianggongsi = mContext.getString(R.string.search_faxinggongsi_labal);
                                list.add(fxCompanyTags);

                                MediaProductInfoBean.KMapMediaInfo.Companies companies = kMapMediaInfo.getCompanies();

                                if (companies != null) {
                                    List<MediaProductInfoBean.KMapMediaInfo.MediaItemInfo> produced = companies.getProduced();
                                    // A null or empty produced or distributed list shows the
                                    // no-data text for that row.
                                    if (produced != null && !produced.isEmpty()) {
                                        int size = produced.size();
                                        for (int i = 0; i < size; ++i) {
                                            MediaProductInfoBean.KMapMediaInfo.MediaItemInfo company = produced.get(i);
                                            if (size - 1 == i) {
                                                // Company names are joined with "、", with no closing
                                                // mark, unlike the personnel groups. Produced
                                                // companies [P, Q] give the label followed by "P、Q".
                                                // Only entries whose getBaiduIndex is Boolean.TRUE
                                                // become tags.
                                                chupingongsi = chupingongsi + company.getName();
                                            } else {
                                                chupingongsi = chupingongsi + company.getName() + "、";
                                            }
                                            if(Boolean.TRUE.equals(company.getBaiduIndex())){
                                                companyTags.addTag(company.getName());
                                            }
                                        }
                                    }else {
                                        chupingongsi = chupingongsi + mContext.getString(R.string.no_data);
                                    }
                                    companyTags.setContent(chupingongsi);

                                    List<MediaProductInfoBean.KMapMediaInfo.MediaItemInfo> distributed = companies.getDistributed();
                                    if (distributed != null && !distributed.isEmpty()) {
                                        int size = distributed.size();
                                        for (int i = 0; i < size; ++i) {
                                            MediaProductInfoBean.KMapMediaInfo.MediaItemInfo company = distributed.get(i);
                                            if (size - 1 == i) {
                                                // The distributor row follows the same joining and
                                                // tagging rules as the producer row, but writes to
                                                // its own string and its own tag bean.
                                                fenxianggongsi = fenxianggongsi + company.getName();
                                            } else {
                                                fenxianggongsi = fenxianggongsi + company.getName() + "、";
                                            }
                                            if(Boolean.TRUE.equals(company.getBaiduIndex())){
                                                fxCompanyTags.addTag(company.getName());
                                            }
                                        }
                                    }else {
                                        fenxianggongsi = fenxianggongsi + mContext.getString(R.string.no_data);
                                    }
                                    fxCompanyTags.setContent(fenxianggongsi);
                                }
                            }

                            // The list holds either zero or seven rows in the order they were
                            // added above.
                            return list;
                        }
                    })
                    .compose(RxJavaUtils.<List<StringClickTagsBean>>observableIoToMain())
                    .compose(this.<List<StringClickTagsBean>>bindToLifecycle())
                    .subscribe(new DisposableObserver<List<StringClickTagsBean>>() {
                        @Override
                        public void onNext(List<StringClickTagsBean> list) {
                            // The rows are already built, so this callback only replaces the
                            // wrapper's list and reports completion.
                            mListWrapper.setList(list);
                            onViewCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Both request failures and exceptions thrown inside the map function
                            // end up here.
                            onViewError(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }


    /**
     * Supplies the row views for this block's body list.
     */
    class ListWrapper extends BaseListWrapper<StringClickTagsBean> {
        ListWrapper(Context context, LinearLayoutListView listView) {
            super(context, listView);
        }

        @Override
        protected BaseHolder<StringClickTagsBean> createItemHolder(int position, StringClickTagsBean stringClickTagsBean) {
            // Every position gets a new StringClickViewTagsHold, whatever its bean. The position
            // and bean arguments are not read here.
            return new StringClickViewTagsHold(mContext);
        }
    }

    @Override
    public void onDestroy() {
    }
}
