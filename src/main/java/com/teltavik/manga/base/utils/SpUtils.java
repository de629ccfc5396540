/*
 * Reads and writes the "kdcache" preferences file through FinbtcSpCore, with each accessor taking
 * either a caller's Context or the application from Utils.getApp(). Besides typed getters and
 * puts, it serializes objects into uppercase hex strings and maps an AccountBean onto fixed keys.
 * isVipUser and isCoinVip read back the membership flags and expiry times that saveAccountBean
 * wrote, so the key strings in those three methods must match.
 */
package com.teltavik.manga.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.page.mine.bean.AccountBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * SharedPreferences工具类
 * <p>调用方法：SpUtils.getX（详情查阅类中方法）</p>
 */
public class SpUtils {
  /**
   * Every method here reads or writes this file, so renaming it hides values saved under the old
   * name.
   */
  public static final String FILE_NAME = "kdcache";

  private SpUtils() {
  }

  private static SharedPreferences sDefaultPreferences;

  public static void init() {
    sDefaultPreferences = PreferenceManager.getDefaultSharedPreferences(Utils.getApp());
  }

  public static void put(Context context, String key, Object object) {
    FinbtcSpCore.put(context, key, object, FinbtcSpCore.getSharedPreferencesEditor(context, FILE_NAME));
  }

  public static void put(String key, Object object) {
    // In this context-free form of put, both the editor and the context passed to FinbtcSpCore.put
    // come from Utils.getApp().
    SharedPreferences.Editor sharedPreferencesEditor = FinbtcSpCore.getSharedPreferencesEditor(Utils.getApp(), FILE_NAME);
    FinbtcSpCore.put(Utils.getApp(), key, object, sharedPreferencesEditor);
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

  public static boolean getBoolean(String key, boolean defaultValue) {
    return FinbtcSpCore.getSharedPreferences(Utils.getApp(), FILE_NAME).getBoolean(key, defaultValue);
  }

  public static boolean getBoolean(Context context, String key, boolean defaultValue) {
    return FinbtcSpCore.getSharedPreferences(context, FILE_NAME).getBoolean(key, defaultValue);
  }

  public static float getFloat(Context context, String key, float defaultObject) {
    return FinbtcSpCore.getSharedPreferences(context, FILE_NAME).getFloat(key, defaultObject);
  }

  public static long getLong(String key, long defaultValue) {
    return FinbtcSpCore.getSharedPreferences(Utils.getApp(), FILE_NAME).getLong(key, defaultValue);
  }

  public static long getLong(Context context, String key, long defaultObject) {
    return FinbtcSpCore.getSharedPreferences(context, FILE_NAME).getLong(key, defaultObject);
  }

  public static boolean contains(Context context, String key) {
    return FinbtcSpCore.getSharedPreferences(context, FILE_NAME).contains(key);
  }

  public static void remove(Context context, String key) {
    FinbtcSpCore.getSharedPreferencesEditor(context, FILE_NAME).remove(key).commit();
  }

  public static void saveObject(Context context, String key, Object obj) {
    try {
      SharedPreferences.Editor editor = FinbtcSpCore.getSharedPreferencesEditor(context, FILE_NAME);
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(baos);
      // writeObject throws NotSerializableException, an IOException, when obj or anything it
      // references isn't Serializable. The exception is only printed, and putString is never
      // reached, so nothing new is stored under the key.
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
   * Produces two uppercase hex digits per byte. Bytes are masked with 0xFF so negatives read as
   * 128..255, and values below 16 are zero-padded: byte -2 gives "fe" then "FE", and byte 5 gives
   * "05". Null yields null, and an empty array yields "".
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
   * Null comes back for a missing key, an empty stored string, undecodable hex, a truncated or
   * corrupt stream, or a class that can't be found; each failure is printed, not thrown.
   */
  public static Object readObject(Context context, String key) {
    try {
      SharedPreferences preferences = FinbtcSpCore.getSharedPreferences(context, FILE_NAME);
      if (preferences.contains(key)) {
        String ojbString = preferences.getString(key, "");
        if (TextUtils.isEmpty(ojbString)) {
          return null;
        }
        // Malformed hex decodes to an empty array, which makes the ObjectInputStream constructor
        // fail on the stream header and lands in the IOException handler.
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
   * Decodes pairs of hex digits. Trimming and upper-casing first let lowercase and
   * whitespace-padded text through, and an odd length or a character outside the hex set gives an
   * empty array. For "7F", '7' is 7 and 'F' is 70 - 55 = 15, so the byte is 7*16+15 = 127.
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
      // Values 128..255 wrap to -128..-1 in the byte cast, undoing the & 0xFF mask applied by
      // bytesToHexString.
      d[i] = (byte) (h * 16 + l);
    }
    return d;
  }


  // 保存用户信息
  public static void saveAccountBean(AccountBean bean) {
    // Writes fourteen fields under fixed keys, each through put(key, value) with the application
    // context. bean must be non-null, and each field value is handed to FinbtcSpCore.put as is.
    SpUtils.put("user_id", bean.getUserId());          // 用户ID
    SpUtils.put("user_avatar", bean.getAvatar());      // 用户头像
    SpUtils.put("user_gender", bean.getGender());      // 用户性别
    SpUtils.put("user_name", bean.getNickname());      // 用户名
    SpUtils.put("phone_number", bean.getPhone()); // 手机号

    SpUtils.put("is_vip_user", bean.isVip()); // 用户是否是会员
    SpUtils.put("is_vip_coins", bean.isCoinVip());// 用户是否为金币会员
    SpUtils.put("is_vip_date_expire", bean.getVipExpireAt()); // 用户会员过期时间
    SpUtils.put("is_vip_coin_vip_expire", bean.getCoinVipExpireAt()); // 用户金币会员过期时间

    SpUtils.put("balance_coin", bean.getCoin()); // 用户余额--金币
    SpUtils.put("balance_bonus", bean.getBonus()); // 用户余额--金币赠送
    SpUtils.put("balance_free_pass", bean.getFreePass()); // 用户--近期免费
    SpUtils.put("today_total", bean.getTodayTotal()); // 今日已经观看数量

    SpUtils.put("is_author", bean.isAuthor()); // 用户是否是作者

  }

  /**
   * 是否是会员
   */
  public static boolean isVipUser() {
    // Membership needs both the stored flag and an expiry later than now. The expiry is compared
    // against System.currentTimeMillis, so with an expiry of 5000 a clock at 4999 gives true and a
    // clock at 5000 gives false. A missing expiry reads as 0 and fails for any time after the
    // epoch.
    boolean isVip = SpUtils.getBoolean("is_vip_user", false);
    if(isVip){
      long vipDateExpire = SpUtils.getLong("is_vip_date_expire", 0);
      return System.currentTimeMillis() < vipDateExpire;
    }
    return false;
  }

  /**
   * 是否是金币会员
   */
  public static boolean isCoinVip() {
    boolean isVip =  SpUtils.getBoolean("is_vip_coins", false);
    if(isVip){
      // Uses the same check as isVipUser, but with the coin membership flag and its own expiry
      // key, both written by saveAccountBean.
      long vipCoinVipExpire = SpUtils.getLong("is_vip_coin_vip_expire", 0);
      return System.currentTimeMillis() < vipCoinVipExpire;
    }
    return false;
  }

}
