/*
 * Shows a paged grid of students' reading-time rankings for the selected class or reading group,
 * for one day, one week or one month. initView reads the period type and dates from the fragment
 * arguments, fills requestParams and picks requestUrl, then loadData asks TeacherApi for a page.
 * Results come back as EventBus events on the main thread, and showRankingRows appends them and
 * advances pageIndex. The arrow, calendar and class-picker handlers all change the shared
 * requestParams, reset pageIndex to 1 and reload; controls stay disabled from loadData until a
 * ranking event arrives. Tapping a student opens StuReportFragment with the same period settings.
 */
package com.ralrato.teacher.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.helper.RecyclerLayoutHelper;
import com.ralrato.teacher.R;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.base.BaseEventBusFragment;
import com.ralrato.teacher.bean.ClassBeans;
import com.ralrato.teacher.bean.StuRankingBean;
import com.ralrato.teacher.bean.event.StuReadingRankingError;
import com.ralrato.teacher.listener.InputListener;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级/伴读组学生列表的fragment
 */

public class StuListFragment extends BaseEventBusFragment {

    /**
     * Endpoint chosen in initView from readingType and BaseConstants.getType(). The date handlers
     * later change only requestParams; the class handler re-picks it in week and month mode.
     */
    private String requestUrl;
    /**
     * Query map sent with every page request: classId or groupId, token, then currentDay in day
     * mode or startDate/endDate in week and month mode, plus currentPage and pageSize, which
     * loadData rewrites on each call.
     */
    private Map<String, String> requestParams;
    private ClassStuReadingInfoAdapter adapter;

    @BindView(R.id.stu_list_text_title)
    TextView stuListTextTitle;

    @BindView(R.id.stu_list_image_grade_list)
    ImageView stuListImageGradeList;

    /**
     * Title text; onGetClassStuReadingInfoEvent appends the total as "(N)" once per class
     * selection.
     */
    private String gradeTitle;
    /**
     * 今天的时间
     */
    private String todayDate;
    /**
     * Day shown in day mode and passed to the report as "date"; day-mode arrows and the calendar
     * move it.
     */
    private String currentDay;
    private String searchDate;
    /**
     * Any date inside the selected week; DateUtils.getWeekRange turns it into startDate/endDate.
     */
    private String weekDate;
    /**
     * A date in the selected month, always parsed with the "yyyy-MM-dd" pattern.
     */
    private String monthDate;

    @BindView(R.id.stu_list_image_back)
    ImageView stuListImageBack;

    @BindView(R.id.stu_list_image_calendar)
    ImageView stuListImageCalendar;

