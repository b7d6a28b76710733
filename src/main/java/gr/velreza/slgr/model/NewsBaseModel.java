package gr.velreza.slgr.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsBaseModel {

    @SerializedName("@odata.context")
    @Expose
    private String data;
    /**
     * Items come from "value". The list stays null when that key is missing.
     */
    @SerializedName("value")
    @Expose
    private List<New> New = null;

    public String getdata() {
        return data;
    }

    public void data(String data) {
        this.data = data;
    }

    public List<New> getNews() {
        return New;
    }

    public void setNews(List<New> News) {
        this.New = News;
    }

}
