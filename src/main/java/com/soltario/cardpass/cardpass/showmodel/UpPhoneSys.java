/*
 * Holds one phone number, set only in the constructor and read through getPhone.
 */
package com.soltario.cardpass.cardpass.showmodel;

/**
 * 手机号修改成功的事件
 */
public class UpPhoneSys {
    private String phone;

    public UpPhoneSys(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
