/*
 * Reads the app's config, assets/config.json, once through ActManager's activity, and keeps the
 * init data that the game hands in through reserve.
 */
package com.caldario.issue;

import android.util.Log;

import com.caldario.and.ActManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static only: the parsed config is cached for the whole process, and initData is a single shared
 * value.
 */
public final class CfgHelper {
    private static final String CONFIG_FILE = "config.json";
    /**
     * Null until the first getConfig, and set from then on. A failed read stores an empty object,
     * so a missing or malformed file is not read again and every key then reads as "".
     */
    private static JSONObject config;
    private static String initData = "";

    private CfgHelper() {
    }

    private static JSONObject getConfigObject() {
        if (config == null) {
            // Needs ActManager's activity to be set. A null activity throws NullPointerException,
            // which the catch below does not cover, so it reaches the caller and config stays null
            // for a later attempt.
            try (InputStream in = ActManager.getActivity().getAssets().open(CONFIG_FILE)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int read;
                // The asset's length is not known up front, so bytes are copied in 1024-byte
                // chunks until read returns -1.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // Decoding all the bytes at once keeps a multi-byte UTF-8 character intact even
                // when it was split across two chunks.
                config = new JSONObject(out.toString("UTF-8"));
            } catch (IOException | JSONException e) {
                Log.e("CfgHelper", "Can not read " + CONFIG_FILE + ": " + e.getMessage());
                config = new JSONObject();
            }
        }
        return config;
    }

    /**
     * Returns the config entry, or "" when it is missing.
     */
    public static String getConfig(String key) {
        // optString also turns a non-string value into its string form, so a number 1 in the file
        // reads as "1".
        return getConfigObject().optString(key, "");
    }

    public static String getChannelID() {
        return getConfig("cid");
    }

    public static String getAgentID() {
        return getConfig("aid");
    }

    public static String getChannelInitUrl() {
        return getConfig("initurl");
    }

    public static void setInitData(String data) {
        initData = data;
    }

    public static String getInitData() {
        return initData;
    }
}
