/*
 * Holds app-wide constants: a logging switch and a shop page address.
 */
package com.soltario.cardpass.cardpass.helper;

public class AppConfig {
    public static final boolean LOG = true;

    public static final String MOBI_SHOP_URL = "http://www.baidu.com";
}
