/*
 * Shows a reading report for one class or group over a day, a week or a month. The report is a
 * line chart of reading rates, with reader counts in a tap marker, plus average reading time and
 * book figures with change indicators. Tab, arrow and calendar handlers move per-period anchor
 * dates and call a load method; the load method shows the loading layout, disables the controls
 * and hands the request to ReadReportPresenter. Results come back as EventBus events on the main
 * thread: a RetobjBean success sets reportType, the axes, the summary and the chart, while a
 * TimeSelectEvent failure shows an error with a retry. ClassBeans events switch the class or group
 * and reload the period currently shown.
 */
package com.ralrato.teacher.fragment.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jaeger.library.StatusBarUtil;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventBusFragment;
import com.ralrato.teacher.bean.ClassBeans;
import com.ralrato.teacher.bean.ReadReportBean;
import com.ralrato.teacher.bean.event.TimeSelectEvent;
import com.ralrato.teacher.listener.InputListener;
import com.ralrato.teacher.markview.NewMarkerView;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.presenter.ReadReportPresenter;
import com.ralrato.teacher.utils.ClickDebouncer;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacher.utils.LogUtils2;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级阅读界面
 */
public class NewReadReportFragment extends BaseEventBusFragment {


    /**
     * Used only by openStuDetail; a new transaction is begun on each allowed tap.
     */
    private FragmentTransaction transaction;
    @BindView(R.id.report_emptylayout)
    EmptyLayout emptyLayout;
    private String grade;
    @BindView(R.id.read_report_text_date)
    TextView readReportTextDate;
    @BindView(R.id.read_report_image_left)
    ImageView readReportImageLeft;
    @BindView(R.id.read_report_image_right)
    ImageView readReportImageRight;
    @BindView(R.id.base_head_image_back)
    ImageView baseHeadImageBack;
    @BindView(R.id.head_relative)
    RelativeLayout relativeLayout;
    @BindView(R.id.read_report_text_read_day)
    TextView readReportTextReadDay;
    @BindView(R.id.read_report_text_read_week)
    TextView readReportTextReadWeek;
    @BindView(R.id.read_report_text_read_month)
    TextView readReportTextReadMonth;
    @BindView(R.id.read_report_linechart)
    LineChart readReportLinechart;
    /**
     * The same values 1, 2 and 3 are compared against RetobjBean.getReportType() and against the
     * failure event code, so all three must stay in step.
     */
    private static final int DAY = 1;
    private static final int WEEK = 2;
    private static final int MONTH = 3;
    /**
     * Tab whose data is currently shown. It is set only in onReadReportEvent after a successful
     * response, so while a request is loading it still names the previous tab. The tab handlers'
     * "already selected" checks read it.
     */
    private int reportType;
    /**
     * Monday and Sunday of the week containing weekDate, taken from the "mon" and "sun" keys of
     * DateUtils.getWeekRange. They are recomputed whenever weekDate moves and keep their old
     * values if parsing throws.
     */
    private String weekStart;
    private String weekEnd;
    /**
     * Anchor dates for each tab, in the yyyy-MM-dd form that the month code splits and parses.
     * Calendar picks and day steps write the same date into all three, while week and month arrows
     * move only their own anchor.
     */
    private String dayDate;
    private String weekDate;
    private String monthDate;
    private ReadReportPresenter readReportPresenter;
    @BindView(R.id.read_report_text_read_average_time)
    TextView readReportTextReadAverageTime;
    @BindView(R.id.read_report_text_read_tiptop_time)
    TextView readReportTextReadTiptopTime;
    @BindView(R.id.read_report_text_ave_percent)
    TextView textAvePercent;
    @BindView(R.id.read_report_text_max_percent)
    TextView textMaxPercent;
    @BindView(R.id.read_report_text_title)
    TextView readReportTextTitle;
    @BindView(R.id.read_report_image_calendar)
    ImageView readReportImageCalendar;
    @BindView(R.id.read_report_text_studetail)
    TextView readReportTextStudetail;
    @BindView(R.id.read_report_image_grade_list)
    ImageView readReportImageGradeList;
    /**
     * Result of the last isSameWeek check made by the calendar or the right arrow; it only decides
     * the right arrow icon.
     */
    private boolean isLatestWeek;
    /**
     * Size of classList when the view is created; exactly one hides the class picker icon and
     * keeps the title disabled after loading.
     */
    private int gradeCount;

    /**
     * Taken once in initView, so every comparison against today keeps using that date for as long
     * as this fragment instance lives.
     */
    private String todayDate;
    /**
     * Set by setupXAxis. onReadReportEvent installs a label formatter on it right after each
     * setupXAxis call, so that call must come first.
     */
    private XAxis xAxis;

    /**
     * Read from BaseConstants at start and replaced in onMessage; it is sent with every report
     * request and passed to the student list.
     */
    private String originId;//班级Id/群组Id

