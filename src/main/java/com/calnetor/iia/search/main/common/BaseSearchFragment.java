package com.calnetor.iia.search.main.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calnetor.iia.module_common.base.BaseFragment;

/**
 * A result page of the search screen: the screen hands it each input to search for (search), and
 * the page runs onInputChanged once its view exists; an input that comes earlier is run when the
 * view is made.
 */
public abstract class BaseSearchFragment extends BaseFragment {

    private String mInput;

    /** Searches for input and shows its results. */
    protected abstract void onInputChanged(String input);

    public void search(String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        mInput = input;
        if (getRootView() != null) {
            onInputChanged(input);
        }
    }

    public String getInput() {
        return mInput;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!TextUtils.isEmpty(mInput)) {
            onInputChanged(mInput);
        }
    }
}
