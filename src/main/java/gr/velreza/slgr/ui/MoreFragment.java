/*
 * Shows a menu whose entries open either in-app screens (news, settings) or a web view screen for
 * pages of the league site. Each web entry builds its address from the language stored in
 * preferences, which is read through the activity-scoped SharedViewModel in onActivityCreated. The
 * listeners are attached earlier, in onViewCreated, but they read prefsLanguage only when tapped,
 * and by then it has been set.
 */
package gr.velreza.slgr.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import gr.velreza.slgr.R;
import gr.velreza.slgr.viewModel.SharedViewModel;

public class MoreFragment extends Fragment {

    private SharedViewModel sharedViewModel;
    /**
     * Language code from preferences, used as the first path segment of every site address; with
     * el, for example, the teams entry targets the /el/teams/ path.
     */
    private String prefsLanguage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar();
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(SharedViewModel.class);
        prefsLanguage = sharedViewModel.getLanguageFromPreferences();
    }

    /**
     * Web entries go through navigate with a localized title from string resources; news and
     * settings navigate by action with no arguments.
     */
    private void setupListeners(@NonNull View view) {
        View teamsLL = view.findViewById(R.id.teams_LL);
        teamsLL.setOnClickListener(view1 -> navigate("https://www.velreza.gr/" + prefsLanguage + "/teams/", getString(R.string.settings_teams), view1));

        View statisticsLL = view.findViewById(R.id.statistics_LL);
        statisticsLL.setOnClickListener(view1 -> navigate("https://www.velreza.gr/" + prefsLanguage + "/statistics/", getString(R.string.settings_stats), view1));

        View newsLL = view.findViewById(R.id.news_LL);
        newsLL.setOnClickListener(view1 -> Navigation.findNavController(view).navigate(R.id.action_moreFragment_to_newsFragment));

        View sl_k19_LL = view.findViewById(R.id.sl_k19_LL);
        sl_k19_LL.setOnClickListener(view1 -> navigate("https://www.velreza.gr/" + prefsLanguage + "/youth/k19/", getString(R.string.settings_sl_k19), view1));

        View sl_k17_LL = view.findViewById(R.id.sl_k17_LL);
        sl_k17_LL.setOnClickListener(view1 -> navigate("https://www.velreza.gr/" + prefsLanguage + "/youth/k17/", getString(R.string.settings_sl_k17), view1));

        View sl_k15_LL = view.findViewById(R.id.sl_k15_LL);
        sl_k15_LL.setOnClickListener(view1 -> navigate("https://www.velreza.gr/" + prefsLanguage + "/youth/k15/", getString(R.string.settings_sl_k15), view1));

        View contactUsLL = view.findViewById(R.id.contact_us_LL);
        contactUsLL.setOnClickListener(view1 -> navigate("https://www.velreza.gr/" + prefsLanguage + "/contact/", getString(R.string.settings_contact_us), view1));

        View sponsorsLL = view.findViewById(R.id.sponsors_LL);
        sponsorsLL.setOnClickListener(view1 -> navigate("https://www.velreza.gr/" + prefsLanguage + "/sponsors/", getString(R.string.settings_sponsors), view1));

        View settingsLL = view.findViewById(R.id.settings_LL);
        settingsLL.setOnClickListener(view1 -> Navigation.findNavController(view).navigate(R.id.action_moreFragment_to_settingsFragment));

    }

    /**
     * Packs the address and title under the keys urlArg and titleArg for the web view action.
     */
    private void navigate(String url, String title, View view) {
        Bundle args = new Bundle();
        args.putString("urlArg", url);
        args.putString("titleArg", title);
        Navigation.findNavController(view).navigate(R.id.action_moreFragment_to_webViewFragment, args);
    }

    /**
     * Setup Toolbar and share it across all fragments
     */
    private void setupToolbar() {
        // MatchesFragment writes a leg name into the same shared toolbar title view, so it is
        // cleared here; the host must be a NavigationActivity or the cast fails.
        Toolbar mToolbar = ((NavigationActivity) getActivity()).getToolbar();
        // Remove default title text and icon
        mToolbar.setTitle(null);
        mToolbar.setNavigationIcon(R.drawable.ic_slgr_toolbar);
        ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(null);
        ((NavigationActivity) getActivity()).setSupportActionBar(mToolbar);
        ((NavigationActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

}
