/*
 * Shows the book categories in a three-column grid and opens a category's book list when one is
 * tapped. initViews starts the category request. The list arrives in onCategoryEvent, which hides
 * the loading layout and builds the grid. onFailureEvent shows an error whose retry shows loading
 * again and repeats the request.
 */
package com.ralrato.book.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.adapter.RlCategoryAdapter;
import com.ralrato.book.base.BaseBookEventActivity;
import com.ralrato.book.bean.BookConstans;
import com.ralrato.book.bean.ResultBean;
import com.ralrato.book.decoration.CateItemDecoration;
import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.request.BookManager;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacherbase.bean.BaseBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryActivity extends BaseBookEventActivity {


    //============================== 对外接口 ========================================
    //=========================================================================================

    @Override
    public int getLayoutId() {
        return com.ralrato.book.R.layout.activity_category;
    }

    //============================= 数据模型 ==========================================
    //=========================================================================================

    private BookManager presenter;


    //============================= 控件变量 ==========================================
    //=========================================================================================

    @BindView(R.id.cat_iv_back)
    ImageView catIvBack;//后退图标

    @BindView(R.id.cat_tv_title)
    TextView catTvTitle;//书籍类别

    @BindView(R.id.cat_rlv)
    RecyclerView catRlv;//类别列表
    /**
     * Created only when the categories arrive, so it stays null before onCategoryEvent.
     */
    private RlCategoryAdapter adapter;


    /**
     * Shows loading first, then either hides for the grid or shows the error with its retry.
     */
    @BindView(R.id.emptylayout)
    BaseEmptyLayout baseEmptyLayout;//刷新布局


    //============================= 内部接口 ========================================
    //=========================================================================================

    //初始化控件
    @Override
    protected void initViews() {
        // Nothing is laid out here; the grid is built only after the categories arrive.
        presenter = new BookManager();
        requestCategories();
    }


    //请求类别列表
    private void requestCategories() {
        // Results come back through onCategoryEvent and failures through onFailureEvent.
        presenter.loadCategoryList(this, BookConstans.token);
    }


    //接受类别列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryEvent(List<ResultBean.RetobjBean.CategoryListBean> categoryList) {
        //隐藏刷新界面
        baseEmptyLayout.hideLayout();
        //显示分类列表
        showCategories(categoryList);
    }

    /**
     * The error replaces the loading view, and tapping retry puts loading back before requesting
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFailureEvent(BaseBean bean) {
        //隐藏刷新界面
        baseEmptyLayout.hideLayout();
        //显示错误信息
        baseEmptyLayout.showErrorWithMessage(bean.getErrmsg(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //展示刷新页面
                baseEmptyLayout.showLoading();
                //请求数据
                requestCategories();
            }
        });
    }


    //显示分类列表
    private void showCategories(List<ResultBean.RetobjBean.CategoryListBean> categoryList) {
        //设置布局管理器
        catRlv.setLayoutManager(new GridLayoutManager(this, 3));
        //设置适配器
        adapter = new RlCategoryAdapter(com.ralrato.book.R.layout.rl_item_category, categoryList);
        //设置间隔
        CateItemDecoration decoration = new CateItemDecoration(this);
        catRlv.addItemDecoration(decoration);
        // The click listener reads the tapped row's bean from the adapter data and hands it to
        // openCategory.
        catRlv.setAdapter(adapter);
        //添加点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //获取分类数据
                ResultBean.RetobjBean.CategoryListBean bean = (ResultBean.RetobjBean.CategoryListBean) adapter.getData().get(position);
                //打开类别详情页
                openCategory(bean);
            }
        });

    }


    //打开类别详情页
    private void openCategory(ResultBean.RetobjBean.CategoryListBean categoryListBean) {
        // Passes the whole category bean to BookNavigator.
        BookNavigator.openCategory(this, categoryListBean);
    }


    //返回事件
    @OnClick(R.id.cat_iv_back)
    void back() {
        finish();
    }


    @Override
    public String getPageName() {
        // Page name returned to the base class for this screen.
        return "书籍分类页面";
    }
}
