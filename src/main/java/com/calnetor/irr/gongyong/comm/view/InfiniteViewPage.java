/*
 * Pages through an unbounded sequence using a three-page ViewPager; the subclass supplies each
 * fragment through createFragment. init must run first: it builds the adapter, jumps to page 1 and
 * attaches the page listener. reset then gives the centre fragment its data and derives the two
 * neighbours from it through the presenters' createNewPreviousData and createNewNextData.
 * Fragments are found again in the FragmentManager by the class name and position the adapter
 * writes into their arguments. When a swipe settles away from the centre, setCurPage rotates data
 * between the three fragments, returns to page 1 and passes the new centre data to the select
 * listener.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.irr.gongyong.comm.adapter.BaseFragmentPageAdapter;
import com.calnetor.irr.gongyong.comm.contract.IInfiniteFragmentContract;
import com.calnetor.irr.gongyong.comm.contract.IInfiniteFragmentContract.IInfiniteFragment;

import java.util.List;

/**
 * 这个Page只有3个fragment，始终停留在中间的第1个位置。
 * 左右滑动结束后，把数据在3个fragment之间移动，再回到中间位置，
 * 并为两侧重新生成前一个/后一个的数据，
 * 这样就达到了左右划动无限制的效果
 */

@Deprecated
public abstract class InfiniteViewPage<DATA> extends ViewPager {
    /**
     * Created once, by the first init call that has a non-null manager.
     */
    private Adapter mAdapter;
    /**
     * Data of the centre page. It is updated by init, by reset and after each swipe.
     */
    protected DATA mCurData;
    /**
     * Argument keys that the adapter writes into each fragment's Bundle.
     */
    public static String FRAGMENT_POSITION = "InfiniteViewPageFragmentPosition";
    public static String FRAGMENT_VIEW_PAGE_ID = "InfiniteViewPageFragmentVPID";

    private IOnPageSelectListener mSelectListener;

    public DATA getCurData() {
        return mCurData;
    }

    public InfiniteViewPage(Context context) {
        super(context);
    }

    public InfiniteViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * An offscreen limit of 4 keeps all three pages attached, so their fragments stay in the
     * manager where findFragmentByPos can find them. setCurrentItem(1, false) starts on the middle
     * page without animation. init pushes no data into the fragments; reset does that.
     */
    public void init(FragmentManager fm, DATA data) {
        if (fm != null && mAdapter == null) {
            setOffscreenPageLimit(4);
            mAdapter = new Adapter(fm);
            setAdapter(mAdapter);
            setCurrentItem(1,false);
        }
        mCurData = data;
        addOnPageChangeListener(mListener);
    }

    public void reset(DATA data) {
        // Null data is ignored. A position whose fragment or presenter does not exist yet is
        // skipped, so a call made before the pages are created only sets mCurData.
        if (data != null) {
            mCurData = data;
            IInfiniteFragment<DATA> fragment = findFragmentByPos(1);
            if (fragment != null && fragment.getInfinitePresenter() != null) {
                fragment.getInfinitePresenter().setData(data);
                // The centre fragment also gets onStateSetting before its data change; the
                // neighbours do not.
                fragment.onStateSetting();
                fragment.getInfinitePresenter().onDataChanged(data);
            }

            IInfiniteFragment<DATA> fragmentBefore = findFragmentByPos(0);
            if (fragmentBefore != null && fragmentBefore.getInfinitePresenter() != null) {
                DATA before = fragmentBefore.getInfinitePresenter().createNewPreviousData(data);
                fragmentBefore.getInfinitePresenter().setData(before);
                fragmentBefore.getInfinitePresenter().onDataChanged(before);
            }

            IInfiniteFragment<DATA> fragmentAfter = findFragmentByPos(2);
            if (fragmentAfter != null && fragmentAfter.getInfinitePresenter() != null) {
                DATA after = fragmentAfter.getInfinitePresenter().createNewNextData(data);
                fragmentAfter.getInfinitePresenter().setData(after);
                fragmentAfter.getInfinitePresenter().onDataChanged(after);
            }
        }
    }

