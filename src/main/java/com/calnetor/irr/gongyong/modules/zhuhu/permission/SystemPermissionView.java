/*
 * A RelativeLayout that shows a notice when the current user lacks a required state and hides
 * itself otherwise. The XML attributes showLogin, showEnterprise and marginTop are read once at
 * construction; they choose which checks apply and set the top margin of the inflated content
 * container. refreshState reads login and isZuHu status from User.INSTANCE, picks an
 * EPermissionType, and setContentByType rebuilds the container's children from that type's texts.
 * Nothing here watches the user's state, so callers must call refreshState again after it changes.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.permission;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.irr.gongyong.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class SystemPermissionView extends RelativeLayout {

    /**
     * Set by refreshState. setContentView positions its text by this field, not by the type passed
     * to setContentByType, so the two agree only when the call comes from refreshState.
     */
    private EPermissionType mPermissionType = EPermissionType.NONE;

    /**
     * Generated texts and links are added to and cleared from this container, not from this view
     * itself.
     */
    private RelativeLayout mContentView;

    /**
     * Top margin in pixels, reapplied to the container on every refresh.
     */
    private int mMarginTop;

    /**
     * Both flags default to false, so without attributes the view resolves to NONE and stays
     * hidden.
     */
    private boolean mShowLogin = false;
    private boolean mShowEnterprise = false;
    /**
     * When set, this replaces the default login navigation.
     */
    private OnClickListener mOnLoginClickListener;

    public SystemPermissionView(Context context) {
        this(context, null);
    }

    public SystemPermissionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SystemPermissionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The order matters: refreshState needs both the inflated container and the flags read
        // from attributes.
        inflateView(context);
        initParams(context, attrs);
        initState();
    }

    private void inflateView(Context context) {
        if (null != context) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.view_permission_state, this);
            mContentView = (RelativeLayout) view.findViewById(R.id.content);
        }
    }

    /**
     * A null drawable is ignored, and the current background stays.
     */
    public void setBgContentView(Drawable resId) {
        if (null != mContentView) {
            if (null != resId) {
                mContentView.setBackground(resId);
            }
        }
    }

    private void initParams(Context context, AttributeSet attrs) {
        TypedArray typedArray =  context.obtainStyledAttributes(attrs, R.styleable.PermissionState);
        // Only attributes present in the array's index list are applied; the others keep their
        // field defaults.
        if (null != typedArray && typedArray.getIndexCount() > 0) {
            final int count = typedArray.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = typedArray.getIndex(i);
                if (attr == R.styleable.PermissionState_showLogin) {
                    mShowLogin = typedArray.getBoolean(R.styleable.PermissionState_showLogin, false);
                } else if (attr == R.styleable.PermissionState_showEnterprise) {
                    mShowEnterprise = typedArray.getBoolean(R.styleable.PermissionState_showEnterprise, false);
                } else if (attr == R.styleable.PermissionState_marginTop) {
                    mMarginTop = typedArray.getDimensionPixelSize(R.styleable.PermissionState_marginTop, 0);
                }
            }
        }

        if (null != typedArray) {
            // The TypedArray is recycled once its values have been copied into fields.
            typedArray.recycle();
        }
    }

    private void initState() {
        refreshState();
    }

    public void refreshState() {
        // The cast requires the container's layout params to be RelativeLayout.LayoutParams.
        LayoutParams layoutParams = (LayoutParams) mContentView.getLayoutParams();

        layoutParams.setMargins(0, mMarginTop, 0, 0);
        mContentView.setLayoutParams(layoutParams);

        // Login is checked first, so a logged-out user with both flags set gets NEED_LOGIN. For
        // example, logged out with showLogin false, showEnterprise true and isZuHu false yields
        // NEED_ENTERPRISE.
        if (!User.INSTANCE.isLogin() && mShowLogin) {
            mPermissionType = EPermissionType.NEED_LOGIN;
        } else if (!User.INSTANCE.isZuHu() && mShowEnterprise) {
            mPermissionType = EPermissionType.NEED_ENTERPRISE;
        } else {
            mPermissionType = EPermissionType.NONE;
        }

        setContentByType(mPermissionType);
    }

    public void setContentByType(EPermissionType type) {
        // Old children are removed first, so repeated refreshes don't stack duplicate views.
        mContentView.removeAllViews();
        TextView content = setContentView(type.getContent());
        TextView subContent = setSubContentView(type.getSubContent());
        // The login link shows the same sub-content string as subContent, but only one of the two
        // is added for any type.
        TextView loginView = setLoginView(type.getSubContent());

        // Both listeners are attached on every call, even to views that won't be added.
        subContent.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ARouter.getInstance().build("/rrpuser/enterprise/guide").navigation();
        });

        loginView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            if (null != mOnLoginClickListener) {
                mOnLoginClickListener.onClick(view);
            } else {
                // Without a custom listener, the login link navigates through ARouter to this
                // route.
                ARouter.getInstance().build("/dycloud/mobile/input").navigation();
            }
        });

        switch (type) {
            case NEED_LOGIN:
                // content carries a RIGHT_OF rule on login_view, so the two sit side by side.
                mContentView.addView(loginView);
                mContentView.addView(content);
                setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(this, View.VISIBLE);
                break;
            case NEED_ENTERPRISE:
                mContentView.addView(content);
                // subContent has a BELOW rule on content_view, which puts it under the message.
                mContentView.addView(subContent);
                setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(this, View.VISIBLE);
                break;
            default:
                // GONE makes the view take no layout space while no state is required.
                setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(this, View.GONE);
                break;
        }
    }

    public void setContentText(String content) {
        // Only the text shown now changes; the next setContentByType recreates the view with the
        // type's text. When the type is NONE, no content_view child exists, so nothing changes.
        if (null != mContentView && null != content) {
            TextView contentView = (TextView) mContentView.findViewById(R.id.content_view);
            if (null != contentView) {
                contentView.setText(content);
            }
        }
    }

    /**
     * set content
     *
     */
    private TextView setContentView(String content) {
        TextView contentView = new TextView(getContext());
        contentView.setId(R.id.content_view);
        contentView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_H8));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setText(content);

        // For NEED_LOGIN the text is anchored right of the login link; otherwise it is centered
        // horizontally.
        if (mPermissionType == EPermissionType.NEED_LOGIN) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.login_view);
            layoutParams.setMargins(0, 0, 0, 0);
            contentView.setLayoutParams(layoutParams);
        } else {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layoutParams.setMargins(0, 0, 0, 0);
            contentView.setLayoutParams(layoutParams);
        }
        return contentView;
    }

    /**
     * set sub content
     * @param subContent sub
     * @return text view
     */
    private TextView setSubContentView(String subContent) {
        TextView subContentView = new TextView(getContext());
        subContentView.setId(R.id.sub_content_view);
        subContentView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_B1));
        subContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        subContentView.setText(subContent);
        LayoutParams subLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        subLayoutParams.addRule(RelativeLayout.BELOW, R.id.content_view);
        // A 15 dp gap below the message; for example, at density 2.0 that is 30 px.
        subLayoutParams.setMargins(0, dip2px(15), 0, 0);
        subContentView.setLayoutParams(subLayoutParams);
        return subContentView;
    }

    private TextView setLoginView(String subContent) {
        TextView subContentView = new TextView(getContext());
        // Given the login_view id so that the content text can anchor to it.
        subContentView.setId(R.id.login_view);
        subContentView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_B1));
        subContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        subContentView.setText(subContent);
        LayoutParams subLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subLayoutParams.setMargins(0, 0, 0, 0);
        subContentView.setLayoutParams(subLayoutParams);
        return subContentView;
    }

    public void setOnLoginClickListener(OnClickListener listener) {
        mOnLoginClickListener = listener;
    }

    /**
     * dip transform px
     *
     * @param dipValue dip
     * @return pix
     */
    public int dip2px(float dipValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 15 dp at
        // density 1.5 gives 22.5 + 0.5 = 23 px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * system permission view type
     */
    public enum EPermissionType {
        /**
         * NONE has empty texts, and setContentByType never adds views for it.
         */
        NONE(-1, "", ""),
        NEED_ENTERPRISE(0, "升级为企业用户才可享受研究功能哦～", "如何升级为企业用户"),
        NEED_LOGIN(1, "后查看更多", "登录/注册");

        private int mIndex;
        private String mContent;
        private String mSubContent;

        EPermissionType(int index, String content, String subContent) {
            mIndex = index;
            mContent = content;
            mSubContent = subContent;
        }

        public int getIndex() {
            return mIndex;
        }

        public String getContent() {
            return mContent;
        }

        public String getSubContent() {
            return mSubContent;
        }
    }
}
