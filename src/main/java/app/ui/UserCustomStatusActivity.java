package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.ui.binding.ActivityUserCustomStatusBinding;

/** The user's custom status page; its pages go into the navigation host. */
public class UserCustomStatusActivity extends FragmentActivity {
    ActivityUserCustomStatusBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserCustomStatusBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
    }
}
