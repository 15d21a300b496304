/*
 * Shows the out-of-class reading home page. On creation it asks ClassoutPresenter for books of
 * bookType 1, and the presenter answers through showClassoutBooks or showError. showClassoutBooks
 * turns the books into a flat list of grade rows and book rows, gives it to a multi-type adapter,
 * and adds a header with banner and shortcut images once. Taps on book rows, header shortcuts, the
 * "more" callback and the search button each build a fragment with arguments and swap it in
 * through FragmentTabHelper on a newly begun transaction; the back button pops the back stack.
 */
package com.ralrato.teacher.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.ClassoutGradeBook;
import com.ralrato.teacher.bean.ClassoutResBean;
import com.ralrato.teacher.bean.OutBookDetailBean;
import com.ralrato.teacher.delegate.ClassoutItemDelegate;
import com.ralrato.teacher.delegate.ClassoutItemClickListener;
import com.ralrato.teacher.listener.IndexListener;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.presenter.ClassoutPresenter;
import com.ralrato.teacher.view.ClassoutView;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课外朗读
 */
public class ClassoutFragment extends BaseFragment implements View.OnClickListener, IndexListener, ClassoutView {
    /**
     * Looked up by hand in initViews; the binding class for this fragment wires only the back and
     * search clicks.
     */
    ListView listView;
    EmptyLayout emptyLayout;
    /**
     * Flat rows behind the list adapter; because the header takes list position 0, row i here sits
     * at list position i + 1.
     */
    List<ClassoutGradeBook> gradeBooks;

    private List<View> pageViews;
    private int[] bannerImages = {R.mipmap.aloud_task_ads};

    /**
     * Scratch values for buildGradeList: the grade of the book being read and the grade of the
     * last grade row added.
     */
    private int currentGrade;
    private int lastGrade;
    private int pageIndex;
    private int bookType;   // 1为分年级

    private FragmentTransaction transaction;
    private ClassoutPresenter presenter;

