/*
 * Lets the user rate a book and write a review, posts it through BookManager, and waits for the
 * outcome as an event. The publish click checks the text, shows a progress dialog and sends the
 * request. The matching onCommentEvent then dismisses that dialog. It either finishes with a
 * result or shows the server message.
 */
package com.ralrato.book.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ralrato.book.R;
import com.ralrato.book.base.BaseBookEventActivity;
import com.ralrato.book.bean.BookConstans;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.request.BookManager;
import com.ralrato.teacherbase.bean.BaseBean;
import com.ralrato.teacherbase.util.ToastUtils2;

import io.techery.properratingbar.ProperRatingBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 写书评: 评分和内容, 发表成功后把 commentCode 11 交回书籍详情页, 详情页据此刷新评论
 */
public class CommentActivity extends BaseBookEventActivity {

    private ProperRatingBar ratingBar;
    private EditText contentEdit;
    private BookManager bookManager;
    private int bookId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_comment;
    }

    @Override
    protected void initView() {
        // The caller must pass a Bundle under "bundle" holding "bookId". It is read once here and
        // used for every publish attempt.
        bookId = getIntent().getBundleExtra("bundle").getInt("bookId");
        bookManager = new BookManager();
        ratingBar = (ProperRatingBar) findViewById(R.id.comment_rating);
        contentEdit = (EditText) findViewById(R.id.comment_et_content);
        // The rating starts at five, so a review posted without touching the bar carries the full
        // rating.
        ratingBar.setRating(5);
        findViewById(R.id.comment_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.comment_tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    private void publish() {
        // The text is trimmed first, so input of only spaces counts as empty and is rejected
        // before any dialog or request.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils2.showToast(this, "请输入您的评论!");
            return;
        }
        // The dialog opened here is closed in onCommentEvent on both success and failure.
        PopupDialogs.showNetDialog(this);
        // The rating, the token and the user id are read at the moment of publishing, not when the
        // screen opens.
        bookManager.addBookComment(this, bookId, content, ratingBar.getRating(), BookConstans.token, BookConstans.userId);
    }

    /**
     * 发表结果: errcode 66 为发表成功, 其它为失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(BaseBean baseBean) {
        PopupDialogs.dismissDialog();
        if (baseBean.getErrcode() == 66) {
            ToastUtils2.showToast(this, "评论成功");
            Intent data = new Intent();
            data.putExtra("commentCode", 11);
            setResult(RESULT_OK, data);
            finish();
        } else {
            // On failure the screen stays open with the typed text, so the user can press publish
            // again.
            ToastUtils2.showToast(this, baseBean.getErrmsg());
        }
    }

    @Override
    public String getPageName() {
        return "写书评";
    }
}
