/*
 * Shows a lesson's evaluation summary (average stars, per-role scores and praise rate) and a paged
 * list of comments filtered by category chips. Loading is a chain: setLessonId, initViews and
 * onResume (when needReload is set) call loadStatistics. onCommentsStatistics rebuilds the seven
 * chips, resets to page 1 and requests the list for the selected chip. onEvaluationList then shows
 * that page and advances page only when a full page came back. Scrolling to the end requests the
 * next page with the same filter, and tapping a chip restarts at page 1. The header stars and each
 * comment's stars are drawn by the shared showStars helper.
 */
package com.ralrato.teacher.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dangdang.reader.utils.Utils;
import com.ralrato.book.decoration.HorSpaceItemDecoration;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.CommentsStatisticBean;
import com.ralrato.teacher.bean.CourseEvalutionEvent;
import com.ralrato.teacher.bean.CourseEvalutionView;
import com.ralrato.teacher.bean.EvaluationTitleBean;
import com.ralrato.teacher.bean.MasterCourseEvealutionBean;
import com.ralrato.teacher.presenter.TeacherPresenter;
import com.ralrato.teacher.ui.EvaluationImagePreviewUI;
import com.ralrato.teacher.ui.MasterReadingAddEvalutionUI;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.view.BaseResultView;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.BaseBean;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.DecimalFormatUtils;
import com.ralrato.teacherbase.util.DensityUtils;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ReadingCourseEvalutionFragment extends BaseFragment implements CourseEvalutionView, BaseResultView {
    @BindView(R.id.iv_star_1)
    ImageView ivStar1;
    @BindView(R.id.iv_star_2)
    ImageView ivStar2;
    @BindView(R.id.iv_star_3)
    ImageView ivStar3;
    @BindView(R.id.iv_star_4)
    ImageView ivStar4;
    @BindView(R.id.iv_star_5)
    ImageView ivStar5;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.tv_teacher_score)
    TextView tvTeacherScore;
    @BindView(R.id.tv_parent_score)
    TextView tvParentScore;
    @BindView(R.id.tv_student_score)
    TextView tvStudentScore;
    @BindView(R.id.tv_praise_rate)
    TextView tvPraiseRate;
    @BindView(R.id.evalua_type_recyclerview)
    RecyclerView evaluaTypeRecyclerview;
    @BindView(R.id.evalua_recyclerview)
    RecyclerView evaluaRecyclerview;
    @BindView(R.id.emptylayout)
    EmptyLayout emptylayout;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    @BindView(R.id.constrainlayout_comment)
    ConstraintLayout constraitComment;
    @BindView(R.id.tv_no_total_data_tips)
    TextView tvNoTotalDataTips;
    @BindView(R.id.view_line)
    View viewLine;
    private CommentAdapter commentAdapter;
    private TitleAdapter titleAdapter;
    /**
     * The 1-based page requested next. It is reset to 1 on a chip tap and after each statistics
     * reply, and incremented only after a full page arrives.
     */
    private int page;
    /**
     * One of typeKeys, sent to the presenter as the list filter. It is also compared with "all" to
     * choose which no-data tip to show.
     */
    private String evaluationType;
    /**
     * Rows per request. A reply with fewer rows than this ends paging.
     */
    private int pageSize;
    private TeacherPresenter presenter;
    private ArrayList<EvaluationTitleBean> titles;
    private int lessonId;
    /**
     * Index of the chosen chip in titleLabels and typeKeys. It survives statistics reloads, so the
     * same filter stays selected after a refresh.
     */
    private int selectedIndex;
    /**
     * Public and static, so it can be raised without a reference to this fragment. onResume
     * reloads once when it is true, then clears it.
     */
    public static boolean needReload;
    /**
     * Index-aligned with typeKeys: the chip at position i filters by typeKeys[i].
     */
    private final String[] titleLabels = new String[]{"全部", "好评", "中评", "差评", "老师", "学生", "家长"};
    private final String[] typeKeys = new String[]{"all", "goodComments", "mediumComments", "poorComments", "teacherComments", "studentComments", "parentComments"};
    private List<MasterCourseEvealutionBean.RetobjBean.RowsBean> comments;

    /**
     * Storing the id and fetching statistics at once starts the load chain. An id of 0 requests
     * nothing.
     */
    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
        loadStatistics();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needReload) {
            // The network dialog shown here is closed later by onEvaluationList or showError.
            PopupDialogs.showNetDialog(getActivity());
            loadStatistics();
            needReload = false;
        }
    }

    @Override
    protected void initViews(View view) {
        // Resets paging and filter state for each new view, so the first statistics reply triggers
        // a list load at page 1 for the first chip.
        page = 1;
        pageSize = 5;
        selectedIndex = 0;
        needReload = false;
        presenter = new TeacherPresenter(this);
        // The loading state stays until a list reply calls showContent or an error calls
        // showError.
        emptylayout.showLoading();
        comments = new ArrayList<>();
        // Sets up titles and titleAdapter before loadStatistics, because onCommentsStatistics
        // writes into both.
        initTypeList();
        loadStatistics();
        initCommentList();
    }

    private void initTypeList() {
        titles = new ArrayList<>();
        // Four columns, so the seven chips wrap onto two rows.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        evaluaTypeRecyclerview.setLayoutManager(manager);
        HorSpaceItemDecoration itemDecoration = new HorSpaceItemDecoration();
        itemDecoration.setHorizontalSpace(DensityUtils.dpToPx(getActivity(), 8.0F));
        itemDecoration.setVerticalSpace(DensityUtils.dpToPx(getActivity(), 5.0F));
        evaluaTypeRecyclerview.addItemDecoration(itemDecoration);
        titleAdapter = new TitleAdapter();
        titleAdapter.bindToRecyclerView(evaluaTypeRecyclerview);
        titleAdapter.disableLoadMoreIfNotFullPage();
        evaluaTypeRecyclerview.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Redraws the highlight, switches the filter to the matching typeKeys entry and
                // restarts the list at page 1 with the network dialog shown.
                selectedIndex = position;
                titleAdapter.setSelectedPosition(position);
                titleAdapter.notifyDataSetChanged();
                page = 1;
                evaluationType = typeKeys[selectedIndex];
                PopupDialogs.showNetDialog(getActivity());
                loadEvaluationList();
            }
        });
    }

    private void initCommentList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        evaluaRecyclerview.setLayoutManager(linearLayoutManager);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.color_c5c5c5));
        evaluaRecyclerview.addItemDecoration(itemDecoration);
        commentAdapter = new CommentAdapter(null);
        evaluaRecyclerview.setAdapter(commentAdapter);
        // Reuses the current evaluationType and page, which onEvaluationList has already advanced
        // past the last full page.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, evaluaRecyclerview);
        commentAdapter.disableLoadMoreIfNotFullPage();
        evaluaRecyclerview.setNestedScrollingEnabled(false);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MasterCourseEvealutionBean.RetobjBean.RowsBean itemBean = (MasterCourseEvealutionBean.RetobjBean.RowsBean) adapter.getData().get(position);
                long studentId = itemBean.getUserId();
                // Acts only on a comment written by the signed-in user, by asking the presenter
                // for the add-evaluation entry. Taps on anyone else's comment do nothing.
                if (studentId == TeaContactInfo.getUserId()) {
                    presenter.addLessonEntrance(getActivity(), lessonId, studentId, token);
                }
            }
        });
    }

    /**
     * Takes the retobj object from the raw reply text in from, not from result, re-serializes it
     * to JSON and opens the add-evaluation screen with it and the lesson id.
     */
    @Override
    public void onResult(BaseBean result, String from) {
        PopupDialogs.dismissDialog();
        JSONObject jsonObject = JSON.parseObject(from);
        String retObjJson = jsonObject.getJSONObject("retobj").toString();
        Bundle bundle = new Bundle();
        bundle.putInt("lessonId", lessonId);
        bundle.putString("evaluationInfo", retObjJson);
        ActivityUtils2.startActivityWithBundle(getActivity(), MasterReadingAddEvalutionUI.class, bundle);
    }

    private void loadMore() {
        loadEvaluationList();
    }

    private void loadStatistics() {
        // While lessonId is still 0 no statistics are requested, and so no list load follows
        // either.
        if (lessonId == 0) {
            return;
        }
        presenter.loadCommentsStatistics(getActivity(), userId, lessonId, token);
    }

    private void loadEvaluationList() {
        // Requests page number page of pageSize rows for evaluationType. A page reply is handled
        // by onEvaluationList.
        presenter.loadEvaluationList(getActivity(), userId, lessonId, evaluationType, pageSize, page, token);
    }

    @Override
    public String getPageName() {
        return "课程评价";
    }

    @Override
    protected void prepareView() {

    }

    @Override
    public void showError(int whichError, String errorMsg) {
        // Code 18 only closes the network dialog and leaves the current content. Any other code
        // replaces the content with the error layout, whose retry reloads the list.
        if (whichError == 18) {
            PopupDialogs.dismissDialog();
        } else {
            emptylayout.showError();
            emptylayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    // Re-derives the filter from selectedIndex, so a retry works even if no
                    // statistics reply ever set evaluationType. It retries with the current page
                    // value.
                    evaluationType = typeKeys[selectedIndex];
                    loadEvaluationList();
                }
            });
        }
    }

    @Override
    public void onEvaluationList(MasterCourseEvealutionBean.RetobjBean bean) {
        {
            // Each reply first hides both no-data tips and shows the comment block. The branches
            // below then show only what applies.
            emptylayout.showContent();
            PopupDialogs.dismissDialog();
            tvNoTotalDataTips.setVisibility(View.GONE);
            tvNoDataTips.setVisibility(View.GONE);
            constraitComment.setVisibility(View.VISIBLE);
            List<MasterCourseEvealutionBean.RetobjBean.RowsBean> rows = bean.getRows();
            int rowSize = 0;
            // A null rows list is treated the same as an empty one.
            if (rows == null) {
                rowSize = 0;
            } else {
                rowSize = rows.size();
            }
            if (rowSize == 0) {
                // For an empty first page under "all", the whole comment block is hidden and the
                // overall tip shown. Under any other filter the list is cleared and the filter tip
                // shown, so the chips stay usable.
                if (page == 1) {
                    //没有数据
                    if (evaluationType.equals("all")) {
                        constraitComment.setVisibility(View.GONE);
                        tvNoTotalDataTips.setVisibility(View.VISIBLE);
                    } else {
                        commentAdapter.setNewData(null);
                        tvNoDataTips.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty later page only ends paging. The second call, with true, also hides
                    // the end-of-list footer.
                    commentAdapter.loadMoreEnd();
                    commentAdapter.loadMoreEnd(true);
                }
            } else {
                if (page == 1) {
                    commentAdapter.setNewData(rows);
                } else {
                    commentAdapter.addData(rows);
                }
                // With pageSize 5, a reply of 3 rows ends paging and leaves page unchanged. A
                // reply of 5 rows completes the load and moves page from 1 to 2, so the next
                // scroll asks for page 2.
                if (rowSize < pageSize) {
                    commentAdapter.loadMoreEnd();
                    commentAdapter.loadMoreEnd(true);
                } else {
                    commentAdapter.loadMoreComplete();
                    page++;
                }
            }
        }
    }

    @Override
    public void onCommentsStatistics(CommentsStatisticBean.RetobjBean bean) {
        double avgStar = bean.getAvgStar();
        double parentsStar = bean.getParentsStar();
        double praiseRate = bean.getPraiseRate();
        double studentsStar = bean.getStudentsStar();
        double teachersStar = bean.getTeachersStar();
        // Rounds to half stars: a fraction below 0.2 rounds down, 0.2 up to under 0.8 adds a half
        // star, and 0.8 or more rounds up. For example, 3.1 gives 3 stars, 3.5 gives 3 and a half,
        // and 3.85 gives 4.
        int realStar = (int) avgStar;
        boolean halfStar = false;
        double diff = avgStar - realStar;
        if (diff < 0.2) {

        } else if (diff < 0.8) {
            halfStar = true;
        } else {
            realStar++;
        }
        tvTotalScore.setText(avgStar + "分");
        showStars(realStar, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, halfStar);
        // The rate is scaled by 100 before formatting, so 0.875 is shown as 87.5%.
        praiseRate = (praiseRate * 100);
        double formatDecimal = DecimalFormatUtils.formatDecimal(praiseRate);
        tvPraiseRate.setText(formatDecimal + "%");
        // A zero score is made INVISIBLE rather than GONE, so its slot keeps its space in the
        // layout.
        if (teachersStar == 0) {
            tvTeacherScore.setText("0.0");
            tvTeacherScore.setVisibility(View.INVISIBLE);
        } else {
            tvTeacherScore.setText(teachersStar + "");
            tvTeacherScore.setVisibility(View.VISIBLE);
        }
        if (studentsStar == 0) {
            tvStudentScore.setText("0.0");
            tvStudentScore.setVisibility(View.INVISIBLE);
        } else {
            tvStudentScore.setText(studentsStar + "");
            tvStudentScore.setVisibility(View.VISIBLE);
        }
        if (parentsStar == 0) {
            tvParentScore.setText("0.0");
            tvParentScore.setVisibility(View.INVISIBLE);
        } else {
            tvParentScore.setText(parentsStar + "");
            tvParentScore.setVisibility(View.VISIBLE);
        }
        // Rebuilds the chips in typeKeys order, each with its count. The chip adapter appends the
        // count in brackets only when it is nonzero.
        titles.clear();
        int total = bean.getTotal();
        EvaluationTitleBean titleTotal = new EvaluationTitleBean(titleLabels[0], total, typeKeys[0]);
        titles.add(titleTotal);
        int praiseCount = bean.getPraiseCount();
        EvaluationTitleBean titleGood = new EvaluationTitleBean(titleLabels[1], praiseCount, typeKeys[1]);
        titles.add(titleGood);
        int mediumCount = bean.getMediumCount();
        EvaluationTitleBean titleMedium = new EvaluationTitleBean(titleLabels[2], mediumCount, typeKeys[2]);
        titles.add(titleMedium);
        int poorCount = bean.getPoorCount();
        EvaluationTitleBean titlePoor = new EvaluationTitleBean(titleLabels[3], poorCount, typeKeys[3]);
        titles.add(titlePoor);
        int teachersCount = bean.getTeachersCount();
        EvaluationTitleBean titleTeacher = new EvaluationTitleBean(titleLabels[4], teachersCount, typeKeys[4]);
        titles.add(titleTeacher);
        int studentsCount = bean.getStudentsCount();
        EvaluationTitleBean titleStudent = new EvaluationTitleBean(titleLabels[5], studentsCount, typeKeys[5]);
        titles.add(titleStudent);
        int parentsCount = bean.getParentsCount();
        EvaluationTitleBean titleParent = new EvaluationTitleBean(titleLabels[6], parentsCount, typeKeys[6]);
        titles.add(titleParent);
        titleAdapter.setNewData(titles);
        // Keeps the previously selected chip and reloads its filter from page 1, so every
        // statistics refresh also refreshes the list.
        titleAdapter.setSelectedPosition(selectedIndex);
        evaluationType = typeKeys[selectedIndex];
        page = 1;
        loadEvaluationList();
        // Posts the total comment count on the default EventBus for any subscriber.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CourseEvalutionEvent(total));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reading_course_evalution;
    }

    /**
     * Highlights the chip whose adapter position equals selectedPosition. Callers set the position
     * and then notify the adapter, so that rows re-bind with the new colours.
     */
    class TitleAdapter extends BaseQuickAdapter {
        private int selectedPosition;

        public TitleAdapter() {
            super(R.layout.rlv_item_evaluate_title, new ArrayList<EvaluationTitleBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            EvaluationTitleBean titleBean = (EvaluationTitleBean) item;
            convertTitle(helper, titleBean);
        }

        protected void convertTitle(BaseViewHolder helper, EvaluationTitleBean item) {
            TextView tvTitle = helper.getView(R.id.item_evalution_title);
            // A chip with count 0 shows its bare label; a chip with count 12 shows the label
            // followed by (12).
            if (item.getNum() == 0) {
                tvTitle.setText(item.getTitle());
            } else {
                tvTitle.setText(item.getTitle() + "(" + item.getNum() + ")");
            }
            int layoutPosition = helper.getAdapterPosition();
            if (selectedPosition == layoutPosition) {
                tvTitle.setBackgroundResource(R.drawable.shape_evaluate_title_select);
                tvTitle.setTextColor(getResources().getColor(R.color.color_3889ff));
            } else {
                tvTitle.setBackgroundResource(R.drawable.shape_evaluate_title_normal);
                tvTitle.setTextColor(getResources().getColor(R.color.color_555555));
            }
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }

    class CommentAdapter extends BaseQuickAdapter {


        public CommentAdapter(@Nullable List<MasterCourseEvealutionBean.RetobjBean.RowsBean> data) {
            super(R.layout.rlv_item_evaluation, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            MasterCourseEvealutionBean.RetobjBean.RowsBean bean = (MasterCourseEvealutionBean.RetobjBean.RowsBean) item;
            convertComment(helper, bean);
        }

        protected void convertComment(BaseViewHolder helper, MasterCourseEvealutionBean.RetobjBean.RowsBean bean) {
            helper.setText(R.id.tv_comment, bean.getContent());
            // A new picture adapter is built on every bind, so a recycled row never keeps another
            // comment's pictures.
            RecyclerView picRecyclerview = helper.getView(R.id.iv_recyclerview);
            Utils.setRecyclerViewLayoutManager(getActivity(), 2, picRecyclerview);
            List<String> picUrls = bean.getPicUrl();
            ImageAdapter imageAdapter = new ImageAdapter();
            imageAdapter.setNewData(picUrls);
            picRecyclerview.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("lessonCommentId", 1);
                    bundle.putBoolean("isChange", false);
                    bundle.putInt("position", position);
                    BaseApplication.putGlobalParam("imageList", picUrls);
                    BaseApplication.putGlobalParam("imageKeyList", picUrls);
                    ActivityUtils2.startActivityWithBundle(getActivity(), EvaluationImagePreviewUI.class, bundle);
                }
            });
            helper.setText(R.id.tv_teacher_name, bean.getNameDisplay());
            long commentTime = bean.getCommentTime();
            helper.setText(R.id.tv_comment_time, DateUtils.formatTimeWithPattern(commentTime, "MM-dd HH:mm"));
            ImageView ivStar1 = helper.getView(R.id.iv_star_1);
            ImageView ivStar2 = helper.getView(R.id.iv_star_2);
            ImageView ivStar3 = helper.getView(R.id.iv_star_3);
            ImageView ivStar4 = helper.getView(R.id.iv_star_4);
            ImageView ivStar5 = helper.getView(R.id.iv_star_5);
            // Uses the same half-star rounding as the header, so a star value of 4.5 shows four
            // full stars and a half fifth star.
            double star = bean.getStar();
            int realStar = (int) star;
            double diff = star - realStar;
            boolean halfStar = false;
            if (diff < 0.2) {

            } else if (diff < 0.8) {
                halfStar = true;
            } else {
                realStar++;
            }
            showStars(realStar, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, halfStar);
            // The duration shown is commentTime minus the lesson's open time.
            helper.setText(R.id.tv_add_comment_tips, "课程开启" + DateUtils.formatDuration(commentTime - bean.getOpenTime()) + "后评论");
        }


    }

    /**
     * Selects the first realStar stars and, when halfStar is set, puts the half icon on the next
     * one. Any value outside 1 to 5, including 0, falls to default and shows at most a half first
     * star. With realStar 5 the halfStar flag is ignored. For example, realStar 2 with halfStar
     * selects stars 1 and 2 and puts the half icon on star 3.
     */
    private void showStars(int realStar, ImageView ivStar1, ImageView ivStar2, ImageView ivStar3, ImageView ivStar4, ImageView ivStar5, boolean halfStar) {
        // Clears first because these views are reused: the header stars are redrawn on each
        // reload, and recycled comment rows may still show an earlier selection or half icon.
        resetStars(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5);
        switch (realStar) {
            default:
                if (halfStar) {
                    ivStar1.setImageResource(R.mipmap.icon_half_star);
                }
                break;
            case 5:
                ivStar1.setSelected(true);
                ivStar2.setSelected(true);
                ivStar3.setSelected(true);
                ivStar4.setSelected(true);
                ivStar5.setSelected(true);
                break;
            case 4:
                ivStar1.setSelected(true);
                ivStar2.setSelected(true);
                ivStar3.setSelected(true);
                ivStar4.setSelected(true);
                if (halfStar) {
                    ivStar5.setImageResource(R.mipmap.icon_half_star);
                }
                break;
            case 3:
                ivStar1.setSelected(true);
                ivStar2.setSelected(true);
                ivStar3.setSelected(true);
                if (halfStar) {
                    ivStar4.setImageResource(R.mipmap.icon_half_star);
                }
                break;
            case 2:
                ivStar1.setSelected(true);
                ivStar2.setSelected(true);
                if (halfStar) {
                    ivStar3.setImageResource(R.mipmap.icon_half_star);
                }
                break;
            case 1:
                ivStar1.setSelected(true);
                if (halfStar) {
                    ivStar2.setImageResource(R.mipmap.icon_half_star);
                }
                break;
        }
    }

    private void resetStars(ImageView ivStar1, ImageView ivStar2, ImageView ivStar3, ImageView ivStar4, ImageView ivStar5) {
        ivStar1.setSelected(false);
        ivStar2.setSelected(false);
        ivStar3.setSelected(false);
        ivStar4.setSelected(false);
        ivStar5.setSelected(false);
        restoreStarImage(ivStar1);
        restoreStarImage(ivStar2);
        restoreStarImage(ivStar3);
        restoreStarImage(ivStar4);
        restoreStarImage(ivStar5);
    }

    /**
     * The first call for a view stores its current drawable in the view's tag. Later calls put
     * that stored drawable back, which undoes any half-star icon. This holds because resetStars
     * runs before showStars ever sets a half icon.
     */
    private void restoreStarImage(ImageView ivStar) {
        Object original = ivStar.getTag();
        if (original instanceof Drawable) {
            ivStar.setImageDrawable((Drawable) original);
        } else {
            ivStar.setTag(ivStar.getDrawable());
        }
    }

    class ImageAdapter extends BaseQuickAdapter {

        public ImageAdapter() {
            super(R.layout.rlv_item_evalution_image, new ArrayList());
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            String img = (String) item;
            loadImage(helper, img);
        }

        /**
         * Loads the URL into the cell and passes icon_default_category to GlideUtils along with
         * it.
         */
        protected void loadImage(BaseViewHolder helper, String img) {
            GlideUtils.loadImage(img, ((ImageView) helper.getView(R.id.item_evalution_image)), R.mipmap.icon_default_category);
        }
    }
}
