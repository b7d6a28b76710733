/*
 * Shows a filterable list of news in a RecyclerView backed by NewsAdapter, with data coming from
 * the activity-scoped SharedViewModel. onViewCreated builds the list, the click handling and the
 * category spinner; onActivityCreated then gets the view model, sets up the toolbar and starts
 * observing news. Choosing a category calls loadNews and shows the progress bar, and the observer
 * hides it and fills the adapter. Tapping a row opens the article page in a web view screen
 * through navigation.
 */
package gr.velreza.slgr.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gr.velreza.slgr.R;
import gr.velreza.slgr.Utils.ItemClickSupport;
import gr.velreza.slgr.Utils.NewsHelper;
import gr.velreza.slgr.model.New;
import gr.velreza.slgr.services.apis.ApiResponse;
import gr.velreza.slgr.viewModel.SharedViewModel;

import java.util.ArrayList;

public class NewsFragment extends Fragment {

    /**
     * Passed as the size argument to every loadNews call from the spinner.
     */
    private static final String NEWS_SIZE = "800";
    private SharedViewModel sharedViewModel;
    private NewsAdapter newsAdapter;
    private RecyclerView newsRecycler;
    private ProgressBar progressBar;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onOptionsItemSelected would not receive the toolbar's home item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViews(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so other screens share this instance and its flags. It is
        // assigned here, after setUpViews ran in onViewCreated, so the listeners made there read
        // it only when their events fire.
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(SharedViewModel.class);
        setupToolbar();
        sharedViewModel.setIsInNewsScreen(true);
        subscribeToViewModel();


        // Marks that the home screen should reload its latest news; this runs every time
        // onActivityCreated does.
        sharedViewModel.setShouldHomeScreenReloadLatestNews(true);

    }



    private void setupToolbar() {
        // Assumes the host activity is NavigationActivity, and the cast throws otherwise. The
        // built-in title is cleared in favor of the toolbar_title TextView, a back arrow is shown,
        // and the toolbar becomes the support action bar.
        Toolbar toolbar = ((NavigationActivity) getActivity()).getToolbar();
        toolbar.setTitle(null);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.settings_news);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        ((NavigationActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((NavigationActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((NavigationActivity) getActivity()).setSupportActionBar(toolbar);
        ((NavigationActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The back arrow arrives as android.R.id.home and is handled like the system back button.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * This order is the spinner's order, so the latest news label comes first and is selected by
     * default; NewsHelper.extractFilter later receives these same strings.
     */
    private String[] initializeSpinnerList() {
        return new String[]{getString(R.string.LatestNews),
                getString(R.string.socialAction),
                getString(R.string.sixtyYearsAEthniki),
                getString(R.string.interviews),
                getString(R.string.fantasyLeague),
                getString(R.string.protathlimataIpodomis),
                getString(R.string.events),
                getString(R.string.niveaMenMonth),
                getString(R.string.niveaMenGoal)};
    }

    private void setUpViews(View view) {
        progressBar = view.findViewById(R.id.loading_LL);
        progressBar.setVisibility(View.VISIBLE);

        newsRecycler = view.findViewById(R.id.news_recycler);

        newsAdapter = new NewsAdapter();
        newsRecycler.setAdapter(newsAdapter);
        newsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // ItemClickSupport supplies the positions; getNewsItemSlug returns null for positions past
        // the end, and then nothing happens.
        ItemClickSupport.addTo(newsRecycler).setOnItemClickListener((recyclerView, position, v) -> {

            if(newsAdapter != null) {
                final String newsItemSlug = newsAdapter.getNewsItemSlug(position);
                if (newsItemSlug != null) {
                    // The article address is built from the language stored in preferences and the
                    // item's slug.
                    navigate("https://www.velreza.gr/" + sharedViewModel.getLanguageFromPreferences() + "/article/" + newsItemSlug + "/",  view);
                }
            }
        });


        // Each spinner row uses the drop_down_with_border layout, with its text placed in
        // item_name.
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.drop_down_with_border, R.id.item_name, initializeSpinnerList());
        Spinner dropDownSpinner = view.findViewById(R.id.spinner_news);
        dropDownSpinner.setAdapter(adapter);

        // The spinner also reports its initial selection, and that triggers the first load.
        dropDownSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view2, int i, long l) {
                // NewsHelper.extractFilter maps the shown label back to a filter for loadNews.
                sharedViewModel.loadNews(NewsHelper.extractFilter(adapterView.getItemAtPosition(i).toString(), getActivity()), NEWS_SIZE, true);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



    }

    private void subscribeToViewModel() {
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // the view fields used here are never touched after that.
        sharedViewModel.getNewsLiveDataModel().observe(getViewLifecycleOwner(), newsResponse -> {

            final ApiResponse.Status responseStatus = newsResponse.getStatus();
            // The progress bar is hidden after an error, or on a success that carries news.
            if (responseStatus.equals(ApiResponse.Status.ERROR)) {
                // the category that failed shows an empty list, not the one before
                progressBar.setVisibility(View.GONE);
                newsAdapter.setNewsList(new ArrayList<>());
                Toast.makeText(getActivity(), R.string.no_connection, Toast.LENGTH_SHORT).show();
            } else if (responseStatus.equals(ApiResponse.Status.SUCCESS)) {

                if (newsResponse.getData() != null && newsResponse.getData().getNews() != null) {

                    // The cast needs getNews to return an ArrayList; any other List type throws
                    // ClassCastException.
                    final ArrayList<New> newsList = (ArrayList<New>) newsResponse.getData().getNews();
                    // Every item is given TOTAL_NEW_TYPE, so the adapter uses the full layout,
                    // with date and category, for all rows.
                    NewsHelper.addNewType(newsList, NewsAdapter.TOTAL_NEW_TYPE);

                    progressBar.setVisibility(View.GONE);
                    newsAdapter.setNewsList(newsList);
                }

            }
        });
    }

    private void navigate(String uri, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("urlArg", uri);
        bundle.putString("titleArg", "");
        // findNavController looks up the controller from the given view, here the fragment's root
        // view captured in setUpViews.
        Navigation.findNavController(view).navigate(R.id.action_newsFragment_to_webViewFragment, bundle);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Runs each time the fragment stops, so these flags are set whether the user went back or
        // moved elsewhere.
        sharedViewModel.setIsInNewsScreen(false);
        sharedViewModel.setWasInNewsScreen(true);
        sharedViewModel.setIsInHomeScreen(false);
    }
}
