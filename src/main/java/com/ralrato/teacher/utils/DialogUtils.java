/*
 * Builds and shows the app's modal dialogs and wheel pickers: each static show method configures a
 * window, inflates a layout, wires its clicks and reports the user's choice through a listener
 * callback or an EventBus post. Every Dialog-based show method except the loading one stores its
 * dialog in the shared currentDialog field, and dismissDialog cancels and clears that reference.
 * The textbook chooser keeps its grade, term and press selection in static fields. A click in one
 * of its lists recomputes the lists below it through getTermList, getPressList and
 * getTermListByPress, and confirm looks up the book matching all three. The date chooser pages
 * through three reused calendar views in a ViewPager, records the slide direction on each page
 * change, and reports a tapped day unless it lies after now.
 */
package com.ralrato.teacher.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.decoration.HorSpaceItemDecoration;
import com.ralrato.book.decoration.SpaceItemDecoration;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.CalendarViewAdapter;
import com.ralrato.teacher.adapter.GradeBookAdapter;
import com.ralrato.teacher.bean.ClassinBookBean;
import com.ralrato.teacher.bean.ProxyEvent;
import com.ralrato.teacher.bean.event.GradeClickEvent;
import com.ralrato.teacher.listener.InputListener;
import com.ralrato.teacher.listener.ItemEventListener;
import com.ralrato.teacher.listener.ProgressListener;
import com.ralrato.teacher.listener.ViewClickListener;
import com.ralrato.teacher.view.CalendarDate;
import com.ralrato.teacher.view.CalendarView;
import com.ralrato.teacher.view.LoadingDialog;
import com.ralrato.teacherbase.util.DensityUtils;
import com.ralrato.teacherbase.util.HandlerUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * All members are static, so the selection and calendar state below is shared by every caller and
 * outlives each dialog.
 */
public class DialogUtils {

    /**
     * Holds the dialog most recently created by a show method. Each show method overwrites it
     * without closing the earlier dialog, so dismissDialog only reaches the latest one. It is null
     * after dismissal, which makes a repeated dismissDialog do nothing.
     */
    public static Dialog currentDialog;

