/*
 * Shows book categories as a three-column grid inside an empty-state layout. initViews puts the
 * layout into loading, creates the presenter, sets up the grid and asks the presenter for
 * categories. The answer comes back as a BookCategoryBean event on the main thread, which either
 * fills the adapter or shows an error whose retry repeats the same request. Tapping a cell reads
 * that category from the adapter's data and swaps to a BookListFragment configured with the
 * category's id and name.
 */
package com.ralrato.teacher.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.decoration.HorSpaceItemDecoration;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventBusFragment;
import com.ralrato.teacher.bean.BookCategoryBean;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.presenter.SocialCirclePresenter;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读资源分类
 */
public class CategoryFragment extends BaseEventBusFragment {


    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.base_tv_subtitle)
    TextView baseTvSubtitle;
    @BindView(R.id.base_iv_subFunc)
    ImageView baseIvSubFunc;
    @BindView(R.id.base_rl_head)
    RelativeLayout baseRlHead;
    @BindView(R.id.base_view_line)
    View baseViewLine;
    @BindView(R.id.rl_base_ui)
    RelativeLayout rlBaseUi;
    @BindView(R.id.emptylayout)
    EmptyLayout emptylayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created in initViews, so loadCategories, retries included, only works after initViews has
     * run.
     */
    private SocialCirclePresenter presenter;


    private CategoryAdapter categoryAdapter;
    /**
     * A new transaction is begun on every click and stored here before being handed to
     * FragmentTabHelper.
     */
    private FragmentTransaction transaction;


    @Override
    protected void prepareView() {

    }


    @Override
    protected void initViews(View view) {
        // Loading stays on screen until onCategaryListEvent switches to content or error.
        emptylayout.showLoading();
        baseTvTitle.setText("分类");
        presenter = new SocialCirclePresenter();

        initRecyclerView();
        loadCategories();
    }

    /**
     * 网格视图初始化
     */
    private void initRecyclerView() {
        // Three cells per row; with 7 categories the rows hold 3, 3 and 1.
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        HorSpaceItemDecoration horSpaceItemDecoration = new HorSpaceItemDecoration();
        // Horizontal and vertical gaps get the same value, so cells are spaced evenly both ways.
        horSpaceItemDecoration.setHorizontalSpace(18);//设置item之间的间距
        horSpaceItemDecoration.setVerticalSpace(18);//设置item之间的间距
        recyclerview.addItemDecoration(horSpaceItemDecoration);
        // Starts with no data; the grid stays empty until onCategaryListEvent calls setNewData.
        categoryAdapter = new CategoryAdapter(null);
        recyclerview.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onCategoryClick(adapter, position);

            }
        });
    }

    /**
     * 点击科目后，跳转到书目列表
     * @param adapter
     * @param position
     */
    private void onCategoryClick(BaseQuickAdapter adapter, int position) {
        // position indexes the adapter's current list, the one last set by setNewData; the
        // adapter's item type is BookCategory, so the cast holds.
        BookCategoryBean.BookCategory category = ((BookCategoryBean.BookCategory) adapter.getData().get(position));
        int caregoryId = category.getCaregoryId();
        String categoryName = category.getCategoryName();

        transaction = getActivity().getSupportFragmentManager().beginTransaction();

        // Only the category id and name vary; grade -1, empty searchName and sortType 1 are the
        // same for every tap.
        BookListFragment mFragment=new BookListFragment();
        Bundle args = new Bundle();
        // The key is spelled "caregoryId", and whatever reads these arguments must use that exact
        // spelling.
        args.putInt("caregoryId", caregoryId);
        args.putInt("grade", -1);//根据年级筛选
        args.putString("searchName", "");//根据书名筛选
        args.putString("categoryName", categoryName);//用于显示科目名称
        args.putInt("sortType", 1);
        mFragment.setArguments(args);

        // The transaction goes to FragmentTabHelper together with this fragment as the one being
        // left and the tag "booklist".
        FragmentTabHelper.swapFragment(transaction, this, mFragment, "booklist");
    }

    private void loadCategories() {
        // Asynchronous: the categories arrive later as a BookCategoryBean event, not as a return
        // value.
        presenter.loadBookCategories(this, getActivity(), token);
    }

    /**
     * 获取书籍科目分类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategaryListEvent(BookCategoryBean bean) {
        // Content is shown first so loading ends on both paths; a null bean then switches straight
        // to error.
        emptylayout.showContent();
        if (bean == null) {
            emptylayout.showError();
            // Retry reruns the same request, and the listener is set again each time an error
            // arrives.
            emptylayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    loadCategories();
                }
            });
            return;
        }

        List<BookCategoryBean.BookCategory> retobj = bean.getRetobj();
        // setNewData replaces the previous list, so a repeated load does not duplicate cells.
        categoryAdapter.setNewData(retobj);
    }

    @OnClick(R.id.base_iv_back)
    void back() {
        // Pops the top back-stack entry at once; with an empty back stack nothing is popped and
        // this page stays.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }



    @Override
    public String getPageName() {
        return "阅读练习资源分类页面";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }


    /**
     * Binds each BookCategory to one rlv_item_read_category cell; convert runs once per bound
     * cell.
     */
    class CategoryAdapter extends BaseQuickAdapter<BookCategoryBean.BookCategory, BaseViewHolder> {

        public CategoryAdapter(@Nullable List<BookCategoryBean.BookCategory> data) {
            super(R.layout.rlv_item_read_category, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookCategoryBean.BookCategory item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, BookCategoryBean.BookCategory category) {
            ImageView imageView = holder.getView(R.id.gv_item_image_portrait);
            // The default category icon is passed as the fallback image for the category's icon
            // URL.
            GlideUtils.loadImage(category.getIconUrl(), imageView, R.mipmap.icon_default_category);

            holder.setText(R.id.gv_item_text_name, category.getCategoryName());
        }
    }

}
