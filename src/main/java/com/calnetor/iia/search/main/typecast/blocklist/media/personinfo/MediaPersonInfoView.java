/*
 * Shows a titled block of three read-only rows about a person: management company, birthday and
 * known works. onCreate takes the first keywords entry from getKMapBasicInfo and requests that
 * entity by its ID through getRequest. On a response it builds StringClickTagsBean rows, hands
 * them to the inner ListWrapper and calls onViewCompleted; request errors go to onViewError.
 * ListWrapper draws each row with a StringClickViewTagsHold inside the body view from getBody. The
 * constructor must run before onCreate, because it creates the wrapper that the response callback
 * fills.
 */
package com.calnetor.iia.search.main.typecast.blocklist.media.personinfo;

import android.content.Context;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.beans.MediaPersonInfoNetBean;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.common.holder.stringtags.StringClickTagsBean;
import com.calnetor.iia.search.main.typecast.common.holder.stringtags.StringClickViewTagsHold;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class MediaPersonInfoView extends BaseSimpleTitleView {
    /**
     * Created once in the constructor over getBody(). Each response replaces its whole list
     * through setList.
     */
    private ListWrapper mListWrapper;

    public MediaPersonInfoView(Context context) {
        super(context);
        setTitle(context.getString(R.string.search_person_info));
        mListWrapper = new ListWrapper(context, getBody());
        // Turns off the base view's more option, so the block shows only its fixed rows.
        setMoreEnable(false);
    }

    @Override
    public void onCreate() {
        ComplexSearchBean.KMapBasicInfo kMapBasicInfo = getKMapBasicInfo();
        if (kMapBasicInfo != null) {
            Boolean aBoolean = kMapBasicInfo.isKeyword();
            List<ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean> list = kMapBasicInfo.getKeywordsInfo();
            // The request starts only when isKeyword is Boolean.TRUE and the keywords list has at
            // least one entry. A null Boolean, or a null or empty list, returns without a request
            // and without calling onViewCompleted or onViewError.
            if (aBoolean != null && aBoolean && list != null && !list.isEmpty()) {
                // Only the first keywords entry is used; any later entries are ignored.
                ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean keywordsInfoBean = list.get(0);

                /**
                 * 请求人物的基本信息，生成经纪公司、生日、代表作品三项数据
                 */
                getRequest().getMediaPersonInfo(keywordsInfoBean.getEntityID())
                        .compose(RxJavaUtils.<MediaPersonInfoNetBean>observableIoToMain())
                        .compose(this.<MediaPersonInfoNetBean>bindToLifecycle())
                        .subscribe(new DisposableObserver<MediaPersonInfoNetBean>() {
                            @Override
                            public void onNext(MediaPersonInfoNetBean response) {
                                MediaPersonInfoNetBean.KMapMediaPersonInfo personInfo = response.getKMapMediaPersonInfo();
                                // When the response has no person info, nothing is set and neither
                                // onViewCompleted nor onViewError is called.
                                if (personInfo != null) {
                                    List<StringClickTagsBean> list = new ArrayList<>();

                                    StringClickTagsBean managementCompanyTag = new StringClickTagsBean();
                                    // All three rows are display-only, with clicking disabled on
                                    // each.
                                    managementCompanyTag.setClickEnable(false);
                                    // Management company and birthday show the no-data text when
                                    // the bean value is null or empty.
                                    if (personInfo.getManagementCompany() == null || personInfo.getManagementCompany().isEmpty()){
                                        managementCompanyTag.setContent(mContext.getString(R.string.search_managementCompany) + mContext.getString(R.string.no_data) );
                                    }else {
                                        managementCompanyTag.setContent(mContext.getString(R.string.search_managementCompany) + personInfo.getManagementCompany());
                                    }
                                    list.add(managementCompanyTag);

                                    StringClickTagsBean birthdayTag = new StringClickTagsBean();
                                    birthdayTag.setClickEnable(false);
                                    if (personInfo.getBirthday() == null || personInfo.getBirthday().isEmpty()){
                                        birthdayTag.setContent( mContext.getString(R.string.search_birthday) + mContext.getString(R.string.no_data));
                                    }else {
                                        birthdayTag.setContent( mContext.getString(R.string.search_birthday) + personInfo.getBirthday());
                                    }
                                    list.add(birthdayTag);


                                    StringClickTagsBean worksTag = new StringClickTagsBean();
                                    worksTag.setClickEnable(false);
                                    // The label is followed by the names joined with a full-width
                                    // comma, with none after the last name. For works A, B and C
                                    // the content is the label followed by "A，B，C".
                                    String works = mContext.getString(R.string.search_knownWorks);
                                    List<MediaPersonInfoNetBean.KMapMediaPersonInfo.KnownWork> knownWorks = personInfo.getKnownWorks();
                                    if (knownWorks != null && !knownWorks.isEmpty()) {
                                        int size = knownWorks.size();
                                        for (int i = 0; i < size; ++i) {
                                            MediaPersonInfoNetBean.KMapMediaPersonInfo.KnownWork knownWork = knownWorks.get(i);
                                            if (size - 1 == i) {
                                                works = works + knownWork.getName();
                                            } else {
                                                works = works + knownWork.getName() + "，";
                                            }
                                            // Only works whose getBaiduIndex is Boolean.TRUE also
                                            // become tags on this row; null counts as false. With
                                            // A flagged and B not, the text lists both names but
                                            // only A becomes a tag.
                                            if(knownWork.getBaiduIndex() != null && knownWork.getBaiduIndex()){
                                                worksTag.addTag(knownWork.getName());
                                            }
                                        }
                                    }else {
                                        // A null or empty works list gives the label followed by
                                        // the no_data string, and adds no tags.
                                        works = works +  mContext.getString(R.string.no_data);
                                    }
                                    worksTag.setContent(works);
                                    list.add(worksTag);
                                    // The order of the adds above (company, birthday, works) is
                                    // the order in which the rows are displayed.
                                    mListWrapper.setList(list);
                                    onViewCompleted();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request is reported to the base view, and the existing
                                // list is left unchanged.
                                onViewError(e);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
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
