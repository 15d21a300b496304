/*
 * Hosts a city page and a shelf page as child fragments in one frame and switches between them
 * from tab clicks. initView looks up the static edit button and tab labels, then opens the city
 * tab. Later tab clicks, or a BackToCityEvent, go through switchTab, which begins one transaction
 * per switch, hides both pages, resets tab styles and edit mode, then adds the chosen page on
 * first use and shows it. A category list delivered by EventBus feeds the menu popup, and the
 * chosen entry opens a category screen. The edit button toggles the static editMode and posts it
 * as a BookEditEvent.
 */
package com.ralrato.book.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ralrato.book.BookCityHelper;
import com.ralrato.book.R;
import com.ralrato.book.base.BaseBookEventFragment;
import com.ralrato.book.bean.BackToCityEvent;
import com.ralrato.book.bean.ResponseBean;
import com.ralrato.book.bean.ResultBean;
import com.ralrato.book.callback2.ResponseListener;
import com.ralrato.book.helper.ActivityNavigator;
import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.ui.BookCitySearchActivity;
import com.ralrato.book.ui.CategoryActivity;
import com.ralrato.teacherbase.bean.BookEditEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function：阅读模块首页，内含书城和书架两个子页面
 */

public class BookShelfHomeFragment extends BaseBookEventFragment{

    @BindView(R.id.home_view_city)
    View homeViewCity;
    @BindView(R.id.home_view_shelf)
    View homeViewShelf;
    @BindView(R.id.home_iv_menu)
    ImageView mIvPop;

    @BindView(R.id.ll_extended)
    LinearLayout linearExtended;
    /**
     * Static, so one value is shared by every instance and can be read from outside; switchTab
     * sets it to 1 on each switch and bookEdit flips it between 1 and 2.
     */
    public static int editMode;//编辑模式状态（1为不在编辑模式，2为进入编辑模式）
    /**
     * Static: every initView overwrites these, so they always point at the most recently created
     * view; onDestroyView clears them.
     */
    public static TextView editButton;
    public static TextView cityTab,shelfTab;
    private BookCityFragment cityFragment;//书城页面
    private BookShelfFragment shelfFragment;//书架页面

    /**
     * 1 is the city tab and 2 the shelf tab; the click handlers compare against it so tapping the
     * tab already shown does nothing, and backOrRefresh branches on it.
     */
    private int tabIndex = 1;
    /**
     * Null until onCategoryListEvent delivers a list; showPop does nothing while it is null or
     * empty.
     */
    List<ResultBean.RetobjBean.CategoryListBean> categories;
    private FragmentTransaction transaction;
    /**
     * Index into categories of the last menu choice, handed to the dialog as the current one;
     * initView and onBackToCityEvent set it back to 0.
     */
    private int position = 0;


    @Override
    public String getPageName() {
        return "书城";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_book_home;
    }


