/*
 * Lists the paragraphs of one lesson, lets the teacher check them one by one or all at once, and
 * passes the selection to AloudConfirmFragment. Lesson id, name and grade arrive as arguments from
 * the lesson list. A PracticePresenter, created with this fragment as its ParagraphView, loads the
 * paragraphs, and the showParagraphs and onError callbacks display the outcome. Check state lives
 * in DownloadStateCache keyed by paragraph id (0 unchecked, 1 checked), so recycled rows redraw
 * correctly, while selectedSorts mirrors the sort numbers of the checked paragraphs for the
 * confirm step. Each row shows its content either in a WebView or as flattened text, depending on
 * the lesson and the content.
 */
package com.ralrato.teacher.fragment.home;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.ParagraphBean;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.presenter.PracticePresenter;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.AlignedTextView;
import com.ralrato.teacher.view.ParagraphView;
import com.ralrato.teacherbase.util.DownloadStateCache;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ClassParagraphFragment extends BaseFragment implements ParagraphView {


    @BindView(R.id.paragraph_image_back)
    ImageView baseHeadImageBack;
    @BindView(R.id.paragraph_text_title)
    TextView textTitle;
    @BindView(R.id.classin_emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.paragraph_listview)
    ListView paragraphListview;
    @BindView(R.id.paragraph_btn_confirm)
    Button paragraphBtnConfirm;
    @BindView(R.id.paragraph_text_choose_total)
    TextView textTotalEdit;


    private String lessonName;
    private PracticePresenter presenter;
    private long lessonId;
    private List<ParagraphBean.Paragraph> paragraphs;
    private CommonAdapter<ParagraphBean.Paragraph> adapter;
    /**
     * Sort numbers of checked paragraphs; the TreeSet keeps them unique and ascending, which fixes
     * the order of the string built in confirm.
     */
    private Set<Integer> selectedSorts;
    /**
     * Whether the total toggle last selected everything; unchecking any single paragraph resets
     * it, and confirm recomputes it from the counts.
     */
    private boolean allSelected = false;
    private String grade;


    @Override
    protected void initViews(View view) {

        // Cleared first so that check states from an earlier paragraph screen do not carry over.
        DownloadStateCache.clearAll();
        // These arguments come from the lesson click in ClassInFragment; getArguments must be
        // non-null at this point.
        lessonId = getArguments().getLong("lessonId");
        lessonName = getArguments().getString("lessonName");
        grade = getArguments().getString("grade");
        textTitle.setText(lessonName);
        presenter = new PracticePresenter(this);
        //已选段落代码
        selectedSorts = new TreeSet<>();
        requestParagraphs();
    }

    private void requestParagraphs() {
        presenter.loadParagraphs(getActivity(), lessonId, token);
    }

    @Override
    public void onError(int stateCode, String messageData) {
        // Retry repeats the same request with the same lesson id and token.
        emptyLayout.showError();
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                requestParagraphs();
            }
        });

    }

    @Override
    public void showParagraphs(List<ParagraphBean.Paragraph> paragraphs) {
        // A null list is handled as empty.
        int size = paragraphs == null ? 0 : paragraphs.size();
        if (size == 0) {
            textTotalEdit.setVisibility(View.GONE);
            emptyLayout.showEmptyWithDetail("本课文暂时没有可布置的段落！", 0);
        } else {
            emptyLayout.dismiss();
            //初始化默认选项状态
            for (ParagraphBean.Paragraph paragraph : paragraphs) {
                // Every loaded paragraph starts unchecked in the cache.
                DownloadStateCache.putSecondState(paragraph.getParagraphId(), 0);
            }
            this.paragraphs = paragraphs;
            setupAdapter();
        }
    }

    private void setupAdapter() {
        textTotalEdit.setVisibility(View.VISIBLE);
        // The adapter wraps paragraphs; convert runs for each visible row and may receive a
        // recycled row.
        adapter = new CommonAdapter<ParagraphBean.Paragraph>(getActivity(), R.layout.item_class_paragraph, paragraphs) {
            @Override
            protected void convert(ViewHolder ch, ParagraphBean.Paragraph item, int position) {

                WebView webView = ch.getView(R.id.item_paragraph_webview);
                AlignedTextView textContent = ch.getView(R.id.item_paragraph_text_content);
                // Cleared because rows are recycled and the WebView branch never sets this text.
                textContent.setText("");
                final ImageView checkImage = ch.getView(R.id.item_paragraph_image_check);
                final long paragraphId = item.getParagraphId();
                final int sort = item.getSort();
                //默认情况下复选框是没有选中的
                if (DownloadStateCache.getSecondState(paragraphId) == 0) {
                    checkImage.setImageResource(R.mipmap.choose);
                } else {
                    checkImage.setImageResource(R.mipmap.choose_click);
                }
                // Toggle: checking writes 1 to the cache and adds the sort; unchecking writes 0,
                // removes the sort and resets the total toggle. notifyDataSetChanged then redraws
                // every row from the cache.
                checkImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DownloadStateCache.getSecondState(paragraphId) == 0) {
                            checkImage.setImageResource(R.mipmap.choose_click);
                            DownloadStateCache.putSecondState(paragraphId, 1);
                            selectedSorts.add(sort);
                        } else {
                            checkImage.setImageResource(R.mipmap.choose);
                            DownloadStateCache.putSecondState(paragraphId, 0);
                            selectedSorts.remove(sort);
                            //只要单独取消一个课文段落，全选变为“全部”
                            textTotalEdit.setText("全部");
                            allSelected = false;

                        }
                        notifyDataSetChanged();
                    }
                });

                int size = paragraphs.size();
                String content = item.getContent();


                //课文只有一段、一年级课本、含rt、诗，或者带<p>标签的内容用WebView显示，其余用文字显示
                if(size==1||grade.equals("一年级")||content.contains("rt")||lessonName.contains("诗")
                        ||(content.contains("<p>")&&content.contains("</p>"))){
                    // Text zoom is fixed at 100 so the HTML is not scaled by the system font
                    // setting; caching and DOM storage are turned off.
                    webView.setVisibility(View.VISIBLE);
                    textContent.setVisibility(View.GONE);
                    webView.getSettings().setTextZoom(100);
                    //允许js
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    webView.getSettings().setDomStorageEnabled(false);
                    webView.getSettings().setAppCacheEnabled(false);
                    // With a null base URL, the content is loaded as standalone HTML in UTF-8.
                    webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                }else {
                    webView.setVisibility(View.GONE);
                    textContent.setVisibility(View.VISIBLE);
                    //得到的数据如果包含空格和富文本格式的话，需要另外处理
                    String text = Html.fromHtml(content).toString();
                    // After the tags are removed, line breaks, tabs and spaces are stripped; for
                    // example, <b>a b</b> followed by a newline becomes ab, which is then shown
                    // with two full-width spaces as an indent.
                    text = text.replace("\n","").replace("\t","").replace(" ","").replace("  ","");
                    textContent.setText("　　"+text);
                    // In text rows, a tap on the text toggles the check exactly as the checkbox
                    // does; WebView rows get no such handler.
                    textContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DownloadStateCache.getSecondState(paragraphId) == 0) {
                                checkImage.setImageResource(R.mipmap.choose_click);
                                DownloadStateCache.putSecondState(paragraphId, 1);
                                selectedSorts.add(sort);
                            } else {
                                checkImage.setImageResource(R.mipmap.choose);
                                DownloadStateCache.putSecondState(paragraphId, 0);
                                selectedSorts.remove(sort);
                                //只要单独取消一个课文段落，全选变为“全部”
                                textTotalEdit.setText("全部");
                                allSelected = false;
                            }
                            notifyDataSetChanged();
                        }
                    });


                }
            }
        };
        paragraphListview.setAdapter(adapter);
    }

    /**
     * 全部
     */
    @OnClick(R.id.paragraph_text_choose_total)
    void total() {
        // Does nothing until both the paragraphs and the adapter exist.
        if (paragraphs == null || adapter == null) {
            return;
        }
        if (!allSelected) {
            // Checks every paragraph; paragraphs that share a sort number collapse into one entry
            // in selectedSorts.
            for (ParagraphBean.Paragraph paragraph : paragraphs) {
                long paragraphId = paragraph.getParagraphId();
                int sort = paragraph.getSort();
                DownloadStateCache.putSecondState(paragraphId, 1);
                selectedSorts.add(sort);
            }
            adapter.notifyDataSetChanged();
            textTotalEdit.setText("取消");
            allSelected = true;
        } else {
            // Unchecks every paragraph and removes their sort numbers.
            for (ParagraphBean.Paragraph paragraph : paragraphs) {
                long paragraphId = paragraph.getParagraphId();
                int sort = paragraph.getSort();
                DownloadStateCache.putSecondState(paragraphId, 0);
                selectedSorts.remove(sort);
            }
            adapter.notifyDataSetChanged();
            textTotalEdit.setText("全部");
            allSelected = false;
        }

    }

    @OnClick(R.id.paragraph_btn_confirm)
    void confirm() {
        //段落ID拼接一下
        String ids = "";
        // isTotal is true only when the number of distinct checked sorts equals the paragraph
        // count, however the selection was made; for example, 4 of 4 gives true and 3 of 4 gives
        // false.
        if (paragraphs != null && selectedSorts.size() == paragraphs.size()) {
            allSelected = true;
        } else {
            allSelected = false;
        }
        Iterator<Integer> iterator = selectedSorts.iterator();
        while (iterator.hasNext()) {
            Integer sort = iterator.next();
            // Example: the sorts 3, 1 and 4 iterate as 1, 3, 4 and build 1,3,4, followed by a
            // trailing comma that the substring below cuts off.
            ids += sort + ",";
        }

        // The string is empty only when nothing is checked, in which case the method stops here
        // with a prompt.
        if("".equals(ids)){
            ToastHelper.showToast(getActivity(),"请先选择段落再确认!");
            return;
        }
        String paragraphIds = ids.substring(0, ids.length() - 1);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        AloudConfirmFragment confirmFragment = new AloudConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lessonName", lessonName);
        // The value sent under the key paragraphIds is the comma-joined list of sort numbers, not
        // paragraph ids.
        bundle.putString("paragraphIds", paragraphIds);
        bundle.putString("grade", grade);
        bundle.putInt("taskType", 1);
        bundle.putBoolean("isTotal", allSelected);
        bundle.putLong("lessonId", lessonId);
        confirmFragment.setArguments(bundle);
        FragmentTabHelper.swapFragment(transaction, this, confirmFragment, "aloudConfirm");
    }

    @OnClick(R.id.paragraph_image_back)
    void back() {
        // Pops immediately, unlike ClassInFragment, which uses the asynchronous popBackStack.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_paragraph;
    }

    @Override
    protected void prepareView() {

    }


    @Override
    public String getPageName() {
        return "课内课文段落列表" ;
    }
}
