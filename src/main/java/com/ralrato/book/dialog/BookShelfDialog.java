/*
 * Shows one of two bookshelf group dialogs at a time and reports the user's choice by posting a
 * BookShelfTipsEvent on the default EventBus, so callers subscribe to that event instead of
 * getting a return value. Each show method first dismisses any current dialog, stores the new one
 * in the static field, and registers a lifecycle callback that dismisses it and clears the field
 * when the owning activity is destroyed. The name dialog confirms an action or asks for a group
 * name. The move dialog lists the user's saved groups from the local database and lets the user
 * pick one, create one or remove from the group. Each action that posts an event then calls
 * cancle, which clears the field.
 */
package com.ralrato.book.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.R;
import com.ralrato.book.adapter.BookGroupNameItemAdapter;
import com.ralrato.book.bean.BookShelfTipsEvent;
import com.ralrato.book.helper.ScreenUtils;
import com.ralrato.teacherbase.bean.BookShelfGroupBean;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.database.BookDatabaseManager;
import com.ralrato.teacherbase.util.EditTextHelper;
import com.ralrato.teacherbase.util.ToastUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 备注:书架分组提示框
 */
public class BookShelfDialog {
    /**
     * Only the most recent dialog is tracked. Opening another one dismisses the earlier one
     * first, and the reference is dropped when its activity is destroyed.
     */
    private static Dialog dialog;

