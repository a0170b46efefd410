// Small working replacement for the HyData analytics SDK, whose service can't be had here. It keeps
// the preset properties, account and role id, and writes each event record as one JSON line under tag
// HyData where the real SDK would upload it.
package com.hydata;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class HyData {

    private static final String TAG = "HyData";
    private static final String DEVICE_ID = "zl_device_id";

    /** Empty until init runs. */
    private static JSONObject preSetProperty = new JSONObject();
    private static String accountId;
    private static String roleId;

    public static void init(Context context, String appId) {
        SharedPreferences prefs = context.getSharedPreferences("hydata", Context.MODE_PRIVATE);
        String deviceId = prefs.getString(DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString(DEVICE_ID, deviceId).apply();
        }
        try {
            preSetProperty = new JSONObject()
                    .put(DEVICE_ID, deviceId)
                    .put("app_id", appId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject getPreSetProperty() {
        return preSetProperty;
    }

    public static void setAccountId(String id) {
        accountId = id;
    }

    public static void setRoleId(String id) {
        roleId = id;
    }

    public static void event(String name, JSONObject params) {
        if (!preSetProperty.has(DEVICE_ID)) {
            Log.w(TAG, "event " + name + " dropped: HyData.init has not run");
            return;
        }
        try {
            JSONObject record = new JSONObject()
                    .put("event", name)
                    .put("params", params)
                    .put("account_id", accountId)
                    .put("role_id", roleId)
                    .put("device_id", preSetProperty.getString(DEVICE_ID))
                    .put("time", System.currentTimeMillis());
            Log.i(TAG, record.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
