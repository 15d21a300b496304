/*
 * Base screen with four task tabs (all, completed, in progress, not started), tracked by
 * selectedTab as 0 to 3. A tab changes when its title is tapped or when a horizontal swipe is made
 * on a view given touchListener. Either way the index is updated, refreshTabs restyles every title
 * and underline, and then the onTabChanged hook runs. onTabChanged and onBackClicked are empty
 * hooks for subclasses to override, and the bound views are public so subclasses can reach them.
 */
package com.ralrato.teacher.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;

public class BaseTouchActivity extends BaseEventActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.tv_total_task)
    public TextView tvTotalTask;
    @BindView(R.id.view_total_task)
    public View viewTotalTask;
    @BindView(R.id.ll_total_task)
    public LinearLayout llTotalTask;
    @BindView(R.id.tv_complete_task)
    public TextView tvCompleteTask;
    @BindView(R.id.view_complete_task)
    public View viewCompleteTask;
    @BindView(R.id.ll_complete_task)
    public LinearLayout llCompleteTask;
    @BindView(R.id.tv_ongoing_task)
    public TextView tvOngoingTask;
    @BindView(R.id.view_ongoing_task)
    public View viewOngoingTask;
    @BindView(R.id.ll_ongoing_task)
    public LinearLayout llOngoingTask;
    @BindView(R.id.tv_nostart_task)
    public TextView tvNostartTask;
    @BindView(R.id.view_nostart_task)
    public View viewNostartTask;
    @BindView(R.id.ll_nostart_task)
    public LinearLayout llNostartTask;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.emptylayout)
    public BaseEmptyLayout emptylayout;
    @BindView(R.id.expandable_listView)
    public ExpandableListView listView;
    @BindView(R.id.recycler)
    public ListView recyclerView;
    @BindView(R.id.task_root)
    public LinearLayout rootView;

    /**
     * Within this class, onCreate, the tab handlers and the swipe listener set it, always within 0
     * to 3; highlightSelectedTab leaves every tab plain for any other value.
     */
    public int selectedTab ;//0 总任务，1 已完成，2 进行中，3 未开始
    //触点原点坐标
    int downX = 0;
    int downY = 0;

    //触点结束坐标
    int lastX = 0;
    int lastY = 0;
    /**
     * 触摸监听
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Coordinates are relative to the touched view and truncated to whole pixels.
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    // 没有移动时结束坐标与原点相同
                    lastX = downX;
                    lastY = downY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each move overwrites the end point, so only where the finger last was
                    // counts, not the path it took.
                    lastX = (int) event.getX();
                    lastY = (int) event.getY();
                    break;

                case MotionEvent.ACTION_UP:
                    // Only the horizontal offset decides; vertical movement is not checked here.
                    // Example: down at x=500 and up at x=200 gives -300, which is below -260, so
                    // the next tab is chosen.
                    int offsetX = lastX - downX;
                    // A drag of exactly 260 pixels either way is not a swipe.
                    if (offsetX < -260) {
                        // 向左滑，切换到下一个Tab
                        if(selectedTab < 3){
                            selectedTab++;
                            refreshTabs();
                            onTabChanged();
                        }
                        // Returning true consumes the up event even on the last tab, so the view's
                        // own handling of it, such as a click, does not run.
                        return true;
                    } else if (offsetX > 260) {
                        // 向右滑，切换到前一个Tab
                        if(selectedTab > 0){
                            selectedTab--;
                            refreshTabs();
                            onTabChanged();
                        }
                        return true;
                    }
                    break;
            }
            // Down, move and short drags return false, so the view still handles them normally.
            return false;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, since ButterKnife looks the ids up in the content
        // just set.
        setContentView(R.layout.activity_base_touch);
        ButterKnife.bind(this);
        StatusBarUtil.a(this, Color.parseColor("#FFFFFF"));
        selectedTab = 0;
        // Both list views start hidden; nothing in this class shows them again.
        listView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // Only the styles are set here; onTabChanged is not called for the starting tab.
        refreshTabs();
    }

    //点击总任务栏
    @OnClick(R.id.tv_total_task)
    void totalTask(){
        // Tapping the tab that is already selected does nothing, so onTabChanged runs only on a
        // real change.
        if(selectedTab != 0){
            selectedTab = 0;
            refreshTabs();
            onTabChanged();
        }
    }
    //已完成
    @OnClick(R.id.tv_complete_task)
    void completeTask(){
        if(selectedTab != 1){
            selectedTab = 1;
            refreshTabs();
            onTabChanged();
        }
    }
    //进行中
    @OnClick(R.id.tv_ongoing_task)
    void ongoingTask(){
        if(selectedTab != 2){
            selectedTab = 2;
            refreshTabs();
            onTabChanged();
        }
    }
    //未开始
    @OnClick(R.id.tv_nostart_task)
    void noStartTask(){
        if(selectedTab != 3){
            selectedTab = 3;
            refreshTabs();
            onTabChanged();
        }
    }

    /**
     * Runs after selectedTab is updated and the tabs are restyled, so an override can read the new
     * index.
     */
    public void onTabChanged(){

    }

    @OnClick(R.id.iv_back)
    void back() {
        onBackClicked();
    }
    /**
     * Empty, so the back arrow has no effect unless a subclass overrides this.
     */
    public void onBackClicked(){

    }

    private void refreshTabs(){
        emptylayout.b();
        // Resetting all four tabs before highlighting leaves at most one tab marked.
        resetTabStyles();
        highlightSelectedTab();
    }

    private void resetTabStyles(){
        tvTotalTask.setTextColor(Color.parseColor("#0F1215"));
        viewTotalTask.setVisibility(View.INVISIBLE);
        tvCompleteTask.setTextColor(Color.parseColor("#0F1215"));
        viewCompleteTask.setVisibility(View.INVISIBLE);
        tvOngoingTask.setTextColor(Color.parseColor("#0F1215"));
        viewOngoingTask.setVisibility(View.INVISIBLE);
        tvNostartTask.setTextColor(Color.parseColor("#0F1215"));
        viewNostartTask.setVisibility(View.INVISIBLE);
    }

    private void highlightSelectedTab(){
        switch (selectedTab){
            case 0:
                tvTotalTask.setTextColor(Color.parseColor("#3889FF"));
                viewTotalTask.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvCompleteTask.setTextColor(Color.parseColor("#3889FF"));
                viewCompleteTask.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvOngoingTask.setTextColor(Color.parseColor("#3889FF"));
                viewOngoingTask.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvNostartTask.setTextColor(Color.parseColor("#3889FF"));
                viewNostartTask.setVisibility(View.VISIBLE);
                break;
        }
    }
}
