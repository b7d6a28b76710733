/*
 * Shows the force-update layout. Its OK button sets the activity-scoped SharedViewModel's
 * shouldLaunchPlayStore value to true, for whatever observes it to act on. The dialog itself does
 * nothing else.
 */
package gr.velreza.slgr.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import gr.velreza.slgr.R;
import gr.velreza.slgr.viewModel.SharedViewModel;

/**
 * Tells that a newer version must be installed. OK asks NavigationActivity, through the shared
 * view model, to open the store.
 */
public class ForceUpdateDialog extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        return inflater.inflate(R.layout.fragment_force_update, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model comes from requireActivity(), so it is the activity's instance, not one
        // private to the dialog. setValue is used because the click arrives on the main thread.
        view.findViewById(R.id.ok_Btn).setOnClickListener(v ->
                ViewModelProviders.of(requireActivity()).get(SharedViewModel.class).getShouldLaunchPlayStore().setValue(true));
    }
}