    /**
     * 显示选择年级dialog
     */
    public static void showGradeDialog(Activity activity, List<String> gradeList, String currentGrade) {
        // Centered, full-width dialog whose height wraps its content. currentGrade only sets the
        // initial highlight. Picking an item posts the event, moves the highlight and closes the
        // dialog.
        currentDialog = new Dialog(activity, R.style.netDialogStyle);
        Window window = currentDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        //填充布局
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflating with a null parent drops the layout root's own size params, so the window
        // attributes set above decide the dialog's size.
        View view = inflater.inflate(R.layout.dialog_grade, null);
        currentDialog.setContentView(view);

        RecyclerView rlv_grade = (RecyclerView) view.findViewById(R.id.dialog_rlv_grade);
        // Grades are laid out four per row with 15 units of item spacing from SpaceItemDecoration.
        rlv_grade.setLayoutManager(new GridLayoutManager(activity, 4));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration();
        spaceItemDecoration.setSpace(15);
        rlv_grade.addItemDecoration(spaceItemDecoration);
        GradeBookAdapter gradeAdapter = new GradeBookAdapter(R.layout.rlv_item_grade, gradeList);
        gradeAdapter.setSelectedValue(currentGrade);
        rlv_grade.setAdapter(gradeAdapter);

        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The name is read from the adapter's current data, not from gradeList. The event
                // carries the zero-based position, so tapping the third cell posts position 2 with
                // that cell's name.
                String gradeName = (String) adapter.getData().get(position);
                EventBus.getDefault().post(new GradeClickEvent(position, gradeName));
                gradeAdapter.setSelectedValue(gradeName);
                gradeAdapter.notifyDataSetChanged();
                dismissDialog();
            }
        });
        currentDialog.show();
    }

    /**
     * 显示排序dialog
     */
    public static void showSortDialog(Activity context, BaseAdapter baseAdapter, ViewClickListener listener) {

        // Top-anchored, full-width dialog whose list content comes wholly from the caller's
        // adapter, so any highlight of the current sort choice is the caller's to manage.
        currentDialog = new Dialog(context, R.style.sortListStyle);
        Window window = currentDialog.getWindow();
        window.setGravity(Gravity.TOP);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        //填充布局
        View view = View.inflate(context, R.layout.popup_edit_prompt, null);
        ListView listView = (ListView) view.findViewById(R.id.popup_listview);
        listView.setAdapter(baseAdapter);
        currentDialog.setContentView(view);
        // A click only forwards the row view and position and leaves the dialog open; the listener
        // must call dismissDialog itself if the dialog should close.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                listener.onViewClicked(itemView, position);
            }
        });
        currentDialog.show();
    }

    /**
     * 换课本dialog
     */
    private static String currentGrade, currentTerm = "上册", currentPress = "人民教育出版社";
    /**
     * State of the textbook chooser. currentGrade, currentTerm and currentPress hold the
     * highlighted grade name, term label and press name, and termNames and pressNames hold the
     * lists now shown. The click handlers in bindExchangeBook write these fields and
     * findSelectedBook reads them, so only one chooser can be in use at a time.
     */
    static List<String> pressNames, termNames;

    public static void showExchangeBookDialog(Activity activity, List<ClassinBookBean.Classin> list, String currentGrade, ProgressListener listener) {
        // The given grade becomes the initial selection. It must equal one of the grade names in
        // list; otherwise getTermList returns an empty list and the get(0) in bindExchangeBook
        // throws IndexOutOfBoundsException.
        DialogUtils.currentGrade = currentGrade;
        // Full-width sheet anchored to the bottom of the screen, with height wrapping the content.
        currentDialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        Window window = currentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //填充布局
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_exchange_book, null);

        // These defaults are set before binding, but bindExchangeBook replaces both with the first
        // term and the first press found for the grade.
        currentTerm = "上册";
        currentPress = "人民教育出版社";
        bindExchangeBook(activity, view, list, listener);

        currentDialog.setContentView(view);
        currentDialog.show();
    }

    /**
     * Wires three grids that share one decoration with 6dp vertical and 8dp horizontal spacing:
     * grades and terms four per row, presses two per row. Selection cascades. A grade click
     * rebuilds both terms and presses, a term click rebuilds presses, and a press click rebuilds
     * terms for that press. Each rebuilt list selects its first entry.
     */
    private static void bindExchangeBook(Activity activity, View view, final List<ClassinBookBean.Classin> classins, final ProgressListener listener) {
        pressNames = new ArrayList<>();
        termNames = new ArrayList<>();

        RecyclerView rlv_grade = (RecyclerView) view.findViewById(R.id.item_task_recyclerview_grade);
        RecyclerView rlv_term = (RecyclerView) view.findViewById(R.id.item_task_recyclerview_term);
        RecyclerView rlv_edition = (RecyclerView) view.findViewById(R.id.item_task_recyclerview_edition);
        rlv_grade.setLayoutManager(new GridLayoutManager(activity, 4));
        rlv_term.setLayoutManager(new GridLayoutManager(activity, 4));
        rlv_edition.setLayoutManager(new GridLayoutManager(activity, 2));
        HorSpaceItemDecoration decoration = new HorSpaceItemDecoration();
        decoration.setVerticalSpace(DensityUtils.dpToPx(activity, 6));
        decoration.setHorizontalSpace(DensityUtils.dpToPx(activity, 8));
        rlv_grade.addItemDecoration(decoration);
        rlv_term.addItemDecoration(decoration);
        rlv_edition.addItemDecoration(decoration);

        // Grade names are taken one per Classin entry, in list order and without removing
        // duplicates.
        List<String> gradeNames = new ArrayList<>();
        for (int i = 0; i < classins.size(); i++) {
            gradeNames.add(classins.get(i).getGradeName());
        }
        // The initial term is the grade's first available term, and the initial press is the first
        // press with a book in that grade and term. Both lists must be non-empty or get(0) throws.
        termNames = getTermList(classins, currentGrade);
        currentTerm = termNames.get(0);
        pressNames = getPressList(classins, currentGrade, currentTerm);
        currentPress = pressNames.get(0);
        final GradeBookAdapter gradeAdapter = new GradeBookAdapter(R.layout.rlv_item_grade, gradeNames);
        final GradeBookAdapter termAdapter = new GradeBookAdapter(R.layout.rlv_item_grade, termNames);
        final GradeBookAdapter pressAdapter = new GradeBookAdapter(R.layout.rlv_item_grade, pressNames);
        gradeAdapter.setTextSize(15);
        gradeAdapter.setSelectedValue(currentGrade);
        rlv_grade.setAdapter(gradeAdapter);
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: picking a grade whose books all have term code 2 gives termNames
                // ["下册"], so currentTerm becomes "下册" and the press list is rebuilt for that term
                // alone.
                currentGrade = (String) adapter.getData().get(position);
                gradeAdapter.setSelectedValue(currentGrade);
                gradeAdapter.notifyDataSetChanged();

                termNames = getTermList(classins, currentGrade);
                currentTerm = termNames.get(0);
                pressNames = getPressList(classins, currentGrade, currentTerm);
                currentPress = pressNames.get(0);

                // setNewData swaps in the freshly built list, and setSelectedValue moves the
                // highlight to its first entry before the redraw.
                termAdapter.setNewData(termNames);
                termAdapter.setSelectedValue(currentTerm);
                termAdapter.notifyDataSetChanged();

                pressAdapter.setNewData(pressNames);
                pressAdapter.setSelectedValue(currentPress);
                pressAdapter.notifyDataSetChanged();
            }
        });

        termAdapter.setTextSize(15);
        termAdapter.setSelectedValue(currentTerm);
        rlv_term.setAdapter(termAdapter);
        termAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentTerm = (String) adapter.getData().get(position);
                termAdapter.setSelectedValue(currentTerm);
                termAdapter.notifyDataSetChanged();
                // A term change keeps the grade and refreshes only the press list, resetting
                // currentPress to its first entry.
                pressNames = getPressList(classins, currentGrade, currentTerm);
                currentPress = pressNames.get(0);
                pressAdapter.setNewData(pressNames);
                pressAdapter.setSelectedValue(currentPress);
                pressAdapter.notifyDataSetChanged();
            }
        });

        pressAdapter.setTextSize(15);
        pressAdapter.setSelectedValue(currentPress);
        rlv_edition.setAdapter(pressAdapter);
        pressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentPress = (String) adapter.getData().get(position);
                pressAdapter.setSelectedValue(currentPress);
                pressAdapter.notifyDataSetChanged();
                // Picking a press recomputes the terms for which that press has a book in the
                // current grade and selects the first one; the press list is left as it is.
                // Example: a press with only a term-2 book in this grade yields ["下册"].
                termNames = getTermListByPress(classins, currentGrade, false, false, currentPress);
                currentTerm = termNames.get(0);
                termAdapter.setNewData(termNames);
                termAdapter.setSelectedValue(currentTerm);
                termAdapter.notifyDataSetChanged();
            }
        });

        view.findViewById(R.id.item_exchange_btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm takes the book matching the selected grade, term and press. It passes
                // "bookId:grade" and the grade to onSuccess, then closes the dialog. Example: book
                // id 42 in grade 3 sends "42:3" and 3.
                ClassinBookBean.Classin.ClassinBook selectedBook = findSelectedBook(classins);
                long bookId = selectedBook.getBookId();
                int grade = selectedBook.getGrade();
                listener.onSuccess(bookId + ":" + grade, grade);
                dismissDialog();
            }
        });
    }

    private static void updateSelection(List<ClassinBookBean.Classin> classins) {
        for (int i = 0; i < classins.size(); i++) {
            ClassinBookBean.Classin classin = classins.get(i);
            String gradeName = classin.getGradeName();
            if (gradeName.equals(currentGrade)) {
                ClassinBookBean.Classin.ClassinBook selectedBook = classin.getBookList().get(0);
                currentTerm = termName(selectedBook.getTerm());
                currentPress = selectedBook.getPress();
            }
        }

    }

    /**
     * Collects the press names of books that sit under an entry whose grade name equals grade and
     * whose term label, via termName, equals term. Duplicates are dropped and first-seen order is
     * kept. Example: books (1,A), (1,B), (2,A), (1,A) with term "上册" give [A, B]. The result is
     * empty when no grade name matches.
     */
    private static List<String> getPressList(List<ClassinBookBean.Classin> classins, String grade, String term) {
        List<ClassinBookBean.Classin.ClassinBook> menuBooks;
        List<String> termList = new ArrayList<>();
        for (ClassinBookBean.Classin classin : classins) {
            String gradeName = classin.getGradeName();
            if (gradeName.equals(grade)) {
                menuBooks = classin.getBookList();
                for (ClassinBookBean.Classin.ClassinBook menuBook : menuBooks) {
                    String tm = termName(menuBook.getTerm());
                    if (term.equals(tm)) {
                        String p = menuBook.getPress();
                        if (!termList.contains(p)) {
                            termList.add(p);
                        }
                    }
                }
            }
        }
        return termList;
    }

    /**
     * Returns at most two labels. "上册" is added when any book of the grade has term code 1, and
     * "下册" when any has code 2. They always come in that order, whatever the book order. Codes
     * other than 1 and 2 add nothing, so a grade with only such codes yields an empty list.
     */
    private static List<String> getTermList(List<ClassinBookBean.Classin> classins, String grade) {
        List<ClassinBookBean.Classin.ClassinBook> menuBooks;
        List<String> termList = new ArrayList<>();
        boolean upTerm = false;
        boolean downTerm = false;
        for (ClassinBookBean.Classin classin : classins) {
            String s = classin.getGradeName();
            if (s.equals(grade)) {
                menuBooks = classin.getBookList();
                for (ClassinBookBean.Classin.ClassinBook menuBook : menuBooks) {
                    int term = menuBook.getTerm();
                    if (term == 1) {
                        upTerm = true;
                    }
                    if (term == 2) {
                        downTerm = true;
                    }
                }
            }
        }
        if (upTerm) {
            termList.add("上册");
        }
        if (downTerm) {
            termList.add("下册");
        }
        return termList;
    }

    /**
     * Same scan as getTermList, but only books whose press equals press are counted. The
     * comparison is press.equals(p), so press must not be null.
     */
    private static List<String> getTermListByPress(List<ClassinBookBean.Classin> classins, String grade, boolean hasUnitTest, boolean hasSelfExercise, String press) {
        List<ClassinBookBean.Classin.ClassinBook> menuBooks;
        List<String> termList = new ArrayList<>();
        boolean upTerm = false;
        boolean downTerm = false;
        for (ClassinBookBean.Classin classin : classins) {
            String s = classin.getGradeName();
            if (s.equals(grade)) {
                menuBooks = classin.getBookList();
                for (ClassinBookBean.Classin.ClassinBook menuBook : menuBooks) {
                    String p = menuBook.getPress();
                    if (press.equals(p)) {
                        int term = menuBook.getTerm();
                        if (term == 1) {
                            upTerm = true;
                        }
                        if (term == 2) {
                            downTerm = true;
                        }
                    }
                }
            }
        }
        if (upTerm) {
            termList.add("上册");
        }
        if (downTerm) {
            termList.add("下册");
        }
        return termList;
    }

    private static ClassinBookBean.Classin findGrade(List<ClassinBookBean.Classin> classins, String grade) {
        if (classins == null || classins.size() == 0) return null;
        ClassinBookBean.Classin classin = null;
        boolean flag = false;
        for (ClassinBookBean.Classin currentClassin : classins) {
            String currentGrade = currentClassin.getGradeName();
            if (currentGrade.equals(grade)) {
                flag = true;
                classin = currentClassin;
                break;
            }
        }
        if (!flag) {
            classin = classins.get(0);
        }
        return classin;
    }

    /**
     * 查找当前选择的课本
     */
    private static ClassinBookBean.Classin.ClassinBook findSelectedBook(List<ClassinBookBean.Classin> classins) {
        // Returns the first book, under the first entry named currentGrade, whose term label and
        // press both equal the current selection, or null when none match. Term codes other than 1
        // and 2 compare as "上册" through termName.
        for (ClassinBookBean.Classin classin : classins) {
            String gradeName = classin.getGradeName();
            if (gradeName.equals(currentGrade)) {
                List<ClassinBookBean.Classin.ClassinBook> classinBooks = classin.getBookList();
                for (ClassinBookBean.Classin.ClassinBook classinBook : classinBooks) {
                    String term = termName(classinBook.getTerm());
                    String press = classinBook.getPress();
                    if (term.equals(currentTerm) && press.equals(currentPress)) {
                        return classinBook;
                    }
                }
            }
        }
        return null;
    }


    private static ClassinBookBean.Classin.ClassinBook findBook(List<ClassinBookBean.Classin> classins, String grade, String term) {
        List<ClassinBookBean.Classin.ClassinBook> menuBooks = getBooksOfGrade(classins, grade);
        for (ClassinBookBean.Classin.ClassinBook book : menuBooks) {
            String press = book.getPress();
            String bookTerm = termName(book.getTerm());
            if (press.equals(currentPress) && bookTerm.equals(term)) {
                return book;
            }
        }
        return null;
    }

    private static List<ClassinBookBean.Classin.ClassinBook> getBooksOfGrade(List<ClassinBookBean.Classin> classins, String grade) {
        if (classins == null || classins.size() == 0) {
            return null;
        }
        for (ClassinBookBean.Classin classin : classins) {
            String gradeName = classin.getGradeName();
            if (gradeName.equals(grade)) {
                return classin.getBookList();
            }
        }
        return null;
    }


    private static TextView addTextItem(Activity context, String content, LinearLayout linearLayout) {
        TextView textView = new TextView(context);
        textView.setTextSize(15);
        textView.setText(content);
        textView.setPadding(DensityUtils.dpToPx(context, 18), DensityUtils.dpToPx(context, 5), DensityUtils.dpToPx(context, 18), DensityUtils.dpToPx(context, 5));
        linearLayout.addView(textView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.rightMargin = DensityUtils.dpToPx(context, 12);
        params.bottomMargin = DensityUtils.dpToPx(context, 6);
        params.topMargin = DensityUtils.dpToPx(context, 12);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Maps term code 1 to "上册" and 2 to "下册"; every other value, including 0 and negatives, also
     * yields "上册".
     */
    private static String termName(int term) {
        if (term == 1) {
            return "上册";
        } else if (term == 2) {
            return "下册";
        } else {
            return "上册";
        }
    }

    /**
     * 选择头像dialog
     */
    public static void showPortraitDialog(Activity activity, LoadListener listener) {
        // Bottom sheet with three actions. The listener tells the first two apart only by which
        // callback fires, and both callbacks receive an empty string.
        currentDialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        Window window = currentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //填充布局
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_exchange_portrait, null);
        TextView tv_photo = (TextView) view.findViewById(R.id.portrait_text_photo);
        TextView tv_pic = (TextView) view.findViewById(R.id.portrait_text_pictrue);
        TextView tv_cancle = (TextView) view.findViewById(R.id.portrait_text_cancle);

        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first option reports onSuccess and closes through dismissDialog, which also
                // clears currentDialog.
                listener.onSuccess("");
                dismissDialog();
            }
        });
        tv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second option reports onFailure and cancels the dialog directly, so
                // currentDialog keeps pointing at the cancelled dialog until the next show or
                // dismissDialog.
                listener.onFailure("");
                currentDialog.cancel();
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel fires no listener callback.
                currentDialog.cancel();
            }
        });

        currentDialog.setContentView(view);
        currentDialog.show();
    }

    /**
     * 提示dialog
     */
    public static void showTipsDialog(Activity activity, String content, LoadListener listener) {
        // Tips dialog that ignores touches outside it. Confirm calls onSuccess("") and then
        // closes; cancel only closes, with no callback.
        currentDialog = new Dialog(activity, R.style.tipsStyle);
        currentDialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(activity, R.layout.item_tips, null);
        TextView tv_msg = (TextView) view.findViewById(R.id.tips_text_content);
        TextView tv_ok = (TextView) view.findViewById(R.id.tips_text_confirm);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tips_text_cancle);
        tv_msg.setText(content);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSuccess("");
                dismissDialog();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        currentDialog.setContentView(view);
        currentDialog.show();
        // Size is applied after show(): 72% of screen width and 22% of screen height, with +0.5
        // rounding to the nearest pixel. Example: a width of 1080 gives 777.6 + 0.5 = 778.1, which
        // becomes 778; a height of 1920 gives 422.4 + 0.5 = 422.9, which becomes 422.
        WindowManager.LayoutParams layoutParams = currentDialog.getWindow().getAttributes();
        layoutParams.width = (int) (DensityUtils.getScreenWidth(activity) * 0.72 + 0.5);
        layoutParams.height = (int) (DensityUtils.getScreenHeight(activity) * 0.22 + 0.5);
        currentDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 点赞人列表dialog
     */
    public static void showSupportDialog(final Activity activity, BaseAdapter baseAdapter, int supportNum) {
        // Bottom sheet listing the caller's adapter under a count header. Tapping the header row
        // closes it.
        currentDialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        Window window = currentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置对话框充满全屏
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //填充布局
        View view = View.inflate(activity, R.layout.item_stu_support, null);
        ListView listView = (ListView) view.findViewById(R.id.item_stu_support_listview);
        TextView tv_num = (TextView) view.findViewById(R.id.item_stu_support_text_num);
        LinearLayout linear = (LinearLayout) view.findViewById(R.id.item_stu_support_linear_head);
        // The count is shown as supportNum followed by "人点赞", so 5 becomes "5人点赞".
        tv_num.setText(supportNum + "人点赞");
        listView.setAdapter(baseAdapter);
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        currentDialog.setContentView(view);
        currentDialog.show();
    }


    /**
     * 段落大意dialog
     */
    public static void showParagraphDialog(Activity activity, String title, String content) {
        // Shows the given title and content. Touches outside the dialog are ignored, and the
        // confirm button closes it through dismissDialog.
        currentDialog = new Dialog(activity, R.style.tipsStyle);
        currentDialog.setCanceledOnTouchOutside(false);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_paragraph, null);
        TextView tv_title = (TextView) view.findViewById(R.id.dialog_paragraph_text_title);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_paragraph_text_content);
        TextView tv_ok = (TextView) view.findViewById(R.id.dialog_paragraph_text_confirm);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        currentDialog.setContentView(view);
        currentDialog.show();
    }

    /**
     * 评论dailog
     */
    public static void showCommentDialog(final Activity activity, final LoadListener listener) {
        // Bottom sheet holding a single text box and a send button.
        currentDialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        Window window = currentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置对话框充满全屏
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //填充布局
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_comment, null);
        final EditText editText = (EditText) view.findViewById(R.id.comment_edit_content);
        TextView tv_send = (TextView) view.findViewById(R.id.comment_text_send);

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first. Empty or whitespace-only input reports onFailure("")
                // and leaves the dialog open so typing can continue; otherwise the trimmed text
                // goes to onSuccess and the dialog closes.
                String content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    listener.onFailure("");
                } else {
                    listener.onSuccess(content);
                    dismissDialog();
                }
            }
        });
        currentDialog.setContentView(view);
        // Once the dialog reports it is shown, the edit box is made focusable, focused, and the
        // soft keyboard requested. This runs 600 ms later on the handler from HandlerUtils.
        currentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                HandlerUtils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        DensityUtils.showSoftInput(activity, editText);
                    }
                }, 600);
            }
        });
        currentDialog.show();

    }

    /**
     * 选择日期dialog
     */
    private static Map<Integer, Integer> markedDates;//存放有记录的日期
    /**
     * Calendar state shared across calls. monthText is the header that onMonthChanged rewrites,
     * currentPage is the last selected pager index, calendarAdapter holds the three reused views,
     * and dateListener receives the picked date. Only the latest calendar dialog's views and
     * listener are reachable here.
     */
    static TextView monthText;
    private static int calendarYear = 2018, calendarMonth = 1;
    private static int currentPage;
    static CalendarViewAdapter<CalendarView> calendarAdapter;
    private static InputListener dateListener;

    public static void showCalendarDialog(Activity activity, String date, InputListener listener) {

        // The listener is swapped before any calendar view is built, so taps from the new calendar
        // go to this caller.
        dateListener = null;
        currentDialog = new Dialog(activity, R.style.calendarStyle);
        dateListener = listener;
        Window window = currentDialog.getWindow();
        window.setGravity(Gravity.TOP);
        //设置对话框充满全屏
        window.getDecorView().setPadding(0, DensityUtils.dpToPx(activity, 0), 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //填充布局
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_calendar, null);
        // Views are built and the pager is set up before setContentView, so the first page is
        // already in place when the dialog shows.
        initCalendar(activity, date, view);
        currentDialog.setContentView(view);
        currentDialog.show();
    }

    private static void initCalendar(Activity activity, String date, View view) {
        // Direction is reset and currentPage set to 498, the same index setupPager selects, so the
        // first onPageSelected compares against the starting page.
        slideDirection = SlideDirection.NO_SILDE;
        currentPage = 498;
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_calendar);
        ImageButton preImg = (ImageButton) view.findViewById(R.id.btnPreMonth);
        ImageButton nextImg = (ImageButton) view.findViewById(R.id.btnNextMonth);
        monthText = (TextView) view.findViewById(R.id.tvCurrentMonth);
        //set listener
        preImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = viewPager.getCurrentItem();
                viewPager.setCurrentItem(current - 1);
            }
        });
        nextImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = viewPager.getCurrentItem();
                viewPager.setCurrentItem(current + 1);
            }
        });

        // Three CalendarViews are built with the same start date and the shared callback, and the
        // adapter cycles through them.
        CalendarView[] calendarViews = new CalendarView[3];
        for (int i = 0; i < 3; i++) {
            calendarViews[i] = new CalendarView(activity, date, calendarCallback);
        }
        calendarAdapter = new CalendarViewAdapter<>(calendarViews);
        setupPager(viewPager);
    }

    private static void setupPager(final ViewPager viewPager) {
        viewPager.setAdapter(calendarAdapter);
        // The start index 498 matches currentPage. Since 498 % 3 == 0, the start page maps to the
        // first of the three views.
        viewPager.setCurrentItem(498);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
                onPageSettled(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Example: moving from 498 to 499 sets RIGHT, and from 498 to 497 sets LEFT. An equal index
     * leaves the previous direction untouched.
     */
    private static void onPageChanged(int pagePosition) {
        if (pagePosition > currentPage) {
            slideDirection = SlideDirection.RIGHT;
        } else if (pagePosition < currentPage) {
            slideDirection = SlideDirection.LEFT;
        }
        currentPage = pagePosition;
    }

    private static CalendarView[] calendarViews;

    /**
     * The views are reused by page index modulo the array length. Landing on 499 after a right
     * move advances view 499 % 3 = 1 by a month; landing on 497 after a left move steps view 497 %
     * 3 = 2 back a month. The direction then resets, so reselecting the same page changes nothing.
     * Page 0 also has marks applied to view 0.
     */
    private static void onPageSettled(int pagePosition) {
        calendarViews = calendarAdapter.getViews();
        if (slideDirection == SlideDirection.RIGHT) {
            calendarViews[pagePosition % calendarViews.length].nextMonth();
        } else if (slideDirection == SlideDirection.LEFT) {
            calendarViews[pagePosition % calendarViews.length].previousMonth();
        }
        slideDirection = SlideDirection.NO_SILDE;
        if (pagePosition == 0) {
            calendarViews[0].setMarks(markedDates, calendarYear, calendarMonth);
        }
    }

    /**
     * RIGHT and LEFT record a move to a higher or lower page index; NO_SILDE means no pending
     * move.
     */
    enum SlideDirection {
        RIGHT, LEFT, NO_SILDE;
    }


    static SlideDirection slideDirection;


    /**
     * Dialog.cancel dismisses the dialog and fires its cancel listener; the field is then cleared
     * so later calls do nothing until another dialog is shown.
     */
    public static void dismissDialog() {
        if (null != currentDialog) {
            currentDialog.cancel();
            currentDialog = null;
        }
    }

    /**
     * One callback instance is shared by every CalendarView, and it reports through the static
     * dateListener and monthText.
     */
    static CalendarView.CalendarListener calendarCallback = new CalendarView.CalendarListener() {
        @Override
        public void onDateSelected(CalendarDate date) {

            int year = date.year;
            int month = date.month;
            int day = date.day;
            // Month and day are zero-padded to two digits to match "yyyy-MM-dd": month 3 and day 7
            // become "-03-07", while month 11 and day 12 stay "-11-12".
            String dateStr = year + "-" + (month < 10 ? "0" + month : month + "") + "-" + (day < 10 ? "0" + day : day + "");
            try {
                long currentMills = DateUtils.getTimeMillis(dateStr, "yyyy-MM-dd");
                // A day later than the value DateUtils gives for now is dropped with no callback.
                // If parsing throws, the stack trace is printed and the date is still reported.
                if (currentMills > DateUtils.toMillis(new Date())) {
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dateListener.onInput(dateStr);
        }

        @Override
        public void onMonthChanged(CalendarDate date) {
            // The header shows the year, a dash, the month without padding and then "月", so month
            // 3 reads "-3月".
            monthText.setText(date.year + "-" + date.month + "月");
        }
    };

    private static LoadingDialog loadingView;


    /**
     * 显示带有提示文字的加载框
     */
    public static void showLoadingDialog(Activity activity, String msg, InputListener listener1) {
        // Only one loading dialog exists at a time. While one is showing, further calls are
        // ignored, including their message and listener, until hideLoadingDialog clears the field.
        if (loadingView == null) {
            loadingView = new LoadingDialog(activity);
            loadingView.show(msg, listener1);
        }
    }

    /**
     * 隐藏提示框
     */
    public static void hideLoadingDialog() {
        // Dismisses the dialog and clears the field so the next showLoadingDialog builds a fresh
        // one; with nothing shown, the call does nothing.
        if (loadingView != null) {
            loadingView.dismiss();
            loadingView = null;
        }
    }


    public static void showOptionPicker(Activity activity, int initPosition, List<String> list, final ItemEventListener listener) {
        // Lists with fewer than two entries show no picker at all. The chosen zero-based index and
        // its text go straight to the listener.
        if (list == null || list.size() < 2) {
            return;
        }
        // The picker has white backgrounds, no divider, no wrap-around scrolling, 16 text and 18
        // submit size, and grey cancel text. It closes on an outside touch.
        OptionPicker picker = new OptionPicker(activity, list);
        picker.setCanceledOnTouchOutside(true);
        picker.setTopBackgroundColor(0xFFffffff);
        picker.setDividerRatio(0.0f);
        picker.setBackgroundColor(Color.WHITE);
        picker.setSelectedIndex(initPosition);
        picker.setCycleDisable(true);
        picker.setTextSize(16);
        picker.setSubmitTextSize(18);
        picker.setCancelTextColor(Color.parseColor("#999999"));
        picker.setTopLineColor(0xffffffff);
        picker.setAnimationStyle(R.style.main_menu_animstyle);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                listener.onItemEvent(index, item);
            }
        });
        picker.show();
    }

    public static void showProxyPicker(Activity activity, int initPosition, List<String> list, int type) {
        // Same picker setup as showOptionPicker, but a single entry is enough to show it.
        if (list == null || list.size() < 1) {
            return;
        }
        OptionPicker picker = new OptionPicker(activity, list);
        picker.setCanceledOnTouchOutside(true);
        picker.setTopBackgroundColor(0xFFffffff);
        picker.setDividerRatio(0.0f);
        picker.setBackgroundColor(Color.WHITE);
        picker.setSelectedIndex(initPosition);
        picker.setCycleDisable(true);
        picker.setTextSize(16);
        picker.setSubmitTextSize(18);
        picker.setCancelTextColor(Color.parseColor("#999999"));
        picker.setTopLineColor(0xffffffff);
        picker.setAnimationStyle(R.style.main_menu_animstyle);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Instead of a callback, the pick is posted on the default EventBus as a
                // ProxyEvent carrying the index, the item text and the caller's type unchanged.
                ProxyEvent event = new ProxyEvent();
                event.setIndex(index);
                event.setItem(item);
                event.setType(type);
                EventBus.getDefault().post(event);
            }
        });
        picker.show();
    }

    public static void showPayFinishDialog(Activity activity, int coin) {
        // Centered dialog sized to its content that ignores outside touches. It shows coin
        // followed by "柠檬币", so 30 reads "30柠檬币", and the OK button closes it.
        currentDialog = new Dialog(activity, R.style.paySuccessStyle);
        currentDialog.setCanceledOnTouchOutside(false);
        Window window = currentDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_pay_finish, null);
        TextView text_coin = (TextView) view.findViewById(R.id.dialog_pay_tv_coin);
        text_coin.setText(coin + "柠檬币");
        TextView text_ok = (TextView) view.findViewById(R.id.dialog_pay_tv_ok);
        text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        currentDialog.setContentView(view);
        currentDialog.show();
    }


    public static void showGradePicker(Activity activity, List<String> list, int position) {
        // The list size is not checked here. The pick is posted as a GradeClickEvent with index
        // and item, the same event type showGradeDialog posts, so one subscriber receives both.
        OptionPicker picker = new OptionPicker(activity, list);
        picker.setCanceledOnTouchOutside(true);
        picker.setTopBackgroundColor(0xFFffffff);
        picker.setDividerRatio(0.0f);
        picker.setBackgroundColor(Color.WHITE);
        picker.setSelectedIndex(position);
        picker.setCycleDisable(true);
        picker.setTextSize(16);
        picker.setSubmitTextSize(18);
        picker.setCancelTextColor(Color.parseColor("#999999"));
        picker.setTopLineColor(0xffffffff);
        picker.setAnimationStyle(R.style.main_menu_animstyle);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                GradeClickEvent event = new GradeClickEvent(index, item);
                EventBus.getDefault().post(event);
            }
        });
        picker.show();
    }
}
