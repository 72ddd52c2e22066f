/*
 * Fills the caller's route map with ten routes for group "dycloud": eight activities and two
 * PROVIDER entries. Several activity routes declare the same parameter names, and where they do,
 * the type codes agree: phoneNumber, processType and unionId are always 8, and offset is always 3.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.rrp.cloud.common.LoginServiceImpl;
import com.calnetor.rrp.cloud.user.bind.MobileBindActivity;
import com.calnetor.rrp.cloud.user.info.UserInfoActivity;
import com.calnetor.rrp.cloud.user.mobile.MobileInputActivity;
import com.calnetor.rrp.cloud.user.password.PasswordResetActivity;
import com.calnetor.rrp.cloud.user.privacy.GlobalPersonalPrivacyActivity;
import com.calnetor.rrp.cloud.user.privacy.service.PrivacyServiceImpl;
import com.calnetor.rrp.cloud.user.security.AccountSecurityActivity;
import com.calnetor.rrp.cloud.user.verify.SwipeCaptchaActivity;
import com.calnetor.rrp.cloud.user.verify.VerifyCodeInputActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$dycloud implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/dycloud/account/security", RouteMeta.build(RouteType.ACTIVITY, AccountSecurityActivity.class, "/dycloud/account/security", "dycloud", null, -1, -2147483648));
    // The /v2 suffix is part of the key, so a lookup without it does not find this route.
    atlas.put("/dycloud/info/edit/v2", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/dycloud/info/edit/v2", "dycloud", null, -1, -2147483648));
    atlas.put("/dycloud/login/service", RouteMeta.build(RouteType.PROVIDER, LoginServiceImpl.class, "/dycloud/login/service", "dycloud", null, -1, -2147483648));
    atlas.put("/dycloud/mobile/bind", RouteMeta.build(RouteType.ACTIVITY, MobileBindActivity.class, "/dycloud/mobile/bind", "dycloud", null, -1, -2147483648));
    // Declares four parameters: three with code 8, plus hasJump with code 0, the same code useOld
    // gets on the picture route.
    atlas.put("/dycloud/mobile/input", RouteMeta.build(RouteType.ACTIVITY, MobileInputActivity.class, "/dycloud/mobile/input", "dycloud", new HashMap<String, Integer>() {{put("phoneNumber", 8); put("unionId", 8); put("processType", 8); put("hasJump", 0); }}, -1, -2147483648));
    atlas.put("/dycloud/privacy/collect_list", RouteMeta.build(RouteType.ACTIVITY, GlobalPersonalPrivacyActivity.class, "/dycloud/privacy/collect_list", "dycloud", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
    // Like the login service, this provider declares no parameter types.
    atlas.put("/dycloud/privacy/service", RouteMeta.build(RouteType.PROVIDER, PrivacyServiceImpl.class, "/dycloud/privacy/service", "dycloud", null, -1, -2147483648));
    // Here offset uses code 3, unlike the code-8 names beside it.
    atlas.put("/dycloud/setting/password", RouteMeta.build(RouteType.ACTIVITY, PasswordResetActivity.class, "/dycloud/setting/password", "dycloud", new HashMap<String, Integer>() {{put("phoneNumber", 8); put("offset", 3); put("processType", 8); }}, -1, -2147483648));
    atlas.put("/dycloud/verify/picture", RouteMeta.build(RouteType.ACTIVITY, SwipeCaptchaActivity.class, "/dycloud/verify/picture", "dycloud", new HashMap<String, Integer>() {{put("phoneNumber", 8); put("useOld", 0); put("processType", 8); }}, -1, -2147483648));
    // Declares the same names as the mobile input route, except that hasJump is replaced by
    // offset.
    atlas.put("/dycloud/verify/sms", RouteMeta.build(RouteType.ACTIVITY, VerifyCodeInputActivity.class, "/dycloud/verify/sms", "dycloud", new HashMap<String, Integer>() {{put("phoneNumber", 8); put("unionId", 8); put("offset", 3); put("processType", 8); }}, -1, -2147483648));
  }
}
