/*
 * Shows one student's reading report for a single day, a Monday-to-Sunday week or a calendar
 * month, chosen by the "type" argument, as a header with the student's photo, name and reading
 * time above one row per book read in that range. initViews reads the arguments, fills the shared
 * requestParams map (paging, userId, token and the startDate/endDate bounds) and calls loadReport;
 * the response comes back through onSuccess or onFailure, and refreshList rebuilds the header and
 * adapter from it. The left arrow, right arrow and calendar dialog each move the anchor date of
 * the current mode, recompute the bounds, overwrite only those two keys, clear the shown rows and
 * request again. showLoading disables every date control until hideLoading runs, so only one
 * request is in flight from these controls at a time.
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

import com.alibaba.fastjson.JSON;
import com.jaeger.library.StatusBarUtil;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.StuRankingBean;
import com.ralrato.teacher.bean.StuReportBean;
import com.ralrato.teacher.listener.InputListener;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *描述：学生阅读报告
 */

public class StuReportFragment extends BaseFragment implements LoadListener {


    /**
     * Butter Knife fills these seven view fields in StuReportFragment_ViewBinding when the layout
     * is bound, and sets them back to null in its unbind.
     */
    @BindView(R.id.stu_report_image_back)
    ImageView stuReportImageBack;
    @BindView(R.id.stu_report_image_calendar)
    ImageView stuReportImageCalendar;
    @BindView(R.id.stu_report_image_left)
    ImageView stuReportImageLeft;
    @BindView(R.id.stu_report_text_date)
    TextView stuReportTextDate;
    @BindView(R.id.stu_report_image_right)
    ImageView stuReportImageRight;
    @BindView(R.id.stu_report_emptylayout)
    EmptyLayout stuReportEmptylayout;
    @BindView(R.id.stu_report_listview)
    ListView stuReportListview;
    /**
     * Anchor dates for the three modes: date is the day shown in day mode, weekDate any day inside
     * the shown week, monthDate any day inside the shown month in yyyy-MM-dd form; the arrows move
     * only the current mode's anchor, while a calendar pick resets all three.
     */
    private String date,weekDate,monthDate;
    /**
     * 1 means a single day, 2 a Monday-to-Sunday week, 3 a calendar month; any other value sends
     * the first request without startDate or endDate.
     */
    private int dateType;
    /**
     * Read once in initViews and used by every check of whether the shown period is the newest
     * one.
     */
    private String today;
    /**
     * Bounds of the period on screen; copied into requestParams before each reload.
     */
    private String startDate, endDate;
    /**
     * Shared by every request: paging, userId and token are set once in initViews, and later steps
     * overwrite only startDate and endDate.
     */
    private Map<String, String> requestParams;
    private String requestUrl;
    /**
     * Student id taken from stuItem, or 0 when the stuItem argument is missing or does not parse.
     */
    private long userId2;
    /**
     * Rows of the last successful response; cleared in place before each period change so the old
     * books are gone while the next request runs.
     */
    List<StuReportBean.StuReport.ReportItem> reportItems;
    private CommonAdapter<StuReportBean.StuReport.ReportItem> adapter;
    /**
     * Student passed as JSON in the "stuItem" argument; fillHeader reads photo, name and reading
     * time from it, so it has to parse to an object before any nonempty result arrives.
     */
    private StuRankingBean.StuRanking.StuItem stuItem;
    /**
     * Null until fillHeader first runs, which is why refreshList checks it before writing the
     * no-data text.
     */
    private TextView readingTimeText;
    /**
     * Newest inflated header; every period change removes it from the list so refreshList can
     * attach a fresh one.
     */
    private View headerView;
    /**
     * Result of the last isSameWeek check made in rightDate or onDateSelected.
     */
    private boolean isThisWeek;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stu_report;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews(View rootView) {
        // Tints the host activity's status bar with this screen's colour.
        StatusBarUtil.setColor(getActivity(), Color.parseColor("#3889FF"));
        today = DateUtils.getTodayDate();
        Bundle bundle = getArguments();
        date = bundle.getString("date");
        dateType = bundle.getInt("type");
        weekDate = bundle.getString("weekDate");
        monthDate = bundle.getString("monthNextDate");
        if (date.equals(today)){
            // shense_you marks the newest period, where rightDate does nothing; each mode below
            // sets the icon again from its own anchor, so this first choice only stands for an
            // unknown dateType.
            stuReportImageRight.setImageResource(R.mipmap.shense_you);}
        else {
            stuReportImageRight.setImageResource(R.mipmap.icon_white_back_you);}
        String stuItem1 = bundle.getString("stuItem");
        stuItem = JSON.parseObject(stuItem1, StuRankingBean.StuRanking.StuItem.class);
        userId2 = stuItem!=null?stuItem.getUserId():0;
        requestParams = new HashMap<>();
        // One page of up to 100 rows is requested; no later step changes these two keys, so rows
        // past the hundredth are never loaded.
        requestParams.put("currentPage", "1");
        requestParams.put("pageSize", "100");
        if (dateType == 1) {
            if (date.equals(today)){
            stuReportImageRight.setImageResource(R.mipmap.shense_you);}
            else {
                stuReportImageRight.setImageResource(R.mipmap.icon_white_back_you);}
            // Day mode sends the same day as both bounds.
            requestParams.put("endDate", date);
            requestParams.put("startDate", date);
            stuReportTextDate.setText(date);
        } else if (dateType == 2) {
            if (weekDate.equals(today)){
            stuReportImageRight.setImageResource(R.mipmap.shense_you);}
            else {
                stuReportImageRight.setImageResource(R.mipmap.icon_white_back_you);}
            try {
                // getWeekRange maps the anchor to its week, returning the bounds under the keys
                // mon and sun; the label shows them as "start - end".
                Map<String, String> weekDates = DateUtils.getWeekRange(weekDate);
                startDate = weekDates.get("mon");
                endDate = weekDates.get("sun");
                requestParams.put("startDate", startDate);
                requestParams.put("endDate", endDate);
                stuReportTextDate.setText(startDate + " - " + endDate);
            } catch (ParseException e) {
                e.printStackTrace();
                // A week anchor that cannot be parsed closes this screen and shows a date-format
                // error toast.
                getActivity().getSupportFragmentManager().popBackStack();
                ToastHelper.showToast(getActivity(),"日期格式转换错误!");
            }
        }else if (dateType == 3) {
            if (monthDate.equals(today)){
            stuReportImageRight.setImageResource(R.mipmap.shense_you);}
            else {
                stuReportImageRight.setImageResource(R.mipmap.icon_white_back_you);}
            // getMonthRange returns the first and last day of the anchor's month under the keys
            // monthF and monthL.
            Map<String, String> monthDates = DateUtils.getMonthRange(DateUtils.parseDateWithPattern(monthDate, "yyyy-MM-dd"));
            startDate = monthDates.get("monthF");
            endDate = monthDates.get("monthL");
            requestParams.put("startDate", startDate);
            requestParams.put("endDate", endDate);
            // The label keeps only year and month: splitting yyyy-MM-dd on "-" gives three parts,
            // and joining the first two yields yyyy-MM.
            String[] split = monthDate.split("-");
            String date1=split[0]+"-"+split[1];
            stuReportTextDate.setText(date1);
        }
        // userId goes out as text, for example "0" when no student was passed.
        requestParams.put("userId", userId2 + "");
        requestParams.put("token", token);
        requestUrl = Constants.lemon_url + "/readingStatistics/getStudentReadingDetail";
        // The first request runs as soon as the views are set up.
        loadReport();
    }


