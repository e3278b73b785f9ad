/*
 * Checks mobile numbers and e-mail addresses against precompiled patterns, with null counting as
 * invalid.
 */
package cn.obnolor.utils;

import java.util.regex.Pattern;

/**
 * 手机号码、邮箱的格式校验
 */
public class UtilRegex {

    /**
     * 大陆手机号码：1 开头，第二位 3-9，共 11 位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean checkMobileFormat(String mobile) {
        // null returns false instead of throwing.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean checkEmailFormat(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
