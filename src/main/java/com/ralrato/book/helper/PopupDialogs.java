/*
 * Builds and shows the app's pop-up dialogs: drop-down pickers for reading ability, grade, menu
 * category and filters, three catalogue pickers, a no-network notice and a book purchase sheet.
 * Each is a new Dialog stored in the static currentDialog. The pickers fill a RecyclerView through
 * a BaseQuickAdapter subclass, highlight the caller's position, and report the choice through
 * ResponseListener.onResponse before calling dismissDialog. Because currentDialog and
 * selectedPosition are static, only the most recently opened dialog is tracked. The three
 * catalogue pickers share createConDialog for window setup and share selectedPosition for the
 * pending choice.
 */
package com.ralrato.book.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.R;
import com.ralrato.book.adapter.AbilityAdapter;
import com.ralrato.book.adapter.CatDetCateAdapter;
import com.ralrato.book.adapter.CatDetGradeAdapter;
import com.ralrato.book.adapter.CatDetSortAdapter;
import com.ralrato.book.adapter.GradeAdapter;
import com.ralrato.book.adapter.MenuAdapter;
import com.ralrato.book.adapter.RlFilterTimeAdapter;
import com.ralrato.book.adapter.RlFilterWordAdapter;
import com.ralrato.book.bean.BookDetailBean;
import com.ralrato.book.bean.BookFilterBean;
import com.ralrato.book.bean.FilterBean;
import com.ralrato.book.bean.ResponseBean;
import com.ralrato.book.bean.ResultBean;
import com.ralrato.book.callback2.ResponseListener;
import com.ralrato.book.decoration.HorSpaceItemDecoration;
import com.ralrato.book.decoration.SpaceItemDecoration;
import com.ralrato.book.decoration.VerticalSpaceItemDecoration;
import com.ralrato.teacherbase.dao.DbManager;

import java.util.List;

/**
 * Popup 管理器
 */

public class PopupDialogs {

    /**
     * The pending choice of the open catalogue picker. It is seeded with currentPosition when the
     * picker opens, moved by item taps and read by the complete button. All three catalogue
     * pickers share it, so only the latest one opened holds a meaningful value.
     */
    private static int selectedPosition;
    /**
     * Set by every show method and by createConDialog. dismissDialog cancels this dialog and nulls
     * the field, so a second call has no dialog to act on.
     */
    public static Dialog currentDialog;// 当前弹出的对话框
    /**
     * Set true only by showNetDialog and set false by dismissDialog. The other show methods leave
     * it unchanged.
     */
    public static boolean isDialogShown;

