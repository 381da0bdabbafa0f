package app.loginhistory;

import a2.b_2;

import com.google.gson.annotations.SerializedName;

import r9.h2_2;

/**
 * Gson model. The SerializedName keys, not the field names, must match the payload, so renaming a
 * field leaves the JSON untouched but changing a key does not.
 */
public final class LoginHistoryInfo {

    @SerializedName("id")
    private String id;

    @SerializedName("iData")
    private String iData;

    @SerializedName("pData")
    private String pData;

    @SerializedName("gubun")
    private String gubun;

    @SerializedName("name")
    private String name;

    @SerializedName("photo")
    private String photo;

    @SerializedName("aadata")
    private String aadata;

    @SerializedName("bbdata")
    private String bbdata;

    public String getAadata() {
        return this.aadata;
    }

    public String getBbdata() {
        return this.bbdata;
    }

    public String getGubun() {
        return this.gubun;
    }

    public String getIData() {
        return this.iData;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPData() {
        return this.pData;
    }

    public String getPhoto() {
        return this.photo;
    }

    /**
     * Every field starts as an empty string. Gson uses this no-argument constructor, so keys
     * missing from the payload stay empty.
     */
    public LoginHistoryInfo() {
        this("", "", "", "", "", "", "", "");
    }

    /**
     * name and photo are the only mutable fields, and both feed equals and hashCode. Changing them
     * alters the hash of an instance already held in a hash set or used as a map key.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public LoginHistoryInfo(String id, String iData, String pData, String gubun, String name, String photo, String aaData, String bbData) {
        h2_2.r(id, "id");
        h2_2.r(iData, "iData");
        h2_2.r(pData, "pData");
        h2_2.r(gubun, "gubun");
        h2_2.r(name, "name");
        h2_2.r(photo, "photo");
        h2_2.r(aaData, "aaData");
        h2_2.r(bbData, "bbData");

        this.id = id;
        this.iData = iData;
        this.pData = pData;
        this.gubun = gubun;
        this.name = name;
        this.photo = photo;
        this.aadata = aaData;
        this.bbdata = bbData;
    }

    /**
     * The labels aaData and bbData follow the constructor parameter names, not the JSON keys
     * aadata and bbdata.
     */
    public String toString() {
        StringBuilder builder = b_2.h("LoginHistoryInfo(id=");
        builder.append(this.id);
        builder.append(", iData=");
        builder.append(this.iData);
        builder.append(", pData=");
        builder.append(this.pData);
        builder.append(", gubun=");
        builder.append(this.gubun);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", photo=");
        builder.append(this.photo);
        builder.append(", aaData=");
        builder.append(this.aadata);
        builder.append(", bbData=");
        return androidx.appcompat.widget.b_2.f(builder, this.bbdata, ')');
    }

    /**
     * Uses all eight fields, the same ones equals compares. id and bbdata are dereferenced
     * directly, so a null in either throws NullPointerException.
     */
    public int hashCode() {
        return this.bbdata.hashCode() + androidx.appcompat.widget.a_2.c(this.aadata, androidx.appcompat.widget.a_2.c(this.photo, androidx.appcompat.widget.a_2.c(this.name, androidx.appcompat.widget.a_2.c(this.gubun, androidx.appcompat.widget.a_2.c(this.pData, androidx.appcompat.widget.a_2.c(this.iData, this.id.hashCode() * 31, 31), 31), 31), 31), 31), 31);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginHistoryInfo)) {
            return false;
        }
        LoginHistoryInfo loginHistoryInfo = (LoginHistoryInfo) obj;
        return h2_2.k(this.id, loginHistoryInfo.id) && h2_2.k(this.iData, loginHistoryInfo.iData) && h2_2.k(this.pData, loginHistoryInfo.pData) && h2_2.k(this.gubun, loginHistoryInfo.gubun) && h2_2.k(this.name, loginHistoryInfo.name) && h2_2.k(this.photo, loginHistoryInfo.photo) && h2_2.k(this.aadata, loginHistoryInfo.aadata) && h2_2.k(this.bbdata, loginHistoryInfo.bbdata);
    }
}
