/*
 * Combines a title bar and a search input in one FrameLayout, and a single status field decides
 * which of them shows. Typing switches the status between ON_NORMAL and ON_INPUT through the text
 * watcher. The IME search key or the right-hand label calls doSearch, which moves to ON_RESULT and
 * reports the keywords to the listener. The bar model decides whether cancelling closes the screen
 * or falls back to ON_TITLE_BAR. Every status change goes through setSearchBarStatus, which
 * updates visibility, label text and keyboard and then notifies the listener.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common.whoseyourdaddy.log.DYLog;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

/***
 * 搜索栏，含有标题栏和搜索输入框，用户可以在输入框中进行搜索内容的输入
 */
public class DYSearchBar extends FrameLayout {

	private static final String TAG = "DYSearchBar";

	public enum ESearchStatus {
		ON_TITLE_BAR,
		ON_NORMAL,
		ON_INPUT,
		ON_RESULT
	}
	public enum EBarModel {
		SINGLE_SEARCH_BAR,
		DOUBLE_TITLE_AND_SEARCH_BAR
	}

	public interface ISearchBarListener {
		public void onSearch(CharSequence keywords);
		public void onInputChanged(CharSequence inputText);
		public void onSearchStatusChanged(ESearchStatus status);
	}

	/**
	 * SINGLE_SEARCH_BAR by default; the right-hand label's click handler reads it when cancelling,
	 * to choose between closing the screen and showing the title bar.
	 */
	private EBarModel mCurBarModel = EBarModel.SINGLE_SEARCH_BAR;
	private ESearchStatus mCurSearchStatus = ESearchStatus.ON_NORMAL;

	protected DYTitleBar mTitleBar;
	private CEditText mEditText;
	private View mSearchBarContainer;
	private TextView mBtnBack;
	private TextView mTextRight;
	private ISearchBarListener mISearchBarListener;

	/**
	 * Text of the last keyword passed to onSearch; doSearch compares new text against it to skip
	 * repeats.
	 */
	private CharSequence mLastSearchInput;

	private TextWatcher mEditTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
			// Empty text means ON_NORMAL and anything else means ON_INPUT. Editing after a result
			// moves ON_RESULT to ON_INPUT, so a later doSearch can switch back and fire onSearch
			// even for the same keyword.
			ESearchStatus newStatus = TextUtils.isEmpty(charSequence) ?
					ESearchStatus.ON_NORMAL : ESearchStatus.ON_INPUT;
			setSearchBarStatus(newStatus);

