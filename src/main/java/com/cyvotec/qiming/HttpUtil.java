package com.cyvotec.qiming;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

/**
 * Plain HTTP GET for the naming server's replies.
 */
public class HttpUtil {

    /**
     * The reply's body, its lines joined, or null when the request fails.
     */
    public static String httpGet(String url) {
        try {
            URLConnection conn = new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
            reader.close();
            return body.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * As httpGet, but "" where httpGet gives null.
     */
    public static String httpGet2(String url) {
        String body = httpGet(url);
        return body == null ? "" : body;
    }
}
