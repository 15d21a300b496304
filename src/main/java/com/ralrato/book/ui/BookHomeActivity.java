/*
 * Home screen that switches between a book city tab and a bookshelf tab, keeping at most one
 * instance of each child fragment and showing one while hiding the other. initView finds the two
 * tab labels, selects the city tab and sets the status bar colour. switchTab does all the work of
 * a switch in one transaction: hide existing children, reset both tab styles, add the chosen child
 * on first use, highlight its label and underline, commit. A category list delivered through the
 * event bus on the main thread feeds the category popup, whose choice opens either the full
 * category screen or one category's detail.
 */
package com.ralrato.book.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ralrato.book.R;
import com.ralrato.book.base.BaseBookEventFragment;
import com.ralrato.book.bean.ResponseBean;
import com.ralrato.book.bean.ResultBean;
import com.ralrato.book.callback.BuyCallback;
import com.ralrato.book.fragment.BookCityFragment;
import com.ralrato.book.fragment.BookShelfFragment;
import com.ralrato.book.util.ActivityNavigator;
import com.ralrato.book.util.BookNavigator;
import com.ralrato.book.util.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function:主页
 */
public class BookHomeActivity extends BaseBookEventFragment {


    @BindView(R.id.home_iv_menu)
    ImageView mIvPop;
    @BindView(R.id.home_view_city)
    View homeViewCity;
    @BindView(R.id.home_view_shelf)
    View homeViewShelf;
    @BindView(R.id.ll_extended)
    LinearLayout linearExtended;
    /**
     * Public and static, so the labels can be reached without an instance; they are set in
     * initView, nulled in onDestroyView and null outside that span.
     */
    public static TextView cityTab;
    public static TextView shelfTab;
    /**
     * switchTab assigns a new transaction before hideFragments reads it, so the null check there
     * never trips on that path.
     */
    private FragmentTransaction transaction;

    private BookCityFragment cityFragment;
    private BookShelfFragment shelfFragment;

