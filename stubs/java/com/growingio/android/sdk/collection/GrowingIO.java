// Stand-in for the GrowingIO Android SDK (com.growingio.android.sdk), written for this build. It sends
// nothing anywhere: it keeps the user, visitor and people variables and, while data collection is
// on, the events it is given, so that a test can read them back. The device id is a random id made
// on the first start and kept in the app's preferences; the app's tracking header reads it.
package com.growingio.android.sdk.collection;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GrowingIO {

    /** One tracked event: its name and its variables (null when it had none). */
    public static final class Event {
        public final String name;
        public final JSONObject variables;

        Event(String name, JSONObject variables) {
            this.name = name;
            this.variables = variables;
        }
    }

    private static final GrowingIO INSTANCE = new GrowingIO();

    private Configuration configuration;
    private String deviceId;
    private String userId;
    private JSONObject visitor;
    private final Map<String, String> peopleVariables = new HashMap<>();
    private final List<Event> events = new ArrayList<>();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public static synchronized GrowingIO startWithConfiguration(Context context, Configuration configuration) {
        INSTANCE.configuration = configuration;
        SharedPreferences preferences = context.getSharedPreferences("growingio", Context.MODE_PRIVATE);
        String id = preferences.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("device_id", id).apply();
        }
        INSTANCE.deviceId = id;
        return INSTANCE;
    }

    /** Null until startWithConfiguration has run. */
    public String getDeviceId() {
        return deviceId;
    }

    public synchronized void enableDataCollect() {
        if (configuration != null) {
            configuration.dataCollectEnabled = true;
        }
    }

    public synchronized void track(String eventName) {
        track(eventName, null);
    }

    public synchronized void track(String eventName, JSONObject variables) {
        if (configuration != null && configuration.dataCollectEnabled) {
            events.add(new Event(eventName, variables));
        }
    }

    public void setPageVariable(Activity activity, JSONObject variables) {
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized void clearUserId() {
        userId = null;
    }

    public synchronized void setVisitor(JSONObject visitor) {
        this.visitor = visitor;
    }

    public synchronized void setPeopleVariable(String key, String value) {
        peopleVariables.put(key, value);
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized JSONObject getVisitor() {
        return visitor;
    }

    public synchronized Map<String, String> getPeopleVariables() {
        return new HashMap<>(peopleVariables);
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }
}
