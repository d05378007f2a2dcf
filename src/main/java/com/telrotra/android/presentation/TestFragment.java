/*
 * Shows a number passed in at creation in a counter text view. newInstance stores the number in
 * the arguments bundle, inflateView reads it back into fragCount, and onViewCreated writes it to
 * the counter, which must be bound by that point.
 */
package com.telrotra.android.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telrotra.android.R;
import com.telrotra.android.presentation.base.BaseFragment;

public class TestFragment extends BaseFragment {

    private static final String ARGS = "ARGS";
    int fragCount;

    @BindView(R.id.counter)
    TextView counter;

    public static TestFragment newInstance(int frags) {
        TestFragment fragment = new TestFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS, frags);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = bindLayout(inflater, R.layout.fragment_test, container, false);
        // Without arguments, fragCount keeps its default of 0, so the counter shows 0.
        if (getArguments() != null) {
            fragCount = getArguments().getInt(ARGS);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses String.valueOf because setText with a bare int would be read as a string resource
        // id.
        counter.setText(String.valueOf(fragCount));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
