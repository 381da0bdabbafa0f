/*
 * Gson model of one item of the easy-login answer, read and written through plain getters and
 * setters, one pair per service flag.
 */
package com.aldarix.app.data;

import com.google.gson.annotations.SerializedName;

/** Connection flags ("1" connected) of Facebook, Naver, Kakao, Google and Apple. */
public class SimpleSocialItem {
    /**
     * Each flag starts at "0", so a service key missing from the server answer reads as not
     * connected.
     */
    @SerializedName("FB") private String FB = "0";
    @SerializedName("NV") private String NV = "0";
    @SerializedName("KA") private String KA = "0";
    @SerializedName("GL") private String GL = "0";
    @SerializedName("AP") private String AP = "0";

    public String getFB() { return FB; }
    public String getNV() { return NV; }
    public String getKA() { return KA; }
    public String getGL() { return GL; }
    public String getAP() { return AP; }
    public void setFB(String v) { FB = v; }
    public void setNV(String v) { NV = v; }
    public void setKA(String v) { KA = v; }
    public void setGL(String v) { GL = v; }
    public void setAP(String v) { AP = v; }
}
