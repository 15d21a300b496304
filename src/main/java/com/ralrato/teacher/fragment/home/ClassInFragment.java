/*
 * Shows the lessons of one textbook as a pinned-section list of grouped rows, and lets the teacher
 * switch textbook or open a lesson. initViews picks the starting bookId and grade from the entry
 * in classList that matches BaseConstants.getClassId(). loadLessons then fetches the grouped
 * lessons for that bookId, and showLessons flattens them into header and lesson rows. The
 * exchange-book button loads the textbook list once into books and shows a picker; a pick
 * overwrites bookId and grade and reloads. Tapping a lesson row swaps in ClassParagraphFragment
 * with the lesson id, the lesson name and the current grade.
 */
package com.ralrato.teacher.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.LessonListAdapter;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.ClassinBookBean;
import com.ralrato.teacher.bean.GroupLessonBean;
import com.ralrato.teacher.bean.LessonBean;
import com.ralrato.teacher.listener.ProgressListener;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.util.ToastUtils2;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

public class ClassInFragment extends BaseFragment {


    @BindView(R.id.base_head_title)
    TextView baseHeadTitle;
    @BindView(R.id.base_head_image_back)
    ImageView baseHeadImageBack;
    @BindView(R.id.classin_text_exchange_book)
    TextView classinTextExchangeBook;
    @BindView(R.id.classin_emptyLayout)
    BaseEmptyLayout classinEmptyLayout;
    @BindView(R.id.classin_listview)
    PinnedSectionListView classinListview;
    /**
     * Textbook list cached after the first successful fetch; exchangeBook reuses it instead of
     * fetching again while it is non-empty.
     */
    private List<ClassinBookBean.Classin> books;
    /**
     * Textbook whose lessons are loaded; empty when no class matches, and replaced by each pick in
     * the exchange dialog.
     */
    private String bookId;
    private FragmentTransaction transaction;
    /**
     * Flattened rows for the list: a type 0 header for each group, followed by type 1 rows for its
     * lessons; the item click handler indexes into this same list.
     */
    private List<LessonBean> lessons;
    /**
     * Grade in display form, passed to the paragraph screen and to the exchange dialog; it stays
     * empty when no class matches.
     */
    private String grade;


    @Override
    protected void initViews(View view) {
        StatusBarUtil.setColor(getActivity(), Color.parseColor("#FFFFFF"));
        //如果班级存在，那就从班级里面去找教材ID
       grade ="";
        if(classList==null||classList.size()==0){
            bookId ="";
        }else {
            // A findClassIndex result of -1 is treated as no match and falls back to an empty
            // bookId.
            int classIndex = GradeClassUtils.findClassIndex(classList, BaseConstants.getClassId());
            if (classIndex==-1){
                bookId = "";
            }else {
                bookId =classList.get(classIndex).getBookId();
                // The class's grade code is converted with gradeCodeToDisplay here, while the
                // exchange-dialog path converts with gradeCodeToName.
                grade = GradeClassUtils.gradeCodeToDisplay(classList.get(classIndex).getGrade());
            }

        }


        loadLessons();
    }

