/*
 * Shows the detail page of one out-of-class reading resource and plays its sample audio. initViews
 * reads resourcesId from the arguments and asks ClassoutPresenter for the detail. showOutBook
 * fills the header, renders the HTML content in a WebView and creates an AudioPlayerHelper for
 * mp3Url. Clicks on the audition controls play, pause or resume according to playState, and
 * onEventMainThread updates playState, the button text and the icon from StatusCode events, which
 * are received only between onResume and onPause. The seek bar panel slides up when a duration
 * event arrives, and slides back and hides on completion, on leaving for the confirm screen, or on
 * pause.
 */
package com.ralrato.teacher.fragment.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.ClassoutResBean;
import com.ralrato.teacher.bean.OutBookDetailBean;
import com.ralrato.teacher.bean.StatusCode;
import com.ralrato.teacher.bean.StatusCodes;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.presenter.ClassoutPresenter;
import com.ralrato.teacher.utils.AudioPlayerHelper;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.ClassoutView;
import com.ralrato.teacherbase.util.DensityUtils;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OutBookDetailFragment extends BaseFragment implements ClassoutView {


    @BindView(R.id.outbook_detail_image_back)
    ImageView baseHeadImageBack;
    @BindView(R.id.item_plan_detail_image_icon)
    ImageView itemPlanDetailImageIcon;
    @BindView(R.id.item_plan_detail_text_book_name)
    TextView itemPlanDetailTextBookName;
    @BindView(R.id.item_plan_detail_text_book_author)
    TextView itemPlanDetailTextBookAuthor;
    @BindView(R.id.item_plan_detail_text_desc)
    TextView itemPlanDetailTextDesc;
    @BindView(R.id.item_plan_detail_text_grade)
    TextView itemPlanDetailTextGrade;
    @BindView(R.id.item_plan_detail_text_class)
    TextView itemPlanDetailTextClass;
    @BindView(R.id.item_plan_detail_text_genre)
    TextView itemPlanDetailTextGenre;

    @BindView(R.id.outbook_detail_emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.outlook_text_start)
    TextView outlookTextStart;
    @BindView(R.id.outlook_text_end)
    TextView outlookTextEnd;
    @BindView(R.id.outlook_text_audition)
    TextView textAudition;


    @BindView(R.id.outlook_image_audition)
    ImageView imageAudition;
    @BindView(R.id.outlook_linear_seekbar)
    LinearLayout linearLayout;
    @BindView(R.id.web_emptylayout)
    BaseEmptyLayout webEmptyLayout;
    /**
     * Created in initViews and used again by the retry set up in showError.
     */
    private ClassoutPresenter presenter;

    private String bookName;

    // 0:准备播放   1：播放，2：暂停
    private int playState = 0;

    /**
     * Read from the arguments first, then overwritten with the id the loaded detail reports; add
     * passes it on as lessonId.
     */
    private long resourcesId;
    /**
     * Set in showOutBook; when it is null or empty, audition shows a toast and returns before
     * touching the player.
     */
    private String mp3Url;


    /**
     * Built in showOutBook, set to null by add, and rebuilt on demand by audition; audition and
     * stopAudio check it for null before use.
     */
    private AudioPlayerHelper audioPlayer;

    //进度条所在布局
    LinearLayout seekBarLayout;
    //进度
    SeekBar seekBar;

    /**
     * Looked up with findViewById in initViews, like seekBar and seekBarLayout, because the
     * binding class does not set these three fields.
     */
    WebView webView;


    @Override
    protected void initViews(View rootView) {

        seekBar = (SeekBar) rootView.findViewById(R.id.outlook_seekbar);
        webView = (WebView) rootView.findViewById(R.id.webview);
        seekBarLayout = (LinearLayout) rootView.findViewById(R.id.outlook_linear_seek_base);
        // Bundle.getLong returns 0 when the key is absent, so the caller must put "resourcesId" in
        // the arguments for a real detail request.
        resourcesId = getArguments().getLong("resourcesId");

        presenter = new ClassoutPresenter(this);
        // The result arrives through showOutBook, or through showError on failure; the audio
        // player does not exist until showOutBook has run.
        presenter.loadOutBookDetail(this, getActivity(), token, resourcesId);
        seekBar.setEnabled(true);
        // While dragging, progress is shown as minutes and seconds in the start label; the player
        // is moved only when the thumb is released, so a drag does not seek on every step.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String text = DateUtils.formatMinutesSeconds(progress);

                outlookTextStart.setText(text);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                String text = DateUtils.formatMinutesSeconds(progress);

                outlookTextStart.setText(text);

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                String text = DateUtils.formatMinutesSeconds(progress);

                outlookTextStart.setText(text);

                // The same progress value goes to the label formatter and to seekTo, so the seek
                // bar's progress must use the player's time unit.
                audioPlayer.mediaPlayer.seekTo(progress);

            }
        });

        // Returning false leaves the touch unconsumed, so the SeekBar still handles the drag
        // itself.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

    }


    @Override
    protected void prepareView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_outbook_detail;
    }

    @Override
    public void showOutBook(OutBookDetailBean.OutBook outBook) {
        // Hides the loading or error overlay that covered the page while the detail request ran.
        emptyLayout.hideLayout();

        // Replaces the argument id with the id from the response; add later sends this value.
        resourcesId = outBook.getResourcesId();
        bookName = outBook.getName();

        GlideUtils.loadImage(outBook.getCoverUrl(), itemPlanDetailImageIcon, R.mipmap.book_default_cover);
        itemPlanDetailTextBookName.setText(bookName);
        String author = outBook.getAuthor();
        itemPlanDetailTextBookAuthor.setText(author);
        long useTimes = outBook.getUseTimes();
        // The use count is placed inside a fixed label; for example, useTimes 12 puts 12 between
        // the label's two parts.
        itemPlanDetailTextDesc.setText("使用" + useTimes + "次");
        int type = outBook.getType();
        // Type 1 gets the in-class label; type 2 and any other value get the out-of-class label.
        if (type == 1) {
            itemPlanDetailTextClass.setText("课内");
        } else if (type == 2) {
            itemPlanDetailTextClass.setText("课外");
        } else {
            itemPlanDetailTextClass.setText("课外");
        }

        int genre = outBook.getGenre();
        itemPlanDetailTextGenre.setText(GradeClassUtils.getArticleTypeName(genre));

        // The genre text is filled and then made INVISIBLE, which hides it but keeps its space in
        // the layout.
        itemPlanDetailTextGenre.setVisibility(View.INVISIBLE);
        // The int grade is turned into a string by concatenation, so 3 becomes "3", before the
        // code-to-name lookup.
        String gradeName = GradeClassUtils.gradeCodeToName(outBook.getGrade() + "");
        itemPlanDetailTextGrade.setText(gradeName);

        String contentHtml = outBook.getContent().toString();
        // Text zoom is fixed at 100 percent and JavaScript is on; no-cache mode, with DOM storage
        // and app cache off, makes each load render only from the given HTML.
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(false);
        webView.getSettings().setAppCacheEnabled(false);
        // While the page loads, the WebView is hidden behind webEmptyLayout's loading state; when
        // loading finishes, the order is reversed.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                webView.setVisibility(View.GONE);
                webEmptyLayout.showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The check covers a finish callback that arrives after unbind has set
                // webEmptyLayout to null; unbind does not clear webView itself.
                if (webEmptyLayout != null) {
                    webEmptyLayout.hideLayout();
                    webView.setVisibility(View.VISIBLE);
                }

            }
        });

        // With a null base URL the HTML string is loaded directly as UTF-8 text, with no history
        // URL.
        webView.loadDataWithBaseURL(null, contentHtml, "text/html", "utf-8", null);


        mp3Url = outBook.getMp3Url();
        // A new player is created on each detail load and tied to seekBar; playState is not reset
        // here.
        audioPlayer = new AudioPlayerHelper(getActivity(), seekBar);

    }


    @OnClick({R.id.outlook_linear_audition, R.id.outlook_text_audition, R.id.outlook_image_audition})
    void audition() {
        // Without an audio URL a click only shows a toast, and the player and playState stay as
        // they are.
        if (TextUtils.isEmpty(mp3Url)) {
            ToastHelper.showToast(getActivity(), "暂无试读资源!");
            return;
        }

        // add sets audioPlayer to null, so the next click rebuilds it here.
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayerHelper(getActivity(), seekBar);
        }

        // Closes any earlier progress dialog before issuing the next command.
        PopupDialogs.dismissDialog();
        // playState changes only in onEventMainThread, add and onPause, never here; a click only
        // sends the command and waits for the matching event to update the state.
        if (playState == 0) { //准备播放
            // This dialog stays up until a MEDIA_PREPARED or MEDIA_PLAY_ERROR event closes it.
            PopupDialogs.showNetDialog(getActivity());
            audioPlayer.play(mp3Url);
        } else if (playState == 1) {    //正在播放 点击需要暂停
            audioPlayer.pause();
        } else if (playState == 2) {  //暂停  点击需要播放
            audioPlayer.resume();
        }
    }


    /**
     * Slides linearLayout vertically from toY to toY2 over 800 ms; the X animation runs from 0 to
     * 0, so it only keeps the horizontal offset at zero.
     */
    private void animateTranslation(float toY, float toY2) {
        ObjectAnimator translationXObi = new ObjectAnimator();
        translationXObi = ObjectAnimator.ofFloat(linearLayout, "translationX", 0f, 0f);

        ObjectAnimator translationYObi = new ObjectAnimator();
        translationYObi = ObjectAnimator.ofFloat(linearLayout, "translationY", toY, toY2);

        AnimatorSet translationSet = new AnimatorSet();

        translationSet.playTogether(translationXObi, translationYObi);
        translationSet.setDuration(800);
        translationSet.start();
    }


    /**
     * Runs the same slide as animateTranslation, then hides seekBarLayout when the animation ends,
     * so the panel disappears only after it has moved back.
     */
    private void animateTranslationAndHide(float toY, float toY2) {
        ObjectAnimator translationXObi = new ObjectAnimator();
        translationXObi = ObjectAnimator.ofFloat(linearLayout, "translationX", 0f, 0f);

        ObjectAnimator translationYObi = new ObjectAnimator();
        translationYObi = ObjectAnimator.ofFloat(linearLayout, "translationY", toY, toY2);

        AnimatorSet translationSet = new AnimatorSet();


        translationSet.playTogether(translationXObi, translationYObi);
        translationSet.setDuration(800);
        translationSet.start();

        translationSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                seekBarLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }


    /**
     * 在主线程接收播放状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusCode statusCode) {
        // Each case sets the label, the icon and playState together, so the next audition click
        // takes the branch that matches what the player is doing.
        switch (statusCode.getCode()) {
            case StatusCodes.MEDIA_DURATION://显示时间
                String durationText = DateUtils.formatMinutesSeconds(statusCode.getTime());
                // Makes the panel visible and slides linearLayout up from 0 to minus 30 dp,
                // converted to pixels.
                seekBarLayout.setVisibility(View.VISIBLE);
                outlookTextEnd.setText(durationText);
                animateTranslation(0, -DensityUtils.dp2px(getActivity(), 30));
                break;
            case StatusCodes.MEDIA_PLAY_ERROR://播放失败
                imageAudition.setImageResource(R.mipmap.play);
                textAudition.setText("播放");
                textAudition.setTextColor(Color.parseColor("#3889FF"));
                ToastHelper.showToast(getActivity(), "解析音频资源失败!");
                PopupDialogs.dismissDialog();
                // Back to state 0, so the next click tries play again.
                playState = 0;
                break;
            case StatusCodes.MEDIA_COMPLETION://播放完成
                // Slides from minus 30 dp back to 0, the reverse of the duration case, and then
                // hides the panel.
                animateTranslationAndHide(-DensityUtils.dp2px(getActivity(), 30), 0);
                imageAudition.setImageResource(R.mipmap.play);
                playState = 0;
                textAudition.setText("播放");
                textAudition.setTextColor(Color.parseColor("#3889FF"));
                break;
            case StatusCodes.MEDIA_PREPARED://播放音频
                imageAudition.setImageResource(R.mipmap.stop);
                // State 1 makes the next click pause.
                playState = 1;
                PopupDialogs.dismissDialog();
                textAudition.setText("暂停");
                textAudition.setTextColor(Color.parseColor("#3889FF"));
                break;
            case StatusCodes.MEDIA_PAUSE://暂停音频
                imageAudition.setImageResource(R.mipmap.play);
                // State 2 makes the next click resume.
                playState = 2;
                textAudition.setText("播放");
                textAudition.setTextColor(Color.parseColor("#3889FF"));
                break;
        }
    }


    @OnClick(R.id.outlook_text_add)
    void add() {
        // Opens AloudConfirmFragment for this resource with task type 2, empty paragraph ids, the
        // book name as lessonName and resourcesId as lessonId.
        FragmentManager hostFm = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = hostFm.beginTransaction();
        AloudConfirmFragment aloudConfirmFragment = new AloudConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lessonName", bookName);
        bundle.putInt("taskType", 2);
        bundle.putString("paragraphIds", "");
        bundle.putLong("lessonId", resourcesId);
        aloudConfirmFragment.setArguments(bundle);

        FragmentTabHelper.swapFragment(transaction, this, aloudConfirmFragment, "aloudConfirm");
        //处理语音逻辑
        playState = 0;
        imageAudition.setImageResource(R.mipmap.play);
        stopAudio();
        audioPlayer = null;
        animateTranslationAndHide(-DensityUtils.dp2px(getActivity(), 30), 0);
        textAudition.setText("播放");
    }


    @Override
    public void showClassoutBooks(List<ClassoutResBean.Classout.ClassoutBook> classoutBooks) {
    }

    @Override
    public void showError(String errorMag) {
        // The retry reloads with the current resourcesId.
        emptyLayout.showError();
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.loadOutBookDetail(this, getActivity(), token, resourcesId);
            }
        });
    }

    @OnClick(R.id.outbook_detail_image_back)
    void back() {
        // popBackStack is asynchronous: the pop runs when the manager next executes its pending
        // transactions.
        getActivity().getSupportFragmentManager().popBackStack();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the WebView cache, disk files included, and stops the audio so it does not keep
        // playing after the view is gone.
        webView.clearCache(true);
        stopAudio();

    }

    private void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus refuses a second registration of the same subscriber, hence the check;
        // registration lasts only until onPause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only when playing or paused, the panel and button are reset and the audio stopped; after
        // unregistering, events posted while the page is paused are not received.
        if (playState != 0) {
            animateTranslationAndHide(-DensityUtils.dp2px(getActivity(), 30), 0);
            imageAudition.setImageResource(R.mipmap.play);
            playState = 0;
            textAudition.setText("播放");
            stopAudio();
        }
        EventBus.getDefault().unregister(this);

    }

    @Override
    public String getPageName() {
        return "课外朗读资源详情页面";
    }
}
