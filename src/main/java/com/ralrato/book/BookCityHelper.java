/*
 * Manages one bottom edit bar held in a static field, so at most one is open at a time.
 * createDeleteDialog closes any previous bar before building a new one, and every other method
 * only closes the current bar. Clicks reach the caller's listener with request code 1 or 2 and a
 * null payload.
 */
package com.ralrato.book;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralrato.book.callback2.ResponseListener;

/**
 * 书架编辑栏: 进入编辑模式时在底部弹出(删除 / 分组), 退出编辑、切换书城书架或离开书城页面时关闭
 */
public class BookCityHelper {

    private static Dialog editDialog;

    /**
     * 弹出编辑栏; 点删除回调 requestCode 1, 点分组回调 2。编辑栏不挡住书架, 书籍仍可勾选
     */
    public static Dialog createDeleteDialog(Activity activity, final ResponseListener listener) {
        reset();
        editDialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        editDialog.setCanceledOnTouchOutside(false);
        Window window = editDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Lets touches outside the bar's bounds pass to the window behind, and clearing the dim
        // flag leaves the shelf undarkened.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width and content height, placed at the bottom edge with no decor padding.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        View view = View.inflate(activity, R.layout.dialog_book_shelf_edit, null);
        view.findViewById(R.id.ll_book_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResponse(1, null);
            }
        });
        view.findViewById(R.id.ll_book_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResponse(2, null);
            }
        });
        editDialog.setContentView(view);
        editDialog.show();
        return editDialog;
    }

    /**
     * 关闭编辑栏
     */
    public static void reset() {
        if (editDialog != null) {
            editDialog.dismiss();
            // Nulled after dismiss, so a second call does nothing.
            editDialog = null;
        }
    }

    public static void resetCityState() {
        reset();
    }

    /**
     * 书城页面隐藏时
     */
    public static void onBookCityHidden() {
        reset();
    }

    /**
     * 回到首页时
     */
    public static void onResume() {
        reset();
    }
}
