package com.lanvonix.gphone.student.parser;

import com.lanvonix.gphone.student.bean.GroupInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a group from the server's answer: {"group":{"id":..,"name":..}}.
 */
public class GroupInfoParser {
    /**
     * Returns null when the answer holds no group.
     */
    public GroupInfoBean parse(JSONObject json) throws JSONException {
        JSONObject group = json.optJSONObject("group");
        if (group == null) {
            return null;
        }
        GroupInfoBean bean = new GroupInfoBean();
        bean.setId(group.getString("id"));
        bean.setName(group.getString("name"));
        return bean;
    }
}
