/*
 * Base class for morning paper cards. It gives each card the paper date held by the hosting
 * activity's MorPaperViewModel. IActivity lets a host supply the date directly, and
 * MorningPaperMainActivity implements it with its own date field.
 */
package com.calnetor.iia.paper.morning.main;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.paper.main.morning.MorPaperViewModel;
import com.calnetor.iia.paper.main.morning.model.MorningPaperInfo;

/**
 * <pre>
 * 描述：早报卡片基类
 *
 * </pre>
 */
public abstract class BaseMorningCard extends BaseStatusCardView {

    public BaseMorningCard(Context context) {
        super(context);
    }

    public BaseMorningCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMorningCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private MorPaperViewModel mViewModel;

    /**
     * Resolves the ViewModel on the first call and caches it. A context that is not a
     * FragmentActivity, a missing info value or a null info all return "".
     */
    public String getCardDate() {
        // 从宿主 Activity 的 ViewModel 获取当前日期
        if (mViewModel == null) {
            Context context = getContext();
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                mViewModel = new ViewModelProvider(activity).get(MorPaperViewModel.class);
            }
        }
        if (mViewModel != null) {
            MorningPaperInfo paperInfo = mViewModel.getPaperDateResource().getValue();
            if (paperInfo != null) {
                return paperInfo.getDate();
            }
        }
        return "";
    }

    public interface IActivity {
        String getCardDate();
    }
}
