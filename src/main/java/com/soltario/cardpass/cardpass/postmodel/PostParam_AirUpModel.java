/*
 * Request body for a top-up: the room fields inherited from the query model, plus amount, card
 * password and the remaining power found by the earlier query. Only the remaining value can be
 * read back.
 */
package com.soltario.cardpass.cardpass.postmodel;

/**
 * 充值提交模型, 带查询到的剩余电量
 */
public class PostParam_AirUpModel extends PostParam_SelAirModel {
    private String amount;
    private String pwd;
    private String shengyuDianLiang;

    public String getShengyuDianLiang() {
        return shengyuDianLiang;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setShengyuDianLiang(String shengyuDianLiang) {
        this.shengyuDianLiang = shengyuDianLiang;
    }
}