    /**
     * 获取班级课内课文
     */
    private void loadLessons() {
        // Disables the exchange button while the request is in flight, so bookId cannot change
        // mid-load; finishLoading re-enables it on both success and failure.
        startLoading();
        String url = Constants.lemon_url + Constants.getGroupLesson;
        TeacherApi.fetchBookById(getActivity(), url, bookId, token, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                finishLoading();
                // The response is parsed first as the base envelope to read the success flag, and
                // again as GroupLessonBean only when that flag is set.
                BaseResponseBean b = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if(b.isSuccess()){
                    GroupLessonBean o = GsonUtils.getGson().fromJson(result, GroupLessonBean.class);
                    List<GroupLessonBean.GroupLesson> retobj = o.getRetobj();
                    // A null or empty group list shows the empty state and skips showLessons, so
                    // this path leaves the exchange button's visibility unchanged.
                    if (retobj == null || retobj.size() == 0) {
                        classinEmptyLayout.showEmpty();
                    }else {
                        showLessons(retobj);
                    }
                }else {
                    // A rejected response shows the server message and then leaves this screen.
                    ToastUtils2.show(getActivity(),b.getErrmsg());
                    back();
                }

            }

            @Override
            public void onFailure(String erroMessage) {
                finishLoading();
                // Retry shows loading at once and calls loadLessons again, which repeats the
                // loading state and the request with the current bookId.
                classinEmptyLayout.showErrorWithMessage(erroMessage, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        classinEmptyLayout.showLoading();
                        ClassInFragment.this.loadLessons();
                    }
                });
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * 处理数据展示
     */
    private void showLessons(List<GroupLessonBean.GroupLesson> retobj) {
        // The exchange button becomes visible only after some lessons have been shown.
        classinTextExchangeBook.setVisibility(View.VISIBLE);
        // The list is reused and cleared rather than appended to, so a reload after a book change
        // replaces the old rows.
        if (lessons == null) {
            lessons = new ArrayList<>();
        } else {
            lessons.clear();
        }
        for (GroupLessonBean.GroupLesson group : retobj) {
            String groupName = group.getGroupName();
            // Group header row: type 0 with the group name, lesson id 0 and no lesson name.
            // Example: group A with two lessons and group B with one give five rows: A, lesson,
            // lesson, B, lesson.
            LessonBean lb = new LessonBean(0, groupName, 0L, null, 0);
            lessons.add(lb);
            for (GroupLessonBean.GroupLesson.Lesson lesson : group.getLessonList()) {
                long lessonId = lesson.getLessonId();
                String lessonName = lesson.getLessonName();
                int lessonNum = lesson.getLessonNum();
                LessonBean lb2 = new LessonBean(1, groupName, lessonId, lessonName, lessonNum);
                lessons.add(lb2);
            }
        }
        LessonListAdapter adapter = new LessonListAdapter(getActivity(), lessons);
        classinListview.setAdapter(adapter);
        classinListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes lessons directly because the adapter wraps the same list.
                LessonBean lessonBean = lessons.get(position);
                int i = lessonBean.getType();
                // Only type 1 lesson rows navigate; taps on header rows are ignored.
                if (i == 1) {
                    long lessonId = lessonBean.getLessonId();
                    String lessonName = lessonBean.getLessonName();
                    // Stored in the field, then handed to swapFragment together with this fragment
                    // and the new one under the tag paragraph.
                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    ClassParagraphFragment paragraphFragment = new ClassParagraphFragment();
                    Bundle bundle = new Bundle();
                    bundle.putLong("lessonId", lessonId);
                    bundle.putString("lessonName", lessonName);
                    bundle.putString("grade",grade);
                    paragraphFragment.setArguments(bundle);
                    FragmentTabHelper.swapFragment(transaction, ClassInFragment.this, paragraphFragment, "paragraph");
                }
            }
        });

    }

    /**
     * 获取教材列表
     */
    private void loadTeachingMaterials() {
        // A blocking network dialog stays up until one of the callbacks dismisses it.
        PopupDialogs.showNetDialog(getActivity());
        String url = Constants.lemon_url + Constants.getTeachingMaterial;
        TeacherApi.fetchByTokenAlt(this,getActivity(), url, token, new LoadListener() {

            @Override
            public void onSuccess(String result) {
                PopupDialogs.dismissDialog();
                ClassinBookBean o = GsonUtils.getGson().fromJson(result, ClassinBookBean.class);
                // Cached so that later exchange taps skip this request.
                books = o.getRetobj();
                DialogUtils.showExchangeBookDialog(getActivity(),books, grade, new ProgressListener() {
                    @Override
                    public void onSuccess(String value, int flag) {
                        // The picker result is expected as bookId and grade code joined by a
                        // colon; for example 12:3 gives bookId 12 and gradeCodeToName("3"). Values
                        // with no colon, or with a different number of parts, are ignored.
                        if (value.contains(":")) {
                            String[] split = value.split(":");
                            if (split.length == 2) {
                                bookId = split[0];
                                grade =GradeClassUtils.gradeCodeToName(split[1]);
                                //重新获取数据
                                classinEmptyLayout.showLoading();
                                loadLessons();
                            }
                        }
                    }

                    @Override
                    public void onError(String value, int flag) {

                    }
                });
            }

            @Override
            public void onFailure(String erroMessage) {
                PopupDialogs.dismissDialog();
                ToastHelper.showToast(getActivity(),erroMessage);
            }

            @Override
            public void onFinish() {

            }
        });

    }


    @OnClick(R.id.classin_text_exchange_book)
    void exchangeBook() {
        // The first tap, or any tap while the cached list is empty, fetches the textbooks; later
        // taps show the cached list directly.
        if(books==null||books.size()==0){
            loadTeachingMaterials();
        }else {
            DialogUtils.showExchangeBookDialog(getActivity(),books, grade, new ProgressListener() {
                @Override
                public void onSuccess(String value, int flag) {
                    // Splits the picked value at the colon into bookId and grade code, as the
                    // callback in loadTeachingMaterials does.
                    String[] split = value.split(":");
                    bookId = split[0];
                    grade = GradeClassUtils.gradeCodeToName(split[1]);
                    //重新获取数据
                    classinEmptyLayout.showLoading();
                    loadLessons();
                }

                @Override
                public void onError(String value, int flag) {

                }
            });
        }


    }

    @OnClick(R.id.base_head_image_back)
    void back() {
        // popBackStack is asynchronous, so the pop happens after this handler returns; the
        // rejected-response path in loadLessons also calls this.
        getActivity().getSupportFragmentManager().popBackStack();
    }


    /**
     * Paired with finishLoading; both loadLessons callbacks call finishLoading before doing
     * anything else.
     */
    private void startLoading() {
        classinEmptyLayout.showLoading();
        classinTextExchangeBook.setEnabled(false);
    }

    private void finishLoading() {
        classinEmptyLayout.hideLayout();
        classinTextExchangeBook.setEnabled(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classin;
    }

    @Override
    protected void prepareView() {

    }


    @Override
    public String getPageName() {
        return "朗读练习课内课文列表" ;
    }
}