    @BindView(R.id.stu_list_text_date)
    TextView stuListTextDate;
    private String startDate;
    private String endDate;
    /**
     * Number of entries in classList when the view was built; a value of exactly 1 hides the
     * picker arrow and keeps the title disabled.
     */
    private int gradeCount;
    /**
     * 是否是本周的日期
     */
    private boolean isCurrentWeek;
    @BindView(R.id.stu_list_image_right)
    ImageView stuListImageRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * 1-based number of the next page to request; it goes up only after a full page arrives.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * True while the total has yet to be put in the title; set again when another class or group
     * is picked.
     */
    private boolean showTotal;
    private String originId;
    /**
     * 阅读的类型,1 日 2 周 3 月,其他按日处理
     */
    private int readingType;
    @BindView(R.id.stu_list_emptylayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.stu_list_image_left)
    ImageView stuListImageLeft;
    @BindView(R.id.head_relative)
    RelativeLayout relativeLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stu_list;
    }

    /**
     * Builds the list and the first request. The arguments must hold a non-null "searchDate", plus
     * "weekDate" for type 2 and "monthNextDate" for type 3, because each is used with equals or
     * split without a null check.
     */
    @Override
    protected void initView(View view) {
        //改变状态栏的颜色
        StatusBarUtil.setColor(getActivity(), Color.parseColor("#3889FF"));
        originId = BaseConstants.getOriginId();
        // 初始化班级的recyclerView和adapter
        gradeCount = classList.size();
        if (gradeCount != 0 && gradeCount == 1) {
            stuListImageGradeList.setVisibility(View.GONE);
        } else {
            stuListImageGradeList.setVisibility(View.VISIBLE);
        }
        // Sets up the grid layout on the recycler view before the adapter is bound to it.
        RecyclerLayoutHelper.setupGridList(getActivity(), 3, 3, 3, recyclerView);
        adapter = new ClassStuReadingInfoAdapter(null);
        adapter.bindToRecyclerView(recyclerView);
        // Load-more is turned off when the first page does not fill the screen, so a short list
        // does not trigger loadNextPage straight away.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 加载下一页数据
                loadNextPage();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 每个学生的item
                openStuReport(adapter, position);
            }
        });

        todayDate = DateUtils.getTodayDate();

        // Paging starts at page 1 with 30 students per page; showRankingRows reads a page with
        // fewer than 30 rows as the last one.
        pageIndex = 1;
        // 班级中学生的列表固定显示30个
        pageSize = 30;
        showTotal = true;
        Bundle arguments = getArguments();

        readingType = arguments.getInt("type");
        searchDate = arguments.getString("searchDate");
        weekDate = arguments.getString("weekDate");
        monthDate = arguments.getString("monthNextDate");

        searchDate = arguments.getString("searchDate");
        gradeTitle = arguments.getString("grade");
        stuListTextTitle.setText(gradeTitle);
        currentDay = searchDate;
        // 日期为今天时右箭头使用深色图标
        if (searchDate.equals(todayDate)) {
            stuListImageRight.setImageResource(R.mipmap.shense_you);
        } else {
            stuListImageRight.setImageResource(R.mipmap.icon_white_back_you);
        }
        // 设置参数
        requestParams = new HashMap<>();
        // Type 1 sends the origin id as classId and type 2 as groupId; any other type sends
        // neither.
        int type = BaseConstants.getType();
        if (type == 1) {
            requestParams.put("classId", originId);
        } else if (type == 2) {
            requestParams.put("groupId", originId);
        }
        requestParams.put("token", token);
        // Day mode: one day, sent as currentDay to the daily ranking endpoint.
        if (readingType == 1) {
            if (searchDate.equals(todayDate)) {
                stuListImageRight.setImageResource(R.mipmap.shense_you);
            } else {
                stuListImageRight.setImageResource(R.mipmap.icon_white_back_you);
            }
            requestParams.put("currentDay", currentDay);
            stuListTextDate.setText(searchDate);
            requestUrl = Constants.lemon_url + "/chart/getClassDayReadingRank";
        } else if (readingType == 2) {
            if (weekDate.equals(todayDate)) {
                stuListImageRight.setImageResource(R.mipmap.shense_you);
            } else {
                stuListImageRight.setImageResource(R.mipmap.icon_white_back_you);
            }

            try {
                Map<String, String> map = DateUtils.getWeekRange(weekDate);
                startDate = map.get("mon");
                endDate = map.get("sun");
                requestParams.put("startDate", startDate);
                requestParams.put("endDate", endDate);
                stuListTextDate.setText(startDate + " - " + endDate);
                requestUrl = Constants.lemon_url + "/readingStatistics/getClassReadingTimeRankList";
                if (BaseConstants.getType() == 2) {
                    requestUrl = Constants.lemon_url + "/readingStatistics/getGroupReadingTimeRankList";
                }
            } catch (ParseException e) {
                e.printStackTrace();
                getActivity().getSupportFragmentManager().popBackStack();
                ToastHelper.showToast(getActivity(), "日期格式转换错误!");
                return;
            }
        } else if (readingType == 3) {
            if (monthDate.equals(todayDate)) {
                stuListImageRight.setImageResource(R.mipmap.shense_you);
            } else {
                stuListImageRight.setImageResource(R.mipmap.icon_white_back_you);
            }

            Map<String, String> map = DateUtils.getMonthRange(DateUtils.parseDateWithPattern(monthDate, "yyyy-MM-dd"));
            startDate = map.get("monthF");
            endDate = map.get("monthL");
            requestParams.put("startDate", startDate);
            requestParams.put("endDate", endDate);
            // The label keeps the first two dash-separated parts, so a yyyy-MM-dd date is shown as
            // yyyy-MM.
            String[] s = monthDate.split("-");
            String newMonthDate = s[0] + "-" + s[1];
            stuListTextDate.setText(newMonthDate);
            requestUrl = Constants.lemon_url + "/readingStatistics/getClassReadingTimeRankList";
            if (BaseConstants.getType() == 2) {
                requestUrl = Constants.lemon_url + "/readingStatistics/getGroupReadingTimeRankList";
            }

        } else {
            if (searchDate.equals(todayDate)) {
                stuListImageRight.setImageResource(R.mipmap.shense_you);
            } else {
                stuListImageRight.setImageResource(R.mipmap.icon_white_back_you);
            }
            requestParams.put("currentDay", currentDay);
            stuListTextDate.setText(searchDate);
            requestUrl = Constants.lemon_url + "/chart/getClassDayReadingRank";
        }
        // 初始化加载数据
        loadData();
    }

    /**
     * Shows the loading view and disables the controls, then sends the request; the answer arrives
     * as onGetClassStuReadingInfoEvent or onStuReadingRankingErrorEvent. On page 1 the list is
     * cleared first, so after a date or class change the new rows are not appended to the old
     * ones.
     */
    private void loadData() {
        disableControls();
        if (pageIndex == 1) {
            // 重新加载第一页的数据,清空数据集合
            adapter.setNewData(null);
        }
        // 参数
        requestParams.put("currentPage", "" + pageIndex);
        requestParams.put("pageSize", "" + pageSize);
        TeacherApi.fetchStudentRanking(getActivity(), requestUrl, requestParams);
    }

    /**
     * Shows the error view; its retry button resends the current url and params directly rather
     * than through loadData, so the controls and the list are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStuReadingRankingErrorEvent(StuReadingRankingError event) {
        emptyLayout.showError();
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // 重新连接网络加载数据
                TeacherApi.fetchStudentRanking(getActivity(), requestUrl, requestParams);
            }
        });
    }

    /**
     * showRankingRows has already raised pageIndex after the last full page, so this asks for the
     * following page.
     */
    private void loadNextPage() {
        loadData();
    }


    /**
     * Students whose reading time formats as "<1分钟" are ignored. For the rest the item is sent to
     * StuReportFragment as fastjson text under "stuItem", together with the current mode and
     * dates, so the report opens on the same period.
     */
    private void openStuReport(BaseQuickAdapter adapter, int position) {
        StuRankingBean.StuRanking.StuItem item = this.adapter.getData()
                .get(position);
        // 阅读时间不足1分钟的,不允许点击进入学生报表
        String time = DateUtils.formatDurationShort(item.getTime());
        if ("<1分钟".equals(time)) {
            return;
        }

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        StuReportFragment fragment = new StuReportFragment();
        Bundle bundle = new Bundle();
        String stuReportJson = JSON.toJSONString(item);
        bundle.putInt("type", readingType);
        bundle.putString("date", currentDay);
        bundle.putString("weekDate", weekDate);
        bundle.putString("monthNextDate", monthDate);
        bundle.putString("stuItem", stuReportJson);
        fragment.setArguments(bundle);
        FragmentTabHelper.swapFragment(transaction, this, fragment, "stureport");
    }

    /**
     * 切换到上一个日期
     */
    @OnClick(R.id.stu_list_image_left)
    void leftDate() {
        stuListImageRight.setImageResource(R.mipmap.icon_white_back_you);
        if (readingType == 1) {
            // 左箭头时间减1天
            currentDay = DateUtils.addDays(DateUtils.parseDate(currentDay), -1);
            stuListTextDate.setText(currentDay);
            requestParams.put("currentDay", currentDay);
        } else if (readingType == 2) {
            // weekDate moves before parsing, so if getWeekRange fails the fields and the request
            // params no longer match, and the reload still uses the old range.
            weekDate = DateUtils.addDays(DateUtils.parseDate(weekDate), -7);
            try {
                Map<String, String> map = DateUtils.getWeekRange(weekDate);
                startDate = map.get("mon");
                endDate = map.get("sun");
                requestParams.put("startDate", startDate);
                requestParams.put("endDate", endDate);
                stuListTextDate.setText(startDate + " - " + endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (readingType == 3) {

            monthDate = DateUtils.addMonths(DateUtils.parseDateWithPattern(monthDate, "yyyy-MM-dd"), -1);

            Map<String, String> map = DateUtils.getMonthRange(DateUtils.parseDateWithPattern(monthDate, "yyyy-MM-dd"));
            startDate = map.get("monthF");
            endDate = map.get("monthL");
            requestParams.put("startDate", startDate);
            requestParams.put("endDate", endDate);

            String[] s = monthDate.split("-");
            String newMonthDate = s[0] + "-" + s[1];
            stuListTextDate.setText(newMonthDate);
        }
        pageIndex = 1;
        loadData();
    }

    /**
     * Steps forward one day, seven days or one month, but never past today, the current week or
     * the current month. Day mode compares the date label, which matches currentDay in that mode.
     * Week and month mode check the current period before moving, and check again after moving to
     * switch to the dark icon.
     */
    @OnClick(R.id.stu_list_image_right)
    void rightDate() {
        String strDate = stuListTextDate.getText().toString().trim();
        if (readingType == 1) {
            if (strDate.equals(todayDate)) {
                return;
            }
            // 右箭头时间加1天
            currentDay = DateUtils.addDays(DateUtils.parseDate(currentDay), 1);
            if (currentDay.equals(todayDate)) {
                stuListImageRight.setImageResource(R.mipmap.shense_you);
            }
            stuListTextDate.setText(currentDay);
            requestParams.put("currentDay", currentDay);
            pageIndex = 1;
        } else if (readingType == 2) {

            try {
                isCurrentWeek = DateUtils.isSameWeek(weekDate, todayDate);
                if (isCurrentWeek) {
                    return;
                }
                weekDate = DateUtils.addDays(DateUtils.parseDate(weekDate), 7);
                isCurrentWeek = DateUtils.isSameWeek(weekDate, todayDate);
                if (isCurrentWeek) {
                    stuListImageRight.setImageResource(R.mipmap.shense_you);
                }
                Map<String, String> map = DateUtils.getWeekRange(weekDate);
                startDate = map.get("mon");
                endDate = map.get("sun");
                requestParams.put("startDate", startDate);
                requestParams.put("endDate", endDate);
                stuListTextDate.setText(startDate + " - " + endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (readingType == 3) {
            try {
                // DateUtils.isSameMonth decides whether monthDate is already in the newest month;
                // if so the click does nothing and there is no reload.
                if (DateUtils.isSameMonth(monthDate)) {
                    return;
                }
                monthDate = DateUtils.addMonths(DateUtils.parseDateWithPattern(monthDate, "yyyy-MM-dd"), 1);
                if (DateUtils.isSameMonth(monthDate)) {
                    stuListImageRight.setImageResource(R.mipmap.shense_you);
                }
                Map<String, String> map = DateUtils.getMonthRange(DateUtils.parseDateWithPattern(monthDate, "yyyy-MM-dd"));
                startDate = map.get("monthF");
                endDate = map.get("monthL");
                requestParams.put("startDate", startDate);
                requestParams.put("endDate", endDate);
                String[] s = monthDate.split("-");
                String newMonthDate = s[0] + "-" + s[1];
                stuListTextDate.setText(newMonthDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        pageIndex = 1;
        loadData();
    }

    /**
     * A null ranking counts as failure; its retry goes through loadData, which shows loading and
     * disables the controls again. Because showTotal is cleared after the first non-zero total,
     * later pages do not change the title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetClassStuReadingInfoEvent(StuRankingBean.StuRanking stuRanking) {

        enableControls();
        if (stuRanking == null) {
            enableControls();
            emptyLayout.showError();
            emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    retryLoad();
                }
            });
            return;
        }

        int total = stuRanking.getTotal();
        if (showTotal && total != 0) {
            stuListTextTitle.setText(gradeTitle + "(" + total + ")");
            showTotal = false;
        }
        showRankingRows(stuRanking.getRows());
    }

    /**
     * Appends one page and sets the load-more state. With pageSize 30: 30 rows are added,
     * pageIndex goes from 1 to 2 and loadMoreComplete lets scrolling call loadNextPage; 12 rows
     * are added and load-more ends; 0 rows on page 1 shows the empty view; 0 rows on a later page
     * only ends load-more.
     */
    private void showRankingRows(List<StuRankingBean.StuRanking.StuItem> rows) {
        emptyLayout.hide();
        int size = (rows == null ? 0 : rows.size());
        if (size == 0) {
            // 没有数据
            if (pageIndex == 1) {
                emptyLayout.showEmpty();
            } else {
                // 加载更多结束,并且不需要显示加载更多中
                adapter.loadMoreEnd();
                adapter.loadMoreEnd(true);
            }
        } else {
            adapter.addData(rows);
        }

        if (size < pageSize) {
            // 不够一页就不显示加载更多,加载更多结束,并且不需要显示加载更多中
            adapter.loadMoreEnd();

            adapter.loadMoreEnd(true);
        } else {
            pageIndex++;
            // 该页的数据加载完了,显示真正的加载更多中
            adapter.loadMoreComplete();

        }

    }

    private void retryLoad() {
        loadData();
    }

    /**
     * Opens the class and group picker; the choice comes back as a ClassBeans event handled by
     * onMessage.
     */
    @OnClick({R.id.stu_list_text_title, R.id.stu_list_image_grade_list})
    void grade() {

        GradeClassUtils.showClassPickerWithGroups(getActivity(), classList, groupList,
                originId);
    }

    /**
     * Stores the picked type in BaseConstants before comparing it with the old one, and reloads
     * only when the id or the type changed. Type 1 takes the class id and any other type the group
     * id, and the unused id key is removed so only one is sent. Day mode keeps its URL because it
     * uses the same daily endpoint for both classes and groups. The new id is also written to
     * BaseConstants, so other screens see the same choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ClassBeans message) {
        DialogUtils.dismissDialog();
        gradeTitle = message.getClassGrade();
        String newOrigin = null;
        int type = message.getType();
        int oldType = BaseConstants.getType();
        BaseConstants.setType(type);
        if (type == 1) {
            newOrigin = message.getClassId();
        } else {
            newOrigin = message.getGroupId();
        }

        if (!newOrigin.equals(originId) || type != oldType) {
            originId = newOrigin;
            stuListTextTitle.setText(gradeTitle);
            showTotal = true;
            pageIndex = 1;
            if (type == 1) {
                BaseConstants.setClassId(originId);
                requestParams.put("classId", originId);
                requestParams.remove("groupId");
            } else if (type == 2) {
                BaseConstants.setGroupId(originId);
                requestParams.put("groupId", originId);
                requestParams.remove("classId");
            }
            BaseConstants.setOriginId(originId);
            if (readingType == 2 || readingType == 3) {
                requestUrl = Constants.lemon_url + "/readingStatistics/getClassReadingTimeRankList";
                if (type == 2) {
                    requestUrl = Constants.lemon_url + "/readingStatistics/getGroupReadingTimeRankList";
                }
            }
            loadData();
        }
    }

    /**
     * Opens the calendar on the date that matches the mode; only onInput acts on the result.
     */
    @OnClick(R.id.stu_list_image_calendar)
    void calendar() {
        DialogUtils.dismissDialog();
        String date = currentDay;
        if (readingType == 1) {
            date = currentDay;
        } else if (readingType == 2) {
            date = weekDate;
        } else if (readingType == 3) {
            date = monthDate;
        }
        DialogUtils.showCalendarDialog(getActivity(), date, new InputListener() {
            @Override
            public void onInput(String string) {
                DialogUtils.dismissDialog();
                onDateSelected(string);
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onSubmit(String startAndEndDate) {

            }
        });

    }

    /**
     * Copies the picked date into all three period fields, then rebuilds the label and params for
     * the current mode. The first icon choice compares with today exactly; week and month mode
     * then redo it by same-week or same-month checks. If parsing fails the method returns without
     * reloading.
     */
    private void onDateSelected(String date) {
        currentDay = date;
        weekDate = currentDay;
        monthDate = currentDay;
        if (currentDay.equals(todayDate)) {
            stuListImageRight.setImageResource(R.mipmap.shense_you);
        } else {
            stuListImageRight.setImageResource(R.mipmap.icon_white_back_you);
        }
        if (readingType == 1) {
            stuListTextDate.setText(currentDay);
            requestParams.put("currentDay", currentDay);
        } else if (readingType == 2) {
            try {
                isCurrentWeek = DateUtils.isSameWeek(date, todayDate);
                if (isCurrentWeek) {
                    stuListImageRight.setImageResource(R.mipmap.shense_you);
                } else {
                    stuListImageRight.setImageResource(R.mipmap.icon_white_back_you);
                }
                Map<String, String> map = DateUtils.getWeekRange(weekDate);
                startDate = map.get("mon");
                endDate = map.get("sun");
                requestParams.put("startDate", startDate);
                requestParams.put("endDate", endDate);
                stuListTextDate.setText(startDate + " - " + endDate);
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }
        } else if (readingType == 3) {
            try {
                if (DateUtils.isSameMonth(monthDate)) {
                    stuListImageRight.setImageResource(R.mipmap.shense_you);
                } else {
                    stuListImageRight.setImageResource(R.mipmap.icon_white_back_you);
                }
                Map<String, String> map = DateUtils.getMonthRange(DateUtils.parseDateWithPattern(monthDate, "yyyy-MM-dd"));
                startDate = map.get("monthF");
                endDate = map.get("monthL");
                requestParams.put("startDate", startDate);
                requestParams.put("endDate", endDate);
                String[] s = monthDate.split("-");
                String newMonthDate = s[0] + "-" + s[1];
                stuListTextDate.setText(newMonthDate);
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }
        }

        pageIndex = 1;
        loadData();
    }

    @OnClick(R.id.stu_list_image_back)
    void back() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Shows the loading view and disables every control that could change the params or start
     * another request while one is in progress.
     */
    private void disableControls() {
        emptyLayout.showLoading();
        stuListTextTitle.setEnabled(false);
        stuListImageGradeList.setEnabled(false);
        stuListImageCalendar.setEnabled(false);
        stuListTextDate.setEnabled(false);
        stuListImageLeft.setEnabled(false);
        stuListImageRight.setEnabled(false);
    }

    /**
     * Re-enables the controls, except that the title stays disabled when there is exactly one
     * class; the grade-list arrow is enabled even when initView has hidden it.
     */
    private void enableControls() {
        emptyLayout.hide();
        if (gradeCount != 0 && gradeCount == 1) {
            stuListTextTitle.setEnabled(false);
        } else {
            stuListTextTitle.setEnabled(true);
        }
        stuListImageGradeList.setEnabled(true);
        stuListImageCalendar.setEnabled(true);
        stuListTextDate.setEnabled(true);
        stuListImageLeft.setEnabled(true);
        stuListImageRight.setEnabled(true);
    }

    @Override
    public String getPageName() {
        return "班级学生阅读详情列表";
    }

    @Override
    protected void initData() {

    }

    /**
     * Inner adapter for one student per cell; convert passes each row to bindItem.
     */
    public class ClassStuReadingInfoAdapter extends BaseQuickAdapter<StuRankingBean.StuRanking.StuItem,
            BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder holder, StuRankingBean.StuRanking.StuItem item) {
            bindItem(holder, item);
        }

        public ClassStuReadingInfoAdapter(@Nullable List<StuRankingBean.StuRanking.StuItem> data) {
            super(R.layout.item_stu_ranking_list, data);
        }

        /**
         * Fills the avatar (with a default image), the name and the reading time. An empty
         * formatted time shows "无阅读数据" in red on the empty-card background; otherwise the time is
         * shown in blue on the normal background.
         */
        protected void bindItem(BaseViewHolder holder, StuRankingBean.StuRanking.StuItem rowsBean) {
            GlideUtils.loadImage(rowsBean.getHeadImgUrl(), (ImageView)
                            holder.getView(R.id.item_stu_ranking_image_portriat),
                    R.mipmap.icon_default_potrait);
            holder.setText(R.id.item_stu_ranking_text_name, rowsBean.getStudentName());
            String timeText = DateUtils.formatDurationShort(rowsBean.getTime());
            LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.item_stu_ranking_linear_root);
            TextView read = (TextView) holder.getView(R.id.item_stu_ranking_text_time);
            if (TextUtils.isEmpty(timeText)) {
                read.setText("无阅读数据");
                read.setTextColor(Color.parseColor("#FF3558"));
                linearLayout.setBackgroundResource(R.mipmap.class_stu_null);
            } else {
                read.setText(timeText);
                read.setTextColor(Color.parseColor("#2F7FFF"));
                linearLayout.setBackgroundResource(R.mipmap.class_stu);
            }
        }
    }

}
