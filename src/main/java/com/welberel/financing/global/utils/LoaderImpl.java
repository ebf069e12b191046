/*
 * Fetches bitmaps over HTTP and keeps them in a caller-supplied map of soft references, optionally
 * mirrored as PNG files under cacheDir named by the MD5 hex of the URL. getBitmap consults the
 * map, then the disk when saveToDisk is set, and promotes disk hits into the map; the network is
 * reached only through downloadBitmap. setCacheDir must be called before any disk use, since paths
 * are built by plain string concatenation.
 */
package com.welberel.financing.global.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class LoaderImpl {
    private Map<String,SoftReference<Bitmap>> memoryCache;
    private boolean saveToDisk = false;

    private String cacheDir;

    /**
     * The map is shared with the caller and stored as given; only getBitmap's lookup synchronizes
     * on it.
     */
    public LoaderImpl(Map<String,SoftReference<Bitmap>> memoryCache){
        this.memoryCache = memoryCache;
    }

    public void setSaveToDisk(boolean save){
        this.saveToDisk = save;
    }

    public void setCacheDir(String cacheDir){
        this.cacheDir = cacheDir;
    }

    /**
     * Decodes the response stream directly, and on any IOException returns null. With saveToCache
     * the result goes into memoryCache keyed by the raw URL, and only a non-null bitmap is also
     * written to disk.
     */
    public Bitmap downloadBitmap(String imageUrl, boolean saveToCache){
        Bitmap bitmap = null;
        try{
            URL URL_Link = new URL(imageUrl);
            HttpURLConnection con  = (HttpURLConnection) URL_Link.openConnection();
            InputStream In = con.getInputStream();
            bitmap = BitmapFactory.decodeStream(In);
            if(saveToCache){
                memoryCache.put(imageUrl,new SoftReference<Bitmap>(bitmap));
                if(saveToDisk && bitmap != null){
                    String name = md5Hex(imageUrl);
                    String path= cacheDir+"/"+name;
                    FileOutputStream fos = new FileOutputStream(path);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } finally {
                        fos.close();
                    }
                }
            }
            In.close();
            con.disconnect();

        } catch (IOException e) {
            bitmap = null;
            e.printStackTrace();
        }
        return bitmap;
    }

    public Bitmap getBitmap(String imageUrl){

        // A present key returns the soft reference's referent, which is null once the bitmap has
        // been reclaimed; only a missing key or a null reference goes on to the disk lookup.
        if(memoryCache.containsKey(imageUrl)){
            synchronized (memoryCache) {
                SoftReference<Bitmap> r = memoryCache.get(imageUrl);
                if (r != null) {
                    return r.get();
                }
            }
        }
        // 内存中没有时，从磁盘缓存读取
        Bitmap bitmap = null;
        if(saveToDisk){
            bitmap = loadBitmapFromDisk(imageUrl);
            if(bitmap != null){
                memoryCache.put(imageUrl,new SoftReference<Bitmap>(bitmap));
            }
        }
        return bitmap;
    }

    /**
     * Returns null when md5Hex fails or when the file cannot be opened or decoded.
     */
    private Bitmap loadBitmapFromDisk(String url){
        String name = md5Hex(url);
        Bitmap bitmap = null;
        if(name != null){
            String path = cacheDir + "/" + name;
            FileInputStream fis;
            try {
                fis = new FileInputStream(path);
                try {
                    bitmap = BitmapFactory.decodeStream(fis);
                } finally {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    private static String md5Hex(String text) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException ex) {
            System.out.println("NoSuchAlgorithmException caught!");
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        byte[] digestArray = md5.digest();
        StringBuffer hexString = new StringBuffer();
        for (int i=0; i<digestArray.length; i++) {
            // Pads single-digit bytes so every byte yields two hex characters: 0x0a becomes "0a"
            // rather than "a", keeping the name at 32 characters for the 16-byte digest.
            if(Integer.toHexString(0xFF & digestArray[i]).length()==1) {
                hexString.append("0").append(Integer.toHexString(0xFF & digestArray[i]));
            }else{
                hexString.append(Integer.toHexString(0xFF & digestArray[i]));
            }
        }

        return hexString.toString();
    }
}
