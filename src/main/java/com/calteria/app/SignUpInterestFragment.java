/*
 * Runs the interest-picking step of sign-up. It shows the interests in a RecyclerView and enables
 * the continue text only while at least one interest is selected. The adapter is built by
 * setupRecycler, which both initViews and setInterests call, because either the views or the data
 * may arrive first. saveData joins the selected keys with commas into the sign-up params and logs
 * events, and a click asks the launcher activity to advance.
 */
package com.calteria.app;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.signup.SignUpInfoLauncher;
import com.melvalia.common.bindviews.fragmentviews.SignUpInterestViews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUpInterestFragment
        extends BaseSignUpFragment<SignUpInterestViews> {

    public List<Interest> interests = new ArrayList<>();
    public RecyclerView interestList;
    public TextView continueText;
    public PickAdapter interestAdapter;

    private void setupRecycler() {
        // Builds the adapter once, only after the views, the activity and a non-empty list are all
        // present. Once built, later calls leave the shown list unchanged.
        if (interestList != null && activity != null && interestAdapter == null && !interests.isEmpty()) {
            interestAdapter = new PickAdapter(activity, interests);
            interestAdapter.setListener(new PickAdapter.SelectionListener() {
                @Override
                public void onSelected(String value) {
                    trackEventWithValue("loginregister_interest",sourcePage, value);
                    // Any selection is enough to allow continuing.
                    continueEnabled = true;
                    ViewUtils.setEnabled(continueText, true);
                }

                @Override
                public void onDeselected(String value) {
                    trackEventWithValue("loginregister_interest_cancel",sourcePage, value);
                    // After a deselect, continuing stays allowed only while some other interest is
                    // still selected.
                    continueEnabled = !interestAdapter.getSelectedValues().isEmpty();
                    ViewUtils.setEnabled(continueText, continueEnabled);
                }
            });

            interestList.setAdapter(interestAdapter);
            // Spacing per side, keyed by name, for SpacingDecoration.
            Map<String, Integer> params = new HashMap<>();
            params.put("bottom_decoration", 21);
            params.put("top_decoration", 21);
            params.put("left_decoration", 8);
            params.put("right_decoration", 8);
            interestList.addItemDecoration(new SpacingDecoration(params));
        }
    }

    public void setInterests(List<Interest> interests) {
        this.interests = interests;
        setupRecycler();
    }

    @Override
    public void initViews(View v) {
        super.initViews(v);
        interestList = v.findViewById(R.id.rv_interest);
        continueText = v.findViewById(R.id.tv_continue);
        // Applies the stored continueEnabled state to the newly found view.
        ViewUtils.setEnabled(continueText, continueEnabled);
        setupRecycler();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign_up_interest;
    }

    @Override
    public SignUpInterestViews createPresenter(View root, View.OnClickListener listener) {
        return new SignUpInterestViews(root, listener);
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    public void saveData() {
        // Example: selected keys ["3", "7"] become "3,7,", and the trailing comma is then removed,
        // giving "3,7". With no selection, the result is "".
        StringBuilder stringBuilder = new StringBuilder();
        // interestAdapter is set only by setupRecycler, so this needs the list to have been built.
        List<String> selectedId = interestAdapter.getSelectedKeys();
        if (!selectedId.isEmpty()) {
            for (String id : selectedId) {
                stringBuilder.append(id).append(",");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
        }
        String selectInterest = stringBuilder.toString();
        ((SignUpInfoLauncher) activity).getSignUpParams().setInterest(selectInterest);
        trackEventWithValue("loginregister_next", sourcePage, "interested");
        // The login type from the sign-up params is mapped through UserUtils and placed into the
        // event name.
        trackEvent(String.format("login_%s_interest_fragment_next", UserUtils.mapLoginType(((SignUpInfoLauncher) activity).getSignUpParams().getLogin_by())));
    }

    @Override
    public void onClick(View view) {
        ((SignUpInfoLauncher) activity).next();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page-view event is logged only when the page becomes visible and the activity and
        // its sign-up params exist.
        if (activity != null && ((SignUpInfoLauncher) activity).getSignUpParams() != null
                && isVisibleToUser) {
            trackEvent(String.format("login_%s_interest_fragment", UserUtils.mapLoginType(((SignUpInfoLauncher) activity).getSignUpParams().getLogin_by())));

        }
    }

    @Override
    public String getPageName() {
        return "signup_interest";
    }
}
