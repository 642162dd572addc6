/*
 * Supplies the timestamp, nonce and signature request parameters through a lazily created shared
 * instance. The timestamp and nonce are generated on first read and then cached, so every read
 * returns the same pair until reset is called. The signature is recomputed from that cached pair
 * on each request, and MyStringCallBack.onBefore calls reset.
 */
package com.soltario.cardpass.cardpass.network;

public class UtilParams {
    static UtilParams utilParams=null;

    private String timestamp = null;
    private String nonce = null;
    
    public static UtilParams getInstance() {
        if (utilParams==null) {
            utilParams = new UtilParams();
        }
        
        return utilParams;
    }
    
    public String getParamTime() {
        return "timestamp";
    }

    public String getParamTimeValue() {
        if (timestamp == null) {
            timestamp = PostUtilParam.getTime();
        }

        return timestamp;
    }

    public String getParamNonce() {
        return "nonce";
    }

    public String getParamNonceValue() {
        if (nonce == null) {
            nonce = PostUtilParam.getNonce(32);
        }

        return nonce;
    }
    
    public String getParamSignature() {
        return "signature";
    }

    public String getParamSignatureValue() {
        return PostUtilParam.getSignature(getParamNonceValue(), getParamTimeValue());
    }
    
    public void reset() {
            timestamp = null;
            nonce = null;

    }
}
