/*
 * A Gson-mapped value object for one login-history entry with eight string fields, each bound to a
 * JSON key by @SerializedName. Both constructors leave every field non-null: the no-arg one fills
 * them with empty strings, and the full one rejects a null argument. After construction only name
 * and photo can change, through their setters. equals, hashCode and toString all cover the same
 * eight fields in declaration order, so two instances are equal exactly when every field matches.
 */
package app.loginhistory;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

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
     * Delegates with eight empty strings so every field starts non-null; it also gives Gson a
     * no-arg constructor to use when it builds instances from JSON.
     */
    public LoginHistoryInfo() {
        this("", "", "", "", "", "", "", "");
    }

    /**
     * name and photo are the only mutable fields, and both feed hashCode, so changing them on an
     * instance already stored as a hash key leaves it in the wrong bucket.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Each Intrinsics.checkNotNullParameter call throws naming the offending parameter, so a null
     * argument fails before any field is assigned.
     */
    public LoginHistoryInfo(String id, String iData, String pData, String gubun, String name, String photo, String aaData, String bbData) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(iData, "iData");
        Intrinsics.checkNotNullParameter(pData, "pData");
        Intrinsics.checkNotNullParameter(gubun, "gubun");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(photo, "photo");
        Intrinsics.checkNotNullParameter(aaData, "aaData");
        Intrinsics.checkNotNullParameter(bbData, "bbData");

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
     * The labels for the last two fields are written aaData and bbData, unlike the field names;
     * for example id "7" and name "Kim" appear as "LoginHistoryInfo(id=7, ..., name=Kim, ...)".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("LoginHistoryInfo(id=");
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
        builder.append(this.bbdata);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Multiply-accumulate over the eight fields with h1..h8 as their hash codes:
     * ((h1*31+h2)*31+...+h7)*31+h8, where int overflow simply wraps and the last field is added
     * without a multiplier.
     */
    public int hashCode() {
        int result = this.id.hashCode() * 31;
        result = (result + this.iData.hashCode()) * 31;
        result = (result + this.pData.hashCode()) * 31;
        result = (result + this.gubun.hashCode()) * 31;
        result = (result + this.name.hashCode()) * 31;
        result = (result + this.photo.hashCode()) * 31;
        result = (result + this.aadata.hashCode()) * 31;
        return this.bbdata.hashCode() + result;
    }

    /**
     * Returns on identity first, then rejects non-LoginHistoryInfo objects. It compares fields
     * with Intrinsics.areEqual, which tolerates nulls on either side, and stops at the first
     * mismatch.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginHistoryInfo)) {
            return false;
        }
        LoginHistoryInfo loginHistoryInfo = (LoginHistoryInfo) obj;
        return Intrinsics.areEqual(this.id, loginHistoryInfo.id) && Intrinsics.areEqual(this.iData, loginHistoryInfo.iData) && Intrinsics.areEqual(this.pData, loginHistoryInfo.pData) && Intrinsics.areEqual(this.gubun, loginHistoryInfo.gubun) && Intrinsics.areEqual(this.name, loginHistoryInfo.name) && Intrinsics.areEqual(this.photo, loginHistoryInfo.photo) && Intrinsics.areEqual(this.aadata, loginHistoryInfo.aadata) && Intrinsics.areEqual(this.bbdata, loginHistoryInfo.bbdata);
    }
}
