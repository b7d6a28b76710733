/*
 * Declares one Retrofit endpoint that searches news by placing the query text into the request
 * path.
 */
package gr.velreza.slgr.services.apis;

import gr.velreza.slgr.model.NewsBaseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface NewsRetrofitApi
{
    @Headers("Accept: application/json")
    @GET("api/custom/search/{query}")
    Call<NewsBaseModel> getNews(@Path("query") String query);
}
