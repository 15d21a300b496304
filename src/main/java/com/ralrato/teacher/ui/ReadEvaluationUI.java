/*
 * Shows a teacher the reading-evaluation report for the selected class, with three C scores, a
 * "better than" percentage, completion counts, a top-three ranking list and an embedded web
 * report. init fills the class label and asks the presenter for the report. Results come back as
 * EventBus events on the main thread: onReadEvaluaEvent fills the views and calls
 * showClassRanking, and OnRequestEvent handles failures. Picking another class in the picker posts
 * a ClassBeans event, which updates the shared BaseConstants class id and reloads both the report
 * and the web page. paperId and classRanking are kept from the last report for the remind and
 * full-ranking buttons.
 */
package com.ralrato.teacher.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.ralrato.book.bean.EvaluationContacts;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.EvaluaCValueAdapter;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.ClassBeans;
import com.ralrato.teacher.bean.ReadEvaluaBean;
import com.ralrato.teacher.bean.RequestErrorBean;
import com.ralrato.teacher.fragment.home.NewHomeFragment;
import com.ralrato.teacher.presenter.SocialCirclePresenter;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.bean.GroupInfo;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.DensityUtils;
import com.ralrato.teacherbase.util.LogUtils2;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.warkiz.widget.IndicatorSeekBar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 阅读评测报告 UI
 */
public class ReadEvaluationUI extends BaseEventActivity {

    private final String tag = ReadEvaluationUI.class.getSimpleName();

