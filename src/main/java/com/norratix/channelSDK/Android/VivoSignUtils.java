package com.norratix.channelSDK.Android;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * vivo 支付协议的 MD5 订单签名
 */
public class VivoSignUtils {

    /**
     * The parameters sorted by name, empty values and signature/signMethod left out, joined as
     * name=value with "&", then "&" and the MD5 of the app key; the signature is that string's MD5.
     */
    public static String getVivoSign(Map<String, String> params, String appKey) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            String name = entry.getKey();
            if (TextUtils.isEmpty(entry.getValue()) || name.equals("signature") || name.equals("signMethod")) {
                continue;
            }
            text.append(name).append('=').append(entry.getValue()).append('&');
        }
        text.append(md5(appKey));
        return md5(text.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
