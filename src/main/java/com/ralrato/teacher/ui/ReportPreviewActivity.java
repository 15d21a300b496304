/*
 * Shows a teacher the students of one lesson plan, split into six result tiers, and opens a
 * student's report when one is tapped. initData reads the plan, token and class id from the
 * launching Intent, prepares six identical adapters and asks PresenterFacade for the report. The
 * result arrives through one of two EventBus subscribers on the main thread: one fills the tiers,
 * the other shows a retry screen. Each tier header toggles its ExpandableLayout only when that
 * tier has students. Taps in any tier go to one shared onItemClick, which either explains that
 * there is no report yet or builds request parameters for ReportUrls.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dangdang.reader.utils.Utils;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.ReadingCheckStuReportBean;
import com.ralrato.teacher.bean.ReadingCheckStuReportErrorBean;
import com.ralrato.teacher.dialog.DialogHelper2;
import com.ralrato.teacher.presenter.PresenterFacade;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.ReportUrls;
import com.ralrato.teacherbase.bean.TeaContactInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity itself is the item-click listener for all six adapters, so onItemClick has to read
 * the item from whichever adapter it is handed rather than from a fixed list.
 */
public class ReportPreviewActivity extends BaseEventActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.img_report_preview_perfect)
    ImageView img_perfect;
    @BindView(R.id.tv_report_preview_perfect)
    TextView tv_perfect;
    @BindView(R.id.rv_report_preview_perfect)
    RecyclerView rv_perfect;
    private StudentReportAdapter perfectAdapter;
    @BindView(R.id.expandable_perfect)
    ExpandableLayout expandablePerfect;

    @BindView(R.id.img_report_preview_excellent)
    ImageView img_excellent;
    @BindView(R.id.tv_report_preview_excellent)
    TextView tv_excellent;
    @BindView(R.id.rv_report_preview_excellent)
    RecyclerView rv_excellent;
    private StudentReportAdapter excellentAdapter;
    @BindView(R.id.expandable_excellent)
    ExpandableLayout expandableExcellent;

    @BindView(R.id.img_report_preview_good)
    ImageView img_good;
    @BindView(R.id.tv_report_preview_good)
    TextView tv_good;
    @BindView(R.id.rv_report_preview_good)
    RecyclerView rv_good;
    private StudentReportAdapter goodAdapter;
    @BindView(R.id.expandable_good)
    ExpandableLayout expandableGood;

    @BindView(R.id.img_report_preview_general)
    ImageView img_general;
    @BindView(R.id.tv_report_preview_general)
    TextView tv_general;
    @BindView(R.id.rv_report_preview_general)
    RecyclerView rv_general;
    private StudentReportAdapter generalAdapter;
    @BindView(R.id.expandable_general)
    ExpandableLayout expandableGeneral;

    @BindView(R.id.img_report_preview_undesirable)
    ImageView img_undesirable;
    @BindView(R.id.tv_report_preview_undesirable)
    TextView tv_undesirable;
    @BindView(R.id.rv_report_preview_undesirable)
    RecyclerView rv_undesirable;
    private StudentReportAdapter undesirableAdapter;
    @BindView(R.id.expandable_undesirable)
    ExpandableLayout expandableUndesirable;

    @BindView(R.id.img_report_preview_not_complete)
    ImageView img_notComplete;
    @BindView(R.id.tv_report_preview_not_complete)
    TextView tv_notComplete;
    @BindView(R.id.rv_report_preview_not_complete)
    RecyclerView rv_notComplete;
    private StudentReportAdapter notCompleteAdapter;
    @BindView(R.id.expandable_not_complete)
    ExpandableLayout expandableNotComplete;

    @BindView(R.id.emptylayout)
    BaseEmptyLayout emptyLayout;

    @BindView(R.id.rl_base_ui)
    RelativeLayout rlBaseUi;
    @BindView(R.id.base_view_line)
    View baseViewLine;
    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.base_tv_title)
    TextView tv_title;
    @BindView(R.id.base_rl_head)
    RelativeLayout baseRlHead;
    @BindView(R.id.base_tv_subtitle)
    TextView baseTvSubtitle;
    @BindView(R.id.base_iv_subFunc)
    ImageView baseIvSubFunc;
    @BindView(R.id.tv_report_preview_explain)
    TextView tvReportPreviewExplain;

    private PresenterFacade presenter;

    /**
     * Set once in initData from the Intent and reused for the load, the retry and the report
     * parameters.
     */
    private int planId;
    private String token;
    private String firstClassId;
    private long userId;

    /**
     * Each list holds whatever the matching getter returned, possibly null; the adapters receive
     * these same references.
     */
    private List<ReadingCheckStuReportBean.RetobjBean.StuInfoBean> perfectList;
    private List<ReadingCheckStuReportBean.RetobjBean.StuInfoBean> excellentList;
    private List<ReadingCheckStuReportBean.RetobjBean.StuInfoBean> generalList;
    private List<ReadingCheckStuReportBean.RetobjBean.StuInfoBean> undesirableList;
    private List<ReadingCheckStuReportBean.RetobjBean.StuInfoBean> notCompleteList;
    private List<ReadingCheckStuReportBean.RetobjBean.StuInfoBean> goodList;
    /**
     * Null-safe sizes of the lists above. The header click handlers test these instead of the
     * lists, so a null list behaves like an empty one.
     */
    private int perfectCount;
    private int excellentCount;
    private int generalCount;
    private int undesirableCount;
    private int notCompleteCount;
    private int goodCount;


    /**
     * Shown in tvReportPreviewExplain once initData runs.
     */
    private final String explainText = "请选择您要预览的学生报告 \n课程结束前，只能查看已完成学生的报告 \n课程结束后，学生 / 家长将收到自己 / 自己孩子的课程报告";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_preview;
    }

    @Override
    public String getPageName() {
        return "预览学生/家长报告";
    }

    /**
     * Binds views and adapters before calling loadReport, so the adapters exist when a result
     * event arrives.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra leaves planId at 0, which is still sent to the presenter as "0".
        planId = intent.getIntExtra("planId",0);
        token = intent.getStringExtra("token");
        // The Intent key is spelled "firstClassid", with a lowercase final "id"; any caller must
        // use that exact key.
        firstClassId = intent.getStringExtra("firstClassid");
        userId = TeaContactInfo.getUserId();
        tv_title.setText("预览学生/家长报告");

        // The loading state stays on screen until one of the two subscribers below hides it.
        emptyLayout.showLoading();
        tvReportPreviewExplain.setText(explainText);

        perfectAdapter = new StudentReportAdapter();
        excellentAdapter = new StudentReportAdapter();
        goodAdapter = new StudentReportAdapter();
        generalAdapter = new StudentReportAdapter();
        undesirableAdapter = new StudentReportAdapter();
        notCompleteAdapter = new StudentReportAdapter();

        Utils.setRecyclerViewLayoutManager(this, 2, rv_perfect);
        Utils.setRecyclerViewLayoutManager(this, 2, rv_excellent);
        Utils.setRecyclerViewLayoutManager(this, 2, rv_good);
        Utils.setRecyclerViewLayoutManager(this, 2, rv_general);
        Utils.setRecyclerViewLayoutManager(this, 2, rv_undesirable);
        Utils.setRecyclerViewLayoutManager(this, 2, rv_notComplete);


        rv_perfect.setAdapter(perfectAdapter);
        rv_excellent.setAdapter(excellentAdapter);
        rv_good.setAdapter(goodAdapter);
        rv_general.setAdapter(generalAdapter);
        rv_undesirable.setAdapter(undesirableAdapter);
        rv_notComplete.setAdapter(notCompleteAdapter);

        presenter = new PresenterFacade();

        // All six adapters share this one listener, the activity's onItemClick.
        perfectAdapter.setOnItemClickListener(this);
        excellentAdapter.setOnItemClickListener(this);
        goodAdapter.setOnItemClickListener(this);
        generalAdapter.setOnItemClickListener(this);
        undesirableAdapter.setOnItemClickListener(this);
        notCompleteAdapter.setOnItemClickListener(this);

        loadReport();

    }

    /**
     * Nothing is returned. The outcome arrives later as a RetobjBean or a
     * ReadingCheckStuReportErrorBean event. planId is passed as a string here but as an int in the
     * report parameters.
     */
    private void loadReport() {
        presenter.loadLessonReport(this, firstClassId, "" + planId, token);
    }

    /**
     * Success subscriber. It fills all six tiers in one pass, so a repeated event, for example
     * after a retry, replaces every list, count and label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadingCourseStuReport(ReadingCheckStuReportBean.RetobjBean retobjBean) {

        emptyLayout.hideLayout();
        //完美
        perfectList = retobjBean.getPerfect();
        // A null list counts as 0. The header then reads "(0)", the arrow is hidden and perfect()
        // ignores clicks.
        perfectCount = perfectList == null ? 0 : perfectList.size();

        tv_perfect.setText("完美(" + perfectCount + ")");
        if (perfectCount == 0) {
            // INVISIBLE rather than GONE keeps the arrow's space, so headers stay aligned whether
            // a tier is empty or not.
            img_perfect.setVisibility(View.INVISIBLE);
        } else {
            img_perfect.setVisibility(View.VISIBLE);
        }
        perfectAdapter.setNewData(perfectList);

        //优秀
        excellentList = retobjBean.getWell();
        // The excellent tier is fed from getWell. Likewise good comes from getGood, general from
        // getQualified, undesirable from getPoor and notComplete from getUnfinish.
        excellentCount = excellentList == null ? 0 : excellentList.size();
        tv_excellent.setText("优秀(" + excellentCount + ")");
        if (excellentCount == 0) {
            img_excellent.setVisibility(View.INVISIBLE);
        } else {
            img_excellent.setVisibility(View.VISIBLE);
        }

        excellentAdapter.setNewData(excellentList);


        //良好
        goodList = retobjBean.getGood();
        goodCount = goodList == null ? 0 : goodList.size();
        tv_good.setText("良好(" + goodCount + ")");
        if (goodCount == 0) {
            img_good.setVisibility(View.INVISIBLE);
        } else {
            img_good.setVisibility(View.VISIBLE);
        }

        goodAdapter.setNewData(goodList);

        //一般
        generalList = retobjBean.getQualified();
        generalCount = generalList == null ? 0 : generalList.size();
        tv_general.setText("一般(" + generalCount + ")");
        if (generalCount == 0) {
            img_general.setVisibility(View.INVISIBLE);
        } else {
            img_general.setVisibility(View.VISIBLE);
        }
        generalAdapter.setNewData(generalList);

        //不理想
        undesirableList = retobjBean.getPoor();
        // Same null-to-zero rule as the other tiers, applied to the list from getPoor.
        undesirableCount = undesirableList == null ? 0 : undesirableList.size();
        tv_undesirable.setText("不理想(" + undesirableCount + ")");

        if (undesirableCount == 0) {
            img_undesirable.setVisibility(View.INVISIBLE);
        } else {
            img_undesirable.setVisibility(View.VISIBLE);
        }

        undesirableAdapter.setNewData(undesirableList);

        //未完成
        notCompleteList = retobjBean.getUnfinish();
        // Same rule for the list from getUnfinish; its arrow is hidden when the count is 0.
        notCompleteCount = notCompleteList == null ? 0 : notCompleteList.size();
        tv_notComplete.setText("未完成(" + notCompleteCount + ")");

        if (notCompleteCount == 0) {
            img_notComplete.setVisibility(View.INVISIBLE);
        } else {
            img_notComplete.setVisibility(View.VISIBLE);
        }

        notCompleteAdapter.setNewData(notCompleteList);

    }

    /**
     * Failure subscriber. It shares its name with the success handler, and EventBus tells them
     * apart only by parameter type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadingCourseStuReport(ReadingCheckStuReportErrorBean errorBean) {

        emptyLayout.hideLayout();
        // Shows the error state with an empty message. The retry listener repeats the original
        // request, whose result again comes back through the subscribers above.
        emptyLayout.showErrorWithMessage("", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Restores the loading state first, so the screen looks the same as on the initial
                // load until the new event arrives.
                emptyLayout.showLoading();
                loadReport();
            }
        });

    }

    /**
     * The position indexes the data of the adapter that was tapped, which may be any of the six
     * tiers.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

        // Safe to cast because every StudentReportAdapter holds StuInfoBean items.
        ReadingCheckStuReportBean.RetobjBean.StuInfoBean item = (ReadingCheckStuReportBean.RetobjBean.StuInfoBean) baseQuickAdapter.getData().get(position);

        int reportUserId = item.getStudentId();
        int score = item.getScore();
        String realName=item.getRealName();

        // A score of exactly 0 means no report. For example, a student with score 0 gets a dialog
        // built from their real name and nothing opens. A student with score 85 goes to the else
        // branch and their report opens.
        if(score==0){
            DialogHelper2.showMessage(this,realName+"尚未完成全部答题，暂时没有课程报告");
        }else {

            // userId here is the tapped student's id from the item, not the userId field read in
            // initData.
            Map<String, Object> params = new HashMap<>();
            params.put("planId", planId);
            params.put("classId", firstClassId);
            params.put("userId", reportUserId);
            // Round and lessonDetailId are read from static fields of MasterReadingClassDetailUI
            // at tap time, so the report uses whatever values that class holds at that moment.
            params.put("round", MasterReadingClassDetailUI.lastRound);
            params.put("lessonDetailId", MasterReadingClassDetailUI.sharedRequestCode);
            params.put("token", token);

            ReportUrls.openStudentReport(this, params);
        }

    }

    /**
     * Toggles the perfect tier. With perfectCount at 0 a click does nothing, so an empty tier
     * cannot expand and its hidden arrow never changes.
     */
    @OnClick(R.id.tv_report_preview_perfect)
    void perfect() {
        if (perfectCount > 0) {
            if (expandablePerfect.isExpanded()) {
                expandablePerfect.collapse();
                // The arrow shows icon_bottom when collapsed and icon_top when expanded. The other
                // five handlers follow the same pairing.
                img_perfect.setImageResource(R.drawable.icon_bottom);
            } else {
                expandablePerfect.expand();
                img_perfect.setImageResource(R.drawable.icon_top);
            }
        }
    }


    /**
     * Same toggle for the excellent tier, guarded by excellentCount, which comes from getWell.
     */
    @OnClick(R.id.tv_report_preview_excellent)
    void well() {

        if (excellentCount > 0) {
            if (expandableExcellent.isExpanded()) {
                expandableExcellent.collapse();
                img_excellent.setImageResource(R.drawable.icon_bottom);
            } else {
                expandableExcellent.expand();
                img_excellent.setImageResource(R.drawable.icon_top);
            }
        }

    }

    /**
     * Same toggle for the good tier, guarded by goodCount.
     */
    @OnClick(R.id.tv_report_preview_good)
    void good() {

        if (goodCount > 0) {
            if (expandableGood.isExpanded()) {
                expandableGood.collapse();
                img_good.setImageResource(R.drawable.icon_bottom);
            } else {
                expandableGood.expand();
                img_good.setImageResource(R.drawable.icon_top);
            }
        }

    }

    /**
     * Same toggle for the general tier, whose data came from getQualified.
     */
    @OnClick(R.id.tv_report_preview_general)
    void qualified() {
        if (generalCount > 0) {
            if (expandableGeneral.isExpanded()) {
                expandableGeneral.collapse();
                img_general.setImageResource(R.drawable.icon_bottom);
            } else {
                expandableGeneral.expand();
                img_general.setImageResource(R.drawable.icon_top);
            }
        }
    }


    /**
     * Same toggle for the undesirable tier, whose data came from getPoor.
     */
    @OnClick(R.id.tv_report_preview_undesirable)
    void poor() {
        if (undesirableCount > 0) {
            if (expandableUndesirable.isExpanded()) {
                expandableUndesirable.collapse();
                img_undesirable.setImageResource(R.drawable.icon_bottom);
            } else {
                expandableUndesirable.expand();
                img_undesirable.setImageResource(R.drawable.icon_top);
            }
        }
    }


    /**
     * Same toggle for the notComplete tier, whose data came from getUnfinish.
     */
    @OnClick(R.id.tv_report_preview_not_complete)
    void unComlete() {
        if (notCompleteCount > 0) {
            if (expandableNotComplete.isExpanded()) {
                expandableNotComplete.collapse();
                img_notComplete.setImageResource(R.drawable.icon_bottom);
            } else {
                expandableNotComplete.expand();
                img_notComplete.setImageResource(R.drawable.icon_top);
            }
        }
    }


    /**
     * Closes the screen from the header back arrow.
     */
    @OnClick(R.id.base_iv_back)
    void back() {
        finish();
    }

    /**
     * Inner class shared by all six tiers. It renders a student's real name and avatar in
     * item_report_preview_layout.
     */
    private class StudentReportAdapter extends BaseQuickAdapter<ReadingCheckStuReportBean.RetobjBean.StuInfoBean, BaseViewHolder> {

        public StudentReportAdapter() {

            // Starts with an empty list, so a tier shows no rows until setNewData runs in the
            // success subscriber.
            super(R.layout.item_report_preview_layout, new ArrayList<ReadingCheckStuReportBean.RetobjBean.StuInfoBean>());
        }

        /**
         * Delegates to bindStudent, which holds the actual row binding.
         */
        @Override
        protected void convert(BaseViewHolder helper, ReadingCheckStuReportBean.RetobjBean.StuInfoBean item) {

            bindStudent(helper, item);
        }


        protected void bindStudent(BaseViewHolder helper, ReadingCheckStuReportBean.RetobjBean.StuInfoBean item) {

            helper.setText(R.id.tv_item_report_preview_name, item.getRealName());

            CircleImageView potrait = helper.getView(R.id.img_item_report_preview_head);
            // The avatar is loaded from the head image key. R.mipmap.icon_default_potrait is
            // passed to GlideUtils as the fallback image.
            GlideUtils.loadImage(item.getHeadImgKey(), potrait, R.mipmap.icon_default_potrait);
        }
    }
}
