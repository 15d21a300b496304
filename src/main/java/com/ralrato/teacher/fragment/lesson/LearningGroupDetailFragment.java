/*
 * Shows one learning group's members in a three-column grid under a header with the group's icon,
 * name and code. initViews reads a lessonInfo JSON argument, takes the group id and title from it,
 * and sets up a single non-paging list of up to 30 members. loadData asks ClassGroupPresenter for
 * the members, and showMembers toggles the header's "no student" notice before handing the rows to
 * the base list fragment. Tapping a member opens the member page with its studentId, and the
 * settings icon opens the group manager with the same JSON. A LearningGroupRemoveEvent reloads the
 * list.
 */
package com.ralrato.teacher.fragment.lesson;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.helper.RecyclerLayoutHelper;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseRecyclerViewFragment;
import com.ralrato.teacher.bean.LearningGroupMembersBean;
import com.ralrato.teacher.bean.NewLessonInfoBean;
import com.ralrato.teacher.bean.event.LearningGroupRemoveEvent;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.presenter.ClassGroupPresenter;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.view.LearningGroupView;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:学习小组详情
 */
public class LearningGroupDetailFragment extends BaseRecyclerViewFragment<LearningGroupMembersBean.RetobjBean.RowsBean> implements LearningGroupView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.class_text_remove)
    TextView classTextRemove;
    @BindView(R.id.class_text_title)
    TextView classTextTitle;
    @BindView(R.id.class_text_cancle)
    TextView classTextCancle;
    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;

    /**
     * This value comes from lessonInfo and is sent with every member request.
     */
    private int groupId;
    /**
     * The group name is taken from userInfo's real name, not from lessonInfo.
     */
    private String groupName;
    private ClassStuInfoAdapter stuInfoAdapter;

    private NewLessonInfoBean.RetobjBean.RowsBean lessonInfo;
    private ClassGroupPresenter presenter;
    @BindView(R.id.iv_setting)
    ImageView tvSetting;
    /**
     * The raw JSON is kept so it can be forwarded unchanged to the group manager screen.
     */
    private String lessonInfoJson;
    /**
     * This field is set in initHeader and used by showMembers, so the header must be built before
     * member data arrives.
     */
    LinearLayout noStudentLayout;


    @Override
    protected void initViews(View view) {
        Bundle bundle = getArguments();
        // Without arguments there is no group to show, so the activity is finished and no view
        // setup runs.
        if (bundle == null) {
            getActivity().finish();
            ToastUtils2.show(getActivity(), "基础参数为null");
            return;
        }

        classTextCancle.setVisibility(View.GONE);
        baseIvBack.setVisibility(View.VISIBLE);
        tvSetting.setVisibility(View.VISIBLE);
        // initHeader reads groupName and lessonInfo, so both are assigned here ahead of initView.
        groupName = userInfo.getRealName();
        lessonInfoJson = bundle.getString("lessonInfo");
        lessonInfo = JSON.parseObject(lessonInfoJson, NewLessonInfoBean.RetobjBean.RowsBean.class);

        presenter = new ClassGroupPresenter(this);
        //groupId
        groupId = lessonInfo.getGroupId();
        String title = lessonInfo.getTitle();
        classTextTitle.setText(title);
        // Each request asks for up to 30 members, and with load-more off, scrolling never requests
        // a further page.
        pageSize = 30;
        setLoadMoreEnabled(false);
        initView(getActivity());
    }

    @Override
    public void initLayoutManager(Activity context) {
        // The grid has three columns; the other numbers are passed to the helper unchanged.
        RecyclerLayoutHelper.setupGridList(getActivity(), 3, 8, 6, recyclerView);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        stuInfoAdapter = new ClassStuInfoAdapter(null);
        if (stuInfoAdapter.getHeaderLayoutCount() == 0) {
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_class_learning_group_info, null);
            initHeader(headerView);
            // Attaching the header to the adapter makes the icon, name, code and empty notice
            // scroll together with the grid.
            stuInfoAdapter.setHeaderView(headerView);
        }
        return stuInfoAdapter;
    }

    private void initHeader(View headerView) {
        noStudentLayout = headerView.findViewById(R.id.ll_no_student);
        ImageView ivGroupIcon = headerView.findViewById(R.id.iv_group_icon);
        GlideUtils.loadImage(userInfo.getHeadImgUrl(), ivGroupIcon, R.mipmap.icon_class_home_group);
        TextView tvGroupName = headerView.findViewById(R.id.tv_group_name);
        tvGroupName.setText(groupName);
        TextView tvGroupCode = headerView.findViewById(R.id.tv_group_code);
        // The code is shown with a fixed prefix, for example a group code of 1234 shows as
        // "小组代码：1234".
        tvGroupCode.setText("小组代码：" + lessonInfo.getGroupCode());
    }

    @Override
    protected EmptyLayout createEmptyLayout() {
        return emptyLayout;
    }

    @Override
    protected void loadData() {
        // The page and pageSize fields come from the base list fragment, which manages page.
        presenter.loadGroupMembers(getActivity(), page, pageSize, groupId, token);
    }

    @Override
    public void onMembersRemoved() {

    }

    @Override
    public void showMembers(LearningGroupMembersBean.RetobjBean bean) {
        List<LearningGroupMembersBean.RetobjBean.RowsBean> rows = bean.getRows();
        // The notice is only updated while page is 1 or 2, and later pages leave it as it is. If
        // rows is null, size becomes 0 and the notice is shown.
        if (page <= 2) {
            int size = rows == null ? 0 : rows.size();
            if (size == 0) {
                noStudentLayout.setVisibility(View.VISIBLE);
            } else {
                noStudentLayout.setVisibility(View.GONE);
            }
        }
        // The rows are passed on even when they are null; what setData does with them is up to the
        // base class.
        setData(rows);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // position indexes stuInfoAdapter's data list. The student id is the only argument the member
        // page receives.
        long studentId = stuInfoAdapter.getData().get(position).getStudentId();
        Bundle bundle = new Bundle();
        bundle.putLong("studentId", studentId);
        LessonGroupMemberPHPFragment fragment = new LessonGroupMemberPHPFragment();
        // Only the student id travels to the member page; it is added with the tag
        // "learningGroupMemberPHP".
        FragmentTabHelper.addFragment(getActivity(), "learningGroupMemberPHP", fragment, this, bundle);
    }

    @OnClick(R.id.iv_setting)
    void groupManager() {
        LearningGroupManagerFragment fragment = new LearningGroupManagerFragment();
        Bundle bundle = new Bundle();
        // The manager screen gets the same lessonInfo JSON that this screen received, and it is
        // added under the same tag as the member page.
        bundle.putString("lessonInfo", lessonInfoJson);
        FragmentTabHelper.addFragment(getActivity(), "learningGroupMemberPHP", fragment, this, bundle);
    }

    @Override
    public void showError(int id, String msg) {
        // The error layout replaces the list, and retry calls loadData again with the current
        // page.
        emptyLayout.showError();
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadData();
            }
        });
    }

    @OnClick(R.id.base_iv_back)
    void back() {
        getActivity().finish();
    }

    /**
     * The handler is delivered on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveStuEvent(LearningGroupRemoveEvent event) {
        // The loading state is shown before refresh, so the old member list is not left on screen
        // while it reloads.
        emptyLayout.showLoading();
        refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_and_learning_group_detail;
    }

    @Override
    public String getPageName() {
        return "学习小组详情页";
    }

    public class ClassStuInfoAdapter extends BaseQuickAdapter<LearningGroupMembersBean.RetobjBean.RowsBean, BaseViewHolder> {

        public ClassStuInfoAdapter(@Nullable List<LearningGroupMembersBean.RetobjBean.RowsBean> data) {
            super(R.layout.rlv_item_class_stu_info, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LearningGroupMembersBean.RetobjBean.RowsBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, LearningGroupMembersBean.RetobjBean.RowsBean item) {
            LinearLayout itemLinear = helper.getView(R.id.item_class_linear);
            // The background is reset on every bind because recycled holders may carry state from
            // an earlier item.
            itemLinear.setBackgroundResource(R.drawable.shape_class_linear_normal);
            // The level is prefixed with "lv", so level 3 shows as "lv3".
            helper.setText(R.id.item_class_text_level, "lv" + item.getLevel());
            helper.setText(R.id.item_class_text_name, item.getStudentName());
            //加载图片
            ImageView ivPortrait = helper.getView(R.id.item_class_image_portrait);
            String headImgUrl = item.getHeadImgUrl();
            int sex = item.getSex();
            // With no URL, a local image is shown: nv when sex is 2, otherwise
            // icon_default_potrait. With a URL, Glide loads it with nv or nan as the placeholder.
            if (TextUtils.isEmpty(headImgUrl)) {
                if (sex == 2) {
                    ivPortrait.setImageResource(R.mipmap.nv);
                } else {
                    ivPortrait.setImageResource(R.mipmap.icon_default_potrait);
                }
            } else {
                if (sex == 2) {
                    GlideUtils.loadImage(headImgUrl, ivPortrait, R.mipmap.nv);
                } else {
                    GlideUtils.loadImage(headImgUrl, ivPortrait, R.mipmap.nan);
                }
            }

        }
    }
}
