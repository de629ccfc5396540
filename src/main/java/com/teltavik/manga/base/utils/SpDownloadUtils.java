/*
 * Persists values in the "kddownloadcache" preferences file, always through the SharedPreferences
 * and Editor that FinbtcSpCore returns for FILE_NAME. Typed getters hand back the caller's default
 * when a key is absent, and the overloads without a Context use the application from
 * Utils.getApp(). saveObject Java-serializes an object and stores it as an uppercase hex string,
 * and readObject rebuilds it through the matching private hex decoder, so the two codec methods
 * must stay in step.
 */
package com.teltavik.manga.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * SharedPreferences工具类
 * <p>调用方法：SpDownloadUtils.getX（详情查阅类中方法）</p>
 * <p>需要在Application初始化 SpDownloadUtils.init()</p>
 */
public class SpDownloadUtils {
  /**
   * Kept apart from SpUtils' "kdcache" file; renaming it leaves values saved under the old name
   * unreachable.
   */
  public static final String FILE_NAME = "kddownloadcache";

  private SpDownloadUtils() {
  }

  private static SharedPreferences sDefaultPreferences;

  public static void init() {
    sDefaultPreferences = PreferenceManager.getDefaultSharedPreferences(Utils.getApp());
  }

  public static void put(Context context, String key,
      Object object) {
    // FinbtcSpCore.put decides which value types are accepted and how the write is committed; it
    // receives an editor for this file.
    FinbtcSpCore.put(context, key, object, FinbtcSpCore.getSharedPreferencesEditor(context, FILE_NAME));
  }

  public static String getString(Context context, String key, String defaultObject) {
    return FinbtcSpCore.getSharedPreferences(context, FILE_NAME).getString(key, defaultObject);
  }

  public static String getString(String key, String defaultValue) {
    return FinbtcSpCore.getSharedPreferences(Utils.getApp(), FILE_NAME).getString(key, defaultValue);
  }

  public static int getInt(String key, int defaultValue) {
    return FinbtcSpCore.getSharedPreferences(Utils.getApp(), FILE_NAME).getInt(key, defaultValue);
  }

  public static int getInt(Context context, String key, int defaultValue) {
    return FinbtcSpCore.getSharedPreferences(context, FILE_NAME).getInt(key, defaultValue);
  }

  public static boolean getBoolean(Context context, String key, boolean defaultObject) {
    return FinbtcSpCore.getSharedPreferences(context, FILE_NAME).getBoolean(key, defaultObject);
  }

  public static float getFloat(Context context, String key, float defaultObject) {
    return FinbtcSpCore.getSharedPreferences(context, FILE_NAME).getFloat(key, defaultObject);
  }

  public static long getLong(Context context, String key, long defaultObject) {
    return FinbtcSpCore.getSharedPreferences(context, FILE_NAME).getLong(key, defaultObject);
  }

  public static void clearAll(Context context) {
    SharedPreferences.Editor editor = FinbtcSpCore.getSharedPreferencesEditor(context, FILE_NAME);
    editor.clear();
    // commit blocks until the cleared file is written; every key in FILE_NAME is dropped,
    // whichever method stored it.
    editor.commit();
  }

  public static boolean contains(Context context, String key) {
    return FinbtcSpCore.getSharedPreferences(context, FILE_NAME).contains(key);
  }

  public static void remove(Context context, String key) {
    FinbtcSpCore.getSharedPreferencesEditor(context, FILE_NAME).remove(key).commit();
  }

  public static void saveObject(Context context, String key, Object obj) {
    // obj and everything it references must be Serializable; otherwise writeObject throws
    // NotSerializableException, an IOException, so the trace is printed and nothing is stored.
    try {
      SharedPreferences.Editor editor = FinbtcSpCore.getSharedPreferencesEditor(context, FILE_NAME);
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(baos);
      out.writeObject(obj);
      String objectVal = bytesToHexString(baos.toByteArray());
      baos.close();
      out.close();
      editor.putString(key, objectVal);
      editor.commit();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Each byte becomes two uppercase hex digits. The & 0xFF mask turns a negative byte into 0..255,
   * and values below 16 get a leading '0', so {10, -1} gives "0AFF". Null returns null and an
   * empty array returns "".
   */
  private static String bytesToHexString(byte[] src) {
    if (src == null) {
      return null;
    }
    if (src.length == 0) {
      return "";
    }
    StringBuilder stringBuilder = new StringBuilder(src.length);
    for (int i = 0; i < src.length; i++) {
      String hexStr = Integer.toHexString(src[i] & 0xFF);
      if (hexStr.length() < 2) {
        stringBuilder.append(0);
      }
      stringBuilder.append(hexStr.toUpperCase());
    }
    return stringBuilder.toString();

  }

  /**
   * Yields null when the key is absent, maps to an empty string, or fails to decode or
   * deserialize; casting the result is up to the caller.
   */
  public static Object readObject(Context context, String key) {
    try {
      SharedPreferences preferences = FinbtcSpCore.getSharedPreferences(context, FILE_NAME);
      if (preferences.contains(key)) {
        String ojbString = preferences.getString(key, "");
        if (TextUtils.isEmpty(ojbString)) {
          return null;
        }
        // Bad hex decodes to an empty array, so the ObjectInputStream constructor hits end of
        // stream while reading its header; the IOException is caught and null is returned.
        byte[] mobileBytes = StringToBytes(ojbString);
        ByteArrayInputStream bis = new ByteArrayInputStream(mobileBytes);
        ObjectInputStream ois = new ObjectInputStream(bis);
        return ois.readObject();
      }
    } catch (StreamCorruptedException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Reverses bytesToHexString. Upper-casing and trimming first lets lowercase or padded text
   * decode, while an odd length or a non-hex character returns an empty array instead of throwing.
   * "0AFF" decodes as 0*16+10 = 10 and 15*16+15 = 255, stored as byte -1.
   */
  private static byte[] StringToBytes(String hexString) {
    hexString = hexString.toUpperCase().trim();
    int length = hexString.length() / 2;
    if (hexString.length() % 2 != 0) {
      return "".getBytes();
    }
    byte[] d = new byte[length];
    for (int i = 0; i < length; i++) {
      int pos = i * 2;
      // only ASCII 0-9 and A-F are accepted
      int h = hexString.charAt(pos);
      if (h >= '0' && h <= '9') {
        h -= '0';
      } else if (h >= 'A' && h <= 'F') {
        // 'A' - 10 is 55, so 'A' (65) becomes 10 and 'F' (70) becomes 15.
        h -= 'A' - 10;
      } else {
        return "".getBytes();
      }
      int l = hexString.charAt(pos + 1);
      if (l >= '0' && l <= '9') {
        l -= '0';
      } else if (l >= 'A' && l <= 'F') {
        l -= 'A' - 10;
      } else {
        return "".getBytes();
      }
      d[i] = (byte) (h * 16 + l);
    }
    return d;
  }

}
