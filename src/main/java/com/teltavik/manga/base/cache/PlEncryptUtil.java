/*
 * Key-driven block shuffling, zlib compression, MD5 hex hashing and CRC32 checksums for byte
 * arrays. encrypt and decrypt cut the data into one block per key character plus a larger tail
 * block. Both take the block order from parseKey2Index, so decrypt only undoes encrypt when given
 * the same key. realKey splices content into a key before passing it to md5. No method keeps state
 * between calls.
 */
package com.teltavik.manga.base.cache;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class PlEncryptUtil {

    public final static Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Ranks each key character by its position in the sorted key, giving a permutation of
     * 0..length-1. Repeated characters take the highest free rank first: "bab" sorts to a,b,b,
     * builds a:[0] and b:[1,2], and yields [2,0,1]. An empty key gives an empty list.
     */
    public static List<Integer> parseKey2Index(String key) {
        final int length = key.length();
        List<Character> chars = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            chars.add(key.charAt(i));
        }
        Collections.sort(chars, Character::compareTo);
        Map<Character, LinkedList<Integer>> table = new HashMap<>(1 << 6);
        int index = -1;
        for (Character one : chars) {
            ++index;
            if (table.containsKey(one)) {
                table.get(one).add(index);
            } else {
                LinkedList<Integer> ll = new LinkedList<>();
                ll.offer(index);
                table.put(one, ll);
            }
        }
        List<Integer> rlt = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            rlt.add(table.get(key.charAt(i)).pollLast());
        }

        return rlt;
    }

    /**
     * Output block j receives input block index[j]. With key "bab" and 10 bytes, the blocks are 2
     * bytes at offsets 0, 2 and 4, and the 4-byte tail at offset 6 stays in place, so the output
     * holds input blocks 2, 0, 1 and then the tail.
     */
    public static byte[] encrypt(String key, byte[] origin) {
        final int length = origin.length;
        final int keyLength = key.length() + 1;
        final int partBLength = length / keyLength;
        // Input shorter than the key length plus one comes back as the same array, unchanged.
        if (partBLength <= 0) return origin;

        List<byte[]> rara = new ArrayList<>(keyLength);
        for (int i = 0; i < keyLength - 1; i++) {
            byte[] tmp = new byte[partBLength];
            System.arraycopy(origin, i * partBLength, tmp, 0, partBLength);
            rara.add(tmp);
        }
        // The tail also takes the division remainder, so it is at least partBLength bytes long and
        // always ends the array.
        final int lastPartBLength = length - (key.length() * partBLength);
        byte[] tmp = new byte[lastPartBLength];
        final int lastPartIndex = length - lastPartBLength;
        System.arraycopy(origin, lastPartIndex, tmp, 0, lastPartBLength);
        rara.add(tmp);

        byte[] rlt = new byte[length];
        int j = 0;
        List<Integer> index = parseKey2Index(key);
        for (Integer i : index) {
            System.arraycopy(rara.get(i), 0, rlt, j * partBLength, partBLength);
            j++;
        }
        System.arraycopy(rara.get(rara.size() - 1), 0, rlt, lastPartIndex, lastPartBLength);

        return rlt;
    }

    /**
     * Inverse of encrypt: input block j is written back to output block index[j], restoring the
     * order encrypt read the blocks in.
     */
    public static byte[] decrypt(String key, byte[] encrypted) {
        final int length = encrypted.length;
        final int keyLength = key.length() + 1;
        final int partBLength = length / keyLength;
        if (partBLength <= 0) return encrypted;

        List<byte[]> rara = new ArrayList<>(keyLength);
        for (int i = 0; i < keyLength - 1; i++) {
            byte[] tmp = new byte[partBLength];
            System.arraycopy(encrypted, i * partBLength, tmp, 0, partBLength);
            rara.add(tmp);
        }
        final int lastPartLength = length - (key.length() * partBLength);
        byte[] tmp = new byte[lastPartLength];
        final int lastPartIndex = length - lastPartLength;
        System.arraycopy(encrypted, lastPartIndex, tmp, 0, lastPartLength);
        rara.add(tmp);

        byte[] rlt = new byte[length];
        int j = 0;
        List<Integer> index = parseKey2Index(key);
        for (byte[] ba : rara) {
            // Stops before the tail, so j then indexes the tail for the final copy.
            if (j == keyLength - 1) break;
            System.arraycopy(ba, 0, rlt, index.get(j) * partBLength, partBLength);
            j++;
        }
        System.arraycopy(rara.get(j), 0, rlt, lastPartIndex, lastPartLength);

        return rlt;
    }

    /**
     * On failure each method prints the stack trace and returns its input array instead of
     * throwing.
     */
    public static class ZLibUtil {

        public static byte[] compress(byte[] data) {
            byte[] output;

            // Uses the default compression level, with the zlib header and checksum.
            Deflater compresser = new Deflater();

            compresser.reset();
            compresser.setInput(data);
            compresser.finish();
            ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
            try {
                byte[] buf = new byte[1024];
                // Because finish() was called, deflate keeps producing output until the whole
                // stream, trailer included, is written.
                while (!compresser.finished()) {
                    int i = compresser.deflate(buf);
                    bos.write(buf, 0, i);
                }
                output = bos.toByteArray();
            } catch (Exception e) {
                output = data;
                e.printStackTrace();
            } finally {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            compresser.end();

            return output;
        }

        /**
         * An output equal to the input can mean failure or data that was never compressed; a
         * DataFormatException from malformed input falls into the same fallback.
         */
        public static byte[] decompress(byte[] data) {
            byte[] output;

            Inflater decompresser = new Inflater();
            decompresser.reset();
            decompresser.setInput(data);

            ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
            try {
                byte[] buf = new byte[1024];
                while (!decompresser.finished()) {
                    int i = decompresser.inflate(buf);
                    // truncated or dictionary-dependent input would otherwise never finish
                    if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                        throw new IOException("Incomplete zlib data");
                    }
                    bos.write(buf, 0, i);
                }
                output = bos.toByteArray();
            } catch (Exception e) {
                output = data;
                e.printStackTrace();
            } finally {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            decompresser.end();

            return output;
        }
    }

    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes(UTF_8));
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // The OR with 0xFFFFFF00 fixes the hex string at eight digits, so substring(6)
                // keeps two, leading zero included: byte 0x0A becomes ffffff0a, then 0a. The
                // result is 32 lowercase hex characters.
                String h = Integer.toHexString(0xFF & aMessageDigest | 0xFFFFFF00);
                hexString.append(h.substring(6));
            }
            return hexString.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when hashing fails, including when the input string is null.
        return null;
    }

    public static String realKey(String key, String content) {
        if (TextUtils.isEmpty(key)) return "";
        int temp = key.charAt(0);
        // Digits map to 0-9 and letters to 10 and up, ignoring case, so 'c' gives 12.
        if (Character.isDigit((char) temp)) temp -= '0';
        else temp = Character.toLowerCase((char) temp) - 'a' + 10;

        // A position past the end appends content instead: "3abcdef" with "X" hashes "3abXcdef",
        // while "c12" with "X" hashes "c12X".
        return md5(temp > key.length() ? key + content : key.substring(0, temp) + content + key.substring(temp, key.length()));
    }

    /**
     * CRC32 of the whole array, returned as an unsigned 32-bit value held in a long.
     */
    public static long crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.reset();
        crc.update(data);
        return crc.getValue();
    }
}