			if (mISearchBarListener != null) {
				mISearchBarListener.onInputChanged(charSequence);
			}
		}

		@Override
		public void afterTextChanged(Editable editable) {}
	};

	public DYSearchBar(Context context) {
		super(context);
		init();
	}

	public DYSearchBar(Context context, AttributeSet attr) {
		super(context, attr);
		init();
	}

	public DYSearchBar(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		init();
	}

	private void init() {
		// Inflates the layout into this view; every findViewById below depends on it having run
		// first.
		inflate(getContext(), R.layout.search_bar, this);

		mTitleBar = (DYTitleBar) findViewById(R.id.tb_searchbar);
		mTitleBar.getTitleTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.color_H9));
		mTitleBar.setLeftButtonClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				goBack();
			}
		});
		mSearchBarContainer = findViewById(R.id.ll_searchbar);
		mBtnBack = (TextView) findViewById(R.id.tv_searchbar_left);
		mEditText = (CEditText) findViewById(R.id.ev_searchbar_input);
		mTextRight = (TextView) findViewById(R.id.tv_searchbar_close);

		mEditText.setIme(EditorInfo.IME_ACTION_SEARCH,Utils.getContext().getString(R.string.search_text));
		// Searches for any IME action id and consumes the event by returning true.
		mEditText.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				doSearch(v.getText());
				return true;
			}
		});
		mEditText.addWatcher(mEditTextWatcher);

		mTextRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// ON_TITLE_BAR has no case, so a click in that status does nothing; in ON_INPUT
				// the label acts as the search button.
				switch (mCurSearchStatus) {
					case ON_NORMAL:
					case ON_RESULT:
						// The single model closes the screen on cancel, while the double model
						// returns to the title bar.
						if (mCurBarModel.equals(EBarModel.SINGLE_SEARCH_BAR)) {
							goBack();
						} else {
							setSearchBarStatus(ESearchStatus.ON_TITLE_BAR);
						}
						break;
					case ON_INPUT:
						doSearch(mEditText.getText());
						break;
				}
			}
		});

		// throttleFirst passes the first click and drops further clicks for 500 ms, so a quick
		// double tap calls goBack once.
		@SuppressWarnings("CheckResult")
		Observable<Object> observable = RxView.clicks(mBtnBack).throttleFirst(500, TimeUnit.MILLISECONDS);
		observable.subscribeWith(new DisposableObserver<Object>() {
			@Override
			public void onNext(Object o) {
				goBack();
			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onComplete() {

			}
		});



		// Reopens the search input; coming from ON_TITLE_BAR this also raises the keyboard,
		// because the old status is not ON_INPUT.
		mTitleBar.setRightButtonClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				setSearchBarStatus(ESearchStatus.ON_NORMAL);
			}
		});

	}

	public void setBarModel(EBarModel model) {
		// Ignores null and unchanged models; on a change it asks for ON_NORMAL, which has no
		// effect if the bar is already in ON_NORMAL.
		if (model != null && !model.equals(mCurBarModel)) {
			mCurBarModel = model;
			setSearchBarStatus(ESearchStatus.ON_NORMAL);
		}
	}

	public void setISearchBarListener(ISearchBarListener listener) {
		mISearchBarListener = listener;
	}

	public DYTitleBar getTitleBar() {
		return mTitleBar;
	}

	public CEditText getEditText() {
		return mEditText;
	}

	public void setBtnBackVisible(int visibility) {
		if (mBtnBack != null) {
			mBtnBack.setVisibility(visibility);
			VdsAgent.onSetViewVisibility(mBtnBack, visibility);
			// Only GONE frees the back button's space, so only then does the input get a 15 dp
			// left inset; VISIBLE and INVISIBLE both reset it to zero.
			if (visibility == GONE) {
				mEditText.setPadding(ScreenUtils.dp2px(15), 0, 0, 0);
			} else {
				mEditText.setPadding(0, 0, 0, 0);
			}
		}
	}

	public void setEditTextLength(int length) {
		if (mEditText != null) {
			mEditText.setLength(length);
		}
	}

	public void setHintText(String hit) {
		if (mEditText != null) {
			mEditText.setHit(hit);
		}
	}


	public void setTitleBarTitle(String title) {
		if (mTitleBar != null) {
			mTitleBar.setTitleText(title);
		}
	}

	public CharSequence getSearchKeywords() {
		// Falls back to an empty string when the input view is absent.
		return mEditText != null ? mEditText.getText() : "";
	}

	public void setSearchKeywords(CharSequence keywords) {
		if (mEditText != null) {
			// The watcher is detached while the text is set, so a programmatic value neither
			// changes the status nor reaches onInputChanged.
			mEditText.removeWatcher(mEditTextWatcher);
			mEditText.setText(keywords.toString());
			mEditText.addWatcher(mEditTextWatcher);
		}
	}

	/**
	 * Returns true only when the status really changed. doSearch relies on this, so a second
	 * search of the same keyword while already in ON_RESULT is ignored.
	 */
	public boolean setSearchBarStatus(ESearchStatus newStatus) {
		if (!mCurSearchStatus.equals(newStatus)) {
			ESearchStatus oldStatus = mCurSearchStatus;
			mCurSearchStatus = newStatus;
			switch (mCurSearchStatus) {
				case ON_NORMAL:
					mTextRight.setText("取消");
					mTitleBar.setVisibility(GONE);
					VdsAgent.onSetViewVisibility(mTitleBar, GONE);
					mSearchBarContainer.setVisibility(VISIBLE);
					VdsAgent.onSetViewVisibility(mSearchBarContainer, VISIBLE);

					// Reaching ON_NORMAL from ON_INPUT means the text was cleared while typing and
					// the keyboard is already up. From any other status the keyboard is raised
					// later through post.
					if (!oldStatus.equals(ESearchStatus.ON_INPUT)) {
						mEditText.post(new Runnable() {
							@Override
							public void run() {
								callUpTheKeyboard();
							}
						});
					}
					break;
				case ON_INPUT:
					mTextRight.setText("搜索");
					mTitleBar.setVisibility(GONE);
					VdsAgent.onSetViewVisibility(mTitleBar, GONE);
					mSearchBarContainer.setVisibility(VISIBLE);
					VdsAgent.onSetViewVisibility(mSearchBarContainer, VISIBLE);
					break;
				case ON_RESULT:
					mTextRight.setText("取消");
					mTitleBar.setVisibility(GONE);
					VdsAgent.onSetViewVisibility(mTitleBar, GONE);
					mSearchBarContainer.setVisibility(VISIBLE);
					VdsAgent.onSetViewVisibility(mSearchBarContainer, VISIBLE);

					// Showing results drops focus and hides the keyboard, as ON_TITLE_BAR does
					// below.
					mEditText.clearFocus();
					hideSoftInputFromWindow();
					break;
				case ON_TITLE_BAR:
					mTitleBar.setVisibility(VISIBLE);
					VdsAgent.onSetViewVisibility(mTitleBar, VISIBLE);
					mSearchBarContainer.setVisibility(GONE);
					VdsAgent.onSetViewVisibility(mSearchBarContainer, GONE);

					mEditText.clearFocus();
					hideSoftInputFromWindow();
					break;
				default:
					break;
			}

			// The listener is told of a change only after the views reflect the new status.
			if (mISearchBarListener != null) {
				mISearchBarListener.onSearchStatusChanged(mCurSearchStatus);
			}
			return true;
		}
		return false;
	}

	private void doSearch(CharSequence searchText) {
		// Order matters. The status switch to ON_RESULT happens before the repeat check, so a
		// keyword neither edited nor changed since the last search does not call onSearch again.
		if (!TextUtils.isEmpty(searchText) &&
				(setSearchBarStatus(ESearchStatus.ON_RESULT) ||
				!TextUtils.equals(searchText.toString(), mLastSearchInput))) {
			mLastSearchInput = searchText.toString();
			if (mISearchBarListener != null) {
				mISearchBarListener.onSearch(searchText);
			}
		}
	}

	/**
	 * 调起键盘
	 */
	private void callUpTheKeyboard() {
		if (mEditText != null){
			Context context = getContext();
			// Keyboard work is skipped unless the context is an Activity; focus is requested first
			// so the toggled keyboard attaches to the input.
			if (context instanceof Activity){
				mEditText.requestFocus();
				InputMethodManager inputManager = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputManager != null){
					inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
	}

	/**
	 * 延时400ms调起键盘
	 */
	public void delayCallUpTheKeyboard(){
		// Completable.timer fires on a computation thread, so callUpTheKeyboard is posted to the
		// main thread.
		Completable.timer(400, TimeUnit.MILLISECONDS)
				.subscribe(new Action() {
					@Override
					public void run() throws Exception {
						mEditText.post(new Runnable() {
							@Override
							public void run() {
								callUpTheKeyboard();
							}
						});
					}
				});
	}

	private void hideSoftInputFromWindow() {
		Context context = getContext();
		// Hiding also needs an Activity context, and it uses the input view's window token.
		if (context instanceof Activity) {
			InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputManager != null) {
				inputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
			}
		}
	}

	private void goBack() {
		try {
			Context context = getContext();
			// Finishes the Activity when the context is one; otherwise it runs a shell input
			// command through Runtime.exec. Any exception from either path is only logged.
			if (context instanceof Activity) {
				((Activity) context).finish();
			} else {
				String keyCommand = "input keyevent 4";
				Runtime.getRuntime().exec(keyCommand);
			}
		} catch (Exception e) {
			DYLog.INSTANCE.e(e.toString());
		}
	}
}
