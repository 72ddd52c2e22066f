/*
 * The subclass replaces startRequest with a recorder of "page/pageSize", so each test sees which
 * page would be asked for. answer feeds rows through onSuccess the way a server reply would, and
 * writes the merged list back into PageView. PageView records, in order, each state the presenter
 * shows. start calls onRefresh, which asks for page 1. onMore asks for the next page unless
 * everything is loaded, and onFail reports a failure. The page size seen in every request is 20.
 */
package com.calnetor.common_view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * A list loaded page by page, as the list screens join the pieces: the page presenter asks for
 * pages, merges them into the rows of its view and tells the view which state to show; a row's
 * holder shows its bean and hands a tapped row to its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PagedListTest {

    /** Asks for nothing itself: it only records which page was asked for. */
    static class Presenter extends BasePagePresenter<String> {
        /**
         * Each request in order, such as "1/20".
         */
        final List<String> asked = new ArrayList<>();

        Presenter(Context context, IPageContract.IPageView<String> view) {
            super(context, view);
        }

        @Override
        protected void startRequest(int page, int pageSize) {
            asked.add(page + "/" + pageSize);
        }

        @Override
        public void start() {
            onRefresh();
        }

        @Override
        public void onDestroy() {
        }

        /** An answer arrives: the page's rows and the total the server reports. */
        void answer(int total, String... rows) {
            // onSuccess gets the rows shown so far, the new page and the reported total, and
            // returns the list to show. Its result replaces the view's list.
            view.setList(onSuccess(view.getList(), new ArrayList<>(Arrays.asList(rows)), total));
        }

        /**
         * This is the subclass's own field, which the constructor leaves unset; answer reads it,
         * so presenter() assigns it.
         */
        private PageView view;
    }

    @Test
    public void pagesAreMergedAndLoadMoreStopsAtTheTotal() {
        PageView view = new PageView();
        Presenter presenter = presenter(view);

        presenter.start();
        // A total of 4 with only 2 rows loaded leaves more to load.
        presenter.answer(4, "a", "b");
        assertEquals(Arrays.asList("a", "b"), view.getList());
        assertFalse(presenter.isAllLoaded());

        presenter.onMore();
        // 2 + 2 rows reach the total of 4, so everything is loaded.
        presenter.answer(4, "c", "d");
        assertEquals(Arrays.asList("a", "b", "c", "d"), view.getList());
        assertTrue(presenter.isAllLoaded());

        // All rows are loaded, so no third request is made: the record stays at two.
        presenter.onMore();
        assertEquals(Arrays.asList("1/20", "2/20"), presenter.asked);
        // Each answer shows two states: refreshComplete or moreComplete by the kind of request,
        // then normal.
        assertEquals(Arrays.asList("refreshComplete", "normal", "moreComplete", "normal"), view.calls);

        // A refresh starts over from page 1 and replaces the rows.
        presenter.onRefresh();
        presenter.answer(1, "z");
        assertEquals(Arrays.asList("z"), view.getList());
        // Page numbering starts over at 1 after a refresh.
        assertEquals("1/20", presenter.asked.get(presenter.asked.size() - 1));
    }

    @Test
    public void failedPageIsAskedAgainAndAnEmptyAnswerShowsNoData() {
        PageView view = new PageView();
        Presenter presenter = presenter(view);
        presenter.start();
        presenter.answer(6, "a", "b");

        presenter.onMore();
        // Page 2 fails: the view is told it failed and the page number does not advance.
        presenter.onFail(new IOException("offline"));
        assertEquals("netFail", view.calls.get(view.calls.size() - 1));
        presenter.onMore();
        // The failed page 2 is asked for again, not page 3.
        assertEquals(Arrays.asList("1/20", "2/20", "2/20"), presenter.asked);

        presenter.onRefresh();
        // A first page with no rows and a total of 0 leaves the list empty and shows no data.
        presenter.answer(0);
        assertTrue(view.getList().isEmpty());
        assertEquals("noData", view.calls.get(view.calls.size() - 1));
    }

    @Test
    public void anEmptyLaterPageKeepsTheRowsShown() {
        PageView view = new PageView();
        Presenter presenter = presenter(view);
        presenter.start();
        presenter.answer(6, "a", "b");

        presenter.onMore();
        // Page 2 comes back empty while the total is 6; the two rows already shown stay, and the
        // state is normal, not no data.
        presenter.answer(6);
        assertEquals(Arrays.asList("a", "b"), view.getList());
        assertEquals("normal", view.calls.get(view.calls.size() - 1));
    }

    @Test
    public void rowShowsItsBeanAndATapHandsTheRowOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView row = new TextView(activity);
        List<BaseHolder<String>> tapped = new ArrayList<>();
        // The holder is given the row view and a listener, so a tap hands the holder itself to
        // tapped.
        BaseClickHolder<String> holder = new BaseClickHolder<String>(activity, row, tapped::add) {
            @Override
            protected void setContent(Context context, String bean) {
                ((TextView) getLayoutView()).setText("#" + bean);
            }
        };

        // setBean runs setContent, which writes "#" plus the bean into the row.
        holder.setBean("光伏");
        assertEquals("#光伏", row.getText().toString());
        // The tap reaches the listener with the holder, which still carries the bean just set.
        row.performClick();
        assertEquals(1, tapped.size());
        assertSame(holder, tapped.get(0));
        assertEquals("光伏", tapped.get(0).getBean());
    }

    private static Presenter presenter(PageView view) {
        // No Context is passed; the presenter runs here with null.
        Presenter presenter = new Presenter(null, view);
        presenter.view = view;
        return presenter;
    }

    /** A list view that keeps its rows and records the states it was told to show. */
    static class PageView implements IPageContract.IPageView<String> {
        /**
         * The names of the state calls, in the order they came.
         */
        final List<String> calls = new ArrayList<>();
        private List<String> list = new ArrayList<>();

        @Override
        public List<String> getList() {
            // Gives the same list object that setList stored, so onSuccess merges into what is
            // shown.
            return list;
        }

        @Override
        public void setList(List<String> list) {
            this.list = list;
        }

        @Override
        public void notifyDataSetChanged() {
        }

        @Override
        public void refreshCell(int position) {
        }

        @Override
        public void scrollToPosition(int position) {
        }

        @Override
        public void onRefreshComplete() {
            calls.add("refreshComplete");
        }

        @Override
        public void onMoreComplete() {
            calls.add("moreComplete");
        }

        @Override
        public void onNormal() {
            calls.add("normal");
        }

        @Override
        public void onNetFail(Throwable err) {
            calls.add("netFail");
        }

        @Override
        public void onNoDataFail() {
            calls.add("noData");
        }

        @Override
        public boolean isNormal() {
            // Always reports the normal state.
            return true;
        }

        @Override
        public void setRefreshStatusListener(View.OnClickListener listener) {
        }

        @Override
        public void showLoading(String... messages) {
        }

        @Override
        public void hideLoading() {
        }
    }
}
