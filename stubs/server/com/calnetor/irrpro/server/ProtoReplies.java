package com.calnetor.irrpro.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.googlecode.protobuf.format.JsonFormat;

import java.util.List;
import java.util.Map;

/**
 * Server stand-in (not the app's code): builds a protobuf reply with the app's own message class.
 * The app reads every protobuf reply as text and merges it into a ResultProto.Result with
 * JsonFormat (ProtoRequestManager, BaseNetModel, the search Request), so a reply file holds that
 * message in protobuf JSON form. The stand-in checks each name in it against the message's fields
 * (JsonFormat would drop a misspelt one without a word), builds the message with the app's class
 * and sends it printed back the same way.
 */
final class ProtoReplies {

    static final String RESULT_CLASS = "com.calnetor.bdb.rrp.common.pb.bean.ResultProto$Result";

    private ProtoReplies() {
    }

    static String build(String text) throws Exception {
        Class<?> result;
        try {
            result = Class.forName(RESULT_CLASS, true, ProtoReplies.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the app's message class " + RESULT_CLASS + " is not on the class path");
        }
        Message.Builder builder = (Message.Builder) result.getMethod("newBuilder").invoke(null);
        checkFields(JsonParser.parseString(text).getAsJsonObject(), builder.getDescriptorForType(), "");
        JsonFormat.merge(text, builder);
        return JsonFormat.printToString(builder.build());
    }

    private static void checkFields(JsonObject object, Descriptors.Descriptor type, String at) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            Descriptors.FieldDescriptor field = type.findFieldByName(entry.getKey());
            if (field == null) {
                throw new IllegalArgumentException(type.getFullName() + " has no field " + at + entry.getKey());
            }
            if (field.getJavaType() != Descriptors.FieldDescriptor.JavaType.MESSAGE) {
                continue;
            }
            JsonElement value = entry.getValue();
            for (JsonElement item : value.isJsonArray() ? value.getAsJsonArray() : List.of(value)) {
                if (item.isJsonObject()) {
                    checkFields(item.getAsJsonObject(), field.getMessageType(), at + entry.getKey() + ".");
                }
            }
        }
    }
}
