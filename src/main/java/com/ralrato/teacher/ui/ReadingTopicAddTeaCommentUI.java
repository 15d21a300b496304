/*
 * Edits a star rating and comment for the topic comment whose ids arrive as intent extras.
 * initView fills the page from those extras, keeps the opening star and comment for change checks,
 * and tracks the rating through the bar's listener. submit sends the rating through
 * PresenterFacade. The CourseTopicClickEvent that follows closes the page and sets
 * ReadingCheckingTopicDetailUI.shouldRefresh. Leaving with changed text or stars shows a confirm
 * dialog, and its TipsConfirmEvent with code 6 closes the page.
 */
package com.ralrato.teacher.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.book.base.BaseBookEventActivity;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.helper.ScreenUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.CourseTopicClickEvent;
import com.ralrato.teacher.bean.reading.TipsConfirmEvent;
import com.ralrato.teacher.dialog.DialogHelper2;
import com.ralrato.teacher.presenter.PresenterFacade;
import com.ralrato.teacherbase.util.ToastUtils2;

import io.techery.properratingbar.ProperRatingBar;
import io.techery.properratingbar.RatingListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：话题添加老师回复评论页面
 */

public class ReadingTopicAddTeaCommentUI extends BaseBookEventActivity {

	/**
	 * Current rating, updated by the rating bar's listener and checked by submit.
	 */
	private int star;
	/**
	 * Rating at open time; back and onBackPressed compare the bar against it to decide whether to
	 * ask before leaving.
	 */
	private int originalStar;
	private String realName, content;
	/**
	 * Existing comment text from the "common" extra, and also the baseline for change checks.
	 */
	private String commonComment;
	private String token;
	@BindView(R.id.base_iv_back)
	ImageView baseIvBack;
	@BindView(R.id.base_tv_title)
	TextView baseTvTitle;
	@BindView(R.id.base_tv_subtitle)
	TextView baseTvSubtitle;
	@BindView(R.id.base_iv_subFunc)
	ImageView baseIvSubFunc;
	@BindView(R.id.base_rl_head)
	RelativeLayout baseRlHead;
	@BindView(R.id.base_view_line)
	View baseViewLine;
	@BindView(R.id.rl_base_ui)
	RelativeLayout rlBaseUi;
	@BindView(R.id.tv_content)
	TextView tvContent;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_score_descripe)
	TextView tvScoreDescripe;
	@BindView(R.id.comment_prb)
	ProperRatingBar commentPrb;
	@BindView(R.id.comment_edt)
	EditText commentEdt;
	@BindView(R.id.comment_tv_num)
	TextView commentTvNum;
	@BindView(R.id.btn_submmit)
	Button btnSubmmit;

	private PresenterFacade commentRequester;
	/**
	 * Each is read from an intent extra, defaults to 0 when the extra is absent, and is passed
	 * unchanged to submitStarRating.
	 */
	private int topicCommentId, studentId, planId, lessonDetailId;

	@Override
	protected void initView() {
		baseTvTitle.setText("话题点评");
		commentEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the count as n/100 and, once 100 is reached, a toast placed a quarter of
				// the screen height from the top; the watcher itself does not cut the text.
				int textNum = s.length();
				commentTvNum.setText(textNum + "/100");
				if (textNum >= 100) {
					ToastUtils2.showToastAt(ReadingTopicAddTeaCommentUI.this, "最多只能输入100字", Gravity.TOP, ScreenUtils.getScreenHeight((Context) ReadingTopicAddTeaCommentUI.this) / 4);
				}
			}
		});
		Intent intent = getIntent();
		realName = intent.getStringExtra("real_name");
		token = intent.getStringExtra("token");
		content = intent.getStringExtra("content");
		commonComment = intent.getStringExtra("common");
		star = intent.getIntExtra("star", 0);
		// Saved before the listener can change star, so later edits can be detected.
		originalStar = star;
		topicCommentId = intent.getIntExtra("topicCommentid", 0);
		studentId = intent.getIntExtra("studentId", 0);
		planId = intent.getIntExtra("planId", 0);
		lessonDetailId = intent.getIntExtra("lessonDetailId", 0);
		updateScoreHint(star);
		commentPrb.setRating(star);
		commentEdt.setText(commonComment);
		tvName.setText(realName);
		tvContent.setText(content);
		commentPrb.setListener(new RatingListener() {
			@Override
			public void onRatePicked(ProperRatingBar ratingBar) {
				// Reads the bar's rating instead of using the callback argument, then refreshes
				// the hint.
				star = commentPrb.getRating();
				updateScoreHint(star);
			}
		});
		commentRequester = new PresenterFacade();
	}

	private void updateScoreHint(int star) {
		// Ratings 1 to 5 each get a label, with 1–2, 3 and 4–5 sharing a colour; 0 or any other
		// value hides the label, which happens when no star extra is given.
		if (star == 1) {
			tvScoreDescripe.setVisibility(View.VISIBLE);
			tvScoreDescripe.setText("要加油");
			tvScoreDescripe.setTextColor(Color.parseColor("#FF3558"));
		} else if (star == 2) {
			tvScoreDescripe.setVisibility(View.VISIBLE);
			tvScoreDescripe.setText("不够好");
			tvScoreDescripe.setTextColor(Color.parseColor("#FF3558"));
		} else if (star == 3) {
			tvScoreDescripe.setVisibility(View.VISIBLE);
			tvScoreDescripe.setText("还可以");
			tvScoreDescripe.setTextColor(Color.BLACK);
		} else if (star == 4) {
			tvScoreDescripe.setVisibility(View.VISIBLE);
			tvScoreDescripe.setText("棒棒哒");
			tvScoreDescripe.setTextColor(Color.parseColor("#14DC7D"));
		} else if (star == 5) {
			tvScoreDescripe.setVisibility(View.VISIBLE);
			tvScoreDescripe.setText("棒极了");
			tvScoreDescripe.setTextColor(Color.parseColor("#14DC7D"));
		} else {
			tvScoreDescripe.setVisibility(View.GONE);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.ui_reading_topic_add_tea_comment;
	}

	@Override
	public String getPageName() {
		return "编辑话题回复评论";
	}

	@OnClick(R.id.base_iv_back)
	void back() {
		String content = commentEdt.getText().toString().trim();
		int score = commentPrb.getRating();
		// Trimmed text is compared with the untrimmed original, so a comment that began with
		// spaces counts as changed. If the "common" extra was absent, commonComment is null,
		// equals is false and the dialog always shows. For example, opening with 3 stars and
		// changing to 4 brings up the dialog.
		if (content.equals(commonComment) && originalStar == score) {
			finish();
		} else {
			// Code 6 is the value onDialogEvent checks before finishing when the user confirms
			// leaving.
			DialogHelper2.showTipsWithEvent(this, "提示", "退出编辑，将不会保存此次点评内容", true, "退出", "继续编辑", 6);
		}
	}

	@OnClick(R.id.btn_submmit)
	void submit() {
		String comment = commentEdt.getText().toString().trim();
		// A rating is required, but an empty comment is allowed.
		if (star <= 0) {
			DialogHelper2.showMessage(this, "请评分后再提交");
			return;
		}
		commentRequester.submitStarRating(this,topicCommentId, star, comment, studentId, planId, lessonDetailId,token,true);
	}


	/**
	 * 评分成功
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onScoreEvent(CourseTopicClickEvent event) {
		PopupDialogs.dismissDialog();
		ReadingCheckingTopicDetailUI.shouldRefresh = true;
		finish();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDialogEvent(TipsConfirmEvent event) {
		// Events with any other code are ignored here.
		if (event.getCode() == 6) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Uses the same check as back(); super.onBackPressed is not called, so the back key closes
		// the page only through finish here or through the dialog's event.
		String content = commentEdt.getText().toString().trim();
		int score = commentPrb.getRating();
		if (content.equals(commonComment) && originalStar == score) {
			finish();
		} else {
			DialogHelper2.showTipsWithEvent(this, "提示", "退出编辑，将不会保存此次点评内容", true, "退出", "继续编辑", 6);
		}
	}
}
