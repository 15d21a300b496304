/*
 * Builds small view rows in code for social-circle screens: liked-by avatars, comment lines, star
 * rows, and a dialog listing supporters. Each builder clears the LinearLayout it is given, creates
 * child views, adds them, and only then adjusts their LinearLayout.LayoutParams, because those
 * params exist only after addView has attached the child. Sizes come from DensityUtils.dp2px, so
 * the dp values scale with screen density. One shared instance is reached through getInstance, and
 * it holds no other state.
 */
package com.ralrato.teacher.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.ReadCircleBean;
import com.ralrato.teacher.bean.StuSocialCircleBean;
import com.ralrato.teacher.bean.StuSupportBean;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GlideUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.ralrato.teacherbase.util.DensityUtils;
import com.ralrato.teacherbase.util.DecimalFormatUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class SocialViewBuilder {

    /**
     * Created lazily on the first getInstance call.
     */
    private static SocialViewBuilder instance;

    private SocialViewBuilder() {
    }

    /**
     * The outer null check skips locking once the instance exists, and the inner check stops a
     * second creation by a thread that waited on the lock.
     */
    public static SocialViewBuilder getInstance() {
        if (instance == null) {
            synchronized (SocialViewBuilder.class){
                if (instance == null) {
                    instance =new SocialViewBuilder();
                }
            }
        }
        return instance;
    }

    /**
     * 根据赞列表头像 数量 构建 赞列表
     *
     * @param activity
     * @param likeAmount
     * @param userLikes
     * @param likes
     */
    public void showLikeAvatars(Activity activity, int likeAmount, List<ReadCircleBean.ReadCicle.CicleItem.UserLike> userLikes, LinearLayout likes) {

        // Clearing first lets the same container be rebuilt on each bind without duplicating
        // children.
        likes.removeAllViews();
        int count;
        // At most three avatars are shown. An empty userLikes list shows no avatars, but the label
        // below is still added.
        if (userLikes.size() > 3) count = 3;
        else count = userLikes.size();

        for (int i = 0; i < count; i++) {
            CircleImageView civ = new CircleImageView(activity);
            GlideUtils.loadImage(userLikes.get(i).getLikeHeadImgUrl(), civ, R.mipmap.icon_default_potrait);
            likes.addView(civ);

        // getLayoutParams is non-null only after addView, when LinearLayout supplies its default
        // params, so moving this block above addView would fail. Each avatar becomes 22 by 22 dp
        // with a 3 dp gap on its right.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) civ.getLayoutParams();
        params.width = DensityUtils.dp2px((Context) activity, 22.0F);
        params.height = DensityUtils.dp2px((Context) activity, 22.0F);
        params.rightMargin = DensityUtils.dp2px((Context) activity, 3.0F);
        civ.setLayoutParams(params);
    }

    // The badge shows the full likeAmount, not the count beyond the three avatars: 5 likes give
    // three avatars and "+5".
    if (likeAmount > 3)

    {
        TextView textView = new TextView(activity);
        textView.setText("+" + likeAmount);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.shape_cicle_like);
        textView.setPadding(DensityUtils.dp2px((Context) activity, 5.0F),DensityUtils.dp2px((Context) activity,1.0F),DensityUtils.dp2px((Context) activity,5.0F),DensityUtils.dp2px((Context) activity,1.0F));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        likes.addView(textView);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.rightMargin = DensityUtils.dp2px((Context) activity, 3.0F);
        params.topMargin = DensityUtils.dp2px((Context) activity, 3.0F);
        params.bottomMargin = DensityUtils.dp2px((Context) activity, 3.0F);
        // MATCH_PARENT height together with the 3 dp top and bottom margins makes the badge fill
        // the row height minus 6 dp.
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        textView.setLayoutParams(params);

        textView.setGravity(Gravity.CENTER_VERTICAL);
    }

    TextView tv2 = new TextView(activity);
        tv2.

    setText("赞过");
        tv2.

    setTextColor(Color.parseColor("#999999"));
        tv2.

    setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        // The gray label is always added last, after the avatars and the optional badge.
        likes.addView(tv2);

    //设置间距
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tv2.getLayoutParams();
        params.height =LinearLayout.LayoutParams.MATCH_PARENT;
        tv2.setLayoutParams(params);

        tv2.

    setGravity(Gravity.CENTER_VERTICAL);
}

    /**
     * 根据评论数据 构建评论列表
     *
     * @param dminComment
     * @param comments
     */
    public void showComments(Activity activity, List<StuSocialCircleBean.StuSocialCircle.SocialCircle.SocialCircleBean.UserComment> dminComment, LinearLayout comments) {
        comments.removeAllViews();
        comments.setOrientation(LinearLayout.VERTICAL);
        // Each comment becomes one TextView, stacked vertically in list order.
        int size = dminComment.size();
        //生成评论
        for (int i = 0; i < size; i++) {

            StuSocialCircleBean.StuSocialCircle.SocialCircle.SocialCircleBean.UserComment userComment = dminComment.get(i);
            String fromUserRealName = userComment.getFromUserRealName();
            String content = fromUserRealName + " : " + userComment.getCommentsContent();
            // Colors characters from 0 up to the name's length, which is the name alone; a
            // 3-character name colors characters 0 to 2. fromUserRealName must be non-null,
            // because its length is taken.
            SpannableStringBuilder stylee = DecimalFormatUtils.getColorText(content, Color.parseColor("#3794FF"), 0, fromUserRealName.length());

            TextView tv = new TextView(activity);
            tv.setText(stylee);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            comments.addView(tv);

            // The params are read after addView, once the parent has created them, and each line
            // gets 3 dp above and below.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
            params.topMargin = DensityUtils.dp2px((Context) activity, 3.0F);
            params.bottomMargin = DensityUtils.dp2px((Context) activity, 3.0F);
            tv.setLayoutParams(params);
        }
    }

    /**
     * 显示点赞的人
     * @param activity
     * @param stuSupports
     */
    public void showSupporters(Activity activity, StuSupportBean.StuSupport stuSupports) {
        // total is passed to the dialog alongside the adapter, while rows supply the list items.
        int total = stuSupports.getTotal();
        List<StuSupportBean.StuSupport.SupportBean> rows = stuSupports.getRows();

        // The adapter binds each SupportBean to the item layout by filling in its avatar image and
        // name.
        DialogUtils.showSupportDialog(activity, new CommonAdapter<StuSupportBean.StuSupport.SupportBean>(activity, R.layout.lv_item_aloud_task_support_stu, rows) {
            @Override
            protected void convert(ViewHolder viewHolder, StuSupportBean.StuSupport.SupportBean recordsBean, int position) {
                //获取头像和名字
                String headImgUrl = recordsBean.getHeadImgUrl();
                String realName = recordsBean.getRealName();
                // The third argument is the default portrait resource handed to GlideUtils.
                GlideUtils.loadImage(headImgUrl, (ImageView) viewHolder.getView(R.id.lv_item_aloud_stu_image_icon), R.mipmap.icon_default_potrait);
                viewHolder.setText(R.id.lv_item_aloud_stu_text_name, realName);
            }
        }, total);

    }

    /**
     * 显示星星
     * @param context
     * @param xingxingAmount
     * @param xingxings
     */
    public void showStars(Context context,int xingxingAmount, LinearLayout xingxings) {
        // This returns before removeAllViews, so a zero or negative count leaves any stars the
        // container already holds.
        if (xingxingAmount<=0){
            return;
        }

        xingxings.removeAllViews();
        for (int i = 0; i < xingxingAmount; i++) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(R.mipmap.page_1_copy_11);
            xingxings.addView(iv);

            // Each star is 17 dp wide and 16 dp high with 6 dp to its right, and its params are
            // available only after addView.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
            params.rightMargin = DensityUtils.dp2px(context, 6.0F);
            params.width = DensityUtils.dp2px(context, 17.0F);
            params.height = DensityUtils.dp2px(context, 16.0F);
            iv.setLayoutParams(params);
        }
    }

    /**
     * 显示星星
     * @param context
     * @param xingxingAmount
     * @param xingxings
     * @param id 星星图片的资源
     */
    public void showStarsWithResource(Context context, int xingxingAmount, LinearLayout xingxings, int id) {
        // Works like showStars, but the caller chooses the image resource; a non-positive count
        // again leaves the container untouched.
        if (xingxingAmount<=0){
            return;
        }

        xingxings.removeAllViews();
        for (int i = 0; i < xingxingAmount; i++) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(id);
            xingxings.addView(iv);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
            params.rightMargin = DensityUtils.dp2px(context, 6.0F);
            params.width = DensityUtils.dp2px(context, 17.0F);
            params.height = DensityUtils.dp2px(context, 16.0F);
            iv.setLayoutParams(params);
        }
    }

}
