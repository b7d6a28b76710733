/*
 * Checks NewsHelper.extractFilter, which turns a news category label, as the Context resolves its
 * string resource, into the tag used in news queries. Robolectric gives the application Context
 * for the string lookups.
 */
package gr.velreza.slgr.Utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gr.velreza.slgr.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsHelperTest {

    @Test
    public void eachCategoryLabelGivesItsTag() {
        Context context = RuntimeEnvironment.getApplication();
        // The labels and tags arrays are paired by index, so each new category must be added at
        // the same position in both.
        int[] labels = {R.string.sixtyYearsAEthniki, R.string.LatestNews, R.string.fantasyLeague, R.string.niveaMenMonth,
                R.string.niveaMenGoal, R.string.protathlimataIpodomis, R.string.interviews, R.string.events, R.string.socialAction};
        String[] tags = {"60-years-a-ethniki", "latest-news", "fantasy-league", "nivea-men-player-of-the-month",
                "nivea-men-best-goal", "youth-news", "interview", "events", "social-action"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(tags[i], NewsHelper.extractFilter(context.getString(labels[i]), context));
        }
        // Text that equals none of the resolved labels gives an empty tag rather than null.
        assertEquals("", NewsHelper.extractFilter("Τελευταία νέα", context));
    }
}
