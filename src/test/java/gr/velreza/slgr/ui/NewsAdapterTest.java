package gr.velreza.slgr.ui;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gr.velreza.slgr.R;
import gr.velreza.slgr.model.New;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsAdapterTest {

    private static String label(String tags) {
        New article = new Gson().fromJson("{\"id\":1,\"title\":\"t\",\"tags\":" + tags + "}", New.class);
        article.setNewType(NewsAdapter.TOTAL_NEW_TYPE);
        ArrayList<New> list = new ArrayList<>();
        list.add(article);
        NewsAdapter adapter = new NewsAdapter();
        adapter.setNewsList(list);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return ((TextView) holder.itemView.findViewById(R.id.new_type)).getText().toString();
    }

    @Test
    public void theFirstKnownTagInTheirOrderNamesTheCategory() {
        assertEquals("Interviews", label("[\"en\",\"latest-news\",\"interview\"]"));
        assertEquals("Fantasy League", label("[\"interview\",\"fantasy-league\"]"));
        assertEquals("Latest news", label("[\"latest-news\"]"));
        assertEquals("", label("[\"en\"]"));
    }
}
