package gr.velreza.slgr.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import gr.velreza.slgr.R;
import gr.velreza.slgr.repository.FixtureRepository;

/**
 * Tells that the language has changed. OK applies it at once: the repository, which reads the
 * language when it is built, is dropped, and NavigationActivity starts afresh in a new task.
 */
public class LanguageChangedDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_language_changed, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ok_Btn).setOnClickListener(v -> {
            FixtureRepository.destroyInstance();
            Intent intent = new Intent(requireActivity(), NavigationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
    }
}
