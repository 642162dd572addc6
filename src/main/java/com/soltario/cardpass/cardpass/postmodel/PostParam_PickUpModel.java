/*
 * Holds four set-only strings: token, card id, phone and message. Nothing here checks the phone;
 * PhoneCheck offers checkPhoneLenth and isMobileNO for that.
 */
package com.soltario.cardpass.cardpass.postmodel;

public class PostParam_PickUpModel {
    private String token;
    private String cardId;
    private String phone;
    private String msg;

    public void setToken(String token) {
        this.token = token;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
