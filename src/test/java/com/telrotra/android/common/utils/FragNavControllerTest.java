package com.telrotra.android.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * FragNavController on a plain activity: stacks, the listener calls, dialogs and the state kept
 * across an activity re-creation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragNavControllerTest {

    private static final int CONTAINER_ID = 0x7f0f0001;

    public static class PageFragment extends Fragment {
        static PageFragment named(String name) {
            PageFragment fragment = new PageFragment();
            Bundle args = new Bundle();
            args.putString("name", name);
            fragment.setArguments(args);
            return fragment;
        }

        String name() {
            return getArguments().getString("name");
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }

    public static class HostActivity extends AppCompatActivity implements FragNavController.TransactionListener {
        FragNavController controller;
        final List<String> events = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER_ID);
            setContentView(container);
            controller = FragNavController.newBuilder(savedInstanceState, getSupportFragmentManager(), CONTAINER_ID)
                    .transactionListener(this)
                    .rootFragment(PageFragment.named("root"))
                    .build();
        }

        @Override
        protected void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
            controller.onSaveInstanceState(outState);
        }

        @Override
        public void onTabTransaction(Fragment fragment, int index) {
            events.add("tab " + index + " " + ((PageFragment) fragment).name());
        }

        @Override
        public void onFragmentTransaction(Fragment fragment, FragNavController.TransactionType transactionType) {
            // As NavigationActivity's subclasses do, the controller is read inside the callback.
            events.add(transactionType + " " + ((PageFragment) fragment).name() + " root=" + controller.isRootFragment());
        }
    }

    /**
     * Like most NavigationActivity subclasses, it doesn't hand the controller its saved state.
     */
    public static class ForgetfulHostActivity extends HostActivity {
        @Override
        protected void onSaveInstanceState(@NonNull Bundle outState) {
            outState.putString("unrelated", "value");
        }
    }

    private static String name(Fragment fragment) {
        return ((PageFragment) fragment).name();
    }

    @Test
    public void pushPopReplaceAndClear() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        FragNavController controller = activity.controller;

        assertEquals("root", name(controller.getCurrentFrag()));
        assertTrue(controller.isRootFragment());
        assertTrue(controller.getCurrentFrag().isResumed());
        assertEquals("tab 0 root", activity.events.get(0));

        Fragment root = controller.getCurrentFrag();
        controller.pushFragment(PageFragment.named("a"), null);
        assertEquals("a", name(controller.getCurrentFrag()));
        assertFalse(controller.isRootFragment());
        assertTrue(root.isDetached());
        assertTrue(controller.getCurrentFrag().isResumed());

        controller.pushFragment(PageFragment.named("b"));
        controller.popFragment();
        assertEquals("a", name(controller.getCurrentFrag()));
        assertTrue(controller.getCurrentFrag().isResumed());

        controller.replaceFragment(PageFragment.named("c"));
        assertEquals("c", name(controller.getCurrentFrag()));
        assertFalse(controller.isRootFragment());

        controller.clearStack();
        assertSame(root, controller.getCurrentFrag());
        assertTrue(controller.isRootFragment());
        assertFalse(root.isDetached());
        assertTrue(root.isResumed());

        // At the root, pop has nothing to do.
        controller.popFragment();
        assertSame(root, controller.getCurrentFrag());

        controller.replaceFragment(PageFragment.named("newRoot"));
        assertTrue(controller.isRootFragment());
        assertEquals("newRoot", name(controller.getCurrentFrag()));

        assertEquals(
                "[tab 0 root, PUSH a root=false, PUSH b root=false, POP a root=false, REPLACE c root=false, "
                        + "POP root root=true, REPLACE newRoot root=true]",
                activity.events.toString());
    }

    @Test
    public void addKeepsTheFragmentBelowAndTargetsIt() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        FragNavController controller = activity.controller;
        Fragment root = controller.getCurrentFrag();

        PageFragment added = PageFragment.named("added");
        controller.addFragment(added, 1);
        assertSame(added, controller.getCurrentFrag());
        assertFalse(root.isDetached());
        assertTrue(root.isResumed());
        assertSame(root, added.getTargetFragment());
        assertEquals(1, added.getTargetRequestCode());

        controller.popFragment();
        assertSame(root, controller.getCurrentFrag());
        assertTrue(root.isResumed());
        assertFalse(added.isAdded());
    }

    @Test
    public void stacksSurviveRecreation() {
        ActivityController<HostActivity> activityController = Robolectric.buildActivity(HostActivity.class).setup();
        activityController.get().controller.pushFragment(PageFragment.named("a"), null);
        activityController.get().controller.pushFragment(PageFragment.named("b"), null);

        HostActivity recreated = activityController.recreate().get();
        FragNavController controller = recreated.controller;
        assertEquals("b", name(controller.getCurrentFrag()));
        assertFalse(controller.isRootFragment());
        controller.popFragment();
        assertEquals("a", name(controller.getCurrentFrag()));
        controller.popFragment();
        assertEquals("root", name(controller.getCurrentFrag()));
        assertTrue(controller.isRootFragment());
        // Only one fragment is in the container after the re-creation.
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void recreationWithoutSavedStacksStartsOverAtTheRoot() {
        ActivityController<ForgetfulHostActivity> activityController = Robolectric.buildActivity(ForgetfulHostActivity.class).setup();
        activityController.get().controller.pushFragment(PageFragment.named("a"), null);

        HostActivity recreated = activityController.recreate().get();
        assertEquals("root", name(recreated.controller.getCurrentFrag()));
        assertTrue(recreated.controller.isRootFragment());
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().size());
        assertTrue(recreated.controller.getCurrentFrag().isResumed());
    }

    @Test
    public void dialogIsShownAndCleared() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        DialogFragment first = new DialogFragment();
        activity.controller.showDialogFragment(first);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(first.isAdded());

        DialogFragment second = new DialogFragment();
        activity.controller.showDialogFragment(second);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(first.isAdded());
        assertTrue(second.isAdded());
        assertNotSame(first, second);

        activity.controller.clearDialogFragment();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(second.isAdded());
        // Nothing left to clear.
        activity.controller.clearDialogFragment();
        assertNull(second.getDialog());
    }
}
