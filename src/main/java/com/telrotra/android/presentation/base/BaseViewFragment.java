/*
 * Fragment base that pairs each fragment with an injected presenter of type T. onCreate runs the
 * subclass injection before anything else, and onCreateView checks the presenter and attaches this
 * fragment as its view. onDestroyView detaches it again, so the presenter only holds the view
 * between those two calls. Helpers ask a hosting NavigationActivity for the root state and the
 * current fragment.
 */
package com.telrotra.android.presentation.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

/**
 * Base class which extends from Base Fragment and provide holding some instance to presenter
 * which is Generic type
 *
 * @param <T> Presenter which should be Clean Architecture standard which is Presenter extends BasePresenter
 */
@SuppressWarnings("all")
public abstract class BaseViewFragment<T extends BasePresenter> extends BaseFragment implements BaseView {

    /**
     * Filled by the injection run in injectComponentOnCreate.
     */
    @Inject T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must happen before super.onCreate so the presenter is already set when
        // onCreateView checks it.
        injectComponentOnCreate();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A subclass whose injectComponentOnCreate does not set the presenter fails here with an
        // IllegalStateException.
        if (presenter == null) {
            throw new IllegalStateException("Presenter must be attached!");
        }

        presenter.attachView(this);
        return view;
    }

    protected boolean isRootFragment() {
        // Outside a NavigationActivity this returns false, and getCurrentFragment returns null.
        if (getActivity() instanceof NavigationActivity) {
            return ((NavigationActivity) getActivity()).getNavController().isRootFragment();
        }

        return false;
    }

    protected Fragment getCurrentFragment() {
        if (getActivity() instanceof NavigationActivity) {
            return ((NavigationActivity) getActivity()).getNavController().getCurrentFrag();
        }

        return null;
    }

    protected abstract void injectComponentOnCreate();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching after super means the presenter has no view once the view has been torn down.
        presenter.detachView();
    }

    public T presenter() {
        return presenter;
    }
}
