/*
 * Computes a SHA digest of the app's first signing certificate and returns it Base64-encoded,
 * logging the package name and the hash.
 */
package com.teltavik.manga.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class KeyHash {
    public static String getKeyHash(Context context) {
        PackageInfo info;
        String hash = "";
        try {
            info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Log.e("nino", "包名：" + context.getPackageName());
            Signature[] signatures = info.signatures;
            if (signatures.length > 0) {
                Signature signature = signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT wraps the output and ends it with a newline, so a caller
                // comparing this hash with a plain string may need to trim it.
                hash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e("nino", "hash：" + hash);
            }
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        }
        // Stays empty when the package lookup fails, when the digest algorithm is unavailable, or
        // when no signatures are returned.
        return hash;
    }

}
