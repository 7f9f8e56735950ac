/*
 * Hides part of a secret id for display by writing '*' over up to six random inner characters,
 * keeping the first and last.
 */
package com.ruoyi.domain_name.utils;

import java.util.Random;

public class SecretIdMaskerUtils {
    public static String maskSecretId(String secretId) {
        if (secretId == null || secretId.length() < 6) {
            return secretId; // 如果输入的字符串为空或长度小于6，则不处理
        }

        int replaceCount = 6; // 随机替换的字符数为6个
        if (secretId.length() - 2 < replaceCount) {
            replaceCount = secretId.length() - 2; // 如果字符串长度不足以替换6个字符，则替换剩余字符
        }

        Random random = new Random();
        StringBuilder maskedId = new StringBuilder(secretId);
        for (int i = 1; i <= replaceCount; i++) {
            // Picks may repeat, so fewer stars can appear. For a length of 6, replaceCount is 4
            // and indices run from 1 to 4.
            int indexToReplace = 1 + random.nextInt(secretId.length() - 2); // 从第2个字符到倒数第二个字符之间随机选择一个索引
            maskedId.setCharAt(indexToReplace, '*');
        }

        return maskedId.toString();
    }

}
