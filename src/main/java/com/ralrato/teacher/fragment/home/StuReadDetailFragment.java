/*
 * Shows one student's reading report for the given planId and userId as a line chart over a day, a
 * week or a month, above a list whose header holds the student's avatar, name and total reading
 * time and whose single row is the first read-detail record. initView reads the arguments, fixes
 * endDate and asks ReadDetailPresenter2 for the day report. The presenter answers through the
 * ReadDetailView callbacks showDayReport, showWeekReport, showMonthReport, showReadDetails or
 * showError. Each report callback highlights its tab, draws its chart, records the mode in
 * rangeType and then re-requests the read details. The left and right arrows move a per-mode date
 * cursor (currentDate, weekDate or monthCursor) and request the report again, with endDate as the
 * forward limit.
 */
package com.ralrato.teacher.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jaeger.library.StatusBarUtil;
import com.ralrato.book.util.DateUtil;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.DayReportBean;
import com.ralrato.teacher.bean.StuReadDetailBean;
import com.ralrato.teacher.bean.StuSocialCircleBean;
import com.ralrato.teacher.presenter.ReadDetailPresenter2;
import com.ralrato.teacher.util.ClassUtils;
import com.ralrato.teacher.util.ImageLoader;
import com.ralrato.teacher.view.EmptyLayout;
import com.ralrato.teacher.view.ReadDetailView;
import com.zhy.a.a.a_2;
import com.zhy.a.a.c;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 阅读计划详情（学生报告单）
 */

public class StuReadDetailFragment extends BaseFragment implements ReadDetailView {
    @BindView(R.id.read_task_detail_image_back)
    ImageView readTaskDetailImageBack;
    @BindView(R.id.read_task_detail_text_date)
    TextView readTaskDetailTextDate;
    @BindView(R.id.read_task_detail_linechart_day)
    LineChart readTaskDetailLinechartDay;
    @BindView(R.id.read_task_detail_linechart_week)
    LineChart readTaskDetailLinechartWeek;
    @BindView(R.id.read_task_detail_linechart_month)
    LineChart readTaskDetailLinechartMonth;
    @BindView(R.id.read_task_detail_listView)
    ListView readTaskDetailListView;
    @BindView(R.id.read_task_detail_text_exchage_book)
    TextView readTaskDetailTextExchageBook;
    @BindView(R.id.read_task_detail_text_left)
    ImageView readTaskDetailTextLeft;
    @BindView(R.id.read_task_detail_text_read_day)
    TextView readTaskDetailTextReadDay;
    @BindView(R.id.read_task_detail_text_read_month)
    TextView readTaskDetailTextReadMonth;
    @BindView(R.id.read_task_detail_text_read_week)
    TextView readTaskDetailTextReadWeek;
    @BindView(R.id.read_task_detail_text_right)
    ImageView readTaskDetailTextRight;
    @BindView(R.id.detail_emptylayout)
    EmptyLayout detailEmptylayout;
    /**
     * Created in initView; every request passes this fragment as the view together with
     * requestTag.
     */
    private ReadDetailPresenter2 presenter;
    /**
     * 日、周、月标记  1：日 2：周 3：月
     */
    private int rangeType;

    /**
     * planId and userId come from the arguments and are sent unchanged with every presenter
     * request; realName, headImgUrl and totalReadTime only fill the list header.
     */
    private String planId;
    private String userId;
    private String realName;
    private String headImgUrl;
    private long  totalReadTime;
    /*=== 图表操作 ===*/
    private String currentDate;
    /**
     * endDate is the endTime argument reduced to yyyy-MM-dd, or the current date when that is not
     * valid; it is the forward limit for all three modes and the restart point for week and month.
     * currentDate, declared above, is the day shown in day mode and starts equal to it.
     */
    private String endDate;
    /**
     * weekStart and weekEnd hold the mon and sun entries of the last DateUtil.getWeekRange result;
     * showWeekReport prints them as the title.
     */
    private String weekStart;
    private String weekEnd;
    /**
     * Start of the week containing endDate; rightDate stops advancing weeks once weekStart equals
     * it.
     */
    private String currentWeekStart;
    /**
     * Only supplies the month title in showMonthReport, which prints its first two dash-separated
     * parts.
     */
    private String monthDate;
    /**
     * Date that week navigation moves by seven days before recomputing the week range.
     */
    private String weekDate;
    /**
     * Date that month navigation moves by one month; it is also the date sent with month requests
     * from the arrows and the retry.
     */
    private String monthCursor;

