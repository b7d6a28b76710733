/*
 * Exercises NewsAdapter on its own, with no activity. label binds a single article built from JSON
 * and reads its category label. The second test places the adapter in a bare RecyclerView to check
 * which article a title tap reports after the list has changed.
 */
package gr.velreza.slgr.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gr.velreza.slgr.R;
import gr.velreza.slgr.model.New;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsAdapterTest {

    private static String label(String tags) {
        // Only id, title and tags are given; the type set next decides the view type created
        // below.
        New article = new Gson().fromJson("{\"id\":1,\"title\":\"t\",\"tags\":" + tags + "}", New.class);
        article.setNewType(NewsAdapter.TOTAL_NEW_TYPE);
        ArrayList<New> list = new ArrayList<>();
        list.add(article);
        NewsAdapter adapter = new NewsAdapter();
        adapter.setNewsList(list);
        // A FrameLayout serves only as the parent for inflating; the holder is bound directly, not
        // through a RecyclerView.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return ((TextView) holder.itemView.findViewById(R.id.new_type)).getText().toString();
    }

    @Test
    public void theFirstKnownTagInTheirOrderNamesTheCategory() {
        // Tags are scanned in order: unknown ones such as "en" are passed over and the first known
        // one names the category. With no known tag the label is empty.
        assertEquals("Interviews", label("[\"en\",\"latest-news\",\"interview\"]"));
        assertEquals("Fantasy League", label("[\"interview\",\"fantasy-league\"]"));
        assertEquals("Latest news", label("[\"latest-news\"]"));
        assertEquals("", label("[\"en\"]"));
    }

    private static New article(int id) {
        // The slug, article-<id>, is what a tap reports.
        New article = new Gson().fromJson("{\"id\":" + id + ",\"slug\":\"article-" + id + "\"}", New.class);
        article.setNewType(NewsAdapter.HORIZONTAL_NEW_TYPE);
        return article;
    }

    private static void layOut(RecyclerView list) {
        // A fixed 1080 by 1920 size, enough for every row here to be laid out and bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aTapOpensItsOwnArticleAfterOneWasAddedAbove() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        NewsAdapter adapter = new NewsAdapter();
        List<String> opened = new ArrayList<>();
        // Collects the slug each tap reports.
        adapter.setMoreDetailsListener(opened::add);
        list.setAdapter(adapter);
        ArrayList<New> news = new ArrayList<>(Arrays.asList(article(1), article(2)));
        adapter.setNewsList(news);
        // The first layout binds articles 1 and 2 at positions 0 and 1.
        layOut(list);
        ArrayList<New> newer = new ArrayList<>(news);
        // Article 3 goes on top, moving article 1 to position 1.
        newer.add(0, article(3));
        adapter.setNewsList(newer);
        layOut(list);

        // Position 1 now holds article 1, bound at position 0 before the insert. Only its slug may
        // be reported, so the tap must not depend on where the row used to be.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.new_title).performClick();
        assertEquals(Arrays.asList("article-1"), opened);
    }
}
