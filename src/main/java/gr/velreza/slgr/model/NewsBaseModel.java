/*
 * Wraps a news reply in OData form, with the list of items under the "value" key.
 */
package gr.velreza.slgr.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsBaseModel {

    @SerializedName("@odata.context")
    @Expose
    private String odataContext;
    /**
     * Stays null when the reply has no "value" key, so callers must check it before iterating.
     */
    @SerializedName("value")
    @Expose
    private List<New> news = null;

    public String getOdataContext() {
        return odataContext;
    }

    public void setOdataContext(String odataContext) {
        this.odataContext = odataContext;
    }

    public List<New> getNews() {
        return news;
    }

    public void setNews(List<New> news) {
        this.news = news;
    }

}
