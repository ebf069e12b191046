/*
 * Downloads a URL with a blocking HTTP GET into the file at savePath and reports byte counts to
 * the given CommonProgressDialog. The dialog's max is the Content-Length, and its progress is the
 * running total after each read of up to 1024 bytes. A non-200 response returns null without
 * creating the file. The call must run off the main thread, because Android forbids network access
 * there.
 */
package com.welberel.financing.view;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadFileTask {

    public static File downloadFile(String path, String savePath,CommonProgressDialog progressDialog) throws  Exception{
        // 1,创建URL对象，传递下载路径
        URL url = new URL(path);
        // 2.获得了HttpURLConnection 对象
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // 3,网络连接超时的时间
        conn.setRequestMethod("GET");
        // Limits only connecting to 4 seconds; reads have no timeout set here.
        conn.setConnectTimeout(4000);
        // 4,对连接状态进行判断
        int code = conn.getResponseCode();

        if (code == 200) {
            // 5.获得文件的总大小
            int count = conn.getContentLength();
           // getContentLength gives -1 when the server sends no length.
           progressDialog.setMax(count);

            // 6,获得服务端返回的数据流
            InputStream is = conn.getInputStream();

            File file = new File(savePath);
            FileOutputStream os = new FileOutputStream(file);

            // 限制每次主动读取的大小
            byte[] buffer = new byte[1024];
            int length = -1;
            // 已经接收到的大小
            int total = 0;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
                total += length;
                // Cumulative byte count, which the dialog turns into megabytes and a percentage.
                progressDialog.setProgress(total);

            }

            os.flush();
            os.close();
            is.close();
            return file;
        } else {
            return null;
        }
    }
}