    /**
     * Rebuilt by showReadDetails on each non-empty result and holds at most one item.
     */
    private a_2<StuReadDetailBean.StuReadDetail> bookAdapter;

    //x轴
    private XAxis mXAxis;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_task_detail;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.a(getActivity(), Color.parseColor("#3889FF"));
        // Day mode is set before the first response arrives, so the arrows already step by days
        // while it loads.
        rangeType = 1;

        /*=== 参数接收 ===*/
        Bundle data = getArguments();
        String mEndTime = data.getString("endTime");

        // The argument is expected as yyyy-MM-dd HH:mm; on a parse failure the stack trace is
        // printed and the raw string is kept for the validity check below.
        try {
            mEndTime = DateUtil.formatDate(DateUtil.parseDate(mEndTime, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Any end date that DateUtil.isValidDate rejects, including one left unparsed above, is
        // replaced by the current date.
        if (!DateUtil.isValidDate(mEndTime)) {
            mEndTime = DateUtil.getCurrentDate();
        }

        userId = data.getString("userId");
        planId = data.getString("planId");
        realName = data.getString("realName");
        headImgUrl = data.getString("headImgUrl");
        totalReadTime = data.getLong("totalReadTime");

        currentDate = mEndTime;
        endDate = mEndTime;

        // All navigation cursors start at endDate, so every mode first opens on the period that
        // contains it.
        monthDate = currentDate;
        weekDate = currentDate;
        monthCursor = currentDate;
        readTaskDetailTextDate.setText(currentDate);
        try {
            // Only the mon entry is used here; weekEnd stays unset until week() or an arrow
            // computes a range.
            Map<String, String> weekRange = DateUtil.getWeekRange(weekDate);
            currentWeekStart = weekRange.get("mon");
            weekStart = weekRange.get("mon");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        presenter = new ReadDetailPresenter2(this);
        // The first day report is requested for endDate; its response draws the chart and triggers
        // the read-details request.
        presenter.getDayReport(this, getActivity(), planId, endDate, userId, requestTag);
        // The header is filled once from the arguments and is not touched by later responses.
        View view2 = View.inflate(getActivity(), R.layout.item_stu_read_task_detail_head, null);
        ImageView iv_icon = (ImageView) view2.findViewById(R.id.read_task_detail_image_icon);
        ImageLoader.loadImage(headImgUrl, iv_icon, R.mipmap.icon_default_potrait);
        TextView tv_name = (TextView) view2.findViewById(R.id.read_task_detail_text_name);
        tv_name.setText(realName);
        TextView tv_time = (TextView) view2.findViewById(R.id.read_task_detail_text_time);
        tv_time.setText(DateUtil.formatReadTime(totalReadTime));
        // The guard keeps the header from being added a second time when initView runs again on a
        // list that already has it.
        if (readTaskDetailListView.getHeaderViewsCount()==0){
            readTaskDetailListView.addHeaderView(view2);
        }
    }

    /**
     * 禁用图表交互
     */
    private void disableChartInteraction(LineChart chart) {
        // Called for each chart as it is shown, so every chart is static and only the tabs and
        // arrows change what is displayed.
        chart.setDragEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setTouchEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.getDescription().e(false);
        chart.getAxisRight().e(false);
    }

    /**
     * 配置x轴
     */
    private void configureXAxis(LineChart chart, float min, float max, int labelCount) {
        //x轴
        mXAxis = chart.getXAxis();
        // The axis is kept in the shared mXAxis field and replaced on every call; showWeekReport
        // relies on this to attach its weekday formatter right after configuring the week chart.
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴显示在底部
        mXAxis.a(false);
        mXAxis.b(Color.WHITE);
        mXAxis.a(1f);
        mXAxis.c(true);
        mXAxis.e(getResources().getColor(com.ralrato.teacher.R.color.login_line_color));
        mXAxis.j(8f);
        mXAxis.e(max);
        mXAxis.d(min);
        mXAxis.c(labelCount);
    }

    /**
     * 配置y轴
     */
    private void configureYAxis(LineChart chart, float min, float max) {
        //y轴
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.d(min);
        leftAxis.e(max);
        leftAxis.a(false);
        leftAxis.e(getResources().getColor(com.ralrato.teacher.R.color.login_line_color));
        leftAxis.j(8f);
        leftAxis.f(false);
        leftAxis.c(4);
        leftAxis.h(10f);
        leftAxis.b(Color.WHITE);
        leftAxis.a(1f);
        // Labels are the value truncated toward zero followed by min, e.g. 12.7 becomes 12min.
        leftAxis.setValueFormatter(new IAxisValueFormatter() {//自定义y轴
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return (int) value + "min";
            }
        });
    }

    /**
     * 重置所有按钮的状态
     */
    private void resetRangeTabs() {
        // Every report callback calls this first and then highlights its own tab and shows its own
        // chart, so exactly one chart is visible afterwards.
        readTaskDetailTextReadDay.setBackgroundResource(R.drawable.shape_exchange_book);
        readTaskDetailTextReadDay.setTextColor(Color.parseColor("#999999"));
        readTaskDetailTextReadWeek.setBackgroundResource(R.drawable.shape_exchange_book);
        readTaskDetailTextReadWeek.setTextColor(Color.parseColor("#999999"));
        readTaskDetailTextReadMonth.setBackgroundResource(R.drawable.shape_exchange_book);
        readTaskDetailTextReadMonth.setTextColor(Color.parseColor("#999999"));
        readTaskDetailLinechartDay.setVisibility(View.GONE);
        readTaskDetailLinechartWeek.setVisibility(View.GONE);
        readTaskDetailLinechartMonth.setVisibility(View.GONE);
    }

    private void bindReportChart(LineChart chart, DayReportBean.DayReport rspBean, List<Float> xVals, String title) {
        // Prefers getArrAllDay and falls back to getArrDays only when it is null; computeAxisMax
        // uses the same rule, so the y maximum matches the plotted series.
        List<Double> yVals = rspBean.getArrAllDay();
        if (null == yVals) {
            yVals = rspBean.getArrDays();
        }
        fillChartData(chart, yVals, xVals, title);
    }

    private void fillChartData(LineChart chart, List<Double> yList, List<Float> xVals, String title) {
        List<Float> yVals = new ArrayList<>();
        for (Double yValue : yList) {
            // Each value's whole part goes through DateUtil.toMinutes, whose text result is parsed
            // back into a float for plotting.
            yVals.add(Float.parseFloat(DateUtil.toMinutes(yValue.longValue())));
        }
        chart.setData(createLineData(xVals, yVals, title));
    }

    /**
     * 获取设置好样式的折线图数据集
     */
    private LineData createLineData(List<Float> xVals, List<Float> yVals, String title) {
        ArrayList<Entry> yValues = new ArrayList<>();
        int xLen = xVals.size();
        int yLen = yVals.size();
        // Points are paired by index up to the shorter list, e.g. 24 hour keys with 20 values give
        // 20 entries.
        int len = yLen > xLen ? xLen : yLen;
        len = len == 0 ? xLen : len;
        for (int i = 0; i < len; i++) {
            float x = xVals.get(i);
            float y = yVals.get(i);
            yValues.add(new Entry(x, y, "人"));
        }
        // The title passed in (日统计, 周统计 or 月统计) becomes the data set's label.
        LineDataSet dataSet = new LineDataSet(yValues, title);
        // Bound to the left axis, the one configureYAxis sets up with the min labels.
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.c(getResources().getColor(R.color.read_text_essence));
        dataSet.h(getResources().getColor(R.color.read_text_essence));
        dataSet.d(2f);
        dataSet.c(2f);
        dataSet.b(true);
        dataSet.c(false);
        dataSet.a(false);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        return new LineData(dataSets);
    }

    @Override
    protected void initListener() {

    }

    //日
    @OnClick(R.id.read_task_detail_text_read_day)
    void day() {
        // Tapping the active tab does nothing; since rangeType only changes in showDayReport, the
        // tab can be tapped again after a failed switch. The day requested is currentDate, the
        // last day viewed, not endDate.
        if (rangeType != 1) {
            detailEmptylayout.showLoading();
            presenter.getDayReport(this, getActivity(), planId, currentDate, userId, requestTag);
        }
    }

    //周
    @OnClick(R.id.read_task_detail_text_read_week)
    void week() {
        // Each switch to week mode restarts at the week containing endDate, and weekDate is reset
        // to match so the arrows step from there.
        if (rangeType != 2) {
            detailEmptylayout.showLoading();
            Map<String, String> weekRange = null;
            try {
                weekDate = endDate;
                weekRange = DateUtil.getWeekRange(endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            weekStart = weekRange.get("mon");
            weekEnd = weekRange.get("sun");
            presenter.getWeekReport(this, getActivity(), weekEnd, planId, weekStart, userId, requestTag);
        }
    }

    //月
    @OnClick(R.id.read_task_detail_text_read_month)
    void month() {
        // Month mode likewise restarts at endDate's month; monthDate provides the title and
        // monthCursor the navigation position.
        if (rangeType != 3) {
            detailEmptylayout.showLoading();
            monthDate = endDate;
            monthCursor = endDate;
            presenter.getMonthReport(this, getActivity(), endDate, planId, userId, requestTag);
        }
    }

    @Override
    public void showDayReport(DayReportBean.DayReport report) {
        // In day mode this title holds currentDate, which rightDate compares with endDate.
        readTaskDetailTextDate.setText(currentDate);
        detailEmptylayout.hide();
        resetRangeTabs();
        readTaskDetailTextReadDay.setBackgroundResource(R.drawable.shape_exchange_button);
        readTaskDetailTextReadDay.setTextColor(Color.parseColor("#FFFFFF"));
        readTaskDetailLinechartDay.setVisibility(View.VISIBLE);

        // rangeType is set here, once the report has arrived, rather than when the tab is tapped.
        rangeType = 1;
        float yMax = computeAxisMax(report);
        disableChartInteraction(readTaskDetailLinechartDay);
        // The day chart spans x from 1 to 24 with 24 labels, and the keys below are parsed as
        // plain numbers.
        configureXAxis(readTaskDetailLinechartDay, 1f, 24f, 24);
        configureYAxis(readTaskDetailLinechartDay, 0f, yMax);
        List<String> keys = report.getArrKeys();
        List<Float> xVals = new ArrayList<>();
        for (String key : keys) {
            xVals.add(Float.parseFloat(key));
        }
        bindReportChart(readTaskDetailLinechartDay, report, xVals, "日统计");
        // Every report display re-requests the read details, whose callback rebuilds the book
        // list.
        presenter.getReadDetails(this, getActivity(), planId, userId, requestTag);
    }

    @Override
    public void showReadDetails(List<StuReadDetailBean.StuReadDetail> data) {
        // An empty result returns without touching the list, so any earlier adapter stays in
        // place.
        int dataSize = data.size();
        if (dataSize > 0) {
            List<StuReadDetailBean.StuReadDetail> beanList = null;
            // Only the first record is shown: with 3 records, subList(0, 1) keeps just the first.
            if (dataSize > 1) {
                beanList = data.subList(0, 1);
            } else {
                beanList = data;
            }
            bookAdapter = new a_2<StuReadDetailBean.StuReadDetail>(getActivity(), R.layout.item_stu_report, beanList) {
                @Override
                protected void a(c holder, StuReadDetailBean.StuReadDetail bean, int position) {
                    /* === 封面 === */
                    ImageView image = (ImageView) holder.a(R.id.item_plan_detail_image_icon);
                    ImageLoader.loadImage(bean.getCoverUrl(), image, R.mipmap.book_default_cover);
                    String bookName = bean.getBookName();
                    if (TextUtils.isEmpty(bookName)) {
                        bookName = "";
                    }
                    // A name such as Story.pdf is cut at its first dot and shown as Story; null or
                    // empty names were turned into an empty string first so contains does not
                    // fail.
                    if (bookName.contains(".")) {
                        bookName = bookName.substring(0, bookName.indexOf("."));
                    }
                    String author = bean.getBookAuthor();
                    author = TextUtils.isEmpty(author) ? "" : author;
                    // percent is concatenated as a double, so a whole value shows as e.g. 进度:
                    // 50.0%.
                    double percent = bean.getPercent();
                    String readTime = DateUtil.formatReadTime(bean.getReadingTime());
                    // lastReadingTime is shown exactly as received, with no formatting.
                    String lastReadTime = bean.getLastReadingTime();

                    holder.a(R.id.item_plan_detail_text_book_name, bookName);
                    holder.a(R.id.item_plan_detail_text_book_author, author);
                    holder.a(R.id.item_plan_detail_text_progress, "进度: " + percent + "%");
                    holder.a(R.id.item_plan_detail_text_time, "时长: " + readTime);
                    holder.a(R.id.item_plan_detail_text_time_last, "阅读时间: " + lastReadTime);
                }
            };
            readTaskDetailListView.setAdapter(bookAdapter);
        }
    }

    @Override
    public void showWeekReport(DayReportBean.DayReport report) {
        // Title is the Monday and Sunday values from the week range computed by week() or the
        // arrows.
        readTaskDetailTextDate.setText(weekStart + " - " + weekEnd);
        detailEmptylayout.hide();
        resetRangeTabs();
        disableChartInteraction(readTaskDetailLinechartWeek);
        readTaskDetailTextReadWeek.setBackgroundResource(R.drawable.shape_exchange_button);
        readTaskDetailTextReadWeek.setTextColor(Color.parseColor("#FFFFFF"));
        readTaskDetailLinechartWeek.setVisibility(View.VISIBLE);


        rangeType = 2;
        float yMax = computeAxisMax(report);
        // The week chart spans x from 1 to 7 with 6 labels requested.
        configureXAxis(readTaskDetailLinechartWeek, 1f, 7f, 6);
        configureYAxis(readTaskDetailLinechartWeek, 0f, yMax);
        // mXAxis refers to the week chart's axis because configureXAxis just stored it; labels
        // come from ClassUtils.getWeekDayName of the truncated position while keys are placed with
        // ClassUtils.parseWeekDay, so both must use the same numbering.
        mXAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return ClassUtils.getWeekDayName((int) value);
            }
        });

        List<String> keys = report.getArrKeys();
        List<Float> xVals = new ArrayList<>();
        for (String key : keys) {
            xVals.add(ClassUtils.parseWeekDay(key));
        }
        bindReportChart(readTaskDetailLinechartWeek, report, xVals, "周统计");
        presenter.getReadDetails(this, getActivity(), planId, userId, requestTag);
    }

    @Override
    public void showMonthReport(DayReportBean.DayReport report) {
        // monthDate is expected as yyyy-MM-dd; the title keeps only the year and month parts.
        String[] array = monthDate.split("-");
        readTaskDetailTextDate.setText(array[0] + "-" + array[1]);
        detailEmptylayout.hide();
        resetRangeTabs();

        readTaskDetailTextReadMonth.setBackgroundResource(R.drawable.shape_exchange_button);
        readTaskDetailTextReadMonth.setTextColor(Color.parseColor("#FFFFFF"));
        readTaskDetailLinechartMonth.setVisibility(View.VISIBLE);

        rangeType = 3;
        List<String> keys = report.getArrKeys();
        List<Float> xVals = new ArrayList<>();
        for (String key : keys) {
            xVals.add(Float.parseFloat(key));
        }

        disableChartInteraction(readTaskDetailLinechartMonth);
        // The last key is taken as the final day and sets the x range; labels are half of it
        // rounded up, e.g. 31 gives 16 and 30 gives 15.
        int maxCount = (int) xVals.get(xVals.size() - 1).floatValue();
        float yMax = computeAxisMax(report);
        configureXAxis(readTaskDetailLinechartMonth, 1f, maxCount, (maxCount + 1) / 2);
        configureYAxis(readTaskDetailLinechartMonth, 0f, yMax);
        bindReportChart(readTaskDetailLinechartMonth, report, xVals, "月统计");

        presenter.getReadDetails(this, getActivity(), planId, userId, requestTag);
    }

    /**
     * Converts the same series the chart plots and returns its largest value, raised to 10 when
     * smaller, so a quiet period still gets a 0–10 scale; e.g. a maximum of 3 gives 10 and 42
     * stays 42. The series must not be empty, since Collections.max throws on an empty list.
     */
    private float computeAxisMax(DayReportBean.DayReport report) {
        List<Double> yVals = report.getArrAllDay();
        if (null == yVals) {
            yVals = report.getArrDays();
        }
        List<Float> yVals2 = new ArrayList<>();
        for (Double yValue : yVals) {
            yVals2.add(Float.parseFloat(DateUtil.toMinutes(yValue.longValue())));
        }
        float yMax = Collections.max(yVals2);
        if (yMax < 10) {
            yMax = 10;
        }

        return yMax;
    }

    /**
     * True when both dash-separated dates share their first two parts, year and month; each string
     * needs at least two parts.
     */
    private boolean isSameMonth(String a, String b) {
        String[] x = a.split("-");
        String[] y = b.split("-");
        return x[0].equals(y[0]) && x[1].equals(y[1]);
    }

    @OnClick(R.id.read_task_detail_text_left)
    void leftDate() {
        // Stepping back always leaves a later period to return to, so the right arrow gets its
        // normal icon again; there is no lower limit.
        readTaskDetailTextRight.setImageResource(R.mipmap.back_you);
        if (rangeType == 1) {
            // The title is updated before the response arrives, and the week and month cursors are
            // moved to the same day.
            currentDate = DateUtil.addDays(DateUtil.toDate(currentDate), -1);
            readTaskDetailTextDate.setText(currentDate);
            monthDate = currentDate;
            weekDate = currentDate;
            monthCursor = currentDate;

            presenter.getDayReport(this, getActivity(), planId, currentDate, userId, requestTag);
        } else if (rangeType == 2) {
            // Steps back seven days and recomputes Monday and Sunday; the title changes only when
            // showWeekReport runs.
            weekDate = DateUtil.addDays(DateUtil.toDate(weekDate), -7);
            try {
                Map<String, String> weekRange = DateUtil.getWeekRange(weekDate);
                weekStart = weekRange.get("mon");
                weekEnd = weekRange.get("sun");
                presenter.getWeekReport(this, getActivity(), weekEnd, planId, weekStart, userId, requestTag);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (rangeType == 3) {
            // parseDateQuietly reads the cursor as yyyy-MM-dd and addMonths returns the new date
            // string that is sent with the request.
            monthCursor = DateUtil.addMonths(DateUtil.parseDateQuietly(monthCursor, "yyyy-MM-dd"), -1);
            monthDate = monthCursor;
            presenter.getMonthReport(this, getActivity(), monthCursor, planId, userId, requestTag);
        }
    }

    @OnClick(R.id.read_task_detail_text_right)
    void rightDate() {
        // The trimmed title is only used in day mode, where it holds currentDate.
        String currentDateShow = readTaskDetailTextDate.getText().toString().trim();
        if (rangeType == 1) {
            // Advancing stops once the shown day equals endDate; the step that reaches it swaps
            // the arrow to the shense_you icon.
            if (!currentDateShow.equals(endDate)) {
                currentDate = DateUtil.addDays(DateUtil.toDate(currentDate), 1);
                if (currentDate.equals(endDate)) {
                    readTaskDetailTextRight.setImageResource(R.mipmap.shense_you);
                }
                readTaskDetailTextDate.setText(currentDate);
                monthDate = currentDate;
                weekDate = currentDate;
                monthCursor = currentDate;
                presenter.getDayReport(this, getActivity(), planId, currentDate, userId, requestTag);
            }
        } else if (rangeType == 2) {
            // Week mode may advance until weekStart equals currentWeekStart; the icon swap happens
            // on the step that reaches that week.
            if (!currentWeekStart.equals(weekStart)) {
                weekDate = DateUtil.addDays(DateUtil.toDate(weekDate), 7);
                try {
                    Map<String, String> weekRange = DateUtil.getWeekRange(weekDate);
                    weekStart = weekRange.get("mon");
                    weekEnd = weekRange.get("sun");
                    presenter.getWeekReport(this, getActivity(), weekEnd, planId, weekStart, userId, requestTag);
                    if (currentWeekStart.equals(weekStart)) {
                        readTaskDetailTextRight.setImageResource(R.mipmap.shense_you);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if (rangeType == 3) {
            // Month mode may move forward only until monthCursor reaches endDate's month.
            if (!isSameMonth(monthCursor, endDate)) {
                monthCursor = DateUtil.addMonths(DateUtil.parseDateQuietly(monthCursor, "yyyy-MM-dd"), 1);
                monthDate = monthCursor;
                presenter.getMonthReport(this, getActivity(), monthCursor, planId, userId, requestTag);
                // Swaps the arrow icon on the step that reaches endDate's month, as the day and
                // week branches do.
                if (isSameMonth(monthCursor, endDate)) {
                    readTaskDetailTextRight.setImageResource(R.mipmap.shense_you);
                }
            }
        }
    }

    @Override
    public void showError(String msg) {
        // The retry reissues the request for the mode in rangeType using that mode's current
        // cursor fields; a failed tab switch leaves rangeType unchanged.
        detailEmptylayout.hide();
        detailEmptylayout.showError(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailEmptylayout.showLoading();
                if (rangeType == 1) {
                    presenter.getDayReport(this, getActivity(), planId, currentDate, userId, requestTag);
                } else if (rangeType == 2) {
                    presenter.getWeekReport(this, getActivity(), weekEnd, planId, weekStart, userId, requestTag);
                } else if (rangeType == 3) {
                    presenter.getMonthReport(this, getActivity(), monthCursor, planId, userId, requestTag);
                }
            }
        });
    }

    @OnClick(R.id.read_task_detail_image_back)
    void back() {
        // Finishes the hosting activity instead of popping this fragment.
        getActivity().finish();
    }

    @Override
    public void showSocialCircle(int mType, StuSocialCircleBean.StuSocialCircle.SocialCircle socialCircle) {

    }
}
