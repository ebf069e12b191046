/*
 * Static helpers that write a bitmap to disk as PNG, delete a plain file and read a bitmap back.
 * saveBitmap compresses into memory and hands the bytes to writeBytes, which creates missing
 * parent directories before writing.
 */
package com.welberel.financing.global.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ImageUtil {
    private static HashMap<String, SoftReference<Bitmap>> bitmapCache = new HashMap();

    public static boolean saveBitmap(String dest, Bitmap bitmap) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] b = baos.toByteArray();
            writeBytes(dest, b);
            baos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }finally {
            baos.close();
        }
        return true;
    }

    /**
     * Directories are never removed; only an existing regular file is deleted.
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        if(file.exists()){
            if(file.isFile()){
                file.delete();
            }
        }
    }

    /**
     * Writes only when nothing exists at the path, so an existing file is left untouched. An
     * IOException while opening or writing the stream is printed, but one from createNewFile
     * propagates to the caller.
     */
    public static void writeBytes(String path, byte[] bytes) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            File catalog = file.getParentFile();
            if (!catalog.exists()) {
                catalog.mkdirs();
            }
            file.createNewFile();
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(path);
                out.write(bytes);
                out.flush();
                out.close();
            }catch(IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the file is missing; on success it also stamps the file's modification
     * time with the current time.
     */
    public static Bitmap loadBitmap(String imagePath) {
        Bitmap bitmap = null;
        File file = new File(imagePath);
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(imagePath);
            file.setLastModified(System.currentTimeMillis());
        }
        return bitmap;
    }
}