    /**
     * Null until the first category-list event; showPop does nothing while it is null or empty.
     */
    List<ResultBean.RetobjBean.CategoryListBean> categories;
    /**
     * Index last chosen in the category popup, handed back to showCategoryPop on the next opening;
     * reset to 0 in initView.
     */
    private int selectedPosition = 0;
    /**
     * 1 means the city tab and 2 the shelf tab; the click handlers compare against it to skip
     * switching to the tab already showing.
     */
    private int currentTab = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_home;
    }


    @Override
    protected void initView(View view) {
        cityTab = (TextView) view.findViewById(R.id.home_tv_city);
        shelfTab = (TextView) view.findViewById(R.id.home_tv_shelf);

        // Set alongside switchTab so the click guards and handleBack agree with the tab on screen.
        currentTab = 1;
        switchTab(currentTab);
        selectedPosition = 0;
        //通知栏的颜色
        StatusBarUtil.a(getActivity(), Color.parseColor("#FFFFFF"));
    }

    /**
     * After erasure the bus matches on List alone, so any posted List reaches this method, not
     * only category lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryListEvent(List<ResultBean.RetobjBean.CategoryListBean> categoryList) {
        categories = categoryList;
    }

    /*************************************************监听事件处理开始*********************************************/
    @OnClick(R.id.home_iv_search)
    //搜索
    void search() {
        ActivityNavigator.getInstance().startActivity(getActivity(), BookCitySearchActivity.class);
    }

    //分类弹窗
    @OnClick(R.id.home_iv_menu)
    void showPop() {
        // Without categories the menu tap is ignored and no popup opens.
        if (categories != null && categories.size() > 0) {
            LoadingDialog.showCategoryPop(getActivity(), selectedPosition, categories, new BuyCallback() {
                @Override
                public void onResult(int code, ResponseBean responseBean) {
                    //改变上次选中值为当前选中的值
                    selectedPosition = responseBean.getPosition();
                    // The chosen index comes back through responseBean's position, not through the
                    // code argument.
                    showCategory(selectedPosition);
                    LoadingDialog.dismissPop();
                }
            });
        }
    }

    //跳转到分类列表
    private void showCategory(int position) {
        // position comes from the popup over this same list, so it is expected to be in range; an
        // out-of-range value would throw here.
        ResultBean.RetobjBean.CategoryListBean bean = categories.get(position);
        // A category id of 0 marks the entry that leads to the full category screen rather than a
        // single category.
        if (bean.getCategoryId() == 0) {
            //跳转到更多分类
            ActivityNavigator.getInstance().startActivity(getActivity(), CategoryActivity.class);
        } else {
            //跳转到分类详情
            BookNavigator.toCategoryDetail(getActivity(), bean);
        }
    }

    //切换书城
    @OnClick(R.id.home_ll_bookcity)
    void bookcity() {
        // Tapping the tab already showing does nothing, so no empty transaction is committed.
        if (currentTab != 1) {
            switchTab(1);
            currentTab = 1;
        }
    }

    //切换书架
    @OnClick(R.id.home_ll_bookshelf)
    void bookShelf() {
        if (currentTab != 2) {
            switchTab(2);
            currentTab = 2;
        }
    }

    /**
     * The parameter shadows the field of the same name; callers update the field themselves after
     * this returns.
     */
    private void switchTab(int currentTab) {
        transaction = getActivity().getSupportFragmentManager().beginTransaction();
        hideFragments();
        resetTabStyles();
        switch (currentTab) {
            case 1:
                linearExtended.setVisibility(View.VISIBLE);

                // Each child is added once under its tag and afterwards only shown or hidden, so
                // it is not recreated on every switch.
                if (cityFragment == null) {
                    cityFragment = new BookCityFragment();
                    transaction.add(R.id.home_fm, cityFragment, "bookcity");
                }
                homeViewCity.setVisibility(View.VISIBLE);
                cityTab.setTextColor(Color.BLACK);
                //加粗
                cityTab.getPaint().setFakeBoldText(true);
                transaction.show(cityFragment);
                break;
            case 2:
                // The extended bar is shown on the city tab only; for example, going from city to
                // shelf hides city, resets styles, adds the shelf child on first use, hides this
                // bar and shows the shelf.
                linearExtended.setVisibility(View.GONE);

                if (shelfFragment == null) {
                    shelfFragment = new BookShelfFragment();
                    transaction.add(R.id.home_fm, shelfFragment, "bookshelf");
                }
                homeViewShelf.setVisibility(View.VISIBLE);
                shelfTab.setTextColor(Color.BLACK);
                shelfTab.getPaint().setFakeBoldText(true);
                transaction.show(shelfFragment);
                break;

        }
        // commit schedules the hide, add and show on the main thread rather than applying them at
        // once.
        transaction.commit();
    }

    private void hideFragments() {
        if (transaction != null) {
            if (cityFragment != null) {
                transaction.hide(cityFragment);
            }
            if (shelfFragment != null) {
                transaction.hide(shelfFragment);
            }
        }
    }

    private void resetTabStyles() {
        // Both underlines become invisible, keeping their space, and both labels turn grey;
        // switchTab then restyles only the chosen tab.
        homeViewCity.setVisibility(View.INVISIBLE);
        homeViewShelf.setVisibility(View.INVISIBLE);

        cityTab.setTextColor(Color.parseColor("#798089"));
        shelfTab.setTextColor(Color.parseColor("#798089"));

        // Only fake bold is cleared; the other paint flags stay.
        cityTab.getPaint().setFakeBoldText(false);
        shelfTab.getPaint().setFakeBoldText(false);
    }

    /*************************************************事件响应处理结束*********************************************/

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragments are removed from the activity's manager and their references dropped, so
        // the next initView creates new fragments through switchTab without the old ones under them.
        clearFragments();
        cityTab = null;
        shelfTab = null;
    }

    private void clearFragments() {
        FragmentTransaction removal = getActivity().getSupportFragmentManager().beginTransaction();
        if (cityFragment != null) {
            removal.remove(cityFragment);
        }
        if (shelfFragment != null) {
            removal.remove(shelfFragment);
        }
        // commitAllowingStateLoss lets the removal go through even after the activity's state has
        // been saved, where commit would throw.
        removal.commitAllowingStateLoss();
        cityFragment = null;
        shelfFragment = null;
    }

    /**
     * On the shelf tab the back press is passed to the shelf fragment; on the city tab another
     * activity is started by class name instead.
     */
    public void handleBack() {
        if(currentTab==2){
            shelfFragment.onBack();
        }else{
            ActivityNavigator.startActivityByName(getActivity(),"com.ralrato.teacher.MainActivity");
        }
    }
}
