/*
 * Declares the robot-market endpoints for Retrofit: Request builds the proxy, and each method
 * becomes one HTTP call. Every method takes the service prefix as its first argument and marks it
 * encoded, so the prefix goes into the URL as given, slashes included, instead of being
 * percent-escaped. Each method returns an RxJava Observable that sends its request only when
 * subscribed. The price-rule and personal-setting paths each serve a GET that reads and a POST
 * that writes. The price-rule write takes a ready-made RequestBody, while the setting write hands
 * its bean to the converter of the Retrofit instance.
 */
package com.calnetor.iia.robotmarket.common.net;

import com.calnetor.iia.module_common.base.bean.BaseIiaBean;
import com.calnetor.iia.robotmarket.common.bean.response.PersonSettingBean;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewAreaMsg;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewMsgRequestBody;
import com.calnetor.irr.rrp_api.robotmarket.bean.PriceRuleBean;
import com.calnetor.irr.rrp_api.robotmarket.bean.SWIndustryBean;
import com.calnetor.irr.rrp_api.robotmarket.bean.SortMsgResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The robot-market (stock staring) service. Its paths sit under the staring service, as the
 * market screen's latest-messages call does ({subServer}/staring/getLatestNewMsgs); the names
 * after it are made up from the callers, since no file of the app names them.
 */
public interface IService {

    /**
     * 盯盘消息列表（按证券、行业和消息类型过滤）
     */
    @POST("{subServer}/staring/getNewMsgs")
    Observable<BaseIiaBean<List<SortMsgResponse>>> getNewMessages(
            @Path(value = "subServer", encoded = true) String path,
            @Body NewMsgRequestBody body
    );

    /**
     * 板块异动消息
     */
    @GET("{subServer}/staring/getNewAreaMsgs")
    Observable<BaseIiaBean<List<NewAreaMsg>>> getNewAreaMsgs(
            @Path(value = "subServer", encoded = true) String path,
            @Query("type") int type,
            @Query("isInternational") boolean isInternational
    );

    /**
     * 到价提醒规则列表
     */
    @GET("{subServer}/staring/priceRules")
    Observable<PriceRuleBean> getPriceRules(
            @Path(value = "subServer", encoded = true) String path
    );

    /**
     * 新建或修改一条到价提醒规则
     */
    @POST("{subServer}/staring/priceRules")
    Observable<BaseIiaBean> setPriceRule(
            @Path(value = "subServer", encoded = true) String path,
            @Body RequestBody body
    );

    /**
     * 申万一级行业列表
     */
    @GET("{subServer}/staring/swIndustries")
    Observable<BaseIiaBean<List<SWIndustryBean>>> getSWIndustries(
            @Path(value = "subServer", encoded = true) String path
    );

    /**
     * 用户的消息过滤设置
     */
    @GET("{subServer}/staring/personSetting")
    Observable<PersonSettingBean> getPersonSetting(
            @Path(value = "subServer", encoded = true) String path
    );

    /**
     * Writes the user's message filter to the same path that getPersonSetting reads. It takes only
     * the Data part of PersonSettingBean, so the data of a value read with getPersonSetting can be
     * edited and posted back.
     */
    @POST("{subServer}/staring/personSetting")
    Observable<BaseIiaBean> setPersonSetting(
            @Path(value = "subServer", encoded = true) String path,
            @Body PersonSettingBean.Data data
    );

    /**
     * 智能盯盘的用户数
     */
    @GET("{subServer}/staring/systemUsers")
    Observable<BaseIiaBean<Long>> getSystemUsers(
            @Path(value = "subServer", encoded = true) String path
    );
}
