/*
 * Shows the current class's roster as a grid, with the teacher's portrait, name and class code. It
 * also lets the teacher remove students, renew the class code and switch to another class.
 * initView looks up the views, creates the presenter and builds the class name. Every onResume
 * calls loadStudents, and results arrive through the ClassView callbacks: onClassInfo stores the
 * list and showStudents builds the grid adapter. Per-student flags live in StudentSelection's
 * static maps and are shared by the adapter, showCheck, cancle and remove: "selected" shows the
 * marker and "checked" marks a student for removal. A class switch arrives as a ClassBeans event,
 * which updates AppCache's class id and reloads.
 */
package com.ralrato.teacher.fragment.classGrade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ralrato.book.callback.ConfirmCallback;
import com.ralrato.book.util.LoadingDialog;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.MainActivity;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventBusFragment;
import com.ralrato.teacher.bean.ClassBeans;
import com.ralrato.teacher.bean.StudentBean;
import com.ralrato.teacher.callback.ClassListCallback;
import com.ralrato.teacher.fragment.home.NewHomeFragment;
import com.ralrato.teacher.presenter.ClassPresenter;
import com.ralrato.teacher.util.ClassUtils;
import com.ralrato.teacher.util.DialogHelper;
import com.ralrato.teacher.util.ImageLoader;
import com.ralrato.teacher.util.ToastUtil;
import com.ralrato.teacher.ui.StuPHPagerActivity;
import com.ralrato.teacher.view.CircleImageView;
import com.ralrato.teacher.view.ClassView;
import com.ralrato.teacherbase.cache.AppCache;
import com.ralrato.teacherbase.util.StudentSelection;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级
 */
public class ClassFragment extends BaseEventBusFragment implements ClassView {

    /**
     * View references filled by findViewById in initView; the clickable ones also get listeners
     * from ClassFragment_ViewBinding.
     */
    TextView classTitle;
    ImageView listImage;
    TextView readyRemoveText;
    TextView cancelText;
    GridView studentGrid;
    TextView removeText;
    CircleImageView portraitImage;
    TextView nameText;
    Button resetCodeButton;
    TextView codeText;
    BaseEmptyLayout listEmptyLayout;
    LinearLayout relativeLayout;
    BaseEmptyLayout emptyLayout;
    //当年班级名字
    private String className;
    private ClassPresenter presenter;
    //班级包含的学生
    private List<StudentBean.Student.StudentItem> students;
    /**
     * Each load asks for page 1 with page size 120; no other page is requested here.
     */
    private final int pageIndex = 1;
    private final int pageSize = 120;
    /**
     * 记录班级是否被选中有两个属性：
     * 1.是否处于被选中的状态，一个属性是是否被选中，分别对应图钉和圆圈，可以通过一个属性来管理显示图钉还是显示圆圈
     * 2.圆圈被选中的状态，
     */
    private boolean checkMode;
    /**
     * Number of students currently checked, shown in the remove label (3 gives "移除(3)"); reset to
     * 0 by loadStudents, cancle and onRemoveSuccess.
     */
    private int selectedCount;
    /**
     * Filled by remove() with the checked items, then taken out of students once the server
     * confirms the removal.
     */
    private List<StudentBean.Student.StudentItem> selectedStudents = new ArrayList<>();

    private int studentCount;
    /**
     * Rebuilt by each showStudents call that has students; showCheck and cancle refresh it after
     * changing selection flags.
     */
    private CommonAdapter<StudentBean.Student.StudentItem> adapter;