    @BindView(R.id.evalua_percent_indicator)
    IndicatorSeekBar seekBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.webview)
    BridgeWebView webView;
    @BindView(R.id.wv_emptylayout)
    BaseEmptyLayout webEmptyLayout;

    @BindView(R.id.evalua_emptylayout)
    EmptyLayout evaluaEmptylayout;
    @BindView(R.id.evalua_tv_class_grade)
    TextView tvClassGrade;
    @BindView(R.id.evalua_tv_end_time)
    TextView tvStartTime;
    @BindView(R.id.evalua_tv_average_c)
    TextView tvAverageC;
    @BindView(R.id.evalua_tv_middle_c)
    TextView tvMiddleC;
    @BindView(R.id.evalua_tv_most_c)
    TextView tvMostC;
    @BindView(R.id.evalua_tv_betterthan)
    TextView tvBetterThan;
    @BindView(R.id.evalua_tv_evaluation_event)
    TextView tvEvaluationEvent;
    @BindView(R.id.evalua_tv_un_complete_num)
    TextView tvUnFinishedNum;
    @BindView(R.id.evalua_tv_send_msg)
    TextView tvSendMsg;
    @BindView(R.id.rl_5)
    RelativeLayout rlRelativeLayout;

    /**
     * Sends the report and remind requests; its results arrive as the events handled below.
     */
    private SocialCirclePresenter evaluationPresenter;    //请求数据的
    /**
     * Is 0 until the first report arrives, so sendMsg before then sends "0".
     */
    private int paperId;    //提醒学生评测所需的 PaperId
    /**
     * Read by showClassRanking to build the web and per-student URLs, so it must be set before a
     * report event is handled.
     */
    private String evaluationBaseUrl;   //评测报告url
    /**
     * Holds the full ranking; only the first three are shown here, and totalRanking hands the
     * whole list on.
     */
    private List<ReadEvaluaBean.RetobjBean.ClassRankingBean> classRanking;


    @Override
    protected int getLayoutId() {
        return R.layout.ui_read_evaluation;
    }

    @Override
    public String getPageName() {
        return "阅读评测报告";
    }

    /**
     * Assumes classList is non-null and that findClassIndex returns a valid index, because
     * get(selectIndex) is called on it directly.
     */
    @Override
    protected void init() {
        seekBar.setOnTouchListener(null);
        seekBar.setIndicatorTextFormat("${PROGRESS}%");
        int selectIndex = GradeClassUtils.findClassIndex(classList, BaseConstants.getClassId());
        String classNum = classList.get(selectIndex).getClassNum();
        String gradeName = GradeClassUtils.gradeCodeToName(classList.get(selectIndex).getGrade());    //年级名
        tvClassGrade.setText(gradeName + classNum + "班");
        // Returning true consumes every touch, so the bar cannot be dragged and only setProgress
        // moves it.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;  // 禁止滑动
            }
        });
        // The loading page stays up until onReadEvaluaEvent or OnRequestEvent hides it.
        evaluaEmptylayout.showLoading();  //这个就放在 init 预加载
        updateGradeDropIcon();

        evaluationPresenter = new SocialCirclePresenter();
        loadEvaluationData();

        // 获取焦点
        tvClassGrade.setFocusable(true);
        tvClassGrade.setFocusableInTouchMode(true);
        tvClassGrade.requestFocus();

        evaluationBaseUrl = EvaluationContacts.getEvaluationBaseUrl();
    }

    /**
     * Uses the current BaseConstants class id rather than a stored one, so a retry after a class
     * switch reloads the newly chosen class.
     */
    private void loadEvaluationData() {
        evaluationPresenter.loadClassReport(this, BaseConstants.getClassId(), token); //失败走 RequestErrorBean
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadEvaluaEvent(ReadEvaluaBean.RetobjBean  evaluaBean){
        evaluaEmptylayout.hide();  //先隐藏加载页
        rlRelativeLayout.setVisibility(View.VISIBLE);

        paperId = evaluaBean.getPaperId();
        String completeTime = evaluaBean.getStartTime();
        tvStartTime.setText("评测开始时间：" + completeTime);
        //三种C值
        int averScore = evaluaBean.getAverScore();
        tvAverageC.setText(averScore + "C");    //平均值

        int midScore = evaluaBean.getMidScore();
        tvMiddleC.setText(midScore + "C");  //中间值

        int mostScore = evaluaBean.getMostScore();
        tvMostC.setText(mostScore + "C");   //最高值

        // The value is treated as a fraction and scaled to a percent. For example, 0.8 becomes 80,
        // is formatted as "80", parses to 80.0 and is shown as "80.0%".
        float betterThanRate = (float) (evaluaBean.getBetterThan() * 100);   //百分比
        // 固定用点作小数点，保证 Float.parseFloat 能解析
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(2);
        String betterThanRateStr = numberFormat.format(betterThanRate);
        float betterThanRateNum = Float.parseFloat(betterThanRateStr);

        tvBetterThan.setText(betterThanRateNum + "%");
        seekBar.setProgress(betterThanRateNum);

        int finishStudents = evaluaBean.getFinishStudents();    //已经完成的评测
        int totalStudents = evaluaBean.getTotalStudents();  //总的学生
        tvEvaluationEvent.setText(finishStudents + "/" + totalStudents);
        // When every student has finished, the difference is 0 and the remind button is hidden,
        // since nobody is left to remind.
        int unFinishNum = totalStudents - finishStudents;
        tvUnFinishedNum.setText(unFinishNum + "人");    //未完成的评测
        if (unFinishNum == 0) {
            //未完成数为0，按钮不显示
            tvSendMsg.setVisibility(View.GONE);
        } else {
            tvSendMsg.setVisibility(View.VISIBLE);
        }

        classRanking = evaluaBean.getClassRanking();
        List<ReadEvaluaBean.RetobjBean.ClassRankingBean> evaluaCRankingList = null;
        // A null ranking counts as size 0, so the null list goes to showClassRanking unchanged and
        // gets the empty view there.
        int rankingSize = classRanking == null ? 0 : classRanking.size();
        if (rankingSize > 3) {
            // subList is a view backed by classRanking, so the full list stays intact for
            // totalRanking.
            evaluaCRankingList = classRanking.subList(0, 3);
        }else {
            evaluaCRankingList = classRanking;
        }

        showClassRanking(evaluaCRankingList);

    }

    /**
     * Shows the drop arrow only when there is more than one class, the same condition under which
     * gradeList opens the picker. setBounds is needed because setCompoundDrawables draws the
     * drawable using its own bounds.
     */
    private void updateGradeDropIcon() {
        if (classList != null && classList.size() > 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_drop_more);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvClassGrade.setCompoundDrawables(null, null, drawable, null);
        } else
            tvClassGrade.setCompoundDrawables(null, null, null, null);
    }

    //注意这里判断空，空的显示为 “暂无数据”
    private void showClassRanking(List<ReadEvaluaBean.RetobjBean.ClassRankingBean> evaluaCRankingList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        EvaluaCValueAdapter adapter = new EvaluaCValueAdapter(R.layout.rlv_item_evalua_ranking, evaluaCRankingList);
        recyclerView.setAdapter(adapter);

        // A null or empty list gets an 88dp "暂无数据" text as the adapter's empty view in place of
        // any rows.
        if (evaluaCRankingList == null || evaluaCRankingList.size() == 0) {
            TextView tv = new TextView(ReadEvaluationUI.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = DensityUtils.dp2px(ReadEvaluationUI.this, 88.0F);    //高度
            tv.setLayoutParams(params);
            tv.setText("暂无数据");
            tv.setTextColor(Color.parseColor("#C5CAD5"));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            adapter.setEmptyView(tv);
        }

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // The clicked row's userId and paperId are appended to the base URL with the token,
            // and the page opens in H5Activity. The logged URL leaves out the token.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //点击单个 item 跳转
                ReadEvaluaBean.RetobjBean.ClassRankingBean classRankingBean = (ReadEvaluaBean.RetobjBean.ClassRankingBean) adapter.getData().get(position);
                int userId = classRankingBean.getUserId();
                int paperId = classRankingBean.getPaperId();
                String singleEvaluationUrl = evaluationBaseUrl + "&userId=" + userId + "&paperId=" + paperId
                        + "&token=" + token;
                LogUtils2.d(tag, "classEvaluationUrl = " + evaluationBaseUrl + "&userId=" + userId + "&paperId=" + paperId);
                Bundle bundle = new Bundle();
                bundle.putString("title", "阅读能力评测");
                bundle.putString("url", singleEvaluationUrl);
                AppActivityManager.getInstance().startActivityWithTagAndBundle(ReadEvaluationUI.this, "other", H5Activity.class, bundle);
            }
        });

        //班级评测
        String classEvaluationUrl = evaluationBaseUrl + "&classId=" + BaseConstants.getClassId() + "&token=" + token;
        LogUtils2.d(tag, "classEvaluationUrl = " + evaluationBaseUrl + "&classId=" + BaseConstants.getClassId());
        WebSettings webSettings = webView.getSettings();
        webSettings.setTextZoom(100);   //100 默认大小
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        // While a page loads, the web view is hidden and webEmptyLayout shows loading; when the
        // page finishes, the layout is hidden and the web view shown again.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                ReadEvaluationUI.this.webView.setVisibility(View.GONE);
                if (ReadEvaluationUI.this.webView != null)
                    webEmptyLayout.showLoading(); //显示加载页
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                webEmptyLayout.hideLayout();
                if (ReadEvaluationUI.this.webView != null)
                    ReadEvaluationUI.this.webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
                // Clearing history on each navigation keeps the web view from holding earlier
                // pages to go back through.
                super.doUpdateVisitedHistory(webView, url, isReload);
                if (ReadEvaluationUI.this.webView != null)
                    ReadEvaluationUI.this.webView.clearHistory();
            }
        });
        webView.loadUrl(classEvaluationUrl);

        //跳转 WebView - 阅读能力维度详解
        webView.registerHandler("goAbilityRule", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "阅读能力维度详解");
                bundle.putString("url", "http://webview.reader.example/abilityRule.html");   //通用的
                AppActivityManager.getInstance().startActivityWithTagAndBundle(ReadEvaluationUI.this, "other", H5Activity.class, bundle);
            }
        });
    }

    //查看总排名
    @OnClick(R.id.evalua_tv_total)
    void totalRanking() {
        // Shows a toast instead of opening the ranking page when no student has a ranking entry.
        if (classRanking == null || classRanking.size() == 0) {
            ToastUtils2.show(ReadEvaluationUI.this, "暂无学生完成评测");
            return;
        }
        // The full list is passed to CValueRankingUI through the application's global params under
        // "cValueRankingList", not through the intent.
        BaseApplication.putGlobalParam("cValueRankingList", classRanking);
        ActivityUtils2.startActivity(this, CValueRankingUI.class);
    }

    //发送评测消息
    @OnClick(R.id.evalua_tv_send_msg)
    void sendMsg() {
        // Uses the paperId from the last report, with the current class id, to remind students who
        // have not finished.
        evaluationPresenter.sendRemind(this, BaseConstants.getClassId(), paperId + "", token);
    }

    @OnClick(R.id.evalua_tv_class_grade)
    void gradeList() {
        //数据判断
        if (!(classList != null && classList.size() > 1))
            return;

        ArrayList<GroupInfo> groupInfoList = new ArrayList<>();
        // Passes an empty group list. The chosen class comes back as a ClassBeans event handled by
        // onGradeSelectEvent.
        GradeClassUtils.showClassPickerWithGroups(this, classList, groupInfoList, BaseConstants.getClassId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGradeSelectEvent(ClassBeans classBeans) {
        String classId = classBeans.getClassId();
        String classGrade = classBeans.getClassGrade();
        // 设置参数
        BaseConstants.setType(1);
        BaseConstants.setClassId(classId);
        BaseConstants.setOriginId(classId);
        tvClassGrade.setText(classGrade);
        evaluaEmptylayout.showLoading();
        evaluationPresenter.loadClassReport(this, classId, token);
        // Blanks the web view so the old class's page is not shown; the new class URL is loaded
        // when the report arrives and showClassRanking runs.
        webView.loadUrl("about:blank");
        // Marks the home fragment for refresh because the shared class selection changed.
        NewHomeFragment.needRefresh = true; //标示更新首页
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnRequestEvent(RequestErrorBean requestErrorBean) {
        int errorCode = requestErrorBean.getErrCode();
        if (errorCode == -1) {
            evaluaEmptylayout.showError();
            evaluaEmptylayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    //请求失败后重新请求
                    loadEvaluationData();
                }
            });
        } else if (errorCode == 13) {
            evaluaEmptylayout.hide();
            tvStartTime.setText("评测开始时间：");
            tvAverageC.setText("0C");
            tvMiddleC.setText("0C");
            tvMostC.setText("0C");
            tvBetterThan.setText("0%");
            seekBar.setProgress(0);
            tvEvaluationEvent.setText("0/0");
            tvUnFinishedNum.setText("0人");
            tvSendMsg.setVisibility(View.GONE);
            rlRelativeLayout.setVisibility(View.GONE);
            ToastUtils.showShort(requestErrorBean.getErrMsg());
        } else {
            evaluaEmptylayout.hide();
            ToastUtils.showShort(requestErrorBean.getErrMsg());
        }
    }

    @OnClick(R.id.publish_image_back)
    void back() {
        finish();
    }
}
