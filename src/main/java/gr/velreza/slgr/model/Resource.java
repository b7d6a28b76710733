/*
 * One server resource as parsed by Gson: its data, the path it came from, and a lifetime in
 * seconds. GameInfo picks resources by the base or full path of this path.
 */
package gr.velreza.slgr.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Resource {

    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("path")
    @Expose
    private Path path;


    /**
     * Being a primitive int, this is 0 rather than null when the key is absent.
     */
    @SerializedName("ttlSeconds")
    @Expose
    private int ttlSeconds;

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public int getTtlSeconds() {
        return ttlSeconds;
    }

    public void setTtlSeconds(int ttlSeconds) {
        this.ttlSeconds = ttlSeconds;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
