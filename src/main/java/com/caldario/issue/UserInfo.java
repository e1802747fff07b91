/*
 * The role data that the game sends to pay and the role reports: a JSON object with y_* keys. A
 * missing key, or any key of malformed data, reads as "".
 */
package com.caldario.issue;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private JSONObject data = new JSONObject();

    public UserInfo(String json) {
        try {
            data = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String get(String key) {
        return data.optString(key, "");
    }

    public String getRoleCapability() {
        return get("y_roleCapability");
    }

    public String getZoneID() {
        return get("y_zoneID");
    }

    public String getZoneName() {
        return get("y_zoneName");
    }

    public String getRoleName() {
        return get("y_roleName");
    }

    public String getRoleID() {
        return get("y_roleID");
    }

    public String getRoleCurrency() {
        return get("y_roleCurrency");
    }

    public String getVIP() {
        return get("y_vip");
    }

    public String getRoleLevel() {
        return get("y_roleLevel");
    }

    public String getGuildName() {
        return get("y_guildName");
    }

    public String getCreateTime() {
        return get("y_createTime");
    }

    public String getRatio() {
        return get("y_ratio");
    }

    public String getProductName() {
        return get("y_productName");
    }

    public String getProductDesc() {
        return get("y_productDesc");
    }
}