    /**
     * When hideEdittext is true the name field is shown and required; when false, confirming posts
     * an event with groupId alone.
     */
    public static void showGroupNameDialog(final Activity activity, String tips, final boolean hideEdittext, final int groupId) {
        // Dismissing first keeps at most one dialog open and keeps the static field pointing at
        // it.
        cancle();
        dialog = new Dialog(activity, R.style.readloadingStyle);
        // Registered straight after creation so the dialog is dismissed and released if its
        // activity is destroyed while it is open.
        releaseOnDestroy(activity, dialog);
        //外部是否可以点击对话框消失
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(activity, R.layout.dialog_book_shelf_tips, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final EditText groupName = (EditText) view.findViewById(R.id.edt_group_name);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_dialog_item_tips_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_dialog_item_tips_confirm);
        if (hideEdittext) {
            groupName.setVisibility(View.VISIBLE);
        } else {
            groupName.setVisibility(View.GONE);
        }
        EditTextHelper.setMaxLength(activity, "分组名称不能超过10个字", 10, groupName);
        tv_title.setText(tips);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookShelfTipsEvent bookShelfTipsEvent = new BookShelfTipsEvent(groupId);
                if (hideEdittext) {
                    // The name is trimmed, so a name of only spaces counts as empty: a toast is
                    // shown and the dialog stays open with nothing posted.
                    String name = groupName.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils2.showToast(activity, "请输入分组名称");
                        return;
                    } else {
                        bookShelfTipsEvent.setGroupName(name);
                    }
                }
                EventBus.getDefault().post(bookShelfTipsEvent);
                cancle();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancle();
            }
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        //设置宽度
        lp.width = (int) (0.75 * ScreenUtils.getScreenWidth((Context) activity));
        // The changed attributes are set back on the window so the new width takes effect before
        // show.
        dialogWindow.setAttributes(lp);
        //显示对话框
        dialog.show();
    }

    /**
     *
     * @param activity
     * @param hasNameGroup 当前所在分组名称
     * @param groupId
     * @param hideRemove 是否隐藏移出分组
     */
    public static void showMoveGroupDialog(final Activity activity, String hasNameGroup, int groupId, boolean hideRemove) {
        // hasNameGroup is passed to the list adapter as the selected name. With no saved groups
        // the create-group form is shown at once. Otherwise the list is shown, and the add icon or
        // add text switches to the form. hideRemove hides both remove views.
        cancle();
        dialog = new Dialog(activity, R.style.readloadingStyle);
        releaseOnDestroy(activity, dialog);
        //外部是否可以点击对话框消失
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(activity, R.layout.dialog_book_shelf_move_group, null);
        ConstraintLayout select_group = (ConstraintLayout) view.findViewById(R.id.constraint_select_group);
        ConstraintLayout add_group = (ConstraintLayout) view.findViewById(R.id.constraint_add_group);
        ImageView ivAddGroup = (ImageView) view.findViewById(R.id.iv_add_new_group);
        TextView tvAddNewGroup = (TextView) view.findViewById(R.id.tv_add_new_group);
        ImageView ivRemoveGroup = (ImageView) view.findViewById(R.id.iv_remove_to_group);
        TextView tvRemoveGroup = (TextView) view.findViewById(R.id.tv_remove_to_group);
        RecyclerView group_recyclerview = (RecyclerView) view.findViewById(R.id.group_recyclerview);
        final EditText addgroupName = (EditText) view.findViewById(R.id.add_edt_group_name);
        // Groups are read for the current user's id, cast to int before the lookup.
        List<BookShelfGroupBean> shelfGroups = BookDatabaseManager.getInstance().findShelfGroups((int) TeaContactInfo.getUserId());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        group_recyclerview.setLayoutManager(linearLayoutManager);
        BookGroupNameItemAdapter bookGroupNameItemAdapter = new BookGroupNameItemAdapter(shelfGroups);
        bookGroupNameItemAdapter.setSelectedGroupName(hasNameGroup);
        group_recyclerview.setAdapter(bookGroupNameItemAdapter);
        // A null list is treated like an empty one.
        if (shelfGroups == null || shelfGroups.size() == 0) {
            select_group.setVisibility(View.GONE);
            add_group.setVisibility(View.VISIBLE);
        } else {
            select_group.setVisibility(View.VISIBLE);
            add_group.setVisibility(View.GONE);
        }
        ivAddGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select_group.setVisibility(View.GONE);
                add_group.setVisibility(View.VISIBLE);
            }
        });
        tvAddNewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select_group.setVisibility(View.GONE);
                add_group.setVisibility(View.VISIBLE);
            }
        });

        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        if (hideRemove) {
            ivRemoveGroup.setVisibility(View.GONE);
            tvRemoveGroup.setVisibility(View.GONE);
        } else {
            ivRemoveGroup.setVisibility(View.VISIBLE);
            tvRemoveGroup.setVisibility(View.VISIBLE);
        }
        ivRemoveGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing posts an event with isRemoveGroup set to 1 and no group name. The
                // remove icon and the remove text do exactly the same thing.
                BookShelfTipsEvent bookShelfTipsEvent = new BookShelfTipsEvent(groupId);
                bookShelfTipsEvent.setIsRemoveGroup(1);
                EventBus.getDefault().post(bookShelfTipsEvent);
                cancle();
            }
        });
        tvRemoveGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookShelfTipsEvent bookShelfTipsEvent = new BookShelfTipsEvent(groupId);
                bookShelfTipsEvent.setIsRemoveGroup(1);
                EventBus.getDefault().post(bookShelfTipsEvent);
                cancle();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancle();
            }
        });
        TextView add_group_tv_cancle = (TextView) view.findViewById(R.id.add_tv_dialog_item_tips_cancel);
        add_group_tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancle();
            }
        });
        EditTextHelper.setMaxLength(activity, "分组名称不能超过10个字", 10, addgroupName);
        //创建新分组确认
        TextView add_tv_confirm = (TextView) view.findViewById(R.id.add_tv_dialog_item_tips_confirm);
        add_tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the name dialog's confirm: a blank name shows a toast and keeps the
                // dialog open, and otherwise the event carries groupId and the new name.
                BookShelfTipsEvent bookShelfTipsEvent = new BookShelfTipsEvent(groupId);
                String name = addgroupName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils2.showToast(activity, "请输入分组名称");
                    return;
                } else {
                    bookShelfTipsEvent.setGroupName(name);
                }
                EventBus.getDefault().post(bookShelfTipsEvent);
                cancle();
            }
        });
        bookGroupNameItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, and the chosen group's name is
                // posted with groupId before the dialog closes.
                List<BookShelfGroupBean> datas = adapter.getData();
                BookShelfGroupBean bookShelfGroupBean = datas.get(position);
                String groupName = bookShelfGroupBean.getGroupName();
                BookShelfTipsEvent bookShelfTipsEvent = new BookShelfTipsEvent(groupId);
                bookShelfTipsEvent.setGroupName(groupName);
                EventBus.getDefault().post(bookShelfTipsEvent);
                cancle();
            }
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        //设置宽度
        lp.width = (int) (0.75 * ScreenUtils.getScreenWidth((Context) activity));
        dialogWindow.setAttributes(lp);
        //显示对话框
        dialog.show();
    }


    /**
     * Does nothing when no dialog is tracked. Otherwise it dismisses the dialog and clears the
     * field so the next show starts fresh.
     */
    public static void cancle() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Each show registers its own callback on the Application. The callback ignores other
     * activities and unregisters itself when its activity is destroyed. It dismisses the dialog
     * only if it is still showing.
     */
    private static void releaseOnDestroy(final Activity activity, final Dialog shown) {
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity a) {
                if (a != activity) {
                    return;
                }
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
                if (shown.isShowing()) {
                    shown.dismiss();
                }
                // The identity check stops an older dialog's callback from clearing the field
                // after a newer dialog has replaced it.
                if (dialog == shown) {
                    dialog = null;
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }
}