    @Override
    protected void initView(View view) {
        // switchTab writes to these three views, so they are looked up before it runs.
        editButton = (TextView) view.findViewById(R.id.tv_edit_book);
        cityTab = (TextView) view.findViewById(R.id.home_tv_city);
        shelfTab = (TextView) view.findViewById(R.id.home_tv_shelf);
        tabIndex = 1;
        switchTab(getActivity(),tabIndex);
        position = 0;
        StatusBarUtil.setColor(getActivity(), Color.parseColor("#FFFFFF"));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryListEvent(List<ResultBean.RetobjBean.CategoryListBean> categoryListBeans){
        // Each delivery replaces the whole list, and main-thread delivery keeps this write on the
        // thread that reads it in showPop and openCategory.
        this.categories = categoryListBeans;

    }

    /**
     * 跳转到搜索页面
     */
    @OnClick(R.id.home_iv_search)
    void search() {
        ActivityNavigator.getInstance().startActivity(getActivity(), BookCitySearchActivity.class);
    }

    /**
     * 列表弹窗
     */
    @OnClick(R.id.home_iv_menu)
    void showPop(){
        if (categories!=null && categories.size()>0){
            PopupDialogs.showMenuDialog(getActivity(), position, categories, new ResponseListener() {
                @Override
                public void onResponse(int requestCode, ResponseBean resultBean) {
                    // The chosen index is kept so the next popup opens with it marked, then that
                    // entry is opened and the dialog closed.
                    position = resultBean.getPosition();
                    openCategory(position);
                    PopupDialogs.dismissDialog();
                }
            });
        }
    }

    private void openCategory(int position) {
        // position comes from the dialog over this same list. Example: an entry with category id 0
        // starts CategoryActivity with nothing passed, while any other id hands the entry to
        // BookNavigator.openCategory.
        ResultBean.RetobjBean.CategoryListBean categoryListBean = categories.get(position);
        if (categoryListBean.getCategoryId() == 0){
            ActivityNavigator.getInstance().startActivity(getActivity(), CategoryActivity.class);
        }else{
            BookNavigator.openCategory(getActivity(), categoryListBean);
        }
    }

   //点击"书城"标签

    @OnClick(R.id.home_ll_bookcity)
    void bookcity(){
        if(tabIndex!=1){
            switchTab(getActivity(),1);
            tabIndex = 1;
        }
    }

    //点击"书架"标签
    @OnClick(R.id.home_ll_bookshelf)
    void bookShelf(){
        if(tabIndex!=2){
            switchTab(getActivity(),2);
            tabIndex = 2;
        }
    }

    //页面切换
    public void switchTab(FragmentActivity context,int flag){
        // Every switch leaves edit mode: editMode goes back to 1 and the button back to its
        // default text. A flag other than 1 or 2 hides both pages and shows neither.
        // The pages are child fragments: they go with this view and come back with it.
        FragmentManager man = getChildFragmentManager();
        transaction = man.beginTransaction();
        // Both fields are null on a fresh instance and after onDestroyView; looking pages up by
        // tag reuses ones the child manager still holds, so a second copy is not added.
        if(cityFragment==null){
            cityFragment = (BookCityFragment) man.findFragmentByTag("bookcity");
        }
        if(shelfFragment==null){
            shelfFragment = (BookShelfFragment) man.findFragmentByTag("bookshelf");
        }
        editMode =1;
        editButton.setText("编辑");
        BookCityHelper.reset();

        // Must follow beginTransaction, because hideFragments adds its hides to transaction; the
        // show below then leaves only the chosen page visible.
        hideFragments();
        resetTabStyles();

        switch (flag){
            case 1:
                //初始化书城页面
                linearExtended.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.GONE);
                // Each page is created and added once, then only shown or hidden.
                if(cityFragment==null){
                    cityFragment = new BookCityFragment();
                    transaction.add(R.id.read_book_frame,cityFragment,"bookcity");
                }
                homeViewCity.setVisibility(View.VISIBLE);
                cityTab.setTextColor(Color.BLACK);
                // Only the bold flag is changed; the other paint flags stay.
                cityTab.getPaint().setFakeBoldText(true);
                transaction.show(cityFragment);
                break;
            case 2:
                //初始化书架页面
                linearExtended.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                if(shelfFragment==null){
                    shelfFragment = new BookShelfFragment();
                    transaction.add(R.id.read_book_frame,shelfFragment,"bookshelf");
                }
                homeViewShelf.setVisibility(View.VISIBLE);
                shelfTab.setTextColor(Color.BLACK);
                shelfTab.getPaint().setFakeBoldText(true);
                // Only the switch to the shelf is recorded in the child back stack, so popping it
                // undoes this transaction; switches to the city are not recorded.
                transaction.addToBackStack("bookshelf");
                transaction.show(shelfFragment);
                break;
        }
        // commit schedules the page changes for a later pass of the main thread, while the tab
        // styles set above change at once.
        transaction.commit();
    }

    private void hideFragments(){
        if(transaction!=null){
            if(cityFragment!=null){
                transaction.hide(cityFragment);
            }
            if(shelfFragment!=null){
                transaction.hide(shelfFragment);
            }
        }else{
            return;
        }
    }

    /**
     * Clears the bold flag on both tabs.
     */
    private void resetTabStyles(){
        // INVISIBLE rather than GONE, so homeViewCity and homeViewShelf keep their layout space
        // while hidden.
        homeViewCity.setVisibility(View.INVISIBLE);
        homeViewShelf.setVisibility(View.INVISIBLE);
        cityTab.setTextColor(Color.parseColor("#798089"));
        shelfTab.setTextColor(Color.parseColor("#798089"));
        cityTab.getPaint().setFakeBoldText(false);
        shelfTab.getPaint().setFakeBoldText(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The child pages go with this view; the next initView finds restored pages by tag or adds new ones.
        clearFragments();
        // The static views are cleared so the destroyed view is not held; initView sets them
        // again.
        editButton = null;
        cityTab = null;
        shelfTab = null;
    }

    private void clearFragments() {
        cityFragment = null;
        shelfFragment = null;
    }

    public void backOrRefresh(){
        // On the shelf tab this asks the shelf page to leave edit mode; otherwise it resets the
        // city helper and starts the activity named by class name.
        if(tabIndex==2){
            shelfFragment.exitEditMode();
        }else{
            BookCityHelper.reset();
            ActivityNavigator.startActivityByName(getActivity(), "com.ralrato.teacher.MainActivity");
        }
    }

    @OnClick(R.id.tv_edit_book)
    void bookEdit(){
        // Flips between 1 and 2 and sets the button text to match, then posts the new value so
        // subscribers to BookEditEvent follow the same state.
        if(editMode ==1){
            editButton.setText("取消");
            editMode =2;
        }else{
            editButton.setText("编辑");
            editMode =1;
        }
        EventBus.getDefault().post(new BookEditEvent(editMode));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackToCityEvent(BackToCityEvent event){
        // Unlike the tab clicks, this switches without checking tabIndex, so it also resets edit
        // mode when the city tab is already shown, and sets the menu choice back to 0.
        tabIndex = 1;
        switchTab(getActivity(),tabIndex);
        position = 0;
    }
}
