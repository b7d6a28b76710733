/*
 * Hosts the app's screens under a bottom navigation bar and a shared toolbar, and owns the
 * SharedViewModel that fragments fetch through requireActivity. onCreate applies the stored
 * language, inflates the layout, and wires navigation, the toolbar and the connectivity feed. It
 * then builds the view model and asks for the backend version with the installed version name. The
 * view model answers through LiveData flags: redirect to the matches tab, show a non-cancelable
 * force-update dialog, or open the app's store page.
 */
package gr.velreza.slgr.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import gr.velreza.slgr.Injection;
import gr.velreza.slgr.R;
import gr.velreza.slgr.Utils.ConnectionLiveData;
import gr.velreza.slgr.Utils.GlobalUtils;
import gr.velreza.slgr.Utils.LocaleManager;
import gr.velreza.slgr.viewModel.SharedViewModel;
import gr.velreza.slgr.viewModel.SharedViewModelFactory;

public class NavigationActivity extends AppCompatActivity {

    private static final String TAG = "NavigationActivity";

    private BottomNavigationView mBottomNavigationView;
    private Toolbar mToolbar;

    private SharedViewModel mSharedViewModel;
    private ViewDataBinding mActivityNavigationBinding;

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the stored language, or el when none is stored, so resources
        // resolve in that language from the start.
        String language = Injection.provideSharedPreferencesRepository().getString("language", "el");
        super.attachBaseContext(LocaleManager.updateResources(base, language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 25 and lower the locale is also applied to the activity itself after creation.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            String language = Injection.provideSharedPreferencesRepository().getString("language", "el");
            LocaleManager.updateBaseContextLocale(this, language);
        }

        mActivityNavigationBinding = DataBindingUtil.setContentView(this, R.layout.activity_navigation);
        View rootView = mActivityNavigationBinding.getRoot();
        setUpNavigation();
        setupToolbar(rootView);
        // The connectivity observer uses mSharedViewModel, which is built on the next line.
        // LiveData delivers values only once the activity is started, so the field is set before
        // the first callback.
        setupConnectivityListener();
        setupViewModel();
    }


    private void setupViewModel() {
        //Use this as ViewModelStoreOwner to make sure that shared ViewModel is not created twice
        mSharedViewModel = ViewModelProviders.of(this,
                new SharedViewModelFactory(Injection.provideFixtureRepository(), Injection.provideSharedPreferencesRepository(), Injection.provideAssetsManager())).get(SharedViewModel.class);
        // Observers are attached before the version request so that its outcome is delivered.
        subscribeToModel();
        mSharedViewModel.getBackendVersion(getAppVersionName());
    }

    private void subscribeToModel() {
        mSharedViewModel.getShouldRedirectToMatchesLiveData().observe(this, shouldRedirect -> {
            if (shouldRedirect != null && shouldRedirect) {
                // Selecting the matches item makes the bar navigate there, because setUpNavigation
                // wired the bar to the NavController.
                mBottomNavigationView.setSelectedItemId(R.id.matchesFragment);
            }
        });

        mSharedViewModel.getShouldShowForceUpdateDialog().observe(this, shouldShow -> {
            if (shouldShow != null && shouldShow) {
                showForceUpdateDialog();
            }
        });

        mSharedViewModel.getShouldLaunchPlayStore().observe(this, close -> {
            if (close != null && close) {
                launchPlayStore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling starts on every resume and is disposed on every stop, so it runs from each
        // resume until the next stop.
        mSharedViewModel.startPolling();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSharedViewModel.dispose();
    }

    private void setupToolbar(View rootView) {
        mToolbar = rootView.findViewById(R.id.toolbar_global);
        setSupportActionBar(mToolbar);

        View stoiximanLogo = rootView.findViewById(R.id.logo_stoiximan);
        // The sponsor logo opens a fixed tracking link through GlobalUtils.openUrl.
        stoiximanLogo.setOnClickListener(view -> {
            String stoiximanUrl = "https://tracking.example/C.ashx?btag=BTAG_PLACEHOLDER&affid=AFFILIATE_ID&siteid=SITE_ID&adid=AD_ID&c=&asclurl=https://www.sponsor.example/";
            GlobalUtils.openUrl(NavigationActivity.this, stoiximanUrl);
        });
    }

    public void setUpNavigation() {

        mBottomNavigationView = findViewById(R.id.bottom_nav_menu);

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);

        // nav_host_fragment must be a NavHostFragment in the layout; otherwise the cast or
        // getNavController call fails.
        NavigationUI.setupWithNavController(mBottomNavigationView, navHostFragment.getNavController());

    }

    /**
     * Fragments call this from onActivityCreated; it returns null until setupToolbar has run in
     * onCreate.
     */
    public Toolbar getToolbar() {
        return mToolbar;
    }

    private void setupConnectivityListener() {
        ConnectionLiveData connectionLiveData = new ConnectionLiveData(getApplicationContext());
        // Copies each connection change into the view model's isConnected LiveData, which the
        // fragments observe to toggle their no-connection block.
        connectionLiveData.observe(this, connectionModel -> {
            if (connectionModel.getIsConnected()) {
                mSharedViewModel.getIsConnected().setValue(true);
            } else {
                mSharedViewModel.getIsConnected().setValue(false);
            }
        });
    }

    private String getAppVersionName() {
        PackageManager manager = getPackageManager();
        // Returned unchanged if the package lookup throws NameNotFoundException.
        String version = "0.4.3";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException ne) {
            // keep the default version
        }
        return version;
    }

    private void showForceUpdateDialog() {
        DialogFragment forceUpdateDialog = new ForceUpdateDialog();
        // Non-cancelable, so the back button and taps outside do not dismiss it.
        forceUpdateDialog.setCancelable(false);
        forceUpdateDialog.show(getSupportFragmentManager(), "forceUpdateDialog");
    }

    private void launchPlayStore() {
        String appPackageName = getPackageName();
        try {
            // Tries the store app's market scheme first and falls back to the web store page when
            // no activity handles that scheme.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

}