    // 公共变量：图表数据
    List<Float> xValues; // X轴坐标

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_report_new;
    }

    /**
     * Fixes the initial state to the week tab at today's date, resets the chart to empty, then
     * starts the first weekly load.
     */
    @Override
    protected void initView(View view) {
        //设置状态栏颜色
        StatusBarUtil.setColor(getActivity(), Color.parseColor("#3889FF"));
        originId = BaseConstants.getOriginId();

        gradeCount = classList.size();
        // With exactly one class there is nothing to pick, so the picker icon is hidden; zero or
        // several classes leave it visible.
        if (gradeCount != 0 && gradeCount == 1) {
            readReportImageGradeList.setVisibility(View.GONE);
        } else {
            readReportImageGradeList.setVisibility(View.VISIBLE);
        }
        // Starting as WEEK makes week() ignore taps on the week tab before the first weekly
        // response arrives.
        reportType = WEEK;

        grade = getDisplayName();
        readReportTextTitle.setText(grade);

        todayDate = DateUtils.getTodayDate();
        dayDate = todayDate;
        weekDate = todayDate;
        monthDate = todayDate;
        // All anchors start at today, so the label starts as the today text; the weekly response
        // later replaces it with the week range.
        readReportTextDate.setText("今天");
        try {
            // If parsing fails the exception is only printed, and weekStart and weekEnd stay null
            // for the first request.
            Map<String, String> map = DateUtils.getWeekRange(weekDate);
            weekStart = map.get("mon");
            weekEnd = map.get("sun");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        readReportPresenter = new ReadReportPresenter();
        // Chart styling and an empty data set are applied before the request, so the chart area is
        // already configured while the loading layout shows.
        resetChart(readReportLinechart, new LineData(), 0);
        loadWeekReport();
    }


    /******************************** 加载状态处理 ********************************/

    /**
     * 显示加载中状态
     */
    private void showLoadingState() {
        // Every control that could start another request or navigation is disabled while a request
        // is pending. The marker is removed so no bubble is shown for old data.
        emptyLayout.showLoading(); // 显示加载布局
        readReportLinechart.setMarker(null);
        readReportTextTitle.setEnabled(false);
        readReportImageGradeList.setEnabled(false);
        readReportImageCalendar.setEnabled(false);
        readReportTextDate.setEnabled(false);
        readReportImageLeft.setEnabled(false);
        readReportImageRight.setEnabled(false);
        readReportTextStudetail.setEnabled(false);
    }

    /**
     * 隐藏加载中状态
     */
    private void hideLoadingState() {
        // When emptyLayout is null the method finishes the hosting activity and touches no other
        // view.
        if (emptyLayout == null) {
            back();
            return;
        }
        emptyLayout.hide(); // 隐藏加载布局

        // With exactly one class the title stays disabled, matching the hidden picker icon; the
        // picker icon itself is re-enabled either way.
        if (gradeCount != 0 && gradeCount == 1) {
            readReportTextTitle.setEnabled(false);
        } else {
            readReportTextTitle.setEnabled(true);
        }
        readReportImageGradeList.setEnabled(true);
        readReportImageCalendar.setEnabled(true);
        readReportTextDate.setEnabled(true);
        readReportImageLeft.setEnabled(true);
        readReportImageRight.setEnabled(true);
        readReportTextStudetail.setEnabled(true);
    }

    /**
     * 重置所有tab按钮样式为未选中状态
     */
    private void resetTabStyles() {
        // Clears the highlight from all three tabs; onReadReportEvent then highlights the tab
        // matching the response type.
        readReportTextReadDay.setBackgroundResource(R.drawable.shape_exchange_book);
        readReportTextReadDay.setTextColor(Color.parseColor("#999999"));
        readReportTextReadWeek.setBackgroundResource(R.drawable.shape_exchange_book);
        readReportTextReadWeek.setTextColor(Color.parseColor("#999999"));
        readReportTextReadMonth.setBackgroundResource(R.drawable.shape_exchange_book);
        readReportTextReadMonth.setTextColor(Color.parseColor("#999999"));

        // Also resets the chart to empty data with a fresh 500 ms x animation. This is why it runs
        // before showChartData in onReadReportEvent.
        refreshChart();
    }


    /*********************************  各种点击事件处理 *********************************/

    @OnClick(R.id.base_head_image_back)
    void back() {
        // Finishes the whole hosting activity, not just this fragment; hideLoadingState calls it
        // too when emptyLayout is null.
        getActivity().finish();
    }

    @OnClick(R.id.read_report_text_read_day)
    void day() {
        // Re-tapping the selected tab does nothing. The right arrow icon follows whether dayDate
        // is today, because the day arrow cannot step past today.
        if (reportType != DAY) {
            if (dayDate.equals(todayDate)) {
                readReportImageRight.setImageResource(R.mipmap.shense_you);
            } else {
                readReportImageRight.setImageResource(R.mipmap.icon_white_back_you);
            }
            loadDayReport();
        }
    }


    @OnClick(R.id.read_report_text_read_week)
    void week() {
        if (reportType != WEEK) {
            // Starts from a plain equality test, so a parse failure in isSameWeek still leaves a
            // value; when parsing works, the week comparison replaces it.
            boolean latestWeek = weekDate.equals(todayDate);
            try {
                latestWeek = DateUtils.isSameWeek(weekDate, todayDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (latestWeek) {
                readReportImageRight.setImageResource(R.mipmap.shense_you);
            } else {
                readReportImageRight.setImageResource(R.mipmap.icon_white_back_you);
            }
            loadWeekReport();
        }
    }

    @OnClick(R.id.read_report_text_read_month)
    void month() {
        if (reportType != MONTH) {
            // Same fallback pattern: equality with today first, replaced by isSameMonth when
            // monthDate parses. isSameMonth takes only the one date.
            boolean latestMonth = monthDate.equals(todayDate);
            try {
                latestMonth = DateUtils.isSameMonth(monthDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (latestMonth) {
                readReportImageRight.setImageResource(R.mipmap.shense_you);
            } else {
                readReportImageRight.setImageResource(R.mipmap.icon_white_back_you);
            }
            loadMonthReport();
        }

    }

    /**
     * 加载日报数据
     */
    private void loadDayReport() {
        showLoadingState();
        // Nothing is returned here; this class reacts to the request only in its EventBus
        // subscribers.
        readReportPresenter.loadDailyReport(this, getActivity(), originId, dayDate, token);
    }

    /**
     * 加载周报数据
     */
    private void loadWeekReport() {
        showLoadingState();
        // Passes the week end before the week start, in that argument order.
        readReportPresenter.loadWeeklyReport(this, getActivity(), originId, weekEnd, weekStart, token);
    }

    /**
     * 加载月报数据
     */
    private void loadMonthReport() {
        showLoadingState();
        // Sends the full monthDate, day included, not just the year and month.
        readReportPresenter.loadMonthlyReport(this, getActivity(), originId, monthDate, token);
    }


    /**
     * Handles a successful report, and the order of steps matters. Controls are re-enabled, the
     * summary is filled and the chart is emptied by resetTabStyles. Then reportType is updated and
     * the x axis is rebuilt for the response type. Only after that is showChartData called,
     * because it branches on the updated reportType to build the x values and the point limit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadReportEvent(ReadReportBean.RetobjBean event) {
        emptyLayout.hide();//隐藏加载界面
        hideLoadingState();
        showSummary(event);
        resetTabStyles();
        int type = event.getReportType();
        if (type == DAY) {
            reportType = DAY;
            // A day equal to the captured today date gets the today text; rightDate later reads
            // this exact label to stop stepping past today.
            if (dayDate.equals(todayDate)) {
                readReportTextDate.setText("今天");
            } else {
                readReportTextDate.setText(dayDate);
            }

            readReportTextReadDay.setBackgroundResource(R.drawable.shape_exchange_button);
            readReportTextReadDay.setTextColor(Color.parseColor("#FFFFFF"));
            // X轴：24小时 → 按小时显示
            setupXAxis(readReportLinechart, 1f, 24f, 12);
            // Forced labels over 1 to 24 are spaced 23/11 apart, about 2.09, so they fall on
            // fractions; truncating gives 1, 3, 5 and so on.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float v, AxisBase axis) {
                    return (int) v + "";
                }
            });
        } else if (type == WEEK) {
            reportType = WEEK;
            // Built from the Monday and Sunday strings joined by a spaced dash.
            readReportTextDate.setText(weekStart + " - " + weekEnd);

            readReportTextReadWeek.setBackgroundResource(R.drawable.shape_exchange_button);
            readReportTextReadWeek.setTextColor(Color.parseColor("#FFFFFF"));
            //X轴：7天 → 按周几显示
            setupXAxis(readReportLinechart, 1f, 7f, 7);

            int currentIndex = GradeClassUtils.weekdayNameToNumber(GradeClassUtils.formatWeekday(DateUtils.getTodayDate())) - 1;
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float v, AxisBase axis) {
                    return GradeClassUtils.getWeekdayName((int) v);
                }
            });

            try {
                DateUtils.isSameWeek(weekDate, todayDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else if (type == MONTH) {
            reportType = MONTH;
            // monthDate is yyyy-MM-dd, so its first two parts give the year-month label.
            String[] split = monthDate.split("-");
            readReportTextDate.setText(split[0] + "-" + split[1]);

            readReportTextReadMonth.setBackgroundResource(R.drawable.shape_exchange_button);
            readReportTextReadMonth.setTextColor(Color.parseColor("#FFFFFF"));

            String[] s = monthDate.split("-");
            // X轴：1~31天 → 按日期显示
            int daysInMonth = DateUtils.getDaysInMonth(Integer.parseInt(s[0]), Integer.parseInt(s[1]));
            // Labels span day 1 to the month's last day. The count is half the days plus one, so a
            // 30- or 31-day month gets 16 labels and a 28-day month 15.
            setupXAxis(readReportLinechart, 1f, daysInMonth, (daysInMonth / 2) + 1);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float v, AxisBase axis) {
                    return (int) v + "";
                }
            });

        }
        List<String> readRate = event.getReadRate();
        showChartData(event);

    }

    /**
     * Each rate string loses its last character before parsing, so a value such as "45%" becomes
     * 45.0. The left axis is sized from the largest rate, x values come from the response's hours,
     * weekday names or day positions, and pointCount limits the points drawn when the period is
     * the current one. An empty rate list makes Collections.max throw.
     */
    private void showChartData(ReadReportBean.RetobjBean chartData) {
        List<String> readRate = chartData.getReadRate();
        // 1.将阅读率的String类型的List，转为Float类型
        List<Float> floatList = new ArrayList();
        for (String s : readRate) {
            String substring = s.substring(0, s.length() - 1);
            float rateString = Float.parseFloat(substring);
            floatList.add(rateString);
        }
        // 2.获取阅读率列表的最大值
        float maxRate = Collections.max(floatList);
        // 3.根据阅读率最高值，设置左侧Y轴的最大值
        setupLeftAxis(maxRate);

        List<Integer> readNumList = chartData.getReadNum(); // 阅读人数

        // By default every point in the response is drawn; the branches below lower this only for
        // the current period.
        int pointCount = chartData.getReadNum().size();  //数据个数

        // xValues is a field reused across responses; clearing it keeps values from the previous
        // period from carrying over.
        if (xValues == null) {
            xValues = new ArrayList<>();
        }
        xValues.clear();

        if (reportType == DAY) {
            List<String> hours = chartData.getHours();
            for (String hour : hours) {
                float hourFloat = Float.parseFloat(hour);
                xValues.add(hourFloat);
            }

            // 根据选中日期，控制曲线的绘制数量
            if (dayDate.equals(todayDate)) {
                int currentHour = DateUtils.getCurrentHour(System.currentTimeMillis());
                pointCount = currentHour;
            }

        } else if (reportType == WEEK) {
            List<String> days = chartData.getDays();
            for (String day : days) {
                // Weekday names from the response are mapped to numbers so they line up with the 1
                // to 7 axis.
                float parseInt = (float) GradeClassUtils.weekdayNameToNumber(day);
                xValues.add(parseInt);
            }


            // 根据选中周，控制曲线的绘制数量
            int todayWeek = GradeClassUtils.weekdayNameToNumber(GradeClassUtils.formatWeekday(DateUtils.getTodayDate())) - 1;
            if (todayWeek == 0) {
                todayWeek = 1;
            }
            try {
                boolean sameWeek = DateUtils.isSameWeek(weekDate, todayDate);
                if (sameWeek) {
                    // 同一周，控制曲线的绘制数量
                    pointCount = todayWeek;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else if (reportType == MONTH) {
            List<String> days = chartData.getDays();
            for (int i = 0; i < days.size(); i++) {
                // Month x values are positions 1, 2, 3 and so on in list order; the day strings
                // themselves are not parsed.
                xValues.add((float) i + 1);
            }

            // 根据选中月，控制曲线的绘制数量
            int currentDayOfMonth = DateUtils.getCurrentDayOfMonth() - 1;
            if (currentDayOfMonth == 0) {
                currentDayOfMonth = 1;
            }
            try {
                boolean sameMonth = DateUtils.isSameMonth(monthDate);
                if (sameMonth) {
                    // 同一月，控制曲线的绘制数量
                    pointCount = currentDayOfMonth;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // 7.生成图表数据
        LineData readRateLineData = buildLineData(xValues, floatList, readNumList, pointCount);
        readReportLinechart.setData(readRateLineData);

        // A new marker is made for each response and bound to this chart, replacing the one
        // showLoadingState removed.
        final NewMarkerView markerView = new NewMarkerView(getActivity(), R.layout.layout_markerview);
        markerView.setCharView(readReportLinechart);
        // 8.设置MarkerView（点击数据点显示气泡）
        readReportLinechart.setTouchEnabled(true);

        readReportLinechart.setMarker(markerView);
        readReportLinechart.setDrawMarkers(true); //绘制标记
        readReportLinechart.setBorderColor(Color.WHITE);
        // Fills the bubble from the tapped entry. y is the rate, shown with a percent sign; the
        // attached data is the reader count Integer set in buildLineData, unboxed to int.
        markerView.setCallBack(new NewMarkerView.ContentCallback() {//设置点击回调
            @Override
            public void updateContent(Entry e, String type) {
                TextView tvReadNum = markerView.getTvReadNum();
                TextView tvReadRate = markerView.getTvReadRate();
                //  设置阅读人数和阅读率
                float v = e.getY();
                tvReadNum.setText("阅读人数：" + (int) e.getData());
                tvReadRate.setText("阅读率：" + v + "%");
            }
        });
    }


    /**
     * 构建阅读率折线的数据（阅读人数作为数据点的附加数据）
     *
     * @param xValues        X轴坐标值
     * @param readRates      阅读率数据列表
     * @param readerCount    阅读人数数据列表
     * @param currentMaxIndex 绘制的数据点个数
     * @return 折线数据对象
     */
    private LineData buildLineData(
            List<Float> xValues,
            List<Float> readRates,
            List<Integer> readerCount,
            int currentMaxIndex
    ) {
        List<Entry> lineEntries = new ArrayList<>();
        int size = Math.min(xValues.size(), readRates.size());

        // Entries come from indexes 0 to currentMaxIndex minus one, so a currentMaxIndex of 3 adds
        // points 0, 1 and 2. Each entry carries its reader count as attached data for the marker.
        for (int i = 0; i < currentMaxIndex; i++) {
            float x = xValues.get(i);
            float rate = readRates.get(i);
            Entry entry = new Entry(x, rate, readerCount.get(i));
            lineEntries.add(entry);
        }

        // 创建折线数据集（绑定左侧Y轴）
        LineDataSet lineDataSet = new LineDataSet(lineEntries, null);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        // A highlight color of 0 is fully transparent, so a tapped point shows only the marker and
        // no visible highlight lines.
        lineDataSet.setHighLightColor(0);

        lineDataSet.setColor(getResources().getColor(R.color.read_text_essence));
        lineDataSet.setCircleColor(getResources().getColor(R.color.read_text_essence));

        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleRadius(2f);

        lineDataSet.setDrawCircles(true);
        // The horizontal bezier curves the line between points; values and circle holes are
        // hidden, so small solid dots mark the points.
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircleHole(false);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        LineData lineData = new LineData(dataSets);

        return lineData;
    }


    /**
     * 展示汇总数据
     *
     * @param event 图表数据
     */
    private void showSummary(ReadReportBean.RetobjBean event) {

        // Both change indicators below follow one rule. A rateOfChange of 0 shows 持平 (unchanged)
        // in grey with no icon, 1 shows the percent with the down icon, and 2 shows it with the
        // group icon, each in its own color. Any other value leaves the view as the previous
        // response set it.
        int aveReadTime = event.getAveReadTime();
        readReportTextReadAverageTime.setText(aveReadTime + "");

        double bookNum = event.getAveReadBookNum();
        // The book number is a double, so a whole value such as 2 shows as 2.0.
        readReportTextReadTiptopTime.setText(bookNum + "");


        // Both change objects must be present in the response; calling getRateOfChange on a null
        // object throws.
        ReadReportBean.RetobjBean.RateOfChangeAveReadTimeBean rateOfChangeAveReadTime = event.getRateOfChangeAveReadTime();
        int rateOfChange = rateOfChangeAveReadTime.getRateOfChange();
        String percent = rateOfChangeAveReadTime.getPercent();
        Drawable upDrawable;
        if (rateOfChange == 0) {
            textAvePercent.setText("持平");
            textAvePercent.setTextColor(Color.parseColor("#555555"));
            textAvePercent.setCompoundDrawables(null, null, null, null);

        } else if (rateOfChange == 1) {
            textAvePercent.setText(percent);
            upDrawable = getResources().getDrawable(R.mipmap.down);
            // setCompoundDrawables uses the drawable's bounds as given, so they are set from its
            // minimum size first; without bounds the icon has no size.
            upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
            textAvePercent.setCompoundDrawables(upDrawable, null, null, null);
            textAvePercent.setTextColor(Color.parseColor("#3889FF"));
        } else if (rateOfChange == 2) {
            textAvePercent.setText(percent);
            upDrawable = getResources().getDrawable(R.mipmap.group);
            upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
            textAvePercent.setCompoundDrawables(upDrawable, null, null, null);
            textAvePercent.setTextColor(Color.parseColor("#FF3558"));
        }


        ReadReportBean.RetobjBean.RateOfChangeAveReadBookNumBean rateOfChangeAveReadBookNum = event.getRateOfChangeAveReadBookNum();
        int rateOfChanges = rateOfChangeAveReadBookNum.getRateOfChange();
        String percents = rateOfChangeAveReadBookNum.getPercent();
        Drawable upDrawables;
        if (rateOfChanges == 0) {
            textMaxPercent.setText("持平");
            textMaxPercent.setTextColor(Color.parseColor("#555555"));
            textMaxPercent.setCompoundDrawables(null, null, null, null);

        } else if (rateOfChanges == 1) {
            textMaxPercent.setText(percents);
            upDrawables = getResources().getDrawable(R.mipmap.down);
            upDrawables.setBounds(0, 0, upDrawables.getMinimumWidth(), upDrawables.getMinimumHeight());
            textMaxPercent.setCompoundDrawables(upDrawables, null, null, null);
            textMaxPercent.setTextColor(Color.parseColor("#3889FF"));
        } else if (rateOfChanges == 2) {
            textMaxPercent.setText(percents);
            upDrawables = getResources().getDrawable(R.mipmap.group);
            upDrawables.setBounds(0, 0, upDrawables.getMinimumWidth(), upDrawables.getMinimumHeight());
            textMaxPercent.setCompoundDrawables(upDrawables, null, null, null);
            textMaxPercent.setTextColor(Color.parseColor("#FF3558"));
        }


    }


    /**
     * 触发时间选择对话框（根据日/周/月切换对应的日期选择器）
     */
    @OnClick({R.id.read_report_image_calendar, R.id.read_report_text_date})
    void calendar() {

        // Opens the date dialog on the current tab's anchor date. A picked date overwrites all
        // three anchors, so switching tabs afterwards starts from it too. The right arrow icon is
        // then set by the check that fits the tab, and the matching report is loaded.
        String selectedDate = dayDate;
        if (reportType == DAY) {
            selectedDate = dayDate;
        } else if (reportType == WEEK) {
            selectedDate = weekDate;
        } else if (reportType == MONTH) {
            selectedDate = monthDate;
        }

        DialogUtils.showCalendarDialog(getActivity(), selectedDate, new InputListener() {

            @Override
            public void onInput(String date) {
                DialogUtils.dismissDialog();
                dayDate = date;
                weekDate = dayDate;
                monthDate = dayDate;
                if (dayDate.equals(todayDate)) {
                    readReportImageRight.setImageResource(R.mipmap.shense_you);
                } else {
                    readReportImageRight.setImageResource(R.mipmap.icon_white_back_you);
                }
                if (reportType == DAY) {
                    loadDayReport();
                } else if (reportType == WEEK) {
                    try {
                        isLatestWeek = DateUtils.isSameWeek(date, todayDate);
                        if (isLatestWeek) {
                            readReportImageRight.setImageResource(R.mipmap.shense_you);
                        } else {
                            readReportImageRight.setImageResource(R.mipmap.icon_white_back_you);
                        }

                        // The week range is recomputed from the picked date before loading; if
                        // either date call throws, no weekly request is made.
                        Map<String, String> map = DateUtils.getWeekRange(weekDate);
                        weekStart = map.get("mon");
                        weekEnd = map.get("sun");
                        loadWeekReport();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (reportType == MONTH) {
                    try {
                        boolean sameMonth = DateUtils.isSameMonth(monthDate);
                        if (sameMonth) {
                            readReportImageRight.setImageResource(R.mipmap.shense_you);
                        } else {
                            readReportImageRight.setImageResource(R.mipmap.icon_white_back_you);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The month load runs even when isSameMonth throws, since it sits outside the
                    // try.
                    loadMonthReport();
                }
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onSubmit(String date) {

            }
        });
    }

    /**
     * 向前选择日期（根据日/周/月切换对应的日期逻辑）
     */
    @OnClick(R.id.read_report_image_left)
    void leftDate() {
        // Stepping back always leaves a later period to return to, so the right arrow gets the
        // non-latest icon unconditionally.
        readReportImageRight.setImageResource(R.mipmap.icon_white_back_you);
        if (reportType == DAY) {
            // A day step moves all three anchors together, matching the calendar behaviour.
            dayDate = DateUtils.addDays(DateUtils.parseDate(dayDate), -1);
            weekDate = dayDate;
            monthDate = dayDate;
            if (dayDate.equals(todayDate)) {
                readReportTextDate.setText("今天");
            } else {
                readReportTextDate.setText(dayDate);
            }
            loadDayReport();
        } else if (reportType == WEEK) {
            // Only weekDate moves, by seven days, and its Monday and Sunday are recomputed; the
            // date label is written later by onReadReportEvent.
            weekDate = DateUtils.addDays(DateUtils.parseDate(weekDate), -7);

            try {
                Map<String, String> map = DateUtils.getWeekRange(weekDate);

                weekStart = map.get("mon");
                weekEnd = map.get("sun");
                loadWeekReport();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (reportType == MONTH) {
            // Only monthDate moves, by one month; its year-month label is rebuilt when the
            // response arrives.
            monthDate = DateUtils.addMonths(DateUtils.parseDateWithPattern(monthDate, "yyyy-MM-dd"), -1);
            loadMonthReport();
        }
    }

    /**
     * 向后选择日期（根据日/周/月切换对应的日期逻辑）
     */
    @OnClick(R.id.read_report_image_right)
    void rightDate() {
        // For the day tab the shown label is the guard: while it reads the today text, the forward
        // step is skipped, so days never go past the captured today.
        String dateText = readReportTextDate.getText().toString().trim();
        if (reportType == DAY) {
            if (!dateText.equals("今天")) {
                dayDate = DateUtils.addDays(DateUtils.parseDate(dayDate), 1);
                if (dayDate.equals(todayDate)) {
                    readReportImageRight.setImageResource(R.mipmap.shense_you);
                }
                weekDate = dayDate;
                monthDate = dayDate;
                if (dayDate.equals(todayDate)) {
                    readReportTextDate.setText("今天");
                } else {
                    readReportTextDate.setText(dayDate);
                }
                loadDayReport();
            }
        } else if (reportType == WEEK) {
            try {
                // A week moves forward only while weekDate is not yet in today's week. After the
                // step, the same check decides whether the arrow switches to the latest icon.
                isLatestWeek = DateUtils.isSameWeek(weekDate, todayDate);
                if (!isLatestWeek) {
                    weekDate = DateUtils.addDays(DateUtils.parseDate(weekDate), 7);
                    isLatestWeek = DateUtils.isSameWeek(weekDate, todayDate);
                    if (isLatestWeek) {
                        readReportImageRight.setImageResource(R.mipmap.shense_you);
                    }

                    Map<String, String> map = DateUtils.getWeekRange(weekDate);
                    weekStart = map.get("mon");
                    weekEnd = map.get("sun");
                    loadWeekReport();

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (reportType == MONTH) {
            try {
                // Same guard for months through isSameMonth on the one date.
                boolean isLatestMonth = DateUtils.isSameMonth(monthDate);
                if (!isLatestMonth) {
                    monthDate = DateUtils.addMonths(DateUtils.parseDateWithPattern(monthDate, "yyyy-MM-dd"), 1);
                    isLatestMonth = DateUtils.isSameMonth(monthDate);
                    if (isLatestMonth) {
                        readReportImageRight.setImageResource(R.mipmap.shense_you);
                    }
                    loadMonthReport();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 打开学生阅读详情界面
     */
    @OnClick(R.id.read_report_text_studetail)
    void openStuDetail() {
        if (ClickDebouncer.isClickAllowed()) {
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            StuListFragment fragment = new StuListFragment();
            Bundle bundle = new Bundle();
            // Passes the current tab and all three anchor dates, so the student list opens on the
            // same period; the month anchor goes under the key monthNextDate.
            bundle.putInt("type", reportType); // 报告类型
            bundle.putString("searchDate", dayDate); // 日报日期
            bundle.putString("weekDate", weekDate); // 周报日期
            bundle.putString("monthNextDate", monthDate); // 月报日期
            bundle.putString("classId", originId); // 班级ID
            bundle.putString("grade", grade); // 班级年级
            // Index of the current id within classList, as found by
            // GradeClassUtils.findClassIndex.
            bundle.putInt("position", GradeClassUtils.findClassIndex(classList, originId)); // 班级位置
            fragment.setArguments(bundle);
            FragmentTabHelper.swapFragment(transaction, this, fragment, "stulist"); // 添加Fragment
        }
    }


    @OnClick(R.id.read_report_image_grade_list)
    void gradeList() {
        GradeClassUtils.showClassPickerWithGroups(
                getActivity(),
                classList,
                groupList,
                originId
        );
    }

    /**
     * 接收班级/群组选择事件
     *
     * @param event 班级/群组选择结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ClassBeans event) {
        // 隐藏对话框
        DialogUtils.dismissDialog();
        // Type 1 takes classId and any other type takes groupId. The stored type is read before
        // the new one is saved, so switching between a class and a group with the same id string
        // still counts as a change.
        int type = event.getType();
        int oldType = BaseConstants.getType();
        BaseConstants.setType(type);

        String originIds;
        if (type == 1) {
            originIds = event.getClassId();
        } else {
            originIds = event.getGroupId();
        }

        // Picking the same id and type again reloads nothing. On a change the ids are stored in
        // BaseConstants, the tab currently shown is reloaded, the title is updated and
        // NewHomeFragment.needRefresh is set. Type 2 stores a group id; a type other than 1 or 2
        // updates only the origin id.
        if (!originIds.equals(originId) || type != oldType) {
            originId = originIds;
            if (type == 1) {
                BaseConstants.setClassId(originId);
            } else if (type == 2) {
                BaseConstants.setGroupId(originId);
            }
            BaseConstants.setOriginId(originId);
            if (reportType == DAY) {
                loadDayReport();
            } else if (reportType == WEEK) {
                loadWeekReport();
            } else if (reportType == MONTH) {
                loadMonthReport();
            }

            grade = event.getClassGrade();
            readReportTextTitle.setText(grade);
            NewHomeFragment.needRefresh = true;
        }
    }


    /**
     * 重置图表状态
     */
    public void refreshChart() {
        // An empty LineData clears the previous period's line; showChartData sets the new data
        // afterwards.
        resetChart(readReportLinechart, new LineData(), 0);
    }

    private void resetChart(LineChart chart, LineData lineData, int linedatas) {
        // 图表交互控制
        chart.setDragEnabled(false); // 禁止拖动
        chart.getDescription().setEnabled(false);
        chart.setDoubleTapToZoomEnabled(false); // 禁止双击缩放
        chart.setTouchEnabled(false);
        chart.setScaleEnabled(false); // 禁止缩放
        chart.setDrawGridBackground(false); // 不绘制网格背景
        chart.setDrawBorders(false); // 不绘制边框
        chart.setTouchEnabled(true); // 允许触摸
        chart.setDrawMarkers(true); // 允许标记绘制
        chart.setBorderColor(Color.TRANSPARENT);// 设置边框颜色为透明
        // 图例设置（不显示图例形状）
        Legend mLegend = chart.getLegend();
        mLegend.setForm(Legend.LegendForm.NONE);
        mLegend.setTextColor(Color.WHITE);
        chart.getDescription().setEnabled(false);
        // Only the left axis is used; buildLineData binds the data set to LEFT, so the right axis
        // is turned off.
        chart.getAxisRight().setEnabled(false);

        // animateX(500) replays a 500 ms animation along x on each reset, so every new response
        // animates in.
        chart.animateX(500);
        chart.setData(lineData); // 设置折线数据

    }


    /**
     * 设置X轴样式（支持动态范围和标签数量）
     *
     * @param chart       图表对象
     * @param minValue    X轴最小值
     * @param maxValue    X轴最大值
     * @param granularity X轴标签数量
     */
    public void setupXAxis(LineChart chart, float minValue, float maxValue, int granularity) {
        // granularity is used as the label count, forced exact. With forcing on, labels are spread
        // evenly between min and max and can fall on fractions, which the formatters set in
        // onReadReportEvent truncate.
        xAxis = chart.getXAxis();

        // 位置设置（底部）
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setAxisLineColor(Color.parseColor("#F4F4F4"));
        xAxis.setAxisLineWidth(1f);

        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);

        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setTextSize(9f);
        xAxis.setYOffset(18f);
        xAxis.setAxisMaximum(maxValue); // X轴最大值
        xAxis.setAxisMinimum(minValue); // X轴最小值

        // 设置标签数量
        xAxis.setLabelCount(granularity, true);

        xAxis.setCenterAxisLabels(false);
    }


    /**
     * 设置左侧Y轴样式（动态范围和标签数量）
     *
     * @param maxRate 阅读率最大值
     */
    public void setupLeftAxis(float maxRate) {
        // The top of the axis is the largest rate plus one, rounded, then clamped to 2 through
        // 100. A maximum of 37.4 gives 38, so the three forced labels read 0%, 19% and 38%. A
        // maximum of 0.2 gives 1, raised to 2; 99.6 gives 101, cut to 100.
        int max = Math.round(maxRate + 1f);
        int min = 0;
        int granularity = 3;
        if (max > 100) {
            max = 100;
        }
        if (max < 2) {
            max = 2;
        }
        // 标签数量设定
        int labelCount = granularity;

        // 左侧Y轴设置
        YAxis leftYAxis = readReportLinechart.getAxisLeft();

        // Y轴最小值和最大值
        leftYAxis.setAxisMinimum((float) min); // 左侧Y轴最小值（0）
        leftYAxis.setAxisMaximum((float) max); // 左侧Y轴最大值（动态）

        leftYAxis.setTextColor(Color.parseColor("#999999"));
        leftYAxis.setTextSize(7f);

        // 标签数量设定
        leftYAxis.setLabelCount(labelCount, true); // 强制显示3个标签
        leftYAxis.setYOffset(3f);

        leftYAxis.setAxisLineWidth(1f);

        leftYAxis.setGridColor(Color.parseColor("#F4F4F4"));
        leftYAxis.setAxisLineColor(Color.parseColor("#F4F4F4"));
        leftYAxis.setGridLineWidth(1f);

        // 标签格式设置
        // 直接在轴标签上添加百分号
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axis) {
                LogUtils2.d("TAG", "value = " + v);
                // Labels are truncated to whole percents: with a top of 37 the middle label is
                // 18.5 and shows as 18%.
                return (int) v + "%"; // 标签格式：实际数值 + "%"
            }
        });
    }


    /**
     * 接收请求失败事件，点击重试时重新加载对应报告
     *
     * @param event 请求失败结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestFailureEvent(TimeSelectEvent event) {
        // Codes 1, 2 and 3 match DAY, WEEK and MONTH.
        int code = event.getCode();
        String msg = event.getMsg();
        // Controls are re-enabled and the error layout replaces the loading one; reportType is
        // left as it was, because only a success changes it.
        hideLoadingState();
        emptyLayout.showError();

        // The listener keeps this event's code, so a retry repeats the failed kind of request with
        // the anchor dates as they stand at the time of the tap. Any other code only shows the
        // loading layout.
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                emptyLayout.showLoading();
                if (code == 1) {
                    loadDayReport();
                } else if (code == 2) {
                    loadWeekReport();
                } else if (code == 3) {
                    loadMonthReport();
                }
            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    public String getPageName() {
        return "班级阅读报告";
    }
}
