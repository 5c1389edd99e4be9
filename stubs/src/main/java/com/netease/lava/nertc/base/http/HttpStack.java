// Stands in for the RTC engine's HttpStack (the maker's SDK, not in the tree): a blocking HTTP POST of a
// JSON body, answering code, headers and body text (null when the server can't be reached).
package com.netease.lava.nertc.base.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class HttpStack {

    public static class HttpStackResponse {
        public int code;
        public String headers;
        public String result;

        @Override
        public String toString() {
            return "HttpStackResponse{code=" + code + ", result=" + result + "}";
        }
    }

    public static HttpStackResponse doPost(String url, Map<String, String> headers, String body, int timeoutMs) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(timeoutMs);
            conn.setReadTimeout(timeoutMs);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            try (OutputStream os = conn.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
            HttpStackResponse response = new HttpStackResponse();
            response.code = conn.getResponseCode();
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                if (e.getKey() != null) sb.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
            }
            response.headers = sb.toString();
            InputStream in = response.code < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                in.close();
                response.result = out.toString("UTF-8");
            }
            return response;
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