    /**
     * Puts the screen into its loading state and sends requestParams in a GET. The answer arrives in
     * onSuccess or onFailure.
     */
    private void loadReport() {
        showLoading();
        TeacherApi.getWithMap(getActivity(), requestUrl, requestParams, this);
    }

    @Override
    public void onSuccess(String json) {
        hideLoading();
        // The body is read twice: first as BaseResponseBean for the success flag and error
        // message, then, only on success, as StuReportBean for the rows.
        BaseResponseBean baseResponseBean = GsonUtils.getGson().fromJson(json, BaseResponseBean.class);
        if (baseResponseBean.isSuccess()) {
            StuReportBean stuReportBean = GsonUtils.getGson().fromJson(json, StuReportBean.class);
            reportItems = stuReportBean.getRetobj().getRows();
            refreshList();
        } else {
            // On a response flagged as failed the list is not rebuilt; only the server's error
            // message is shown.
            ToastHelper.showToast(getActivity(), baseResponseBean.getErrmsg());
        }
    }

    @Override
    public void onFailure(String message) {
        hideLoading();
        // A transport failure switches the empty layout to its error state; retry repeats
        // loadReport with the unchanged requestParams, so the same period is fetched again.
        stuReportEmptylayout.showError();
        stuReportEmptylayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                onRetry();
            }
        });
    }

    private void onRetry() {
        loadReport();
    }

    private void refreshList() {
        // An empty result shows the empty state, and if fillHeader has run before, its
        // reading-time text is replaced by the no-data text.
        if (reportItems.size() <= 0) {
            stuReportEmptylayout.showEmpty();
            // the header (and its time text) may not have been built yet
            if (readingTimeText != null) {
                readingTimeText.setText("暂无数据");
            }
        } else {
            // A new header is inflated for every nonempty result; the count check keeps at most
            // one header attached, which is why period changes remove the old one first.
            headerView = View.inflate(getActivity(), R.layout.item_stu_report_detail, null);
            if (stuReportListview.getHeaderViewsCount() == 0) {
                stuReportListview.addHeaderView(headerView);
            }
            fillHeader(headerView);
            // A new adapter is built over reportItems on every nonempty result instead of updating
            // the previous one.
            adapter = new CommonAdapter<StuReportBean.StuReport.ReportItem>(getActivity(), R.layout.item_stu_report, reportItems) {
                @Override
                protected void convert(ViewHolder holder, StuReportBean.StuReport.ReportItem planStudentBook, int position) {
                    ImageView imageView = holder.getView(R.id.item_plan_detail_image_icon);
                    GlideUtils.loadImage(planStudentBook.getCoverUrl(), imageView, R.mipmap.book_default_cover);
                    String bookName = planStudentBook.getBookName();
                    bookName = TextUtils.isEmpty(bookName) ? "" : bookName;
                    // Book names are cut at the first ".", so "Title.ext" shows as "Title"; a null
                    // or empty name shows as blank.
                    String substring = bookName.contains(".") ? bookName.substring(0, bookName.indexOf(".")) : bookName;
                    String bookAuthor = planStudentBook.getBookAuthor();
                    bookAuthor = TextUtils.isEmpty(bookAuthor) ? "" : bookAuthor;
                    // progress is printed as a double, so a value of 45 shows as "45.0%".
                    double progress = planStudentBook.getProgress();
                    String duration = planStudentBook.getDuration();
                    String lastTime = planStudentBook.getLastTime();

                    holder.setText(R.id.item_plan_detail_text_book_name, substring);
                    holder.setText(R.id.item_plan_detail_text_book_author, bookAuthor);
                    holder.setText(R.id.item_plan_detail_text_progress, "进度: " + progress + "%");
                    holder.setText(R.id.item_plan_detail_text_time, "时长: " + duration);
                    holder.setText(R.id.item_plan_detail_text_time_last, "阅读时间: " + lastTime);
                }
            };
            stuReportListview.setAdapter(adapter);

        }

    }

    /**
     * Fills the header from stuItem rather than from the report rows, so photo, name and reading
     * time are those passed in the arguments whatever period is shown; it also stores the time
     * view for refreshList.
     */
    private void fillHeader(View headerView) {
        ImageView studentPhoto = headerView.findViewById(R.id.item_stu_report_image_icon);
        TextView studentName = headerView.findViewById(R.id.item_stu_report_text_name);
        readingTimeText = headerView.findViewById(R.id.item_stu_report_text_time);
        GlideUtils.loadImage(stuItem.getHeadImgUrl(), studentPhoto, R.mipmap.icon_default_potrait);
        String stuName = stuItem.getStudentName();
        stuName = TextUtils.isEmpty(stuName) ? "" : stuName;
        studentName.setText(stuName);
        String readingTime = stuItem.getReadingTime();
        readingTimeText.setText(readingTime);
    }

    @OnClick(R.id.stu_report_image_left)
    void leftDate() {
        // The header is detached first so refreshList can attach a fresh one; the right arrow gets
        // its normal icon without a comparison against today.
        stuReportListview.removeHeaderView(headerView);
        stuReportImageRight.setImageResource(R.mipmap.icon_white_back_you);
        if (dateType==1){
            // Day mode moves one day back, and startDate and endDate both follow it.
            date = DateUtils.addDays(DateUtils.parseDate(date), -1);
            startDate = date;
            endDate = date;
            stuReportTextDate.setText(date);
        }else if (dateType==2){
            // Week mode moves the anchor 7 days back and recomputes Monday to Sunday; if that
            // parse fails, startDate and endDate keep the previous values and that range is
            // requested again.
            weekDate = DateUtils.addDays(DateUtils.parseDate(weekDate), -7);
            try {
                Map<String, String> weekDates = DateUtils.getWeekRange(weekDate);

                startDate = weekDates.get("mon");
                endDate = weekDates.get("sun");
                stuReportTextDate.setText(startDate + " - " + endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else if (dateType==3){
            // Month mode moves the anchor one month back and relabels it as yyyy-MM.
            monthDate = DateUtils.addMonths(DateUtils.parseDateWithPattern(monthDate, "yyyy-MM-dd"), -1);
            Map<String, String> monthDates = DateUtils.getMonthRange(DateUtils.parseDateWithPattern(monthDate, "yyyy-MM-dd"));
            startDate = monthDates.get("monthF");
            endDate = monthDates.get("monthL");
            String[] split = monthDate.split("-");
            String date1=split[0]+"-"+split[1];
            stuReportTextDate.setText(date1);
        }
        // Only the bounds change in the shared params; the old rows are cleared and the list
        // refreshed before the new request starts.
        requestParams.put("startDate", startDate);
        requestParams.put("endDate", endDate);
        if (reportItems!=null){
        reportItems.clear();}
        if (adapter!=null){
            adapter.notifyDataSetChanged();}
        loadReport();
    }

    @OnClick(R.id.stu_report_image_right)
    void rightDate() {
        // Day mode decides from the label, which in that mode holds exactly the anchor date.
        String trim = stuReportTextDate.getText().toString().trim();
        if (dateType == 1) {

            // Already at today: nothing changes and no request is sent.
            if (trim.equals(today)) {
                return;
            } else {
                stuReportListview.removeHeaderView(headerView);
                date = DateUtils.addDays(DateUtils.parseDate(date), 1);
                if (date.equals(today)){
                    // Arriving at today switches the arrow to the shense_you icon.
                    stuReportImageRight.setImageResource(R.mipmap.shense_you);}
                startDate = date;
                endDate = date;
                stuReportTextDate.setText(date);
            }
        } else if (dateType == 2) {
            try {
                // isSameWeek is checked before moving, so an anchor already in today's week stops
                // here, and again after the 7-day step to pick the icon.
                isThisWeek = DateUtils.isSameWeek(weekDate, today);
                if (isThisWeek) {
                    return;
                } else {
                    stuReportListview.removeHeaderView(headerView);
                    weekDate = DateUtils.addDays(DateUtils.parseDate(weekDate), 7);
                    isThisWeek = DateUtils.isSameWeek(weekDate, today);
                    if (isThisWeek){
                        stuReportImageRight.setImageResource(R.mipmap.shense_you);}
                    Map<String, String> weekDates = DateUtils.getWeekRange(weekDate);

                    startDate = weekDates.get("mon");
                    endDate = weekDates.get("sun");
                    stuReportTextDate.setText(startDate + " - " + endDate);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (dateType == 3) {

            try {
                // isSameMonth takes only the anchor; a true result stops the step just as in the
                // week case.
                boolean thisMonth = DateUtils.isSameMonth(monthDate);
                if (thisMonth) {
                    return;
                } else {
                    stuReportListview.removeHeaderView(headerView);
                    monthDate = DateUtils.addMonths(DateUtils.parseDateWithPattern(monthDate, "yyyy-MM-dd"), 1);
                    boolean thisMonth1 = DateUtils.isSameMonth(monthDate);
                    if (thisMonth1){
                        stuReportImageRight.setImageResource(R.mipmap.shense_you);}
                    Map<String, String> weekDates = DateUtils.getMonthRange(DateUtils.parseDateWithPattern(monthDate, "yyyy-MM-dd"));

                    startDate = weekDates.get("monthF");
                    endDate = weekDates.get("monthL");
                    String[] split = monthDate.split("-");
                    String date1 =split[0]+"-"+split[1];
                    stuReportTextDate.setText(date1);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Same tail as leftDate: new bounds, cleared rows, then a reload.
        requestParams.put("startDate", startDate);
        requestParams.put("endDate", endDate);
        if (reportItems!=null){
            reportItems.clear();}
        if (adapter!=null){
            adapter.notifyDataSetChanged();}
        loadReport();
    }

    @OnClick(R.id.stu_report_image_calendar)
    void calendar() {
        // Any open dialog is dismissed before the calendar dialog is shown.
        DialogUtils.dismissDialog();
        // The dialog opens on the current mode's anchor; for an unknown dateType it falls back to
        // the day anchor.
        String date=this.date;
        if (dateType==1){
            date = this.date;
        }else if (dateType==2){
            date = weekDate;
        } else if (dateType==3){
            date = monthDate;
        }
        DialogUtils.showCalendarDialog(getActivity(), date, new InputListener() {
            @Override
            public void onInput(String date) {
                // Only onInput reacts; onSubmit and onReset do nothing for this dialog.
                DialogUtils.dismissDialog();
                onDateSelected(date);
            }

            @Override
            public void onSubmit(String content) {
            }

            @Override
            public void onReset() {
            }
        });
    }

    private void onDateSelected(String date) {
        // A picked date replaces all three anchors, so each mode restarts from it; month mode
        // parses it with yyyy-MM-dd, so the dialog must deliver that form.
        stuReportListview.removeHeaderView(headerView);
        this.date = date;
        weekDate = this.date;
        monthDate = this.date;
        try {
            if (dateType == 1) {
                if (this.date.equals(today)){
                stuReportImageRight.setImageResource(R.mipmap.shense_you);}
                else {

                    stuReportImageRight.setImageResource(R.mipmap.icon_white_back_you);}

                startDate = this.date;
                endDate = this.date;
                stuReportTextDate.setText(this.date);
            } else if (dateType == 2) {
                // The arrow icon is set both ways here, because the picked week may be an older
                // one or the current one.
                isThisWeek = DateUtils.isSameWeek(date, today);
                if (isThisWeek){
                    stuReportImageRight.setImageResource(R.mipmap.shense_you);}
                else {
                    stuReportImageRight.setImageResource(R.mipmap.icon_white_back_you);}
                Map<String, String> weekDates = DateUtils.getWeekRange(weekDate);
                startDate = weekDates.get("mon");
                endDate = weekDates.get("sun");
                stuReportTextDate.setText(startDate + " - " + endDate);
            } else if (dateType == 3) {
                boolean thisMonth = DateUtils.isSameMonth(monthDate);
                if (thisMonth){
                    stuReportImageRight.setImageResource(R.mipmap.shense_you);}
                else {
                    stuReportImageRight.setImageResource(R.mipmap.icon_white_back_you);}
                Map<String, String> weekDates = DateUtils.getMonthRange(DateUtils.parseDateWithPattern(monthDate, "yyyy-MM-dd"));
                startDate = weekDates.get("monthF");
                endDate = weekDates.get("monthL");
                String[] split = monthDate.split("-");
                String date1=split[0]+"-"+split[1];
                stuReportTextDate.setText(date1);
            }
            // Rows are cleared and the request sent only after every step above succeeded; a
            // ParseException skips the request, with the header already removed.
            if (reportItems!=null){
                reportItems.clear();}
            if (adapter!=null){
                adapter.notifyDataSetChanged();}
            requestParams.put("startDate", startDate);
            requestParams.put("endDate", endDate);
            loadReport();

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.stu_report_image_back)
    void back() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onFinish() {
    }

    private void showLoading() {
        // While a request runs, the empty layout shows its loading state and the date controls are
        // disabled, so no second period change can start; hideLoading enables them again on
        // success or failure.
        stuReportEmptylayout.showLoading();
        stuReportImageCalendar.setEnabled(false);
        stuReportTextDate.setEnabled(false);
        stuReportImageLeft.setEnabled(false);
        stuReportImageRight.setEnabled(false);

    }

    private void hideLoading() {
        stuReportEmptylayout.hide();
        stuReportImageCalendar.setEnabled(true);
        stuReportTextDate.setEnabled(true);
        stuReportImageLeft.setEnabled(true);
        stuReportImageRight.setEnabled(true);
    }



    @Override
    public String getPageName() {
        return "班级学生个人阅读详情";
    }

    @Override
    protected void prepareView() {

    }
}
