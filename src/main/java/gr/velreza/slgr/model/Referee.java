package gr.velreza.slgr.model;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class Referee {

    @SerializedName("id")
    public String id;
    @SerializedName("firstname")
    public String firstName;
    @SerializedName("lastname")
    public String lastName;
    @SerializedName("firstname_eng")
    public String firstNameEn;
    @SerializedName("lastname_eng")
    public String lastNameEn;

    public String getFullName(Locale locale) {

        // Only the exact "en" tag takes the English branch. "en-US" falls through to the native
        // names.
        if (locale.toLanguageTag().equals(Locale.ENGLISH.toLanguageTag())) {

            // Both English parts must be present and non-empty; otherwise the native names are used.
            // Parts are joined with a space.
            if (firstNameEn != null && lastNameEn != null && !firstNameEn.isEmpty() && !lastNameEn.isEmpty()) {
                return firstNameEn + " " + lastNameEn;
            } else {
                return firstName + " " + lastName;
            }

        } else {
            return firstName + " " + lastName;
        }
    }
}
