/*
 * Shows one web page inside the app. The url and toolbar title come from the fragment arguments,
 * and the page loads once the activity is created and a network check passes. Links away from that
 * page open in an external browser, except those containing "youth". When a page finishes, a
 * script from the app assets, chosen by url prefix, is run in it, and only that script's callback
 * hides the loading view and reveals the WebView. With no connection a retry panel appears, and
 * tapping it tries the load again.
 */
package gr.velreza.slgr.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.orhanobut.logger.Logger;

import gr.velreza.slgr.R;
import gr.velreza.slgr.Utils.MyNetworkUtils;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class WebViewFragment extends Fragment {

	private static final String TAG = "WebViewFragment";
	private WebView webView;
	/**
	 * Empty until getArgs fills it from the "urlArg" argument; it is both the page loaded at start
	 * and the only url, besides youth pages, kept inside the WebView.
	 */
	private String mUrl = "";
	private String mTitle = "";
	private LinearLayout loadingLL;
	private RelativeLayout noConnectionRL;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so onOptionsItemSelected receives the toolbar's up press.
		setHasOptionsMenu(true);
		// Arguments are read here, before any view exists, so mUrl and mTitle are set by the time
		// onActivityCreated loads the page and fills the toolbar.
		getArgs();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_web_view, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		webView = view.findViewById(R.id.webView);
		loadingLL = view.findViewById(R.id.loading_LL);
		noConnectionRL = view.findViewById(R.id.no_connection_RL);
		// Hidden at first; loadUrl shows it when offline and the script callback hides it again.
		noConnectionRL.setVisibility(View.GONE);
		// Tapping the offline panel spins its refresh icon and retries; if still offline, loadUrl
		// just leaves the panel visible.
		noConnectionRL.setOnClickListener(clickedView -> {
			Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anticlockwise);
			View refreshIV = noConnectionRL.findViewById(R.id.refresh_IV);
			refreshIV.startAnimation(rotate);

			loadUrl();
		});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Both steps need the host activity: the toolbar belongs to it and loadUrl checks
		// connectivity through it.
		setupToolbar();
		setupWebView();
	}

	private void setupWebView() {
		// Kept invisible until the injected script has run, so the page is not seen before the
		// script changes it.
		webView.setVisibility(View.INVISIBLE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

				// Each new page, including the first, hides the WebView and shows the loading view
				// again.
				webView.setVisibility(View.INVISIBLE);
				loadingLL.setVisibility(View.VISIBLE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url != null && url.contains("youth")) {
					// Returning false lets the WebView load youth pages itself.

					return false;
				}

				// For example, a link to another page is unequal to mUrl, so the browser is
				// started and true tells the WebView not to load it; a redirect back to mUrl
				// itself returns false and loads in place.
				if (!mUrl.equals(url)) {
					// Any other url is opened in the external browser.
					launchWebBrowser(url);
				}
				return !(mUrl.equals(url));
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				// Pages with no matching script get no injection, so the callback that reveals the
				// WebView does not run for them.
				String injectionFilePath = getInjectionFilePath(url);
				if (injectionFilePath != null) {
					injectScriptFile(view, injectionFilePath);
				}
			}
		});

		loadUrl();
	}

	private void loadUrl() {
		// getActivity() is null once the fragment is detached, and that case is handled like being
		// offline.
		if (getActivity() != null && MyNetworkUtils.isConnected(getActivity())) {
			Logger.d("Loading url: " + mUrl);
			webView.loadUrl(mUrl);
		} else {
			webView.setVisibility(View.INVISIBLE);
			noConnectionRL.setVisibility(View.VISIBLE);
		}
	}

	private void launchWebBrowser(String url) {
		// Mail and phone links keep their own scheme.
		if (!(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("mailto:") || url.startsWith("tel:"))) {
			url = "https://" + url;
		}
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	private String getInjectionFilePath(String url) {
		if (url == null) return null;
		// Checks run in this order and the first match wins, so a teams url that also contains
		// "youth" gets teams.js, not youth.js; each prefix is tested in both its el and en form.
		if ((url.startsWith("https://www.velreza.gr/el/teams/") || url.startsWith("https://www.velreza.gr/en/teams/"))) {
			return "js/teams.js";
		} else if (url.contains("youth")) {
			return "js/youth.js";
		} else if ((url.startsWith("https://www.velreza.gr/el/terms-of-service/") || url.startsWith("https://www.velreza.gr/en/terms-of-service/"))) {
			return "js/terms.js";
		} else if (url.startsWith("https://www.velreza.gr/el/sponsors/") || url.startsWith("https://www.velreza.gr/en/sponsors/")) {
			return "js/sponsors.js";
		} else if (url.startsWith("https://www.velreza.gr/el/statistics/") || url.startsWith("https://www.velreza.gr/en/statistics/")) {
			return "js/statistics.js";
		} else if (url.startsWith("https://www.velreza.gr/el/scoreboard/") || url.startsWith("https://www.velreza.gr/en/scoreboard/")) {
			return "js/scoreboard.js";
		} else if (url.startsWith("https://www.velreza.gr/el/contact/") || url.startsWith("https://www.velreza.gr/en/contact/")) {
			return "js/contact.js";
		} else if (url.startsWith("https://www.velreza.gr/el/article/") || url.startsWith("https://www.velreza.gr/en/article/")) {
			return "js/newDetails.js";
		}
		// Null means no script is run for this url.
		return null;
	}

	private void injectScriptFile(WebView view, String scriptFile) {
		try {

			if (getActivity() != null) {
				// Script paths are relative to the app's assets folder.
				InputStream input = getActivity().getAssets().open(scriptFile);

				byte[] buffer = new byte[input.available()];
				input.read(buffer);
				input.close();

				//once the script has run, hide the loading view and show the web view
				view.evaluateJavascript("javascript:" + (new String(buffer, StandardCharsets.UTF_8)),
						o -> {
							noConnectionRL.setVisibility(View.GONE);
							loadingLL.setVisibility(View.GONE);
							webView.setVisibility(View.VISIBLE);
						});
			}


		} catch (Exception e) {
			// Any failure, such as a missing asset, is only logged, and the loading view stays up
			// because the reveal callback never runs.
			Log.d(TAG, "exception: " + e.toString());
		}

	}

	private void setupToolbar() {
		// The host activity must be a NavigationActivity; its shared toolbar is reused with the
		// built-in title cleared, so only the custom toolbar_title TextView shows mTitle.
		Toolbar toolbar = ((NavigationActivity) getActivity()).getToolbar();
		toolbar.setTitle(null);

		TextView titleTV = toolbar.findViewById(R.id.toolbar_title);
		titleTV.setText(mTitle);

		// Pressing this arrow reaches onOptionsItemSelected as android.R.id.home.
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
		((NavigationActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((NavigationActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);

		((NavigationActivity) getActivity()).setSupportActionBar(toolbar);

		((NavigationActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	private void getArgs() {
		// Missing arguments or keys leave mUrl and mTitle as empty strings.
		if (getArguments() != null) {
			if (getArguments().containsKey("urlArg")) {
				mUrl = getArguments().getString("urlArg");
			}
			if (getArguments().containsKey("titleArg")) {
				mTitle = getArguments().getString("titleArg");
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow behaves like the system back button.
		if (item.getItemId() == android.R.id.home) {
			getActivity().onBackPressed();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		//In case the user leaves because the url could not be loaded, stop loading;
		webView.stopLoading();
	}
}
