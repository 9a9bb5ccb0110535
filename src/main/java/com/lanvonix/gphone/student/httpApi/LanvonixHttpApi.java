package com.lanvonix.gphone.student.httpApi;

import com.lanvonix.basecore.bean.LanvonixDataHull;
import com.lanvonix.gphone.student.bean.GroupInfoBean;
import com.lanvonix.gphone.student.parser.GroupInfoParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Requests to the app's server, whose address is the system property lanvonix.host.
 */
public class LanvonixHttpApi {
    public static LanvonixDataHull<GroupInfoBean> requestGroupInfo(int updateId, String groupId, GroupInfoParser parser) {
        String body;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("lanvonix.host", "http://localhost:8080") + "/group?groupId="
                    + URLEncoder.encode(groupId, "UTF-8")).openConnection();
            try {
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    return new LanvonixDataHull<>(updateId, LanvonixDataHull.NET_ERROR, null, "HTTP " + code);
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    body = out.toString("UTF-8");
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return new LanvonixDataHull<>(updateId, LanvonixDataHull.NET_ERROR, null, e.toString());
        }
        try {
            JSONObject json = new JSONObject(body);
            GroupInfoBean bean = parser.parse(json);
            if (bean == null) {
                return new LanvonixDataHull<>(updateId, LanvonixDataHull.DATA_NULL, null, json.optString("message", null));
            }
            return new LanvonixDataHull<>(updateId, LanvonixDataHull.DATA_IS_INTEGRITY, bean, null);
        } catch (JSONException e) {
            return new LanvonixDataHull<>(updateId, LanvonixDataHull.DATA_NULL, null, e.getMessage());
        }
    }
}
