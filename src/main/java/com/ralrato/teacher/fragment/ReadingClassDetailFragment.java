/*
 * Shows the details of one masterpiece reading lesson: the book cover, name, author, grades,
 * edition tag and reading-ability badge, an HTML introduction, and the publishing teacher's
 * portrait, name and HTML introduction. The owner passes the data through setLessonInfo, which
 * keeps it and binds it at once. onResume binds the kept data again when
 * MasterReadingClassDetailUI.needRefreshOnResume is set. Tapping the cover opens the book detail
 * screen once a positive book id has been bound.
 */
package com.ralrato.teacher.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralrato.book.helper.BookNavigator;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.reading.MasterPieceLessionDetailBean;
import com.ralrato.teacher.ui.MasterReadingClassDetailUI;
import com.ralrato.teacher.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReadingClassDetailFragment extends BaseFragment {

    @BindView(R.id.item_grade_text_title)
    TextView itemGradeTextTitle;
    @BindView(R.id.list_tv_c_ability)
    TextView tvCAbility;
    @BindView(R.id.iv_detail_book_cover)
    ImageView ivDetailBookCover;
    @BindView(R.id.tv_detail_book_name)
    TextView tvDetailBookName;
    @BindView(R.id.tv_detail_book_author)
    TextView tvDetailBookAuthor;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_detail_recomment_grades)
    TextView tvDetailRecommentGrades;
    @BindView(R.id.tv_detail_edition)
    TextView tvDetailEdition;
    @BindView(R.id.ll_reading_book_detail)
    LinearLayout llReadingBookDetail;
    @BindView(R.id.view_divide_1)
    View viewDivide1;
    @BindView(R.id.web_introduce)
    WebView webIntroduce;
    @BindView(R.id.iv_teacher_portrait)
    CircleImageView ivTeacherPortrait;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.web_teacher_introduce)
    WebView webTeacherIntroduce;
    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    /**
     * Set from the bound lesson and 0 until then, which stops enterBook from navigating.
     */
    private int bookId;

    public ReadingClassDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Binds at once, so the ButterKnife views must already be bound when this is called; the kept
     * copy lets onResume bind it again later.
     */
    public void setLessonInfo(MasterPieceLessionDetailBean.RetobjBean.MasterpieceLessonInfoBean lessonInfo) {
        this.lessonInfo = lessonInfo;
        bindLessonInfo(lessonInfo);
    }

    private MasterPieceLessionDetailBean.RetobjBean.MasterpieceLessonInfoBean lessonInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reading_class_detail;
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected void prepareView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Static flag read from that screen; when it is false, resuming leaves the views as they
        // are.
        if (MasterReadingClassDetailUI.needRefreshOnResume) {
            bindLessonInfo(lessonInfo);
        }
    }

    public void bindLessonInfo(MasterPieceLessionDetailBean.RetobjBean.MasterpieceLessonInfoBean lessonInfo) {
        // A null lesson leaves every view unchanged.
        if (lessonInfo == null)
            return;
        int c = lessonInfo.getBookReadingAbility();
        // Ability 0 hides the badge with INVISIBLE, which keeps its space in the layout; the text
        // is set either way, so 3 gives "3C".
        if(c==0){
            tvCAbility.setVisibility(View.INVISIBLE);
        }else {
            tvCAbility.setVisibility(View.VISIBLE);
        }
        tvCAbility.setText(c + "C");

        GlideUtils.loadImage(lessonInfo.getBookCoverKey(), ivDetailBookCover, R.mipmap.book_default_cover);
        tvDetailBookName.setText(lessonInfo.getBookName());
        tvDetailBookAuthor.setText(lessonInfo.getBookAuthor());
        tvDetailRecommentGrades.setText("推荐年级：" + lessonInfo.getGrades() + "年级");
        tvDetailEdition.setText(lessonInfo.getBookTag());
        //  简介
        String introduce = lessonInfo.getIntroduction();
        // With a null base URL the HTML is loaded as plain data, so relative links and images in
        // it have no base to resolve against.
        webIntroduce.loadDataWithBaseURL(null, introduce, "text/html", "utf-8", null);

        //  老师简介
        webTeacherIntroduce.getSettings().setLoadWithOverviewMode(true);
        String teacherIntroductionString = lessonInfo.getPublisherIntroduction();
        webTeacherIntroduce.loadDataWithBaseURL(null, teacherIntroductionString, "text/html", "utf-8", null);

        //  老师头像
        GlideUtils.loadImage(lessonInfo.getHeadImageKey(), ivTeacherPortrait, R.mipmap.book_default_cover);
        //  老师
        tvTeacherName.setText(lessonInfo.getPublisher());
        //  book id
        bookId = lessonInfo.getBookId();

    }

    @OnClick({R.id.iv_detail_book_cover})
    void enterBook() {
        // A cover tap does nothing until a lesson with a positive book id has been bound.
        if (bookId > 0)
            BookNavigator.openBookDetail(getActivity(), bookId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Unbinder.EMPTY.unbind();
    }

    @Override
    public String getDisplayName() {
        return "课程详情";
    }
}