    /**
     * Scans every fragment in the manager and keeps only those whose arguments name this pager's
     * subclass. It returns the first whose stored position matches, or null if none does or init
     * has not run.
     */
    public IInfiniteFragment<DATA> findFragmentByPos(int position) {
        if (mAdapter == null || mAdapter.mFManager == null) {
            return null;
        }
        List<Fragment> fragments = mAdapter.mFManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof IInfiniteFragment) {
                IInfiniteFragment<DATA> infiniteFragment = (IInfiniteFragment<DATA>) fragment;
                Bundle bundle = infiniteFragment.getArguments();
                if (bundle == null) {
                    continue;
                }
                String tagClassName = bundle.getString("AutoRestoreViewPage");
                String curClassName = this.getClass().getSimpleName();
                int fragmentPosition = bundle.getInt(FRAGMENT_POSITION);

                if (tagClassName == null || !tagClassName.equals(curClassName)) {
                    continue;
                }
                if (position == fragmentPosition) {
                    return infiniteFragment;
                }
            }

        }
        return null;
    }

    /**
     * Matches by identity and returns the position stored in the fragment's arguments. Returns -1
     * when the pager has not been initialised, when the fragment is not in the manager or when it
     * has no arguments.
     */
    public int getFragmentPosition(IInfiniteFragment fragmentInfinite) {
        if (mAdapter == null || mAdapter.mFManager == null) {
            return -1;
        }
        List<Fragment> fragments = mAdapter.mFManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment == fragmentInfinite) {
                Bundle bundle = ((IInfiniteFragment) fragment).getArguments();
                if (bundle != null) {
                    return bundle.getInt(FRAGMENT_POSITION);
                }
                break;
            }
        }

        return -1;
    }

    //通过这个方法来让所有的position执行数据渲染
    OnPageChangeListener mListener = new OnPageChangeListener() {
        // ViewPager页面状态改变时触发（参数中的int state）
        // arg0==1的时候表示正在拖动，
        // arg0==2的时候表示正在滑向最终位置，
        // arg0==0的时候表示空闲。
        @Override
        public void onPageScrollStateChanged(int arg0) {
            // Acts only once scrolling stops. Ending on page 1 means the swipe was cancelled, so
            // nothing moves.
            if (arg0 == SCROLL_STATE_IDLE) {
                int newPosition = getCurrentItem();
                if (newPosition != 1) {
                    DATA newData = setCurPage(newPosition);
                    if (mSelectListener != null) {
                        mSelectListener.onPageSelected(newData);
                    }
                }
            } else if (arg0 == SCROLL_STATE_SETTLING) {
                // When the page starts settling, the centre fragment is told, before the rotation
                // that happens at idle.
                IInfiniteFragment fragment = findFragmentByPos(1);
                fragment.onStateSetting();
            }
        }

        // 页面滑动时触发（参数中的int position， 参数中的float positionOffset， 参数中的Int
        // positionOffsetPixels ）
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        // 当ViewPager新界面选中时触发，返回一个position参数
        @Override
        public void onPageSelected(int arg0) {
        }
    };


    //这里根据滑动的情况，重新设置数据
    public DATA setCurPage(int newPosition) {
        // Example with pages [P, C, N]: landing on 0 gives [prev(P), P, C], and landing on 2 gives
        // [C, N, next(N)]. The outer page on the far side first takes the centre's data, because
        // the centre is overwritten next.
        if (newPosition == 0 || newPosition == 2) {
            IInfiniteFragment<DATA> fragmentBefore = findFragmentByPos(0);
            IInfiniteFragment<DATA> fragmentAfter = findFragmentByPos(2);
            IInfiniteFragment<DATA> fragmentCenter = findFragmentByPos(1);

            // All three presenters are needed. Otherwise nothing moves and null is returned, just
            // as it is for position 1.
            if (fragmentBefore.getInfinitePresenter() != null
                    && fragmentAfter.getInfinitePresenter() != null
                    && fragmentCenter.getInfinitePresenter() != null) {


                if (newPosition == 0) {
                    fragmentAfter.getInfinitePresenter().setData(fragmentCenter.getInfinitePresenter().getData());
                    fragmentAfter.getInfinitePresenter().onDataChanged(fragmentAfter.getInfinitePresenter().getData());

                    fragmentCenter.getInfinitePresenter().setData(fragmentBefore.getInfinitePresenter().getData());
                    fragmentCenter.getInfinitePresenter().onDataChanged(fragmentCenter.getInfinitePresenter().getData());

                } else {

                    fragmentBefore.getInfinitePresenter().setData(fragmentCenter.getInfinitePresenter().getData());
                    fragmentBefore.getInfinitePresenter().onDataChanged(fragmentBefore.getInfinitePresenter().getData());

                    fragmentCenter.getInfinitePresenter().setData(fragmentAfter.getInfinitePresenter().getData());
                    fragmentCenter.getInfinitePresenter().onDataChanged(fragmentCenter.getInfinitePresenter().getData());
                }

                // The jump back to the middle, without animation, happens before the far page is
                // regenerated, so the new neighbour is filled while it is not the page on screen.
                setCurrentItem(1, false);

                if (newPosition == 0) {
                    // The new neighbour is derived from the centre's new data, not from its own
                    // old data.
                    DATA Before = fragmentBefore.getInfinitePresenter().createNewPreviousData(fragmentCenter.getInfinitePresenter().getData());
                    fragmentBefore.getInfinitePresenter().setData(Before);
                    fragmentBefore.getInfinitePresenter().onDataChanged(fragmentBefore.getInfinitePresenter().getData());

                } else {
                    DATA After = fragmentAfter.getInfinitePresenter().createNewNextData(fragmentCenter.getInfinitePresenter().getData());
                    fragmentAfter.getInfinitePresenter().setData(After);
                    fragmentAfter.getInfinitePresenter().onDataChanged(fragmentAfter.getInfinitePresenter().getData());

                }

                mCurData = fragmentCenter.getInfinitePresenter().getData();
                return mCurData;
            }
        }
        return null;
    }

    /**
     * Called by the adapter for positions 0, 1 and 2. Any arguments it sets are kept and extended.
     */
    protected abstract IInfiniteFragment<DATA> createFragment(int position);

    class Adapter extends BaseFragmentPageAdapter {

        private FragmentManager mFManager;

        public Adapter(FragmentManager fm) {
            super(fm);
            mFManager = fm;
        }

        @Override
        public int getCount() {
            // Fixed at three pages; the endless effect comes from rotating data, not from adding
            // pages.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // A result that is not a Fragment yields null.
            IInfiniteFragment<DATA> fragment = createFragment(position);
            if (fragment instanceof Fragment) {
                Bundle bundle = fragment.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // These arguments are what findFragmentByPos and getFragmentPosition read back.
                bundle.putString("AutoRestoreViewPage", InfiniteViewPage.this.getClass().getSimpleName());
                bundle.putInt(FRAGMENT_POSITION, position);
                bundle.putInt(FRAGMENT_VIEW_PAGE_ID, InfiniteViewPage.this.getId());
                fragment.setArguments(bundle);
                return (Fragment) fragment;
            }
            return null;
        }
    }

    public void setSelectListener(IOnPageSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * Receives the new centre data after a swipe; reset does not call it.
     */
    public interface IOnPageSelectListener {
        void onPageSelected(Object object);
    }
}
