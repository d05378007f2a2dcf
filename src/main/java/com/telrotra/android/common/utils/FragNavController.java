package com.telrotra.android.common.utils;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a stack of fragments in one container. The root fragment sits at the bottom of the stack;
 * pushed fragments go on top and the one below is detached (its instance and state stay in the
 * FragmentManager), popping removes the top and attaches the one below. Fragments are found again
 * by the tags this controller gives them, so the stack survives an activity re-creation through
 * onSaveInstanceState and the savedInstanceState handed to newBuilder. There is no switching
 * between tabs: the stack is that of the first tab.
 */
public class FragNavController {

    private static final String EXTRA_TAG_COUNT = FragNavController.class.getName() + ":EXTRA_TAG_COUNT";
    private static final String EXTRA_FRAGMENT_STACK = FragNavController.class.getName() + ":EXTRA_FRAGMENT_STACK";

    private final FragmentManager fragmentManager;
    @IdRes
    private final int containerId;
    @Nullable
    private final Fragment rootFragment;
    @Nullable
    private final RootFragmentListener rootFragmentListener;
    @Nullable
    private final TransactionListener transactionListener;
    @Nullable
    private final FragNavTransactionOptions defaultTransactionOptions;

    // Tags, root first.
    private final List<String> fragmentStack = new ArrayList<>();
    private int tagCount;
    @Nullable
    private Fragment currentFrag;
    @Nullable
    private DialogFragment currentDialogFrag;

    private FragNavController(Builder builder, @Nullable Bundle savedInstanceState) {
        fragmentManager = builder.fragmentManager;
        containerId = builder.containerId;
        rootFragment = builder.rootFragment;
        rootFragmentListener = builder.rootFragmentListener;
        transactionListener = builder.transactionListener;
        defaultTransactionOptions = builder.defaultTransactionOptions;

        if (!restoreFromBundle(savedInstanceState)) {
            initialize(savedInstanceState != null);
        }
    }

    public static Builder newBuilder(@Nullable Bundle savedInstanceState, FragmentManager fragmentManager, @IdRes int containerId) {
        return new Builder(savedInstanceState, fragmentManager, containerId);
    }