    public ClassFragment() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class;
    }

    @Override
    protected void initView(View view) {
        // Paints the host activity's status bar white.
        StatusBarUtil.setColor(getActivity(), Color.parseColor("#FFFFFF"));
        classTitle = (TextView) view.findViewById(R.id.class_text_title);
        listImage = (ImageView) view.findViewById(R.id.class_image_list);
        readyRemoveText = (TextView) view.findViewById(R.id.class_text_ready_remove);
        cancelText = (TextView) view.findViewById(R.id.class_text_cancle);
        studentGrid = (GridView) view.findViewById(R.id.class_gridview_students);
        removeText = (TextView) view.findViewById(R.id.class_text_remove);
        portraitImage = (CircleImageView) view.findViewById(R.id.class_image_portrait);
        nameText = (TextView) view.findViewById(R.id.class_text_name);
        resetCodeButton = (Button) view.findViewById(R.id.class_text_reset_code);
        codeText = (TextView) view.findViewById(R.id.class_text_code);
        listEmptyLayout = (BaseEmptyLayout) view.findViewById(R.id.class_emptylayout);
        relativeLayout = (LinearLayout) view.findViewById(R.id.class_relative);
        emptyLayout = (BaseEmptyLayout) view.findViewById(R.id.class_empty_layout);
        // Starts outside removal mode with nothing checked; the presenter gets this fragment as
        // its ClassView.
        checkMode = false;
        selectedCount = 0;
        presenter = new ClassPresenter(ClassFragment.this);
        // classList comes from the base class; with no classes, the empty state is shown and
        // className stays unset.
        if (classList.size() == 0) {
            emptyLayout.showEmpty();
        } else {
            // Finds the current class by comparing AppCache's numeric id as text (id 42 becomes
            // "42") and builds the title from that entry's grade and class number.
            int index = ClassUtils.findClassIndex(classList, AppCache.getClassId() + "");
            className = ClassUtils.gradeName(classList.get(index).getGrade()) + classList.get(index).getClassNum() + "班";
            // Moves focus onto the container layout when the screen opens.
            relativeLayout.setFocusable(true);
            relativeLayout.setFocusableInTouchMode(true);
            relativeLayout.requestFocus();
            // With a single class there is nothing to pick from, so the picker arrow is hidden and
            // the title is disabled as a click target.
            int size = userInfo.getClassList().size();
            if (size == 1) {
                listImage.setVisibility(View.GONE);
                classTitle.setEnabled(false);
            } else {
                listImage.setVisibility(View.VISIBLE);
                classTitle.setEnabled(true);
            }

        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the roster is refetched after returning from a student's
        // detail screen.
        loadStudents();
    }

    /**
     * 获取班级对应的全部学生
     */
    private void loadStudents() {
        // Drops any removal mode before fetching: both action texts are hidden, the count is
        // zeroed and all shared selection flags are cleared.
        emptyLayout.showLoading();
        checkMode = false;
        selectedCount = 0;
        cancelText.setVisibility(View.GONE);
        removeText.setVisibility(View.GONE);
        StudentSelection.clear();
        // Passes the current class id as text with the fixed page values and an empty callback.
        presenter.loadStudents(ClassFragment.this, getActivity(), AppCache.getClassId() + "", pageIndex, pageSize, requestTag, new ClassListCallback() {
        });

    }

    private void showStudents() {
        // With no students, any existing adapter is refreshed so the grid redraws from its current
        // list before the empty view is shown.
        listEmptyLayout.showContent();
        if (students.size() <= 0) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            readyRemoveText.setVisibility(View.GONE);
            listEmptyLayout.showEmpty();

        } else {
            // The "ready to remove" entry shows only while the remove action is hidden, i.e.
            // outside removal mode.
            if (removeText.getVisibility() == View.GONE) {
                readyRemoveText.setVisibility(View.VISIBLE);
            }
            // A new adapter bound to the current students list replaces the old one on each call.
            adapter = new CommonAdapter<StudentBean.Student.StudentItem>(getActivity(), R.layout.item_class_stu, students) {
                @Override
                protected void convert(ViewHolder holder, final StudentBean.Student.StudentItem item, int position) {
                    final LinearLayout itemLayout = holder.getView(R.id.item_class_linear);
                    // Resets the background first so a reused item view does not keep a previous
                    // student's highlight.
                    itemLayout.setBackgroundResource(R.drawable.shape_class_linear_normal);
                    holder.setText(R.id.item_class_text_level, "lv" + item.getLevel());
                    TextView adminText = holder.getView(R.id.item_class_text_admin);
                    // Shows the admin tag for any nonzero isAdmin value.
                    if (item.getIsAdmin() == 0) {
                        adminText.setVisibility(View.GONE);
                    } else {
                        adminText.setVisibility(View.VISIBLE);
                    }

                    holder.setText(R.id.item_class_text_name, item.getStudentName());

                    final ImageView portrait = holder.getView(R.id.item_class_image_portrait);
                    String headImgUrl = item.getHeadImgUrl();
                    final int sex = item.getSex();
                    // Sex 2 uses the nv image; any other value uses the default portrait when
                    // there is no URL, or the nan image as the loading placeholder when there is
                    // one.
                    if (TextUtils.isEmpty(headImgUrl)) {
                        if (sex == 2) {
                            portrait.setImageResource(R.mipmap.nv);
                        } else {
                            portrait.setImageResource(R.mipmap.icon_default_potrait);
                        }

                    } else {
                        if (sex == 2) {
                            ImageLoader.load(headImgUrl, portrait, R.mipmap.nv);
                        } else {
                            ImageLoader.load(headImgUrl, portrait, R.mipmap.nan);
                        }

                    }


                    final ImageView chooseImage = holder.getView(R.id.item_class_image_choose);
                    // A selected student shows the marker, which showCheck turns on for everyone
                    // in removal mode.
                    int i = StudentSelection.isSelected(item.getStudentId());
                    if (i == 1) {
                        chooseImage.setVisibility(View.VISIBLE);
                        itemLayout.setBackgroundResource(R.drawable.shape_class_linear_select);
                    } else {
                        chooseImage.setVisibility(View.GONE);
                    }
                    // An unchecked student falls back to the normal background, so the highlight
                    // stays only when the student is both selected and checked.
                    int checked = StudentSelection.isChecked(item.getStudentId());
                    if (checked == 1) {
                        chooseImage.setImageResource(R.mipmap.choose_click_3x);
                    } else {
                        chooseImage.setImageResource(R.mipmap.choose_3x);
                        itemLayout.setBackgroundResource(R.drawable.shape_class_linear_normal);

                    }
                    itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A hidden "ready to remove" entry means removal mode is active, so a
                            // tap toggles the check; otherwise the tap opens the student's detail.
                            if (readyRemoveText.getVisibility() == View.GONE) {
                                if (StudentSelection.isChecked(item.getStudentId()) == 0) {
                                    chooseImage.setImageResource(R.mipmap.choose_click_3x);
                                    StudentSelection.setChecked(item.getStudentId(), 1);
                                    itemLayout.setBackgroundResource(R.drawable.shape_class_linear_select);
                                    selectedCount++;
                                } else {
                                    chooseImage.setImageResource(R.mipmap.choose_3x);
                                    StudentSelection.setChecked(item.getStudentId(), 0);
                                    itemLayout.setBackgroundResource(R.drawable.shape_class_linear_normal);
                                    selectedCount--;
                                }

                                // Keeps the remove label in step with the count: unchecking one of
                                // 2 checked students gives 1 and "移除(1)".
                                if (selectedCount == 0) {
                                    removeText.setText("移除");
                                } else {
                                    removeText.setText("移除(" + selectedCount + ")");
                                }
                            } else {
                                long studentId = item.getStudentId();
                                openStudentDetail(studentId);
                            }


                        }
                    });

                }
            };
            studentGrid.setAdapter(adapter);
        }
    }

    /**
     * 查看学生详情
     *
     * @param studentId
     */
    private void openStudentDetail(long studentId) {
        // Passes the id as a long extra under the key "studentId".
        Intent intent = new Intent(getActivity(), StuPHPagerActivity.class);
        intent.putExtra("studentId", studentId);
        startActivity(intent);

    }

    @Override
    public void onClassInfo(StudentBean.Student bean) {
        emptyLayout.showContent();
        // The teacher's name, sex and portrait URL come from the base class's userInfo; the URL is
        // also stored in AppCache.
        String name = userInfo.getRealName();
        int sex = userInfo.getSex();
        nameText.setText(name);
        String headImgUrl = userInfo.getHeadImgUrl();
        AppCache.setHeadImgUrl(headImgUrl);

        // Without a URL the portrait is chosen by sex (2 gives nv, otherwise nan); with a URL the
        // default portrait is the placeholder.
        if (TextUtils.isEmpty(headImgUrl)) {
            if (sex == 2) {
                portraitImage.setImageResource(R.mipmap.nv);
            } else {
                portraitImage.setImageResource(R.mipmap.nan);
            }

        } else {
            ImageLoader.load(headImgUrl, portraitImage, R.mipmap.icon_default_potrait);
        }
        // An empty code leaves only the label; otherwise the code is shown with the seven-day
        // validity note.
        String classCode = bean.getClassCode();
        if (TextUtils.isEmpty(classCode)) {
            codeText.setText("班级代码: ");
        } else {
            codeText.setText("班级代码: " + classCode + " (七天有效)");
        }
        if (classList.size() > 1) {
            listImage.setVisibility(View.VISIBLE);
        } else {
            listImage.setVisibility(View.GONE);
        }
        // Replaces the roster with the server's list, and the title shows its size, e.g.
        // "<name>(35)".
        students = bean.getClassList();
        studentCount = students.size();
        classTitle.setText(className + "(" + studentCount + ")");
        showStudents();
    }

    @Override
    public void onLoadError(String msg) {
        emptyLayout.showContent();
        // The retry button repeats the same request but, unlike loadStudents, does not reset
        // removal mode or selection flags.
        emptyLayout.showError(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                presenter.loadStudents(ClassFragment.this, getActivity(), AppCache.getClassId() + "", pageIndex, pageSize, requestTag, new ClassListCallback() {
                });
            }
        });
    }

    @OnClick(R.id.class_text_ready_remove)
    void showCheck() {
        // Enters removal mode by marking every student selected, so the markers show, and
        // unchecked; selectedCount is left as it was, so the label reflects it.
        checkMode = true;
        for (int i = 0; i < students.size(); i++) {
            long studentId = students.get(i).getStudentId();
            StudentSelection.setSelected(studentId, 1);
            StudentSelection.setChecked(studentId, 0);
        }
        adapter.notifyDataSetChanged();
        readyRemoveText.setVisibility(View.GONE);
        cancelText.setVisibility(View.VISIBLE);
        removeText.setVisibility(View.VISIBLE);
        if (selectedCount == 0) {
            removeText.setText("移除");
        } else {
            removeText.setText("移除(" + selectedCount + ")");
        }
    }


    @OnClick(R.id.class_text_cancle)
    void cancle() {
        // Leaves removal mode by clearing both flags for every student, restoring the "ready to
        // remove" entry and zeroing the count.
        checkMode = false;
        for (int i = 0; i < students.size(); i++) {
            long studentId = students.get(i).getStudentId();
            StudentSelection.setSelected(studentId, 0);
            StudentSelection.setChecked(studentId, 0);
        }
        adapter.notifyDataSetChanged();
        readyRemoveText.setVisibility(View.VISIBLE);
        cancelText.setVisibility(View.GONE);
        removeText.setVisibility(View.GONE);
        selectedCount = 0;

    }

    @OnClick(R.id.class_text_remove)
    void remove() {
        // Collects every entry of the shared checked map whose value is 1; the HashMap gives no
        // defined order, so the id order is arbitrary.
        selectedStudents.clear();
        String studentIds = "";
        HashMap<Long, Integer> checkedMap = StudentSelection.checkedMap;
        for (Map.Entry<Long, Integer> entry : checkedMap.entrySet()) {
            if (entry.getValue() == 1) {
                //被选中的条目
                long key = entry.getKey();
                // Ids are joined with trailing commas: ids 5 and 9 give "5,9,", which is trimmed
                // to "5,9" below.
                studentIds += key + ",";
                StudentBean.Student.StudentItem item = findStudent(key);
                selectedStudents.add(item);//记录被删除的student
                studentCount--;
            }
        }
        // The request is sent only after the user confirms; cancelling leaves the checks in place.
        // With nothing checked, a toast asks for a selection instead.
        if (selectedStudents.size() > 0) {
            final String idsText = studentIds.substring(0, studentIds.length() - 1);
            DialogHelper.showConfirm(getActivity(), "确认移除这些学生吗?", new ConfirmCallback() {
                @Override
                public void onConfirm(String msg) {
                    LoadingDialog.show(getActivity());
                    presenter.removeStudents(ClassFragment.this, getActivity(), idsText, requestTag);
                }

                @Override
                public void onCancel(String msg) {

                }
            });

        } else {
            ToastUtil.show(getActivity(), "请选择需要删除的学生");
        }
    }

    /**
     * Linear search of the current roster by id; returns null when no student matches.
     */
    private StudentBean.Student.StudentItem findStudent(long id) {
        for (StudentBean.Student.StudentItem item : students) {
            if (item.getStudentId() == id) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onRemoveSuccess() {
        // After removal succeeds, the confirmed items leave the list, the title shows the new size
        // and all selection state is cleared.
        LoadingDialog.dismiss();
        students.removeAll(selectedStudents);
        classTitle.setText(className + "(" + students.size() + ")");
        selectedStudents.clear();
        StudentSelection.clear();//清除所有的选中状态
        // showCheck then marks the remaining students selected and unchecked, so the screen stays
        // in removal mode; showStudents rebuilds the grid from the pruned list.
        showCheck();
        showStudents();
        studentCount = 0;
        removeText.setText("移除");
        selectedCount = 0;

    }

    @Override
    public void onNetworkBusy() {
        // Closes the loading dialog opened on confirm before showing the busy message.
        LoadingDialog.dismiss();
        ToastUtil.show(getActivity(), "网络堵塞中,请重试!");
    }

    @OnClick(R.id.class_text_reset_code)
    void create() {
        // Asks the presenter for a new class code for the current class; onCodeReceived shows the
        // result.
        presenter.resetCode(this, getActivity(), AppCache.getClassId() + "", requestTag);
    }

    @Override
    public void onCodeReceived(String code) {
        codeText.setText("班级代码: " + code + " (七天有效)");
    }

    @Override
    public void onNetworkError() {
        // Only shows a toast; no loading dialog is dismissed here.
        ToastUtil.show(getActivity(), "网络堵中,请重试!");
    }

    @OnClick({R.id.class_image_list, R.id.class_text_title})
    void getClassList() {
        // Opens the class picker with the current class id; a class switch is applied here through
        // the ClassBeans event handled by onMessage.
        ClassUtils.showClassPicker(getActivity(), classList, AppCache.getClassId() + "");
    }

    /**
     * Runs on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ClassBeans bean) {
        DialogHelper.dismiss();
        String classId = bean.getClassId();
        // Choosing the class already shown only closes the dialog; otherwise the id is parsed as
        // an int, and a non-numeric id would throw NumberFormatException.
        if (!classId.equals(AppCache.getClassId() + "")) {//点击了一个班级，而不是默认班级
            AppCache.setClassId(Integer.parseInt(classId));
            className = bean.getClassGrade();
            // students is null until the first onClassInfo, hence the check before clearing.
            if (students != null) {
                students.clear();
            }
            loadStudents();
            readyRemoveText.setVisibility(View.VISIBLE);
            cancelText.setVisibility(View.GONE);
            removeText.setVisibility(View.GONE);
            listEmptyLayout.showContent();
            //加载新的班级
            NewHomeFragment.needRefresh = true;
        }
    }

    /**
     * In removal mode, back cancels the selection; otherwise it launches MainActivity with the
     * host activity as the Context.
     */
    public void onBackPressed() {
        if (checkMode) {
            cancle();
        } else {
            MainActivity.launch((Context) getActivity());
        }
    }

}
