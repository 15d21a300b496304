/*
 * Shows one private message or announcement passed in through the fragment arguments, choosing its
 * header from the item's class number, group name and real name. The item must be stored under the
 * key letterdetail before the fragment is shown, as both list fragments do in markRead. Back pops
 * the fragment back stack.
 */
package com.ralrato.teacher.fragment.lemon;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.Letterbean;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.GradeClassUtils;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 *     通知详情
 */
public class NoticeDetailFragment extends BaseFragment {
    private Letterbean.Letter.LetterItem item;
    @BindView(R.id.notice_detail_text_title)
    TextView noticeDetailTextTitle;
    @BindView(R.id.notice_detail_image_back)
    ImageView noticeDetailImageBack;
    @BindView(R.id.notice_detail_image_portrait)
    CircleImageView noticeDetailImagePortrait;
    @BindView(R.id.notice_detail_text_name)
    TextView noticeDetailTextName;
    @BindView(R.id.notice_detail_text_time)
    TextView noticeDetailTextTime;
    @BindView(R.id.notice_detail_text_desc)
    TextView noticeDetailTextDesc;

    @Override
    protected void prepareView() {

    }

    @Override
    protected void initViews(View view) {
        // initViews reads the arguments bundle first, so the fragment has to be created with a
        // bundle that holds a letterdetail item.
        item = getArguments().getParcelable("letterdetail");
        String headImgUrl = item.getHeadImgUrl();
        String time = item.getCreatetime();
        String content = item.getContent();
        String realName = item.getRealName();
        int classNum = item.getClassNum();
        String groupName = item.getGroupName();
        // There are three cases. A group post (no class, named group) shows the group name and
        // loads the sender picture. A class post with no sender name shows the grade name plus the
        // class number, so grade 3 with classNum 2 shows the name for code 3, then 2, then the
        // class suffix. Anything else shows the real name with the default picture and no image
        // load.
        if (classNum <= 0&&!TextUtils.isEmpty(groupName)) {
            noticeDetailTextTitle.setText("公告");
            noticeDetailTextName.setText(groupName);
            GlideUtils.loadImage( headImgUrl, noticeDetailImagePortrait, R.mipmap.icon_default_potrait);

        }else if(TextUtils.isEmpty(realName)&&classNum > 0){
            String gradeName = GradeClassUtils.gradeCodeToName(item.getGrade() + "");
            noticeDetailTextTitle.setText("公告");
            noticeDetailTextName.setText(gradeName + classNum + "班");
            GlideUtils.loadImage( headImgUrl, noticeDetailImagePortrait, R.mipmap.icon_default_potrait);

        }else{
            // A null or empty realName becomes an empty string. This happens, for example, when
            // classNum is 0 and groupName is also empty, and it leaves both title and name blank.
            if(TextUtils.isEmpty(realName)){
                realName="";
            }
            noticeDetailTextTitle.setText(realName);
            noticeDetailTextName.setText(realName);
            noticeDetailImagePortrait.setImageResource(R.mipmap.icon_default_potrait);
        }
        noticeDetailTextTime.setText(time);
        noticeDetailTextDesc.setText(content);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_detail;
    }

    @OnClick(R.id.notice_detail_image_back)
    void back() {
        // Pops the top back stack entry at once instead of finishing the activity as the list
        // screens do.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public String getPageName() {
        return "公告/私信详情";
    }
}
