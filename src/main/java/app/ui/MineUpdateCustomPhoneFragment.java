/*
 * Inflates the phone-editing layout through its view binding and wires the two clear buttons. Each
 * button empties only its own field, the phone number or the extension.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.binding.FragmentMineUpdateCustomPhoneBinding;

/** The page where the user changes the phone number shown on the profile. */
public class MineUpdateCustomPhoneFragment extends Fragment {
    FragmentMineUpdateCustomPhoneBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentMineUpdateCustomPhoneBinding.inflate(inflater, container, false);
        binding.clearPhoneButton.setOnClickListener(v -> binding.phoneNumberInput.setText(""));
        binding.clearExtButton.setOnClickListener(v -> binding.extNumberInput.setText(""));
        return binding.getRoot();
    }
}
