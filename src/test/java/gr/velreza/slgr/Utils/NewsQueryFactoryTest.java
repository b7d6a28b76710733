/*
 * Runs the app's news queries against a LeagueServer started on the stubs/data folder and checks
 * which article ids come back. Before the news client is built, the client's base URL is pointed
 * at that server through the slgr.baseUrl system property. Calls run synchronously with execute().
 */
package gr.velreza.slgr.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gr.velreza.slgr.model.New;
import gr.velreza.slgr.model.NewsBaseModel;
import gr.velreza.slgr.services.apis.NewsRetrofitApi;
import gr.velreza.slgr.services.clients.ApiClient;
import league.LeagueServer;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;

/** The app's news queries as the stand-in service reads them. */
@RunWith(RobolectricTestRunner.class)
public class NewsQueryFactoryTest {

    private LeagueServer server;
    private NewsRetrofitApi api;

    @Before
    public void startServer() throws IOException {
        server = new LeagueServer(Paths.get("stubs", "data"));
        // This must happen before getNewsClientInstance, because ApiClient reads the property only
        // when it builds the Retrofit instance.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.start());
        api = ApiClient.getNewsClientInstance().create(NewsRetrofitApi.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * execute() runs the call on the test thread, so the client's main-thread callback executor is
     * not used.
     */
    private List<Integer> ids(String query) throws IOException {
        List<Integer> ids = new ArrayList<>();
        for (New article : api.getNews(query).execute().body().getNews()) {
            ids.add(article.getId());
        }
        return ids;
    }

    @Test
    public void theQueryFiltersByTagsAndDateAndKeepsTheNewestTop() throws IOException {
        // The same tag and limit give a different article for "el" and "en", so the language picks
        // the set of articles searched.
        assertEquals(Arrays.asList(3), ids(NewsQueryFactory.retreiveQuery("el", "interview", "800")));
        assertEquals(Arrays.asList(13), ids(NewsQueryFactory.retreiveQuery("en", "interview", "800")));
        // With "3" as the third argument, only ids 1, 2 and 3 come back, in that order.
        assertEquals(Arrays.asList(1, 2, 3), ids(NewsQueryFactory.retreiveQuery("el", "latest-news", "3")));
        // Null tag and null third argument still form a query, and it returns seven articles.
        assertEquals(7, ids(NewsQueryFactory.retreiveQuery("el", null, null)).size());
        assertEquals(Arrays.asList(), ids(NewsQueryFactory.retreiveQuery("el", "", "800")));

        // A query string the server cannot read gets HTTP 400 rather than an empty list.
        Response<NewsBaseModel> unreadable = api.getNews("bm90IGEgcXVlcnk=").execute();
        assertEquals(400, unreadable.code());
    }
}
