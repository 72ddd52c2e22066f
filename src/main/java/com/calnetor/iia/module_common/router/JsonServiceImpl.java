package com.calnetor.iia.module_common.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.calnetor.common_utils.parse.GsonUtils;

import java.lang.reflect.Type;

/**
 * ARouter's object extras as JSON: Postcard.withObject writes an object as a JSON string, and the
 * route injectors read such an extra back into the field's type.
 */
@Route(path = "/datayesiia/json")
public class JsonServiceImpl implements SerializationService {

    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return GsonUtils.changeGsonToBean(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return GsonUtils.createGsonString(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return GsonUtils.gson().fromJson(input, clazz);
    }
}
