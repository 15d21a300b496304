/*
 * Shows a bookstore home screen and refreshes it from results that arrive as EventBus events on
 * the main thread. On view setup it shows a loading state and asks BookManager for the home data.
 * A success event fills the book-list grid, the recommended grid and the hot-book column, passes
 * the category list on to other subscribers, and keeps the grade and reading-ability lists for
 * later clicks. A failure event shows an error whose retry repeats the load. The city and shelf
 * tabs of BookShelfHomeFragment are disabled while a load is pending, and either event turns them
 * back on. Clicking the classmates area asks for another page of hot books, and its success event
 * replaces the hot-book column.
 */
package com.ralrato.book.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.BookCityHelper;
import com.ralrato.book.adapter.RlBookDanAdapter;
import com.ralrato.book.adapter.RlRecommendAdapter;
import com.ralrato.book.base.BaseBookEventFragment;
import com.ralrato.book.bean.BookConstans;
import com.ralrato.book.bean.HotBookBean;
import com.ralrato.book.bean.ResultBean;
import com.ralrato.book.decoration.SpaceItemDecoration;
import com.ralrato.book.helper.ActivityNavigator;
import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.helper.ImageLoader2;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.helper.ScreenUtils;
import com.ralrato.book.request.BookManager;
import com.ralrato.book.ui.BookDanListActivity;
import com.ralrato.book.ui.CategoryActivity;
import com.ralrato.book.ui.LemonRecommendBookListUI;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacherbase.bean.BaseBean;
import com.ralrato.teacherbase.util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookCityFragment extends BaseBookEventFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_city;
    }

    @BindView(R.id.home_emptylayout)
    BaseEmptyLayout baseEmptyLayout;
    @BindView(R.id.home_dan_rlv)
    RecyclerView recyclerViewDan;
    @BindView(R.id.book_home_reycler_recommend)
    RecyclerView recyclerViewRec;
    @BindView(R.id.book_home_linear_mate)
    LinearLayout linearMate;


    @BindView(R.id.tv_huan_yi_huan)
    ImageView imageHuanYiHuan;
    private LinearLayoutManager linearLayoutManager;
    private RlRecommendAdapter recommendAdapter;
    private RlBookDanAdapter danAdapter;
    /**
     * Created on the first classmates click; the hot-book success handler clears the animation
     * only once this is set.
     */
    private Animation rotateAnimation;
    /**
     * Grade list from the last successful home load.
     */
    private ArrayList<Integer> gradeList;
    private BookManager bookCityLoader;
    /**
     * Page index for hot-book refreshes. It is reset to 2 in initView and incremented before each
     * request, so the first click asks for page 3, the next for page 4, and so on.
     */
    private int pageNum = 2;
    /**
     * Number of hot books asked for per refresh page.
     */
    private int pageSize = 2;

    /**
     * Null until a home load succeeds; lemon() checks for null or empty before using it.
     */
    private List<ResultBean.RetobjBean.ReadingAbilityListBean> readingAbilityList;

    /**
     * Resets the page counter so a recreated view starts from page 2 again, and creates the loader
     * before loadData, which calls it.
     */
    @Override
    protected void initView(View view) {
        pageNum = 2;
        bookCityLoader = new BookManager();
        baseEmptyLayout.showLoading();
        loadData();
    }

    @Override
    public String getPageName() {
        return "书城书籍汇总";
    }

    /**
     * Only sends the request; the result comes back later through onSuccessEvent or
     * onFailureEvent, and both re-enable the tabs disabled here.
     */
    private void loadData() {
        // 在加载完成之前不可以点击
        if (BookShelfHomeFragment.cityTab != null)
            BookShelfHomeFragment.cityTab.setEnabled(false);
        if (BookShelfHomeFragment.shelfTab != null)
            BookShelfHomeFragment.shelfTab.setEnabled(false);
        bookCityLoader.loadBookstoreHome(getActivity(),
                BookConstans.grade, BookConstans.token);
    }

    /**
     * EventBus picks this handler by its parameter type, so only the home result lands here; the
     * hot-book refresh has its own overload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessEvent(ResultBean.RetobjBean bean) {
        if (BookShelfHomeFragment.cityTab != null)
            BookShelfHomeFragment.cityTab.setEnabled(true);
        if (BookShelfHomeFragment.shelfTab != null)
            BookShelfHomeFragment.shelfTab.setEnabled(true);
        // 展示数据
        showBookDanList(bean.getBookDanList());
        showRecommendList(bean.getRecommendList());
        // 热门书籍
        List<ResultBean.RetobjBean.HotBookListBean> hotBookList = bean.getHotBookList();
        // Clears the hot-book rows from any earlier load before the new list is added.
        linearMate.removeAllViews();
        showHotBookList(hotBookList);
        List<ResultBean.RetobjBean.CategoryListBean> categoryList = bean.getCategoryList();
        // Hands the category list to whichever subscriber on the default bus takes its type; this
        // fragment does not keep it.
        EventBus.getDefault().post(categoryList);
        gradeList = (ArrayList<Integer>) bean.getGradeList();
        // Removes the loading state once all sections have been filled.
        baseEmptyLayout.hideLayout();
        showXimalayaFmTypeList(bean.getXimalayaFmTypeList());

        // Kept for lemon(), which sends it to the next screen as JSON.
        readingAbilityList = bean.getReadingAbilityList();
    }

    /**
     * 加载失败时的事件
     *
     * @param baseBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFailureEvent(BaseBean baseBean) {
        // Re-enables the tabs as on success, so a failed load does not leave them locked.
        if (BookShelfHomeFragment.cityTab != null)
            BookShelfHomeFragment.cityTab.setEnabled(true);
        if (BookShelfHomeFragment.shelfTab != null)
            BookShelfHomeFragment.shelfTab.setEnabled(true);
        baseEmptyLayout.hideLayout();
        // The retry shows the loading state again and calls loadData, which disables the tabs
        // again until the next event arrives.
        baseEmptyLayout.showErrorWithMessage(baseBean.getErrmsg(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseEmptyLayout.showLoading();
                loadData();
            }
        });
    }

    /**
     * 推荐书籍，最多三本
     */
    private void showRecommendList(List<ResultBean.RetobjBean.RecommendListBean> list) {
        // Shows at most three books; with five items, for example, subList(0, 3) keeps the first
        // three.
        int size = list.size();
        if (size > 3) {
            list = list.subList(0, 3);
        }
        // Three-column grid with a spacing of 12 between items.
        recyclerViewRec.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        SpaceItemDecoration spd = new SpaceItemDecoration();
        spd.setSpace(12);
        recyclerViewRec.addItemDecoration(spd);
        recommendAdapter = new RlRecommendAdapter(R.layout.rl_item_book_info, list);
        recyclerViewRec.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from the adapter's data by its position and opens it by
                // book id.
                ResultBean.RetobjBean.RecommendListBean recommendListBean = (ResultBean.RetobjBean.RecommendListBean) adapter.getData().get(position);
                int bookId = recommendListBean.getBookId();
                openBook(bookId);
            }
        });
    }

    /**
     * Shared by the recommended grid and the hot-book rows.
     */
    private void openBook(int bookId) {
        BookNavigator.openBookDetail(getActivity(), bookId);
    }

    private void showXimalayaFmTypeList(List<ResultBean.RetobjBean.XimalayaFmTypeListBean> ximalayaFmTypeList) {

    }

    /**
     * 书单
     *
     * @param bookDanList
     */
    private void showBookDanList(List<ResultBean.RetobjBean.BookDanListBean> bookDanList) {
        // Two-column grid with a spacing of 6.
        recyclerViewDan.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        SpaceItemDecoration spd = new SpaceItemDecoration();
        spd.setSpace(6);
        recyclerViewDan.addItemDecoration(spd);
        danAdapter = new RlBookDanAdapter(R.layout.rl_item_book_dan, bookDanList);
        recyclerViewDan.setAdapter(danAdapter);
        danAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads through the danAdapter field, which is the same adapter passed to this
                // callback.
                ResultBean.RetobjBean.BookDanListBean bookDanBean = danAdapter.getData().get(position);
                openBookDan(bookDanBean);
            }
        });
    }

    private void openBookDan(ResultBean.RetobjBean.BookDanListBean bookDanBean) {
        BookNavigator.openBookDan(getActivity(), bookDanBean);
    }

    /**
     * 热门书籍
     *
     * @param hotBooks
     */
    private void showHotBookList(List<ResultBean.RetobjBean.HotBookListBean> hotBooks) {
        // Rows are inflated by hand with no recycling, and the container is cleared first, so each
        // call replaces the previous rows.
        linearMate.removeAllViews();
        linearMate.setOrientation(LinearLayout.VERTICAL);
        int size = hotBooks.size();
        for (int i = 0; i < size; i++) {
            // Inflated with no parent, so the row has no layout params until addView below gives
            // it the container's defaults.
            View inflate = View.inflate(getActivity(), R.layout.rl_item_book_classmates, null);
            ResultBean.RetobjBean.HotBookListBean bookBean = hotBooks.get(i);
            String coverUrl = bookBean.getCoverUrl();
            String bookname = bookBean.getBookName();
            String authortype = bookBean.getCategoryName();
            String introduction = bookBean.getIntroduction();
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_cover);
            TextView bookname1 = (TextView) inflate.findViewById(R.id.tv_bookname);
            TextView authortype1 = (TextView) inflate.findViewById(R.id.tv_authortype);
            TextView introduction1 = (TextView) inflate.findViewById(R.id.tv_sturead);
            ImageLoader2.loadImage(coverUrl, imageView,R.mipmap.book_default_cover);
            bookname1.setText(bookname);
            authortype1.setText(authortype);
            introduction1.setText(introduction);
            linearMate.addView(inflate);

            // Read only after addView; before it the params would be null, and the cast holds
            // because a LinearLayout parent supplies LinearLayout.LayoutParams.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inflate.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 8 dp gap below each row.
            layoutParams.bottomMargin = ScreenUtils.dp2px(getActivity(), 8.0F);
            inflate.setLayoutParams(layoutParams);
            LinearLayout root = (LinearLayout) inflate.findViewById(R.id.home_mate_ll_root);
            // Final copy captured by the listener, so each row opens its own book.
            final ResultBean.RetobjBean.HotBookListBean finalBookBean = bookBean;
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = finalBookBean.getBookId();
                    openBook(id);
                }
            });
        }
    }


    @OnClick(R.id.home_ll_featured)
    void featured() {
        ActivityNavigator.getInstance().startActivity(getActivity(), BookDanListActivity.class);
    }

    /**
     * With no reading-ability data there is nothing to pass on, so it shows a toast and stays on
     * this screen.
     */
    @OnClick(R.id.home_ll_lemon)
    void lemon() {
        if (readingAbilityList == null || readingAbilityList.size() == 0) {
            ToastUtils2.showToast(getActivity(), "暂无推荐书籍");
            return;
        }
        // The list is sent as a JSON string under the "readingAbility" key, for the opened screen
        // to read back.
        String json = JSON.toJSONString(readingAbilityList);
        Bundle bundle = new Bundle();
        bundle.putString("readingAbility", json);
        ActivityNavigator.getInstance().startActivity(getActivity(), LemonRecommendBookListUI.class, bundle);
    }

    /**
     * Shows the network dialog and spins the refresh icon, then requests the next page; the rows
     * arrive through the HotBookBean overload of onSuccessEvent.
     */
    @OnClick(R.id.home_ll_classmates)
    void classmates() {
        PopupDialogs.showNetDialog(getActivity());
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
        imageHuanYiHuan.setAnimation(rotateAnimation);
        imageHuanYiHuan.startAnimation(rotateAnimation);
        // Incremented before the request, so each click moves forward one page.
        pageNum++;
        bookCityLoader.loadHotBookList(getActivity(),
                pageNum, pageSize, BookConstans.token);
    }


    /**
     * Takes only hot-book refresh results; it stops the spinning icon and redraws the hot-book
     * column with the new rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessEvent(HotBookBean.RetobjBean hotBookBean) {
        if (rotateAnimation != null) {
            imageHuanYiHuan.clearAnimation();
        }
        // 热门书籍
        List<ResultBean.RetobjBean.HotBookListBean> hotBooks = hotBookBean.getRows();
        linearMate.removeAllViews();
        showHotBookList(hotBooks);
    }

    @OnClick(R.id.tv_total_book)
    void totalbook() {
        ActivityNavigator.getInstance().startActivity(getActivity(), CategoryActivity.class);
    }

    /**
     * Only the hide transition is passed to BookCityHelper; showing the fragment again does
     * nothing here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // 书城隐藏回调
            BookCityHelper.onBookCityHidden();
        }
    }
}
