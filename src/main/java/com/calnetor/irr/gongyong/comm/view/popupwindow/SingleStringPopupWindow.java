/*
 * Shows a list of beans as a dropdown under an anchor view and reports the outcome through one
 * callback. Clicking a row passes that row's bean to the listener and then dismisses the popup.
 * Any other dismissal passes null. The mPicked flag connects the click to the dismiss callback
 * that follows it, so a single close never reports both a bean and null.
 */
package com.calnetor.irr.gongyong.comm.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;
import com.calnetor.irr.gongyong.comm.view.SimpleStringListView_2;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class SingleStringPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private Context mContext;
    private SimpleStringListView_2 mListView;
    private List<SimpleStringListViewBean> mBeanList;
    private OnDismissListener mOnDismissListener;
    /**
     * This is true only between a row click and the dismiss callback that click triggers. The
     * dismiss callback always clears it.
     */
    private boolean mPicked;

    public SingleStringPopupWindow(Context context, int maxWidth) {
        super(context);
        mContext = context;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The maxWidth value is applied as the exact popup width, not as an upper bound.
        setWidth(maxWidth);
        View view = View.inflate(context, R.layout.pop_single_string_view, null);
        mListView = (SimpleStringListView_2) view.findViewById(R.id.lv_list_view);
        mListView.setOnItemClickListener(this);
        setContentView(view);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
        // A dismissal without a pick reports null. After a row click the listener is called
        // only once, with the bean.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(!mPicked && null!=mOnDismissListener){
                    mOnDismissListener.onSinglePopDismiss(null);
                }
                mPicked = false;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        if(null!=mOnDismissListener){
            // The position indexes mBeanList directly, so setBeanList must have passed the same
            // list the adapter is showing. The listener is called before the popup closes.
            mOnDismissListener.onSinglePopDismiss(mBeanList.get(position));
        }
        // This must be set before dismiss(), so that the dismiss callback sees the pick and skips
        // its null report.
        mPicked = true;
        dismiss();
    }

    public List<SimpleStringListViewBean> getBeanList() {
        return this.mBeanList;
    }

    public void setBeanList(List<SimpleStringListViewBean> beanList) {
        this.mBeanList = beanList;
        ((SimpleStringListView_2.SimpleStringListViewAdapter_2) mListView.getSingleSelectAdapter()).setList(mBeanList);
        mListView.getSingleSelectAdapter().notifyDataSetChanged();
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
        VdsAgent.showAsDropDown(this, anchor);
    }
    public interface OnDismissListener{
        void onSinglePopDismiss(SimpleStringListViewBean selectItem);
    }
    /**
     * This overloads PopupWindow's own setter with this class's interface and replaces any earlier
     * listener. Passing null turns off both the pick report and the null report.
     */
    public void setOnDismissListener(OnDismissListener onDismissListener){
        mOnDismissListener = onDismissListener;
    }

}
