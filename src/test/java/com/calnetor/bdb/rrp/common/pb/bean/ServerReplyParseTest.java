package com.calnetor.bdb.rrp.common.pb.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.googlecode.protobuf.format.JsonFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * A reply as the server sends it (JSON text) is merged into ResultProto.Result the way the app's
 * request managers do it, and read back the way their callers read it.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerReplyParseTest {

    private static ResultProto.Result parse(String json) throws Exception {
        ResultProto.Result.Builder builder = ResultProto.Result.newBuilder();
        JsonFormat.merge(json, builder);
        return builder.build();
    }

    @Test
    public void calendarReplyParsesWithPresenceListsAndEnums() throws Exception {
        ResultProto.Result result = parse("{\"code\":1,\"message\":\"ok\",\"calendarEventPage\":{\"total\":2,"
                + "\"calendarEvents\":[{\"eventId\":\"e1\",\"type\":\"LIFTED\",\"ticker\":\"600000\",\"isActive\":true,"
                + "\"restrictedSharesLiftedEvent\":{\"floatDate\":\"2024-01-02\"}},"
                + "{\"eventId\":\"e2\",\"type\":\"ECONOMY\",\"ticker\":null,\"notInTheSchema\":{\"x\":[1,2]},"
                + "\"ecoEvent\":{\"indicators\":[{\"ecoName\":\"CPI\",\"actValue\":2.5}]}}]}}");

        assertEquals(1, result.getCode());
        assertTrue(result.hasCalendarEventPage());
        assertFalse(result.hasSearchResultDetail());
        CalendarEventProto.CalendarEventPage page = result.getCalendarEventPage();
        assertEquals(2, page.getTotal());
        assertEquals(2, page.getCalendarEventsCount());

        CalendarEventProto.CalendarEvent lifted = page.getCalendarEvents(0);
        assertSame(CalendarEventProto.EventType.LIFTED, lifted.getType());
        assertTrue(lifted.hasTicker() && lifted.hasIsActive() && lifted.getIsActive());
        assertEquals("2024-01-02", lifted.getRestrictedSharesLiftedEvent().getFloatDate());

        // A null or unknown key is skipped, so the second event has no ticker.
        CalendarEventProto.CalendarEvent economy = page.getCalendarEventsList().get(1);
        assertSame(CalendarEventProto.EventType.ECONOMY, economy.getType());
        assertFalse(economy.hasTicker());
        assertEquals("CPI", economy.getEcoEvent().getIndicators(0).getEcoName());
        assertEquals(2.5, economy.getEcoEvent().getIndicators(0).getActValue(), 0);

        // The bytes handed between screens (toByteArray / parseFrom) come back equal.
        assertEquals(economy, CalendarEventProto.CalendarEvent.parseFrom(economy.toByteArray()));
    }

    /**
     * ProtoRequestManager.infuseResult finds the Result field of a process's message by the type's
     * simple name with a lower-case first letter and '_' appended, checks has&lt;SimpleName&gt;() and
     * accepts only types whose direct superclass is GeneratedMessageV3.
     */
    @Test
    public void everyResultMessageIsFoundByTheTypeNameRuleOfInfuseResult() throws Exception {
        ResultProto.Result result = parse("{\"code\":1,\"favoriteList\":{\"favorite\":[{\"objectId\":7,\"title\":\"t\"}]}}");
        for (Descriptors.FieldDescriptor field : ResultProto.Result.getDescriptor().getFields()) {
            if (field.getJavaType() != Descriptors.FieldDescriptor.JavaType.MESSAGE) {
                continue;
            }
            Class<?> type = ResultProto.Result.getDefaultInstance().getField(field).getClass();
            assertSame(GeneratedMessageV3.class, type.getSuperclass());
            String simple = type.getSimpleName();
            String fieldName = Character.toLowerCase(simple.charAt(0)) + simple.substring(1) + '_';
            Field javaField = ResultProto.Result.class.getDeclaredField(fieldName);
            ResultProto.Result.class.getDeclaredMethod("has" + simple);
            javaField.setAccessible(true);
            if ("FavoriteList".equals(simple)) {
                FavoriteListProto.FavoriteList list = (FavoriteListProto.FavoriteList) javaField.get(result);
                assertEquals(7L, list.getFavorite(0).getObjectId());
            }
        }
    }
}
