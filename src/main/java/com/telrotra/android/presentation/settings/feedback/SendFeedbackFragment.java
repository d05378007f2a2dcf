/*
 * Shows a five-step reaction picker and an optional comment. On submit it sends one analytics
 * event with the rating, comment and app version, opens the submitted screen and then pops itself.
 * setupViews turns each of the first five children of the radio group into an icon-only button
 * tagged with its Feedback score. The group listener copies the checked tag into rating, which the
 * text watcher reads to decide whether an emptied comment disables submit. onSubmitClick reads
 * rating and the comment field, so it sends whatever the listeners last stored.
 */
package com.telrotra.android.presentation.settings.feedback;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrotra.android.R;
import com.telrotra.android.presentation.base.BaseFragment;
import com.telrotra.android.presentation.base.NavigationActivity;
import com.telrotra.android.presentation.report.ReportSubmittedActivity;

import java.util.HashMap;

public class SendFeedbackFragment extends BaseFragment {

    @BindView(R.id.feedback_group)
    RadioGroup feedbackGroup;
    @BindView(R.id.field_comment)
    EditText fieldComment;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Score from the checked button's tag, 1 to 5; 0 means no reaction has been picked yet, and 0
     * is what gets sent if only a comment was typed.
     */
    private int rating = 0;

    public SendFeedbackFragment() {
    }


    /**
     * The arguments bundle is empty; nothing in this class reads it.
     */
    public static SendFeedbackFragment newInstance() {
        Bundle args = new Bundle();
        SendFeedbackFragment fragment = new SendFeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindLayout(inflater, R.layout.fragment_send_feedback, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
    }

    @Override
    protected boolean onBackPressed() {
        return super.onBackPressed();
    }

    private void setupViews() {
        // Child i gets the i-th Feedback constant, so the layout's child order has to match the
        // enum order; for example, the third child gets GOOD, its icon and tag 3.
        for (int i = 0; i < 5; i++) {
            RadioButton radioButton = (RadioButton) feedbackGroup.getChildAt(i);
            // An empty StateListDrawable draws nothing, which hides the standard radio circle so
            // only the reaction icon drawn above the text shows.
            radioButton.setButtonDrawable(new StateListDrawable());
            Feedback feedback = Feedback.values()[i];
            radioButton.setTag(feedback.evaluation_value);
            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, feedback.reaction_icon, 0, 0);

        }

        // Any check enables submit, dims every other child to half opacity and stores the checked
        // child's tag as rating; checking the fourth child gives rating 4 and leaves the rest at
        // 0.5 alpha.
        feedbackGroup.setOnCheckedChangeListener((group, checkedId) -> {
            btnSubmit.setEnabled(true);
            for (int j = 0; j < feedbackGroup.getChildCount(); j++) {
                RadioButton radioButton = (RadioButton) feedbackGroup.getChildAt(j);
                if (radioButton.getId() != checkedId) {
                    radioButton.setAlpha(0.5f);
                } else {
                    // The tag is the Integer set in the loop above, so the cast unboxes it.
                    rating = (int) radioButton.getTag();
                    radioButton.setAlpha(1f);
                }
            }
        });

        fieldComment.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Returning false leaves the action unconsumed, so the default handling of the action
        // still runs after the back handling.
        fieldComment.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onBackPressed();
            }

            return false;
        });

        // setRawInputType changes only the type reported to the keyboard, not how the field lays
        // out its text.
        fieldComment.setRawInputType(InputType.TYPE_CLASS_TEXT);

        fieldComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text enables submit; clearing the text disables submit only when no reaction
                // was chosen, so with a rating of 3 the button stays on with an empty comment.
                if (!s.toString().isEmpty()) {
                    btnSubmit.setEnabled(true);
                } else {
                    if (rating == 0) {
                        btnSubmit.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // On finger up, waits 200 ms and then scrolls the scroll view to its bottom; returning
        // false lets the field still handle the touch itself.
        fieldComment.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    scrollView.postDelayed(() ->
                            scrollView.fullScroll(View.FOCUS_DOWN), 200
                    );
                    break;
            }
            return false;
        });
    }


    @OnClick(R.id.btn_submit)
    public void onSubmitClick() {
        // Nothing is sent and no navigation happens while the fragment has no activity.
        if (getActivity() != null) {
            if (getAnalytics() != null) {
                HashMap<String, Object> params = new HashMap<>();
                // Inside this block the rating is always put; the comment is added only when it is
                // non-empty.
                params.put("rating", rating);

                if (fieldComment != null && !fieldComment.getText().toString().isEmpty()) {
                    params.put("comment", fieldComment.getText().toString());
                }
                // If the package lookup fails, the stack trace is printed and the event goes out
                // without app_version.
                try {
                    PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                    params.put("app_version",packageInfo.versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                getAnalytics().trackMixpanelEvent("Feedback", params);
            }


            ((NavigationActivity) getActivity()).getNavigator().navigateToReportSubmittedActivity(getActivity(), ReportSubmittedActivity.Type.FEEDBACK);


            // Navigation to the submitted screen happens first; after 300 ms this timer pops the
            // feedback fragment, but only if it still has an activity. Only onFinish does work;
            // ticks are ignored.
            new CountDownTimer(300, 100) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (getActivity() != null) {
                        ((NavigationActivity) getActivity()).getNavController().popFragment();
                    }
                }
            }.start();

        }
    }

    /**
     * Maps each picker position to its reaction icon and to the 1–5 score stored in rating;
     * declaration order is the child order setupViews relies on.
     */
    enum Feedback {
        VERY_BAD(R.drawable.ic_feedback_very_bad, 1),
        BAD(R.drawable.ic_feedback_bad, 2),
        GOOD(R.drawable.ic_feedback_good, 3),
        VERY_GOOD(R.drawable.ic_feedback_very_good, 4),
        EXCELLENT(R.drawable.ic_feedback_excellent, 5);

        private int reaction_icon;
        private int evaluation_value;

        Feedback(int reaction_icon, int evaluation_value) {
            this.reaction_icon = reaction_icon;
            this.evaluation_value = evaluation_value;
        }
    }
}
