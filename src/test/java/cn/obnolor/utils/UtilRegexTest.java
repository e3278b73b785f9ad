/*
 * Fixes which inputs UtilRegex.checkMobileFormat and checkEmailFormat accept. Each method gets
 * passing inputs and several failing ones, including the other method's valid input and the empty
 * string.
 */
package cn.obnolor.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 激活、绑定、找回密码页面对手机号码与邮箱的校验
 */
public class UtilRegexTest {

    @Test
    public void mobile() {
        assertTrue(UtilRegex.checkMobileFormat("13800138000"));
        assertTrue(UtilRegex.checkMobileFormat("19912345678"));
        assertFalse(UtilRegex.checkMobileFormat("1380013800"));
        assertFalse(UtilRegex.checkMobileFormat("138001380001"));
        // Length is checked both ways (10 and 12 digits fail). With 11 digits a second digit of 2
        // fails, while the second digits 3 and 9 seen above pass.
        assertFalse(UtilRegex.checkMobileFormat("12800138000"));
        assertFalse(UtilRegex.checkMobileFormat("23800138000"));
        assertFalse(UtilRegex.checkMobileFormat("1380013800a"));
        assertFalse(UtilRegex.checkMobileFormat("student@school.edu.cn"));
        assertFalse(UtilRegex.checkMobileFormat(""));
    }

    @Test
    public void email() {
        assertTrue(UtilRegex.checkEmailFormat("student@school.edu.cn"));
        assertTrue(UtilRegex.checkEmailFormat("li.ming_01@example.com"));
        // A domain with no dot fails, and so do a missing @, a space and an empty name before @.
        assertFalse(UtilRegex.checkEmailFormat("student@school"));
        assertFalse(UtilRegex.checkEmailFormat("student.school.com"));
        assertFalse(UtilRegex.checkEmailFormat("stu dent@school.com"));
        assertFalse(UtilRegex.checkEmailFormat("@school.com"));
        assertFalse(UtilRegex.checkEmailFormat("13800138000"));
        assertFalse(UtilRegex.checkEmailFormat(""));
    }
}
