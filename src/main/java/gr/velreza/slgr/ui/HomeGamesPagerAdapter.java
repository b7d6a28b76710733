/*
 * Supplies one HomeGamesFragment per entry in legList to a ViewPager. Each page receives its own
 * leg id and the current leg's id, so it can tell whether it shows the current leg. getCount
 * returns 0 when legList is null.
 */
package gr.velreza.slgr.ui;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import gr.velreza.slgr.model.Leg;
import gr.velreza.slgr.model.LegsList;

import java.util.List;

public class HomeGamesPagerAdapter extends FragmentStatePagerAdapter {

    private List<LegsList> legList;
    private Leg currentLeg;

    public HomeGamesPagerAdapter(final FragmentManager fm, List<LegsList> legList, Leg currentLeg) {
        super(fm);
        this.legList = legList;
        this.currentLeg = currentLeg;
    }

    @Override
    public Fragment getItem(final int position) {
        Log.d("HomeGamesPagerAdapter", "position:" + position);
        Log.d("HomeGamesPagerAdapter", "current leg id: " + currentLeg.getId());

        // Ids are turned into strings with String.valueOf, so an id of 7 becomes "7". currentLeg
        // must be non-null here, because it is dereferenced for every page.
        return HomeGamesFragment.newInstance(String.valueOf(legList.get(position).getId()), String.valueOf(currentLeg.getId()));
    }

    @Override
    public int getCount() {
        if (legList != null) {
            return legList.size();
        }
        return 0;
    }

}