    /**
     * Shows reading-ability choices as a four-column grid at the top of a full-screen window. A
     * tap reports its position and closes the dialog.
     */
    public static void showAbilityDialog(final Activity activity, int currentPosition, final List<ResultBean.RetobjBean.ReadingAbilityListBean> readingAbilityList, final ResponseListener listener) {
        currentDialog = new Dialog(activity, R.style.dropListStyle);
        Window window = currentDialog.getWindow();
        window.setGravity(Gravity.TOP);
        View view2 = window.getDecorView();
        view2.setPadding(0, 0, 0, 0);//滑动到屏幕边缘
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置屏幕最大宽度
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // The attributes are read, edited and written back. The width and height edits take effect
        // only through setAttributes.
        window.setAttributes(layoutParams);
        View view = View.inflate(activity, R.layout.pop_book_list_grade, null);
        View head = view.findViewById(R.id.head_view);
        // Tapping R.id.view or the head view closes the picker without calling the listener.
        view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        RecyclerView dl_rl = (RecyclerView) view.findViewById(R.id.dl_rl);
        GridLayoutManager manager1 = new GridLayoutManager(activity, 4);
        dl_rl.setLayoutManager(manager1);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration();
        spaceItemDecoration.setSpace(16);
        dl_rl.addItemDecoration(spaceItemDecoration);
        AbilityAdapter gradeAdapter = new AbilityAdapter(R.layout.rl_item_ability, readingAbilityList);
        // currentPosition only sets the starting highlight. A tap always reports the tapped index,
        // even if it is the same one.
        gradeAdapter.setSelectedPosition(currentPosition);
        dl_rl.setAdapter(gradeAdapter);
        currentDialog.setContentView(view);
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the position carries the choice; the text part of the response is an empty
                // string.
                ResponseBean responseBean = new ResponseBean(position, "");
                listener.onResponse(1, responseBean);
                dismissDialog();
            }
        });
        currentDialog.show();
    }


    /**
     * Opens the same full-screen top drop-down as showAbilityDialog, but list holds grade levels
     * and a tap also reports the level's name. HorSpaceItemDecoration gets 16 vertical and 26
     * horizontal spacing.
     */
    public static void showGradeDialog(final Activity activity, int currentPosition, final List<Integer> list, final ResponseListener listener) {
        currentDialog = new Dialog(activity, R.style.dropListStyle);
        Window window = currentDialog.getWindow();
        window.setGravity(Gravity.TOP);
        View view2 = window.getDecorView();
        view2.setPadding(0, 0, 0, 0);//滑动到屏幕边缘
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置屏幕最大宽度
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);
        View view = View.inflate(activity, R.layout.pop_book_list_grade, null);
        View head = view.findViewById(R.id.head_view);
        view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        RecyclerView dl_rl = (RecyclerView) view.findViewById(R.id.dl_rl);
        GridLayoutManager manager1 = new GridLayoutManager(activity, 4);
        dl_rl.setLayoutManager(manager1);
        HorSpaceItemDecoration spaceItemDecoration = new HorSpaceItemDecoration();
        spaceItemDecoration.setVerticalSpace(16);
        spaceItemDecoration.setHorizontalSpace(26);
        dl_rl.addItemDecoration(spaceItemDecoration);
        GradeAdapter gradeAdapter = new GradeAdapter(R.layout.rl_item_grade, list);
        gradeAdapter.setSelectedPosition(currentPosition);
        dl_rl.setAdapter(gradeAdapter);
        currentDialog.setContentView(view);
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Converts the tapped level to its name: level 3 gives 三年级, and 0 or any value
                // outside 1 to 9 gives 全部. The response carries the list position, not the level.
                int level = list.get(position);
                String s = GradeConverter2.levelToGradeName(level);
                ResponseBean responseBean = new ResponseBean(position, s);
                listener.onResponse(1, responseBean);
                dismissDialog();
            }
        });
        currentDialog.show();
    }


    /**
     * Shows a wrap-content menu anchored top-right, with a right inset from
     * ScreenUtils.dipToPx(activity, 9.0F). It has no head view, so only R.id.view closes it
     * without a choice.
     */
    public static void showMenuDialog(final Activity activity, int currentPosition, final List<ResultBean.RetobjBean.CategoryListBean> list, final ResponseListener listener) {
        currentDialog = new Dialog(activity, R.style.memuStyle);
        Window window = currentDialog.getWindow();
        window.setGravity(Gravity.RIGHT | Gravity.TOP);
        View view2 = window.getDecorView();
        view2.setPadding(0, 0, ScreenUtils.dipToPx(activity, 9.0F), 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        View view = View.inflate(activity, R.layout.dialog_grade_list, null);
        view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        RecyclerView dl_rl = (RecyclerView) view.findViewById(R.id.dl_rl);
        LinearLayoutManager manager1 = new LinearLayoutManager(activity);
        manager1.setOrientation(OrientationHelper.VERTICAL);
        dl_rl.setLayoutManager(manager1);
        VerticalSpaceItemDecoration spaceItemDecoration = new VerticalSpaceItemDecoration();
        spaceItemDecoration.setSpacing(2);
        dl_rl.addItemDecoration(spaceItemDecoration);
        MenuAdapter gradeAdapter = new MenuAdapter(R.layout.rl_item_menu, list);
        gradeAdapter.setSelectedPosition(currentPosition);
        dl_rl.setAdapter(gradeAdapter);
        currentDialog.setContentView(view);
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reports the tapped category's describe text together with its position, under
                // code 1.
                String describe = list.get(position).getDescribe();
                ResponseBean responseBean = new ResponseBean(position, describe);
                listener.onResponse(1, responseBean);
                dismissDialog();
            }
        });
        currentDialog.show();
    }


    /**
     * 显示无网络提示
     *
     * @param activity
     */
    public static void showNetDialog(final Activity activity) {
        // Shows a centred, wrap-content notice that outside taps cannot cancel. No button here
        // closes it, so it goes away through dismissDialog or the back key.
        currentDialog = new Dialog(activity, R.style.netDialogStyle);
        Window window = currentDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        currentDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        View view = View.inflate(activity, R.layout.dialog_net, null);
        currentDialog.setContentView(view);
        currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // The flag is set before show(). Only dismissDialog resets it.
        isDialogShown = true;
        currentDialog.show();
    }


    /**
     * 显示筛选菜单（字数和时间两个列表）
     */
    public static void showFilterDialog(final Activity activity, final List<FilterBean> filters, final ResponseListener listener) {
        // Shows the filter sheet at full width but wrap-content height, unlike the full-screen
        // pickers. Nothing is reported until tv_complete is tapped.
        currentDialog = new Dialog(activity, R.style.dropListStyle);
        Window window = currentDialog.getWindow();
        window.setGravity(Gravity.TOP);
        View view2 = window.getDecorView();
        view2.setPadding(0, 0, 0, 0);//滑动到屏幕边缘
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置屏幕最大宽度
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);
        View view = View.inflate(activity, R.layout.dialog_filter_list, null);
        View head = view.findViewById(R.id.head_view);
        view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        TextView tv_complete = (TextView) view.findViewById(R.id.tv_complete);
        tv_complete.setBackgroundResource(R.drawable.shape_btn_bac);
        RecyclerView word_rl = (RecyclerView) view.findViewById(R.id.cat_det_rl_word);
        RecyclerView time_rl = (RecyclerView) view.findViewById(R.id.cat_det_rl_time);
        GridLayoutManager word_m = new GridLayoutManager(activity, 3);
        GridLayoutManager time_m = new GridLayoutManager(activity, 3);
        word_rl.setLayoutManager(word_m);
        time_rl.setLayoutManager(time_m);

        SpaceItemDecoration wordDecoration = new SpaceItemDecoration();
        wordDecoration.setSpace(20);
        SpaceItemDecoration timeDecoration = new SpaceItemDecoration();
        timeDecoration.setSpace(16);

        word_rl.addItemDecoration(wordDecoration);
        time_rl.addItemDecoration(timeDecoration);

        // Word-count choices come from index 0 and time choices from index 1. filters therefore
        // needs at least two entries, or get(1) throws IndexOutOfBoundsException.
        List<String> wordlist = filters.get(0).getBeanList();
        List<String> timelist = filters.get(1).getBeanList();
        final RlFilterWordAdapter word_adapter = new RlFilterWordAdapter(R.layout.rl_item_grade, wordlist);
        word_adapter.setSelectedPosition(filters.get(0).getSelectPos());
        final RlFilterTimeAdapter time_adapter = new RlFilterTimeAdapter(R.layout.rl_item_grade, timelist);
        time_adapter.setSelectedPosition(filters.get(1).getSelectPos());

        word_rl.setAdapter(word_adapter);
        time_rl.setAdapter(time_adapter);
        word_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap writes the new position into the FilterBean at once. The change stays
                // even if the sheet is then closed by the head view or R.id.view without pressing
                // complete.
                filters.get(0).setSelectPos(position);
                word_adapter.setSelectedPosition(position);
                // notifyDataSetChanged rebinds every item, so the old highlight clears and the new
                // one appears.
                word_adapter.notifyDataSetChanged();
            }
        });
        time_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                filters.get(1).setSelectPos(position);
                time_adapter.setSelectedPosition(position);
                time_adapter.notifyDataSetChanged();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports both indexes as read from the beans. For example, word item 2 and time
                // item 0 give firstIndex 2 and secondIndex 0, under code 1.
                ResponseBean responseBean = new ResponseBean();
                responseBean.setFirstIndex(filters.get(0).getSelectPos());
                responseBean.setSecondIndex(filters.get(1).getSelectPos());
                listener.onResponse(1, responseBean);
                dismissDialog();
            }
        });
        currentDialog.setContentView(view);
        currentDialog.show();
    }


    /**
     * Acts on whatever currentDialog holds when it runs, which is the latest dialog shown even if
     * the tap came from an older one. cancel() also fires any cancel listener. isDialogShown is
     * cleared even when no dialog was tracked.
     */
    public static void dismissDialog() {
        if (currentDialog != null) {
            currentDialog.cancel();
            currentDialog = null;
        }
        isDialogShown = false;
    }

    /**
     * 构建一个通用的顶部弹出dialog，返回其内容view
     */
    private static View createConDialog(Activity activity) {
        // Sets currentDialog as a side effect and returns the inflated dialog_con_list view
        // without attaching it. Callers must find dl_rl in it, call setContentView and then show.
        // Both the head view and R.id.view close the dialog.
        currentDialog = new Dialog(activity, R.style.dropListStyle);
        Window window = currentDialog.getWindow();
        window.setGravity(Gravity.TOP);
        View view2 = window.getDecorView();
        view2.setPadding(0, 0, 0, 0);//滑动到屏幕边缘
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置屏幕最大宽度
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        View view = View.inflate(activity, R.layout.dialog_con_list, null);
        View head = view.findViewById(R.id.head_view);
        view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        return view;
    }

    /**
     * 显示学段列表
     *
     * @param activity
     * @param currentPosition
     * @param list
     * @param listener
     */
    public static void showCatGradeDialog(final Activity activity, int currentPosition, final List<BookFilterBean.RetobjBean.GradeListBean> list, final ResponseListener listener) {
        // Shows a vertical list of grade choices with a footer complete button. Item taps only
        // move the highlight and selectedPosition. The choice is reported with its describe text
        // only when complete is tapped.
        final View view = createConDialog(activity);
        RecyclerView dl_rl = (RecyclerView) view.findViewById(R.id.dl_rl);
        LinearLayoutManager manager1 = new LinearLayoutManager(activity);
        manager1.setOrientation(OrientationHelper.VERTICAL);
        dl_rl.setLayoutManager(manager1);
        CatDetGradeAdapter gradeAdapter = new CatDetGradeAdapter(R.layout.item_cat_grade, list);
        gradeAdapter.setSelectedPosition(currentPosition);
        // Seeds the shared pending choice, so tapping complete without an item tap reports the
        // caller's position. If currentPosition is outside list, list.get throws
        // IndexOutOfBoundsException on complete.
        selectedPosition = currentPosition;
        dl_rl.setAdapter(gradeAdapter);
        View footView = View.inflate(activity, R.layout.filter_foot_view, null);
        // The footer is added through the adapter, so it scrolls as the last row. Its tv_complete
        // must therefore be looked up in footView rather than in view.
        gradeAdapter.addFooterView(footView);
        currentDialog.setContentView(view);
        TextView tv_complete = (TextView) footView.findViewById(R.id.tv_complete);
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is the highlighted one: currentPosition until an item tap moves it.
                BookFilterBean.RetobjBean.GradeListBean gradeListBean = list.get(selectedPosition);
                String describe = gradeListBean.getDescribe();
                ResponseBean responseBean = new ResponseBean(selectedPosition, describe);
                listener.onResponse(1, responseBean);
                dismissDialog();
            }
        });
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Updates both the static pending choice and the adapter's highlight, then rebinds
                // all rows so that only the tapped one shows as selected.
                selectedPosition = position;
                gradeAdapter.setSelectedPosition(selectedPosition);
                adapter.notifyDataSetChanged();
            }
        });
        currentDialog.show();
    }


    /**
     * 显示排序列表
     *
     * @param activity
     * @param currentPosition
     * @param list
     * @param listener
     */
    public static void showCatSortDialog(final Activity activity, int currentPosition, final List<BookFilterBean.RetobjBean.SortListBean> list, final ResponseListener listener) {
        // Follows the same flow as showCatGradeDialog, over sort options. Taps move
        // selectedPosition, and the footer's complete button reports the position and its describe
        // text under code 1.
        final View view = createConDialog(activity);
        RecyclerView dl_rl = (RecyclerView) view.findViewById(R.id.dl_rl);
        LinearLayoutManager manager1 = new LinearLayoutManager(activity);
        manager1.setOrientation(OrientationHelper.VERTICAL);
        dl_rl.setLayoutManager(manager1);
        CatDetSortAdapter gradeAdapter = new CatDetSortAdapter(R.layout.item_cat_grade, list);
        gradeAdapter.setSelectedPosition(currentPosition);
        selectedPosition = currentPosition;
        dl_rl.setAdapter(gradeAdapter);
        View footView = View.inflate(activity, R.layout.filter_foot_view, null);
        gradeAdapter.addFooterView(footView);
        currentDialog.setContentView(view);
        TextView tv_complete = (TextView) footView.findViewById(R.id.tv_complete);
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the static selectedPosition when complete is tapped. For example, a picker
                // opened at 0 and then tapped at item 2 reports ResponseBean(2, describe of item
                // 2).
                BookFilterBean.RetobjBean.SortListBean gradeListBean = list.get(selectedPosition);
                String describe = gradeListBean.getDescribe();
                ResponseBean responseBean = new ResponseBean(selectedPosition, describe);
                listener.onResponse(1, responseBean);
                dismissDialog();
            }
        });
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                gradeAdapter.setSelectedPosition(selectedPosition);
                adapter.notifyDataSetChanged();
            }
        });
        currentDialog.setContentView(view);
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                gradeAdapter.setSelectedPosition(selectedPosition);
                adapter.notifyDataSetChanged();
            }
        });
        currentDialog.show();
    }

    /**
     * 显示分类列表
     *
     * @param activity
     * @param currentPosition
     * @param list
     * @param listener
     */
    public static void showCatCategoryDialog(final Activity activity, int currentPosition, final List<BookFilterBean.RetobjBean.CategoryListBean> list, final ResponseListener listener) {
        // Follows the same flow again for categories with CatDetCateAdapter: taps only move the
        // highlight, and complete reports the position and describe text under code 1.
        final View view = createConDialog(activity);
        RecyclerView dl_rl = (RecyclerView) view.findViewById(R.id.dl_rl);
        LinearLayoutManager manager1 = new LinearLayoutManager(activity);
        manager1.setOrientation(OrientationHelper.VERTICAL);
        dl_rl.setLayoutManager(manager1);
        CatDetCateAdapter gradeAdapter = new CatDetCateAdapter(R.layout.item_cat_grade, list);
        gradeAdapter.setSelectedPosition(currentPosition);
        selectedPosition = currentPosition;
        dl_rl.setAdapter(gradeAdapter);
        View footView = View.inflate(activity, R.layout.filter_foot_view, null);
        gradeAdapter.addFooterView(footView);
        currentDialog.setContentView(view);
        TextView tv_complete = (TextView) footView.findViewById(R.id.tv_complete);
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is looked up in the same list the adapter shows, so selectedPosition
                // indexes both alike.
                BookFilterBean.RetobjBean.CategoryListBean gradeListBean = list.get(selectedPosition);
                String describe = gradeListBean.getDescribe();
                ResponseBean responseBean = new ResponseBean(selectedPosition, describe);
                listener.onResponse(1, responseBean);
                dismissDialog();
            }
        });
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                gradeAdapter.setSelectedPosition(selectedPosition);
                adapter.notifyDataSetChanged();
            }
        });
        currentDialog.setContentView(view);
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                gradeAdapter.setSelectedPosition(selectedPosition);
                adapter.notifyDataSetChanged();
            }
        });
        currentDialog.show();
    }


    /**
     * 显示绘本详情页 购买绘本的对话框
     *
     * @param activity
     * @param state              状态，0 表示余额足够
     * @param readingAbilityList
     * @param listener
     */
    public static void showBuyBookDialog(final Activity activity, final int state, final BookDetailBean.RetobjBean readingAbilityList, final ResponseListener listener) {
        // Full-width sheet at the bottom of the screen. The remaining balance shown is the signed-in
        // teacher's coins as sign-in, the profile, a recharge or a purchase stored them.
        currentDialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        // Uses a transparent frame style, with the sheet sized by the window attributes set below.
        Window window = currentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view2 = window.getDecorView();
        view2.setPadding(0, 0, 0, 0);//滑动到屏幕边缘
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置屏幕最大宽度
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // The layout is inflated with a null root, so the window attributes above fix the sheet's
        // size.
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.dialog_buy_book, null);

        //关闭对话的点击事件
        View ivCancle = view.findViewById(R.id.iv_cancle);
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        ((TextView) view.findViewById(R.id.tv_book_name)).setText(readingAbilityList.getBookName());
        ((TextView) view.findViewById(R.id.tv_book_author)).setText("作者 ：" + readingAbilityList.getAuthor());
        ((TextView) view.findViewById(R.id.tv_pay_coin)).setText(readingAbilityList.getCoin() + "柠檬币");
        ((TextView) view.findViewById(R.id.tv_lave_coin)).setText((DbManager.getInstance().getCurrentCoin() + "柠檬币"));
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        TextView tvBuy = (TextView) view.findViewById(R.id.tv_buy);
        // state 0 shows the description and a blue confirm button. Any other value hides the
        // description and turns the button red with a recharge prompt. Both cases share the one
        // click handler below.
        if (state == 0) {
            tvDesc.setVisibility(View.VISIBLE);
            tvBuy.setText("确认购买");
            tvBuy.setBackgroundColor(Color.parseColor("#3794FF"));
        } else {
            tvDesc.setVisibility(View.GONE);
            tvBuy.setText("余额不足,请充值");
            tvBuy.setBackgroundColor(Color.parseColor("#D25252"));
        }

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the sheet before calling back, then passes state itself as the response
                // code with no bean. The listener can therefore tell a purchase (0) from a
                // recharge request by that code.
                dismissDialog();
                listener.onResponse(state, null);
            }
        });
        currentDialog.setContentView(view);
        currentDialog.show();
    }
}