    @Override
    protected void prepareView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aloud_classout;
    }

    @Override
    protected void initViews(View v) {
        StatusBarUtil.setColor(getActivity(), Color.parseColor("#FFFFFF"));
        listView = v.findViewById(R.id.classout_listview);
        emptyLayout = v.findViewById(R.id.classout_empty_layout);

        bookType = 1;   // 默认是分年级

        // The presenter reports back to this fragment as ClassoutView; the first request uses the
        // default bookType set just above, which onMoreClicked later forwards as well.
        presenter = new ClassoutPresenter(this);
        presenter.loadClassoutBooks(this, getActivity(), token, bookType);
    }


    @OnClick(R.id.read_task_image_back)
    void back() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.classout_task_image_sousuo)
    void sousuo() {
        transaction = getActivity().getSupportFragmentManager().beginTransaction();
        FragmentTabHelper.swapFragment(transaction, this, new AloundOutSearchFragment(), "outsearch");
    }

    @Override
    public void showClassoutBooks(List<ClassoutResBean.Classout.ClassoutBook> classoutBooks) {
        // The grade list is rebuilt only in the graded mode (bookType 1); in any other mode the
        // list view keeps whatever adapter it already has.
        emptyLayout.showContent();
        if (bookType == 1) {
            buildGradeList(classoutBooks);
        }


        // header
        if (listView.getHeaderViewsCount() == 0) {
            View headView = View.inflate(getActivity(), R.layout.item_read_task_book_head, null);
            RelativeLayout rl_guide = headView.findViewById(R.id.rl_guide);
            rl_guide.setVisibility(View.GONE);

            ViewPager viewPager = headView.findViewById(R.id.item_viewpager);
            LinearLayout pageLayout = headView.findViewById(R.id.item_linear_point);
            initBanner(viewPager, pageLayout);  // 轮播图

            // Inside this block bookType is the header's category image, which hides the int field
            // of the same name.
            ImageView bookType = headView.findViewById(R.id.item_image_genre);      // 图书分类
            bookType.setOnClickListener(this);
            ImageView rank = headView.findViewById(R.id.item_image_ranking);        // 排行榜
            rank.setOnClickListener(this);
            ImageView newBooks = headView.findViewById(R.id.item_image_new_book);   // 新书推荐
            newBooks.setImageResource(R.mipmap.aloud_new_book);
            newBooks.setOnClickListener(this);

            listView.addHeaderView(headView);
        }
    }

    private void initBanner(ViewPager viewPager, LinearLayout pageLayout) {
        buildPageViews();
    }

    private void buildPageViews() {
        pageViews = new ArrayList<>();
        for (int i = 0; i < bannerImages.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(bannerImages[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            pageViews.add(imageView);
        }
    }

    /**
     * Walks the books in order and starts a new grade row whenever a book's grade differs from the
     * previous one, so a grade that reappears after another gets a second grade row. With grades
     * 3, 3, 4 the rows are: grade row 3, book 0, book 1, grade row 4, book 2, five in all. Grade
     * rows pass 0 as the last constructor argument and book rows pass 1.
     */
    private void buildGradeList(List<ClassoutResBean.Classout.ClassoutBook> classoutBooks) {
        if (gradeBooks == null) {
            gradeBooks = new ArrayList<>();
        } else {
            gradeBooks.clear();
        }
        final int length = classoutBooks.size();
        // With no books it returns after clearing, and the list view keeps its current adapter.
        if (length < 1) return;

        // 年级
        ClassoutResBean.Classout.ClassoutBook classoutBook = classoutBooks.get(0);
        lastGrade = classoutBook.getGrade();
        // The first grade row is added before the loop, so the loop's first book always matches
        // lastGrade and becomes a book row.
        ClassoutGradeBook classoutGradeBook = new ClassoutGradeBook(0, lastGrade, classoutBook, 0);
        gradeBooks.add(classoutGradeBook);

        // 书籍列表
        for (int i = 0; i < length; i++) {
            ClassoutResBean.Classout.ClassoutBook classoutBook1 = classoutBooks.get(i);
            currentGrade = classoutBook1.getGrade();
            ClassoutGradeBook classoutGradeBook1;
            if (currentGrade == lastGrade) {
                classoutGradeBook1 = new ClassoutGradeBook(0, currentGrade, classoutBook1, 1);
                gradeBooks.add(classoutGradeBook1);
            } else {
                // On a grade change the new grade row carries the current book, and the same book
                // is then added again as a book row.
                lastGrade = currentGrade;
                // 年级
                classoutGradeBook1 = new ClassoutGradeBook(0, lastGrade, classoutBook1, 0);
                gradeBooks.add(classoutGradeBook1);
                // 书籍列表
                classoutGradeBook1 = new ClassoutGradeBook(0, lastGrade, classoutBook1, 1);
                gradeBooks.add(classoutGradeBook1);
            }
        }

        // A new adapter with both delegates is built on every load; ClassoutItemClickListener gets
        // this fragment as the target of its callbacks.
        MultiItemTypeAdapter<ClassoutGradeBook> adapter = new MultiItemTypeAdapter<>(getActivity(), gradeBooks);
        adapter.addItemViewDelegate(new ClassoutItemClickListener(this));
        adapter.addItemViewDelegate(new ClassoutItemDelegate(getActivity()));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so the row index is position - 1; only rows whose type
                // is 1 open a book.
                if (position == 0) return;
                if (gradeBooks.get(position - 1).getType() == 1) {
                    // 点击书籍
                    onBookClicked(position - 1);
                }
            }
        });
    }


    @Override
    public void showError(String msg) {
        // The retry asks the presenter again with the same token and bookType.
        emptyLayout.showError();
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.loadClassoutBooks(this, getActivity(), token, bookType);
            }
        });
    }

    @Override
    public void onBookClicked(int position) {
        // 点击书籍item  -- 跳转到书籍详情界面
        transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // position is already an index into gradeBooks, shifted past the header by the caller; the
        // book's resource id goes to the detail fragment under "resourcesId".
        long resid = gradeBooks.get(position).getClassoutBook().getResourcesId();
        transaction = getActivity().getSupportFragmentManager().beginTransaction();
        OutBookDetailFragment detailFragment = new OutBookDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("resourcesId", resid); // resid
        detailFragment.setArguments(bundle);
        FragmentTabHelper.swapFragment(transaction, this, detailFragment, "outbookdetail");
    }

    @Override
    public void onMoreClicked(int grade, int genre) {
        // 跳转到书籍列表界面
        transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Opens the book list filtered by the given grade and genre, with the current bookType
        // under "type".
        ClassoutBookListFragment bookListFragment = new ClassoutBookListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("genre", genre);              // 分类
        bundle.putInt("grade", grade);               // 年级
        bundle.putInt("type", bookType);

        bookListFragment.setArguments(bundle);
        FragmentTabHelper.swapFragment(transaction, this, bookListFragment, "outBookList");
    }

    @Override
    public void showOutBook(OutBookDetailBean.OutBook outBook) {
    }

    @Override
    public void onClick(View v) {
        // The ranking and new-book entries open the same list fragment with genre and grade 0 and
        // differ only in the "type" value, 3 or 4.
        switch (v.getId()) {
            case R.id.item_image_genre:     // 分类
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                FragmentTabHelper.swapFragment(transaction, this, new OutCategoryFragment(), "booklist");
                break;
            case R.id.item_image_ranking:   // 排行榜
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                ClassoutBookListFragment bookListFragment2 = new ClassoutBookListFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("genre", 0);              // 分类
                bundle2.putInt("grade", 0);               // 年级
                bundle2.putInt("type", 3);
                bookListFragment2.setArguments(bundle2);
                FragmentTabHelper.swapFragment(transaction, this, bookListFragment2, "outBookList");
                break;
            case R.id.item_image_new_book:  // 新书推荐
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                ClassoutBookListFragment bookListFragment = new ClassoutBookListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("genre", 0);              // 分类
                bundle.putInt("grade", 0);               // 年级
                bundle.putInt("type", 4);
                bookListFragment.setArguments(bundle);
                FragmentTabHelper.swapFragment(transaction, this, bookListFragment, "outBookList");
                break;

        }
    }

    @Override
    public String getPageName() {
        return "课外朗读练习资源首页";
    }

}
