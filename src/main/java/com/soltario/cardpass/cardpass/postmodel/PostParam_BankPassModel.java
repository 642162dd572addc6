package com.soltario.cardpass.cardpass.postmodel;

/**
 * Form of ten string fields, filled through setters and never read here, because the class has no
 * getters. PostParam_CardPassModel extends it with a password and a token.
 */
public class PostParam_BankPassModel {
    private String item;
    private String amount;
    private String name;
    private String sexy;
    private String phone;
    private String eMail;
    private String info;
    private String message;
    private String header;
    private String address;

    public void setItem(String item) {
        this.item = item;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSexy(String sexy) {
        this.sexy = sexy;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The setter is named seteMail to match the field eMail.
     */
    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
