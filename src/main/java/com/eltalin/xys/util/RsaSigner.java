/*
 * Signs text with an RSA private key for an Alipay order; the key and the signature pass as Base64
 * strings through the Base64Codec helper.
 */
package com.eltalin.xys.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单的RSA签名
 */
public class RsaSigner {

    private static final String SIGN_ALGORITHM = "SHA1WithRSA";

    /**
     * 用Base64编码的PKCS8私钥对content做RSA/SHA1签名，返回Base64签名；失败（如私钥为空）返回null
     */
    public static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initSign(key);
            // The content is signed as UTF-8 bytes, so the verifying side must use the same UTF-8
            // encoding.
            signature.update(content.getBytes("UTF-8"));
            return Base64Codec.encode(signature.sign());
        } catch (Exception e) {
            // Any failure, from a bad key to an unknown algorithm, is printed and turns into a
            // null result.
            e.printStackTrace();
        }
        return null;
    }
}
