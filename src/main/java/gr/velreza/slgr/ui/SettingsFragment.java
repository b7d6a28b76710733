/*
 * Lets the user switch the app language between Greek and English, stored under the preference key
 * language. Tapping the language row flips the stored value, refreshes the label and shows
 * LanguageChangedDialogFragment. The label is first filled in onActivityCreated, after
 * onViewCreated has found the TextView.
 */
package gr.velreza.slgr.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import gr.velreza.slgr.Injection;
import gr.velreza.slgr.R;
import gr.velreza.slgr.repository.SharedPreferencesRepositoryImpl;

public class SettingsFragment extends Fragment {

    /**
     * Set in onViewCreated and used in onActivityCreated and the click handler, both of which run
     * later.
     */
    private TextView languageValueTV;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageValueTV = view.findViewById(R.id.language_value_TV);
        RelativeLayout languageRL = view.findViewById(R.id.language_RL);
        languageRL.setOnClickListener(view1 -> onChangeLanguagePressed());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar();
        languageValueTV.setText(getSelectedLanguage());
    }

    private void onChangeLanguagePressed() {
        // The swap must come before the label refresh so that the label shows the new value.
        swapLanguage();
        languageValueTV.setText(getSelectedLanguage());
        showDialog();
    }

    /**
     * Only the exact value el maps to Greek; anything else, including en or an unknown string,
     * shows English. A missing key defaults to el.
     */
    private String getSelectedLanguage() {
        String language = Injection.provideSharedPreferencesRepository().getString("language", "el");
        if (language.equals("el")) {
            return getString(R.string.language_greek);
        } else {
            return getString(R.string.language_english);
        }
    }

    /**
     * Also treats every value other than el as English: a stored en or any other value becomes el,
     * and el becomes en.
     */
    private void swapLanguage() {
        String language = SharedPreferencesRepositoryImpl.getInstance().getString("language", "el");
        if (language.equals("el")) {
            SharedPreferencesRepositoryImpl.getInstance().setString("language", "en");
        } else {
            SharedPreferencesRepositoryImpl.getInstance().setString("language", "el");
        }
    }


    private void setupToolbar() {
        // Same toolbar setup as the news screen but titled with R.string.settings; the cast
        // assumes NavigationActivity hosts this fragment.
        Toolbar toolbar = ((NavigationActivity) getActivity()).getToolbar();
        toolbar.setTitle(null);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.settings);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        ((NavigationActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((NavigationActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((NavigationActivity) getActivity()).setSupportActionBar(toolbar);
        ((NavigationActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showDialog() {
        LanguageChangedDialogFragment dialog = new LanguageChangedDialogFragment();
        // Shown with the activity's fragment manager under the tag languageDialog.
        dialog.show(getActivity().getSupportFragmentManager(), "languageDialog");
    }
}
