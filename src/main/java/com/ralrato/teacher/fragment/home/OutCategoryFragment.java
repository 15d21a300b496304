/*
 * Shows the genres of reading resources as a grid of icons and opens the book list for the genre
 * tapped. initViews sets the title and calls loadGenres, which fetches the genre list with the
 * token and parses it. It then shows the empty state, shows an error with retry, or calls
 * showGenres. showGenres builds the grid adapter and a click listener that passes the genre code
 * and name to openBookList, which swaps in ClassoutBookListFragment.
 */
package com.ralrato.teacher.fragment.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.R;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.GenreBean;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 课外朗读图书分类
 */

public class OutCategoryFragment extends BaseFragment {
    @BindView(R.id.base_head_image_back)
    ImageView baseHeadImageBack;
    @BindView(R.id.base_head_title)
    TextView baseHeadTitle;

    @BindView(R.id.category_gridview)
    GridView categoryGridview;
    @BindView(R.id.emptylayout)
    EmptyLayout emptyLayout;
    /**
     * Rebuilt by each successful load.
     */
    private CommonAdapter<GenreBean.GenreItem.Genre> genreAdapter;
    /**
     * Each openBookList starts a new transaction and stores it here.
     */
    private FragmentTransaction transaction;

    @Override
    protected void initViews(View view) {
        baseHeadTitle.setText("分类");
        loadGenres();
    }

    private void loadGenres() {
        // The endpoint path is appended to the configured base URL.
        String url = Constants.lemon_url + "/recitePk/getResourcesGenreList";

        TeacherApi.fetchByToken(this, getActivity(), url, token, new LoadListener() {
            @Override
            public void onSuccess(String t) {
                // The overlay is hidden before parsing; the success-false and empty-list cases
                // show it again.
                emptyLayout.hideLayout();
                // The body is parsed twice: first as BaseResponseBean to read the success flag,
                // then as GenreBean for the list, only when that flag is true.
                BaseResponseBean baseBean = GsonUtils.getGson().fromJson(t, BaseResponseBean.class);
                if (baseBean.isSuccess()) {
                    List<GenreBean.GenreItem.Genre> genreList = GsonUtils.getGson().fromJson(t, GenreBean.class).getRetobj().getGenreList();
                    // An empty list shows the empty state instead of a blank grid.
                    if (genreList.size() == 0) {
                        emptyLayout.showEmpty();
                    } else {
                        showGenres(genreList);
                    }
                } else {
                    emptyLayout.showError();
                    emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
                        @Override
                        public void onRetryClick() {
                            // This retry shows the loading state first; the retry after a network
                            // failure below does not.
                            emptyLayout.showLoading();
                            loadGenres();
                        }
                    });

                }
            }

            @Override
            public void onFailure(String e2) {
                emptyLayout.showError();
                emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
                    @Override
                    public void onRetryClick() {
                        loadGenres();
                    }
                });
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void showGenres(final List<GenreBean.GenreItem.Genre> genres) {
        genreAdapter = new CommonAdapter<GenreBean.GenreItem.Genre>(getActivity(), R.layout.item_out_category, genres) {
            @Override
            protected void convert(ViewHolder holder, GenreBean.GenreItem.Genre genre, int position) {
                ImageView itemImage = (ImageView) holder.getView(R.id.item_out_category_image_portrait);
                // Each cell shows only the genre icon, with a loading placeholder; the genre name
                // is used only when a cell is clicked.
                GlideUtils.loadImage(genre.getIconUrl(), itemImage, R.mipmap.loading);

            }
        };
        categoryGridview.setAdapter(genreAdapter);
        categoryGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same final list that was given to the adapter, so cell and
                // genre always match.
                int genre = genres.get(position).getGenre();
                String name = genres.get(position).getName();
                openBookList(genre, name);
            }
        });
    }

    private void openBookList(int genre, String name) {
        FragmentManager hostFm = getActivity().getSupportFragmentManager();
        transaction = hostFm.beginTransaction();
        ClassoutBookListFragment classoutBookListFragment = new ClassoutBookListFragment();
        Bundle bundle = new Bundle();
        // grade 0 and type 2 are fixed; only genre and name come from the tapped cell.
        bundle.putInt("grade", 0);
        bundle.putInt("genre", genre);
        bundle.putInt("type", 2);
        bundle.putString("name", name);
        classoutBookListFragment.setArguments(bundle);

        FragmentTabHelper.swapFragment(transaction, this, classoutBookListFragment, "outBookList");
    }


    @Override
    protected void prepareView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_out_category;
    }

    @OnClick(R.id.base_head_image_back)
    void back() {
        // popBackStackImmediate performs the pop before it returns, unlike the asynchronous
        // popBackStack.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public String getPageName() {
        return "课外朗读资源分类";
    }
}
