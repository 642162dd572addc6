/*
 * Two regex checks on phone strings. String.matches must match the whole string, so input with
 * leading or trailing spaces fails both, and null returns false.
 */
package com.soltario.cardpass.cardpass.utils;

public class PhoneCheck {
    /**
     * 是否为11位数字
     */
    public static boolean checkPhoneLenth(String phone) {
        return phone != null && phone.matches("\\d{11}");
    }

    /**
     * 是否为大陆手机号
     */
    public static boolean isMobileNO(String phone) {
        // Needs 1, then a digit from 3 to 9, then nine more digits, 11 digits in all.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
