/*
 * Stores one key-value pair in the private preferences file share_data, choosing the Editor put
 * method from the value's runtime type. The nested SharedPreferencesCompat finishes the write. It
 * looks up Editor.apply by reflection once, and it falls back to the blocking commit when apply is
 * missing or calling it fails.
 */
package com.welberel.financing.global.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;

public class SPUtils{
    /**
     *
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     */
    public static void saveValue(Context context,String key, Object object) {

        /**
         * 调用SharedPreferences对象的edit()方法来获取一个SharedPreferences.Editor对象。
         * 向SharedPreferences.Editor对象中添加数据，比如添加一个布尔型数据就使用putBoolean()方法，添加一个字符串则使用putString()方法，以此类推。
         * 调用apply()方法（不可用时使用commit()）将添加的数据提交，从而完成数据存储操作。
         *
         */

        SharedPreferences sp = context.getSharedPreferences("share_data", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Any other type is stored as its toString form, so a Double 1.5 becomes the string "1.5"
        // and must be read back as a string. A null object matches no branch and throws
        // NullPointerException at toString.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else{
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.applyOrCommit(editor);
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Resolved once, when the nested class is first used. Null means apply was not found.
         */
        private static final Method applyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {

            try {

                Class clz = SharedPreferences.Editor.class;

                return clz.getMethod("apply");

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         */
        public static void applyOrCommit(SharedPreferences.Editor editor) {

            try {
                // If invoke throws, the exception is printed and commit still runs, so the data is
                // written either way.
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            editor.commit();
        }
    }
}
