/*
 * Builds the three values a signed request carries: a timestamp in whole seconds, a random nonce,
 * and a SHA-1 hex signature over the constant key, that timestamp and that nonce. getSignature
 * must be given exactly the time and nonce strings sent with the request, because the digest
 * depends on every character of them.
 */
package com.soltario.cardpass.cardpass.network;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * 请求签名参数: 时间戳, 随机串, 签名
 */
public class PostUtilParam {
    private static final String SECRET = "soltario-cardpass";
    /**
     * There are 62 symbols, so each nonce character is picked uniformly by nextInt(62).
     */
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    /**
     * 当前时间, 单位秒
     */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * A length of 0 gives an empty string, and a negative length throws from the StringBuilder
     * constructor.
     */
    public static String getNonce(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 密钥, 时间戳, 随机串排序后拼接, 取SHA-1
     */
    public static String getSignature(String nonce, String time) {
        String[] parts = {SECRET, time, nonce};
        // Sorts in String natural order, where digits come before uppercase and uppercase before
        // lowercase, so the concatenation depends only on the three values and not on their
        // parameter order.
        Arrays.sort(parts);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest((parts[0] + parts[1] + parts[2]).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // "%02x" zero-pads each byte and prints a negative byte as its low eight bits (-1
                // becomes "ff"), so the 20-byte digest always gives 40 hex characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide SHA-1, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }
}