    /**
     * Shows the root fragment. The transaction is committed and runs with the activity's own
     * pending transactions, so the root's lifecycle does not start while the activity is still
     * building this controller.
     */
    private void initialize(boolean recreated) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (recreated) {
            // The activity came back without a saved stack: the fragments the FragmentManager
            // restored into the container would lie under the new root, so they go.
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment.getId() == containerId) {
                    ft.remove(fragment);
                }
            }
        }
        Fragment root = getRootFragment();
        String tag = generateTag(root);
        fragmentStack.add(tag);
        ft.add(containerId, root, tag);
        ft.commit();
        currentFrag = root;
        if (transactionListener != null) {
            transactionListener.onTabTransaction(root, 0);
        }
    }

    @NonNull
    private Fragment getRootFragment() {
        // The builder checked that one of the two is there.
        return rootFragment != null ? rootFragment : rootFragmentListener.getRootFragment(0);
    }

    /**
     * Puts the fragment on top of the stack, detaching the fragment below.
     * With null options the default options given to the builder apply.
     */
    public void pushFragment(Fragment fragment, @Nullable FragNavTransactionOptions transactionOptions) {
        FragNavTransactionOptions options = transactionOptions != null ? transactionOptions : defaultTransactionOptions;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (options != null) {
            ft.setCustomAnimations(options.enterAnimation, options.exitAnimation);
        }
        Fragment below = getCurrentFrag();
        if (below != null) {
            ft.detach(below);
        }
        String tag = generateTag(fragment);
        ft.add(containerId, fragment, tag);
        fragmentStack.add(tag);
        currentFrag = fragment;
        commit(ft);
        if (transactionListener != null) {
            transactionListener.onFragmentTransaction(fragment, TransactionType.PUSH);
        }
    }

    public void pushFragment(Fragment fragment) {
        pushFragment(fragment, null);
    }

    /**
     * Puts the fragment on top of the stack without detaching the fragment below, which
     * stays visible under it and becomes the new fragment's target fragment with requestCode, so
     * the new fragment can hand a result back through getTargetFragment().onActivityResult.
     */
    public void addFragment(Fragment fragment, int requestCode) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (defaultTransactionOptions != null) {
            ft.setCustomAnimations(defaultTransactionOptions.enterAnimation, defaultTransactionOptions.exitAnimation);
        }
        Fragment below = getCurrentFrag();
        if (below != null) {
            fragment.setTargetFragment(below, requestCode);
        }
        String tag = generateTag(fragment);
        ft.add(containerId, fragment, tag);
        fragmentStack.add(tag);
        currentFrag = fragment;
        commit(ft);
        if (transactionListener != null) {
            transactionListener.onFragmentTransaction(fragment, TransactionType.PUSH);
        }
    }

    /**
     * Removes the top fragment and shows the one below it. At the root there is nothing to pop
     * and nothing happens.
     */
    public void popFragment() {
        if (fragmentStack.size() <= 1) {
            return;
        }
        FragmentTransaction ft = beginPopTransaction();
        removeFragment(ft, fragmentStack.remove(fragmentStack.size() - 1));
        Fragment shown = showTop(ft);
        commit(ft);
        if (transactionListener != null) {
            transactionListener.onFragmentTransaction(shown, TransactionType.POP);
        }
    }

    /**
     * Pops every fragment above the root.
     */
    public void clearStack() {
        if (fragmentStack.size() <= 1) {
            return;
        }
        FragmentTransaction ft = beginPopTransaction();
        while (fragmentStack.size() > 1) {
            removeFragment(ft, fragmentStack.remove(fragmentStack.size() - 1));
        }
        Fragment shown = showTop(ft);
        commit(ft);
        if (transactionListener != null) {
            transactionListener.onFragmentTransaction(shown, TransactionType.POP);
        }
    }

    /**
     * Puts the fragment in the place of the top fragment of the stack; at the root it becomes the
     * new root.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (defaultTransactionOptions != null) {
            ft.setCustomAnimations(defaultTransactionOptions.enterAnimation, defaultTransactionOptions.exitAnimation);
        }
        if (!fragmentStack.isEmpty()) {
            removeFragment(ft, fragmentStack.remove(fragmentStack.size() - 1));
        }
        String tag = generateTag(fragment);
        ft.add(containerId, fragment, tag);
        fragmentStack.add(tag);
        currentFrag = fragment;
        commit(ft);
        if (transactionListener != null) {
            transactionListener.onFragmentTransaction(fragment, TransactionType.REPLACE);
        }
    }

    /**
     * The fragment on top of the stack, or null before there is one.
     */
    @Nullable
    public Fragment getCurrentFrag() {
        if (currentFrag != null) {
            return currentFrag;
        }
        if (!fragmentStack.isEmpty()) {
            currentFrag = findFragment(fragmentStack.get(fragmentStack.size() - 1));
        }
        return currentFrag;
    }

    public boolean isRootFragment() {
        return fragmentStack.size() <= 1;
    }

    /**
     * Shows the dialog on the activity's FragmentManager; a dialog this controller showed before
     * is dismissed first.
     */
    public void showDialogFragment(DialogFragment dialogFragment) {
        clearDialogFragment();
        currentDialogFrag = dialogFragment;
        dialogFragment.show(fragmentManager, dialogFragment.getClass().getName());
    }

    /**
     * Dismisses the dialog shown through showDialogFragment, if any. It may run after the
     * activity saved its state (e.g. from onDestroy), so the dismissal allows state loss.
     */
    public void clearDialogFragment() {
        if (currentDialogFrag != null) {
            if (currentDialogFrag.getFragmentManager() != null) {
                currentDialogFrag.dismissAllowingStateLoss();
            }
            currentDialogFrag = null;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_TAG_COUNT, tagCount);
        outState.putStringArrayList(EXTRA_FRAGMENT_STACK, new ArrayList<>(fragmentStack));
    }

    /**
     * Takes the stack back from a bundle written by onSaveInstanceState. The FragmentManager has
     * already restored the fragments themselves. Returns false when the bundle holds no stack or
     * the fragment on top can't be found, and the controller starts over.
     */
    private boolean restoreFromBundle(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return false;
        }
        ArrayList<String> stack = savedInstanceState.getStringArrayList(EXTRA_FRAGMENT_STACK);
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        Fragment top = fragmentManager.findFragmentByTag(stack.get(stack.size() - 1));
        if (top == null) {
            return false;
        }
        fragmentStack.addAll(stack);
        tagCount = savedInstanceState.getInt(EXTRA_TAG_COUNT);
        currentFrag = top;
        return true;
    }

    private FragmentTransaction beginPopTransaction() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (defaultTransactionOptions != null) {
            // Not a FragmentManager back stack pop, so the pop animations go in the enter/exit slots.
            ft.setCustomAnimations(defaultTransactionOptions.popEnterAnimation, defaultTransactionOptions.popExitAnimation);
        }
        return ft;
    }

    private void removeFragment(FragmentTransaction ft, String tag) {
        Fragment fragment = findFragment(tag);
        if (fragment == null && currentFrag != null && tag.equals(currentFrag.getTag())) {
            fragment = currentFrag;
        }
        if (fragment != null) {
            ft.remove(fragment);
        }
    }

    /**
     * Attaches the fragment now on top of the stack (a fragment under an added one was never
     * detached) and makes it current. A root that can no longer be found is made again.
     */
    private Fragment showTop(FragmentTransaction ft) {
        String tag = fragmentStack.get(fragmentStack.size() - 1);
        Fragment top = findFragment(tag);
        if (top == null) {
            if (fragmentStack.size() == 1) {
                top = getRootFragment();
                String rootTag = generateTag(top);
                fragmentStack.set(0, rootTag);
                ft.add(containerId, top, rootTag);
            }
        } else if (top.isDetached()) {
            ft.attach(top);
        }
        currentFrag = top;
        return top;
    }

    @Nullable
    private Fragment findFragment(String tag) {
        executePendingTransactions();
        return fragmentManager.findFragmentByTag(tag);
    }

    private void commit(FragmentTransaction ft) {
        ft.commit();
        executePendingTransactions();
    }

    /**
     * Runs the committed transactions now, so the fragment on top is in place when the caller
     * goes on. Called from inside a fragment's own lifecycle callback while the FragmentManager
     * is running transactions, it can't: the FragmentManager then runs the new transaction right
     * after the one under way.
     */
    private void executePendingTransactions() {
        try {
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException e) {
            LogUtils.debugLog(this, "Transaction deferred: " + e.getMessage());
        }
    }

    private String generateTag(Fragment fragment) {
        return fragment.getClass().getName() + (++tagCount);
    }

    public enum TransactionType {
        PUSH,
        POP,
        REPLACE
    }

    public interface RootFragmentListener {
        /**
         * The root fragment of tab index; only the first tab's (0) is asked for.
         */
        Fragment getRootFragment(int index);
    }

    public interface TransactionListener {
        /**
         * The root came to show when the controller was built; index is 0.
         */
        void onTabTransaction(Fragment fragment, int index);

        /**
         * A push, add, pop or replace finished; fragment is the one now on top.
         */
        void onFragmentTransaction(Fragment fragment, TransactionType transactionType);
    }

    public static final class Builder {
        @Nullable
        private final Bundle savedInstanceState;
        private final FragmentManager fragmentManager;
        @IdRes
        private final int containerId;
        @Nullable
        private Fragment rootFragment;
        @Nullable
        private RootFragmentListener rootFragmentListener;
        @Nullable
        private TransactionListener transactionListener;
        @Nullable
        private FragNavTransactionOptions defaultTransactionOptions;

        private Builder(@Nullable Bundle savedInstanceState, FragmentManager fragmentManager, @IdRes int containerId) {
            this.savedInstanceState = savedInstanceState;
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
        }

        /**
         * The stack with this fragment at its root.
         */
        public Builder rootFragment(Fragment rootFragment) {
            this.rootFragment = rootFragment;
            return this;
        }

        /**
         * The listener makes the root; only the first of the numberOfTabs tabs is shown.
         */
        public Builder rootFragmentListener(RootFragmentListener rootFragmentListener, int numberOfTabs) {
            this.rootFragmentListener = rootFragmentListener;
            return this;
        }

        public Builder transactionListener(TransactionListener transactionListener) {
            this.transactionListener = transactionListener;
            return this;
        }

        public Builder defaultTransactionOptions(FragNavTransactionOptions defaultTransactionOptions) {
            this.defaultTransactionOptions = defaultTransactionOptions;
            return this;
        }

        public FragNavController build() {
            if (rootFragment == null && rootFragmentListener == null) {
                throw new IllegalStateException("A root fragment or a RootFragmentListener is needed");
            }
            return new FragNavController(this, savedInstanceState);
        }
    }
}
