/*
 * Shows a list of contacts with a letter side bar and a search box, and returns the checked ones
 * to the caller. Contacts come from CommentContactManager's cache; when the cache is empty, an
 * asynchronous fetch fills accountList through a callback. Typing a keyword replaces accountList
 * with search results from CommentContactDao, and clearing the box reloads the full list.
 * setContactList builds the letter index that onLetterChanged uses to scroll, while the search
 * view shows no letters and no section decorations. Both the back key and the title's left button
 * set result code 1 with no data, and the right text returns the checked entries.
 */
package com.calnetor.irr.gongyong.modules.remind.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.view.StickyHeaderRecyclerViewHelper;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.CommentContactDao;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.CommentContactManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.RemindPersonBean;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RemindListActivity extends BaseActivity implements OnQuickSideBarTouchListener, TextWatcher {

    DYTitleBar mTitleBar;
    AutoCompleteTextView mKeyword;
    RecyclerView mContact;
    QuickSideBarTipsView quickSideBarTipsView;
    QuickSideBarView quickSideBarView;
    /**
     * Holds either the full contact list or the current search results, and checked entries are
     * read from it on confirm.
     */
    protected List<RemindPersonBean> accountList;
    /**
     * Maps each first letter to the index of its first contact in accountList; it is filled only
     * by setContactList and read by onLetterChanged.
     */
    HashMap<String, Integer> letters = new HashMap<>();
    private StickyHeaderRecyclerViewHelper recyclerViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_remind_list);
        init();
        // init must run first, because requestAccounts can call setContactList at once, and that
        // needs the side bar and the list helper.
        requestAccounts();
    }

    private void requestAccounts() {
        accountList = CommentContactManager.INSTANCE.getAll();
        // An empty cache starts a network fetch, and the result arrives through the callback
        // rather than as a return value.
        if (GlobalUtil.checkListEmpty(accountList)) {
            CommentContactManager.INSTANCE.setCallBack(new CallBackListener() {
                @Override
                public void callbackMethod(Object resultObj) {
                    if (resultObj != null) {
                        // The string "no" means no data: only the wait dialog is hidden and the
                        // list is not rebuilt.
                        if (!"no".equals(resultObj)) {
                            accountList = (List<RemindPersonBean>) resultObj;
                            setContactList();
                        } else {
                            hideWaitDialog();
                        }
                    } else {
                        ToastUtils.showShortToastSafe(Utils.getContext(), getString(R.string.get_contact_failed));
                    }
                }
            });
            CommentContactManager.INSTANCE.getAllAccountsInTenant();
        } else {
            setContactList();
        }
    }


    private void init() {
        mTitleBar = findViewById(R.id.titleBar);
        mKeyword = findViewById(R.id.search_keywords);
        mContact = findViewById(R.id.rv_contact);
        quickSideBarTipsView = findViewById(R.id.quickSideBarTipsView);
        quickSideBarView = findViewById(R.id.quickSideBarView);
        initTitle();
        mKeyword.addTextChangedListener(this);
        recyclerViewHelper = new StickyHeaderRecyclerViewHelper(this, mContact);
        quickSideBarView.setOnQuickSideBarTouchListener(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the callback so a fetch that ends after this screen is destroyed does not call
        // back into it.
        CommentContactManager.INSTANCE.setCallBack(null);
        super.onDestroy();
    }

    protected void initTitle() {
        mTitleBar.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1);
                RemindListActivity.this.finish();
            }
        });
        mTitleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans the current accountList, which holds search results while a keyword is
                // typed, and keeps the checked entries in list order.
                ArrayList<RemindPersonBean> selectedPerson = new ArrayList<>();
                for (int i = 0; i < accountList.size(); i++) {
                    if (accountList.get(i).isChecked()) {
                        selectedPerson.add(accountList.get(i));
                    }
                }
                Intent intent = new Intent();
                // The list goes in as a Serializable ArrayList under this key, returned with
                // result code 1.
                intent.putExtra("bundle_comment_at_accounts", selectedPerson);
                setResult(1, intent);
                RemindListActivity.this.finish();
            }
        });
    }

    private void setContactList() {
        List<String> letterList = new ArrayList<>();
        String letter;
        letters.clear();
        // Only the first index of each letter is recorded; for example, first letters A, A, B give
        // the map A→0, B→2 and the side bar shows A, B.
        for (int i = 0; i < accountList.size(); i++) {
            letter = accountList.get(i).getFirstLetter(false);
            if (!letters.containsKey(letter)) {
                letters.put(letter, i);
                letterList.add(letter);
            }
        }
        quickSideBarView.setLetters(letterList);
        recyclerViewHelper.addCollections(accountList);
        recyclerViewHelper.setDecors(true);
    }

    /**
     * Search results get an empty side bar and no section decorations, because the letter index
     * describes only the full list.
     */
    private void setSearchList() {
        List<String> letterList = new ArrayList<>();
        quickSideBarView.setLetters(letterList);
        recyclerViewHelper.addCollections(accountList);
        recyclerViewHelper.setDecors(false);
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        quickSideBarTipsView.setText(letter, position, y);
        // A letter missing from the map only updates the tip text and does not scroll.
        if (letters.containsKey(letter)) {
            recyclerViewHelper.moveToPosition(letters.get(letter));
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {
        quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty key goes back through requestAccounts, which can start a fetch again if the
        // cache is still empty.
        String key = mKeyword.getText().toString();
        if (TextUtils.isEmpty(key)) {
            requestAccounts();
        } else {
            accountList = CommentContactDao.getInstance().getSearchData(key);
            setSearchList();
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the same result code as the title's left button, with no data, before the usual
        // back handling.
        setResult(1);
        super.onBackPressed();
    }
}
