/*
 * Computes the MD5 digest of a string and returns it as lowercase hex, either all 32 characters or
 * the middle 16. Both methods return null when the MD5 algorithm is unavailable.
 */
package com.teltavik.manga.base.utils.readutils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	public static String strToMd5By32(String str) {


		String reStr = null;
		try {
			MessageDigest e = MessageDigest.getInstance("MD5");
			byte[] bytes = e.digest(str.getBytes());
			StringBuffer stringBuffer = new StringBuffer();
			byte[] digestBytes = bytes;
			int length = bytes.length;

			for(int index = 0; index < length; ++index) {
				byte b = digestBytes[index];
				// Masking turns the signed byte into 0..255. For example, -1 becomes 255 and
				// prints as ff. Values below 16 are zero-padded, so 10 prints as 0a, and each byte
				// always gives two digits.
				int bt = b & 255;
				if (bt < 16) {
					stringBuffer.append(0);
				}

				stringBuffer.append(Integer.toHexString(bt));
			}

			reStr = stringBuffer.toString();
		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		}

		return reStr;
	}

	public static String strToMd5By16(String str) {
		String reStr = strToMd5By32(str);
		if (reStr != null) {
			// Keeps hex characters 8 through 23 of the 32-character digest.
			reStr = reStr.substring(8, 24);
		}

		return reStr;
	}
}
