package com.teltavik.manga.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** Chapter file encoding (the inverse of the app's BookCacheManager/PlEncryptUtil reading) and image bytes. */
final class Bytes {
    /** same salt as BookCacheManager.SALT */
    static final String SALT = "YOUR_SALT_HERE";

    private Bytes() {
    }

    /** zlib-compressed UTF-8 text, block-permuted with the key the app derives from unzipCode. */
    static byte[] chapterFile(String text, String unzipCode) {
        return encrypt(realKey(unzipCode, SALT), deflate(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String realKey(String key, String salt) {
        if (key == null || key.isEmpty()) {
            return "";
        }
        int temp = key.charAt(0);
        temp = Character.isDigit((char) temp) ? temp - '0' : Character.toLowerCase((char) temp) - 'a' + 10;
        return md5(temp > key.length() ? key + salt : key.substring(0, temp) + salt + key.substring(temp));
    }

    static byte[] encrypt(String key, byte[] origin) {
        int part = origin.length / (key.length() + 1);
        if (part <= 0) {
            return origin;
        }
        List<Integer> index = keyIndex(key);
        byte[] out = new byte[origin.length];
        for (int j = 0; j < index.size(); j++) {
            System.arraycopy(origin, index.get(j) * part, out, j * part, part);
        }
        int last = key.length() * part;
        System.arraycopy(origin, last, out, last, origin.length - last);
        return out;
    }

    private static List<Integer> keyIndex(String key) {
        char[] sorted = key.toCharArray();
        Arrays.sort(sorted);
        Map<Character, Deque<Integer>> table = new HashMap<>();
        for (int i = 0; i < sorted.length; i++) {
            table.computeIfAbsent(sorted[i], c -> new ArrayDeque<>()).addLast(i);
        }
        List<Integer> index = new ArrayList<>();
        for (char c : key.toCharArray()) {
            index.add(table.get(c).pollLast());
        }
        return index;
    }

    static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            out.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        return out.toByteArray();
    }

    static long crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    /** An 8x8 PNG of one colour taken from the path, so different images look different. */
    static byte[] png(String path) {
        int rgb = path.hashCode() & 0xFFFFFF;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 8; y++) {
            raw.write(0);
            for (int x = 0; x < 8; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", deflate(raw.toByteArray()));
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] typed = new byte[4 + data.length];
        System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, typed, 0, 4);
        System.arraycopy(data, 0, typed, 4, data.length);
        d.writeInt(data.length);
        d.write(typed);
        d.writeInt((int) crc(typed));
    }
}
