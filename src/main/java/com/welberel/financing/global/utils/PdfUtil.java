/*
 * Opens a contract PDF from a URL by caching it as a file and handing it to an installed PDF
 * viewer. openContractPdf checks the cache file, downloads it on a ThreadPoolManager thread
 * through downloadFile when missing, and switches back to the UI thread for openPdfViewer or a
 * failure dialog. The cache name joins the cache path, the MD5 of the URL and a fixed suffix, so
 * each URL maps to one file that later calls reuse.
 */
package com.welberel.financing.global.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.welberel.financing.cache.CacheStorage;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.List;

public class PdfUtil {

    public static void openContractPdf(final Activity activity, final String url) {

        final File file = new File(CacheStorage.getCachePath(activity) + CommonUtil.md5(url) + "contract.pdf");
        // A zero-length file counts as absent and is deleted, so the worker downloads it again.
        if (file.exists() && file.length() == 0) {
            file.delete();
        }

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!file.exists()) {
                        if (PdfUtil.downloadFile(url, file.getAbsolutePath())) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PdfUtil.openPdfViewer(activity, file.getAbsolutePath());
                                }
                            });
                        } else {
                            // A failed download may leave a partial file; deleting it keeps a
                            // later call from opening it as cached.
                            file.delete();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Type 4 shows the message with only the confirm button.
                                    MYAlertDialog alert = new MYAlertDialog(activity, 4, "提示", "下载合同失败", "确定", "确定") {
                                    };
                                    alert.show();
                                }
                            });
                        }

                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PdfUtil.openPdfViewer(activity, file.getAbsolutePath());
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static void openPdfViewer(final Activity activity, String path) {
        PackageManager pm = activity.getPackageManager();

        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.setType("application/pdf");

        // Checks whether any activity handles PDF viewing before launching, so a device without a
        // reader gets a prompt instead of startActivity failing.
        List<ResolveInfo> applicationList = pm.queryIntentActivities(viewIntent, PackageManager.MATCH_DEFAULT_ONLY);

        if (applicationList == null || applicationList.size() <= 0) {
            // Type 8 keeps both buttons; confirming opens the store page for a PDF reader app.
            MYAlertDialog alert = new MYAlertDialog(activity, 8, "提示", "请下载阅读器", "取消", "确定") {
                @Override
                public void onConfirm() {
                    super.onCancel();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.adobe.reader"));
                    activity.startActivity(intent);
                }
            };
            alert.show();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/pdf");
            activity.startActivity(intent);
        }
    }

    /**
     * Returns true only after a 200 response has been copied fully into path. Any other status
     * writes nothing and returns false, and any exception is printed and also gives false.
     */
    public static boolean downloadFile(String url, String path) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        boolean result = false;
        DefaultHttpClient client = null;
        try {
            client = new DefaultHttpClient();
            HttpGet get = new HttpGet();

            get.setURI(new URI(url));
            HttpResponse response = client.execute(get);
            inputStream = response.getEntity().getContent();

            if (response.getStatusLine().getStatusCode() == 200) {
                // Copies in 512-byte chunks until read returns -1, writing only the len bytes
                // actually read each time.
                byte[] buffer = new byte[512];
                int len = 0;
                File file = new File(path);
                if (!file.exists()) {
                    file.createNewFile();
                }
                fileOutputStream = new FileOutputStream(file);
                while ((len = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }
                result = true;
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            // Both streams and the client's connection manager are released whether or not the
            // copy succeeded.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
