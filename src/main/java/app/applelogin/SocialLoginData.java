/*
 * Holds one provider's login fields as strings: type, id, token, name, email and gender. The
 * SerializedName keys name the JSON property Gson uses for each field. Every field starts as an
 * empty string, and equals, hashCode and toString cover all six fields. AppleLoginAction reads the
 * data through the getters, while type has a setter but no getter.
 */
package app.applelogin;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SocialLoginData {
    @SerializedName("email")
    private String email = "";
    @SerializedName("gender")
    private String gender = "";
    @SerializedName("id")
    private String id = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("token")
    private String token = "";
    @SerializedName("type")
    private String type = "";

    /**
     * Delegates to the eight-argument constructor, which reads none of the values passed, so a new
     * instance holds six empty strings.
     */
    public SocialLoginData() {
        this(null, null, null, null, null, null, 63, null);
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setType(String type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SocialLoginData)) {
            return false;
        }
        SocialLoginData socialLoginData = (SocialLoginData) obj;
        // Objects.equals lets null fields compare without throwing; two instances are equal only
        // when all six fields match.
        if (!Objects.equals(this.type, socialLoginData.type)) {
            return false;
        }
        if (!Objects.equals(this.id, socialLoginData.id)) {
            return false;
        }
        if (!Objects.equals(this.token, socialLoginData.token)) {
            return false;
        }
        if (!Objects.equals(this.name, socialLoginData.name)) {
            return false;
        }
        if (!Objects.equals(this.email, socialLoginData.email)) {
            return false;
        }
        if (!Objects.equals(this.gender, socialLoginData.gender)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the six field hashes with multiplier 31, type first and gender last, and needs
        // every field to be non-null. With all fields empty, every part is 0 and the result is 0.
        int result = this.type.hashCode() * 31;
        result = (result + this.id.hashCode()) * 31;
        result = (result + this.token.hashCode()) * 31;
        result = (result + this.name.hashCode()) * 31;
        result = (result + this.email.hashCode()) * 31;
        return this.gender.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Renders all six fields in the form SocialLoginData(type=..., id=..., token=...,
        // name=..., email=..., gender=...).
        StringBuilder builder = new StringBuilder("SocialLoginData(type=");
        builder.append(this.type);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", token=");
        builder.append(this.token);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", email=");
        builder.append(this.email);
        builder.append(", gender=");
        builder.append(this.gender);
        builder.append(')');
        return builder.toString();
    }

    public SocialLoginData(String type, String id, String token, String name, String email, String gender, int mask, DefaultConstructorMarker marker) {
        // Every field keeps its empty default.
    }
}
