/*
 * Shows a league scoreboard page in a WebView and runs a bundled script on each page once it
 * finishes loading. On activity creation it sets up the toolbar, builds the page address from the
 * stored language, configures the WebView and asks SharedViewModel to read the script from assets.
 * Whether that read succeeds or fails, onScriptsLoaded then loads the page, or shows a
 * no-connection panel when the activity is gone or there is no network; tapping that panel
 * retries. Links containing "team" open in an external browser, loading stops in onStop and the
 * asset subscription is disposed in onDestroy.
 */
package gr.velreza.slgr.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import gr.velreza.slgr.R;
import gr.velreza.slgr.Utils.MyNetworkUtils;
import gr.velreza.slgr.viewModel.SharedViewModel;

import io.reactivex.observers.DisposableObserver;

import java.util.Map;

public class GradingFragment extends Fragment
{
    private static final String TAG = "GradingFragment";

    private WebView webView;
    private LinearLayout loadingLL;
    private RelativeLayout noConnectionRL;

    private SharedViewModel sharedViewModel;
    private String mUrl;
    private DisposableObserver<Map<String, String>> scriptsDisposable;
    /**
     * Stays null until the asset read delivers a map, and stays null if the read fails.
     */
    private Map<String, String> mScriptsMap;

    public GradingFragment()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_grading, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(R.id.webView);
        loadingLL = view.findViewById(R.id.loading_LL);

        noConnectionRL = view.findViewById(R.id.no_connection_RL);
        // Hidden at start; onScriptsLoaded shows it when the page cannot be loaded.
        noConnectionRL.setVisibility(View.GONE);
        // Tapping spins the refresh icon and retries the page load with whatever scripts are
        // already held; the assets are not read again.
        noConnectionRL.setOnClickListener(v ->
        {
            Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anticlockwise);
            noConnectionRL.findViewById(R.id.refresh_IV).startAnimation(rotateAnimation);
            onScriptsLoaded();
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        setupToolbar();

        sharedViewModel = ViewModelProviders.of(requireActivity()).get(SharedViewModel.class);
        String lang = sharedViewModel.getLanguageFromPreferences();
        // mUrl must be set before loadScriptsMap, because both of its callbacks go straight to
        // onScriptsLoaded, which loads this address.
        mUrl = "https://www.sportsleague.example/" + lang + "/scoreboard/";
        // set up web view
        setupWebView();
        loadScriptsMap();
    }

    private void setupWebView()
    {
        // disable web view until page is loaded
        webView.setVisibility(View.INVISIBLE);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                // Every new page, including links followed inside the view, hides the WebView
                // behind the loading indicator again.
                webView.setVisibility(View.INVISIBLE);
                loadingLL.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Any URL containing "team" goes to an external browser, and returning true keeps
                // the WebView from loading it; other URLs load in place.
                if (url != null && url.contains("team"))
                {
                    launchWebBrowser(url);
                    return true;
                } else
                {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                // The views are switched only in the evaluation callback, so the page stays hidden
                // until the script has run; with no script map, only the prefix is evaluated.
                webView.evaluateJavascript("javascript:" + getScriptForUrl(), value ->
                {
                    noConnectionRL.setVisibility(View.GONE);
                    loadingLL.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                });
            }
        });
    }

    private void launchWebBrowser(String url)
    {
        // launch web browser here
        String newUrl;
        if (!url.startsWith("http://") && !url.startsWith("https://"))
        {
            newUrl = "https://" + url;
        }
        else
        {
            newUrl = url;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(newUrl));
        startActivity(i);
    }

    private String getScriptForUrl()
    {
        // Looks up the same asset path that loadScriptsMap passes to readFilesFromAssets; while
        // the map is null an empty script is returned.
        return (mScriptsMap != null) ? mScriptsMap.get("js/scoreboard.js") : "";
    }

    private void loadScriptsMap()
    {
        // onNext stores the map before loading, and onError loads the page anyway, so a failed
        // asset read still shows the page, only without the script.
        scriptsDisposable = sharedViewModel.readFilesFromAssets(new String[]{"js/scoreboard.js"})
                .subscribeWith(new DisposableObserver<Map<String, String>>()
        {
            @Override
            public void onNext(Map<String, String> data)
            {
                mScriptsMap = data;
                onScriptsLoaded();
            }

            @Override
            public void onError(Throwable e)
            {
                onScriptsLoaded();
            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    private void onScriptsLoaded()
    {
        // Needs the fragment still attached and the network reported as connected; otherwise the
        // WebView is hidden and the retry panel shown.
        if (getActivity() != null && MyNetworkUtils.isConnected(getActivity()))
        {
            webView.loadUrl(mUrl);
        }
        else
        {
            webView.setVisibility(View.INVISIBLE);
            noConnectionRL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Stops any page load in progress when the fragment leaves the screen; nothing in this
        // class restarts it on return.
        webView.stopLoading();
    }

    /**
     * Setup {@link Toolbar} UI elements such as the title.
     */
    private void setupToolbar()
    {
        // we assume that activity is an instance of NavigationActivity
        final Toolbar toolbar = ((NavigationActivity) getActivity()).getToolbar();
        // The title text goes into the toolbar's own toolbar_title view; the built-in title is
        // cleared here and its display turned off below, so only that view shows it.
        toolbar.setTitle(null);
        TextView tv = toolbar.findViewById(R.id.toolbar_title);
        tv.setText(R.string.gradingMenuItem);

        ((NavigationActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((NavigationActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);

        ((NavigationActivity) getActivity()).setSupportActionBar(toolbar);
        ((NavigationActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The reference is null if onActivityCreated never ran; disposing ends the asset
        // subscription, so its callbacks no longer reach this fragment.
        if (scriptsDisposable != null)
        {
            scriptsDisposable.dispose();
        }
    }
}
