/*
 * Copies an HTTP reply body into a local file with HttpURLConnection, blocking the calling thread,
 * and reports success as a boolean.
 */
package com.eltalin.xys.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载
 */
public class DownloadUtil {

    /**
     * 把url的内容保存到filePath，成功返回true；在调用线程上阻塞执行
     */
    public static boolean downloadFile(String url, String filePath) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200 returns before the file is opened, so an existing file at
            // filePath is not touched.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = conn.getInputStream();
            // FileOutputStream without append replaces the content of an existing file.
            out = new FileOutputStream(new File(filePath));
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end of the stream; each chunk of up to 8192 bytes is written
            // with its actual length.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Close failures are only printed; they do not change the value already being
            // returned.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
