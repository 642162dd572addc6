/*
 * Formats a numeric string as text with exactly two decimals.
 */
package com.soltario.cardpass.cardpass.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class DateFormatUtil {

    public static String getFormatFromDouble(String price) {
        DecimalFormat df = new DecimalFormat("0.00");
        String resString = "";
        if (!TextUtils.isEmpty(price)) {
            // For example "3.456" gives "3.46" and "5" gives "5.00"; null or empty input returns
            // "", and non-numeric text throws NumberFormatException.
            resString = df.format(Double.parseDouble(price));
        }
        return resString;
    }
}
