/*
 * Gson-mapped banner with public fields read directly, and a toString that prints each field on
 * its own line.
 */
package gr.velreza.slgr.model;

import com.google.gson.annotations.SerializedName;

public class Banner {

    @SerializedName("id")
    public String id;
    @SerializedName("href")
    public String href;
    @SerializedName("title")
    public String title;
    /**
     * The JSON key imageUrl lands in the field url.
     */
    @SerializedName("imageUrl")
    public String url;


    public Banner() {
    }


    @Override
    public String toString() {
        return
                "\nId : " + this.id +
                        "\nTitle : " + this.title +
                        "\nHref : " + this.href +
                        "\nUrl : " + this.url;
    }


}
