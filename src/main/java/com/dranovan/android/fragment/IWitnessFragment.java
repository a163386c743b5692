package com.dranovan.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dranovan.android.R;
import com.dranovan.android.databinding.FragmentIwitnessBinding;

/**
 * The iWitness screen hosted by IWitnessActivity: a title, a call to action and a button that
 * opens IWitnessFormFragment for a free submission (no request). The host activity must implement
 * IWitnessFormFragment.OnFormActionListener, which the form checks when it attaches.
 */
public class IWitnessFragment extends Fragment {

    private static final String TAG = "IWitnessFragment";

    private FragmentIwitnessBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentIwitnessBinding.inflate(inflater, container, false);

        binding.title.setText(R.string.navMainIwitness);
        binding.callToAction.setText(R.string.iWitnessFormFragmentDialogTitle);
        binding.saveButton.setText(R.string.iWitnessFormFragmentSubmitButton);
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showForm();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Same arguments as a story's iWitness button: the requestId key is present with a null value.
     */
    private void showForm() {
        IWitnessFormFragment form = new IWitnessFormFragment();
        Bundle args = new Bundle();
        args.putString("requestId", null);
        form.setArguments(args);
        form.show(getParentFragmentManager(), "form");
    }
}
