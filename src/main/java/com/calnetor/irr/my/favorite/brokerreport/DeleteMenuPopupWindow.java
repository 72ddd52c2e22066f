/*
 * Popup menu that asks for confirmation before reporting a deletion of one record id. show()
 * stores the id, rebuilds a one-item menu and measures it to place it over the anchor. Tapping the
 * item closes the popup and opens a reusable confirmation dialog, and confirming hands the stored
 * id to the listener. The id therefore has to survive from show() until the dialog's positive
 * button, and a later show() replaces it.
 */
package com.calnetor.irr.my.favorite.brokerreport;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.widget.popup.PositionFixPopupWindow;
import com.calnetor.irr.my.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class DeleteMenuPopupWindow extends PositionFixPopupWindow {

	private Context mContext;
	private LinearLayout mMenuContainer;
	private List<String> mMenuList;
	private OnClickListener mListener;
	private AlertDialog mDeleteConfirmDialog;
	private Long mId;

	public interface OnClickListener {
		void onDelete(Long Id);
	}

	public DeleteMenuPopupWindow(final Context context) {
		ARouter.getInstance().inject(this);
		this.mContext = context;
		// Inflating with a null parent drops the root layout's own size, which is why width and
		// height are set explicitly below.
		View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.my_collection_delete_menu_popup, null);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setTouchable(true);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable());
		setAnimationStyle(R.style.popupAnimation);
		// Touch coordinates are relative to the popup. A touch-down outside the container's box
		// dismisses the popup and consumes the event; the edges count as outside. With a container
		// 120 wide and 40 high, a down at x=130 or x=0 dismisses, while x=60, y=20 passes through.
		// The container field is only read when a touch arrives, after the assignment below.
		setTouchInterceptor((v, event) -> {
			final int action = event.getAction();
			int x = (int) event.getX();
			int y = (int) event.getY();
			int width = mMenuContainer.getMeasuredWidth();
			int height = mMenuContainer.getHeight();
			if (action == MotionEvent.ACTION_DOWN) {
				if (x <= 0 || x >= width || y <= 0 || y >= height) {
					dismiss();
					return true;
				}
			}
			return false;
		});
		mMenuContainer = contentView.findViewById(R.id.menuContainer);
	}

	/**
	 * Rejects a null or empty list and lists longer than five, then rebuilds the views from
	 * scratch.
	 */
	private void setMenuList(List<String> menuList) {
		this.mMenuList = menuList;
		if (mMenuList == null || mMenuList.isEmpty()) {
			throw new IllegalArgumentException("MenuList not allow empty or null !!");
		}
		if (mMenuList.size() > 5) {
			throw new ArrayIndexOutOfBoundsException("MenuList's size must <= 5");
		}
		// show() calls this on every opening, so without clearing, items and dividers from earlier
		// openings would pile up.
		mMenuContainer.removeAllViews();
		createMenuView();
	}

	private void createMenuView() {
		// An empty title stops the build with an exception partway through, leaving the items
		// already added in the container.
		for (int i = 0; i < mMenuList.size(); i++) {
			String title = mMenuList.get(i);
			if (TextUtils.isEmpty(title)) {
				throw new RuntimeException("find some menu is null or length = 0 !!");

			}
			TextView item = new TextView(mContext);
			item.setText(title);
			item.setTextColor(ContextCompat.getColor(mContext, R.color.color_W1));
			item.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
			item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			item.setGravity(Gravity.CENTER);
			item.setOnClickListener(v -> {
				VdsAgent.lambdaOnClick(v);
				dismiss();
				// Only an item whose text equals the label that show() adds opens the
				// confirmation; any other title just closes the popup.
				if (v instanceof TextView && "删除".equals(((TextView) v).getText().toString())) {
					showDeleteConfirmDialog();
				}
			});
			mMenuContainer.addView(item);
			// A divider follows every item except the last, so three items get two dividers.
			if (i != mMenuList.size() - 1) {
				View splitView = new View(mContext);
				splitView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_30W1));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(1),
						ViewGroup.LayoutParams.MATCH_PARENT);
				params.topMargin = ScreenUtils.dp2px(10);
				params.bottomMargin = ScreenUtils.dp2px(10);
				splitView.setLayoutParams(params);
				mMenuContainer.addView(splitView);
			}
		}
	}

	public void show(View anchorView, Long id) {
		// When the popup is already open or the anchor is null, the call is ignored and the
		// previously stored id stays.
		if (isShowing() || anchorView == null) {
			return;
		}
		mId = id;
		ArrayList<String> menuList = new ArrayList<>();
		menuList.add("删除");
		setMenuList(menuList);
		View contentView = getContentView();
		// Measuring before showing supplies the sizes the offsets need, since the popup has not
		// been laid out yet.
		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// The popup is centred on the anchor horizontally and raised by its own height plus half
		// the anchor's height. For example, an anchor 200×80 and content 100×40 give offx=50 and
		// offy=-80.
		int offx = anchorView.getMeasuredWidth()/2 - contentView.getMeasuredWidth()/2;
		int offy = -(contentView.getMeasuredHeight() + anchorView.getMeasuredHeight()/2);
		showAsDropDown(anchorView, offx, offy);
	}

	private void showDeleteConfirmDialog() {
		// Built once and reused. It is not cancelable, so it closes only through one of its two
		// buttons.
		if (mDeleteConfirmDialog == null) {
			mDeleteConfirmDialog = new AlertDialog.Builder(mContext, R.style.Irr_Theme_Dialog_Alert)
					.setPositiveButton("删除", (dialog, which) -> {
							VdsAgent.lambdaOnDialogClick(dialog, which);
							dialog.dismiss();
							delete();
					}).setNegativeButton("取消", null)
					.setCancelable(false)
					.create();
		}
		// Skips re-showing a dialog that is already visible.
		if (!mDeleteConfirmDialog.isShowing()) {
			mDeleteConfirmDialog.setMessage("确定删除研报?");
			mDeleteConfirmDialog.show();
			VdsAgent.showDialog(mDeleteConfirmDialog);
			// Button colours are applied after show(), because an AlertDialog only creates its
			// buttons when it is first shown, and getButton returns null before that.
			mDeleteConfirmDialog.getButton(DialogInterface.BUTTON_POSITIVE)
					.setTextColor(ContextCompat.getColor(mContext, R.color.color_H9));
			mDeleteConfirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
					.setTextColor(ContextCompat.getColor(mContext, R.color.color_H9));
		}
	}

	public void setListener(OnClickListener listener) {
		this.mListener = listener;
	}

	/**
	 * Passes whatever id the last successful show() stored, which may be null; without a listener,
	 * confirming does nothing.
	 */
	private void delete() {
		if (mListener != null){
			mListener.onDelete(this.mId);
		}
	}
}
