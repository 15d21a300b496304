/*
 * Pops a menu list anchored at the top-right of the window and reports the picked entry to an
 * ItemEventListener. show builds the window, a vertical RecyclerView and a ReadingFuncAdapter that
 * marks the selected position. A click is filtered by the status value before it reaches the
 * listener. The static dialog field is cleared both by dismiss() and by an on-dismiss hook, so a
 * closed dialog isn't kept.
 */
package com.ralrato.teacher.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.decoration.VerticalSpaceItemDecoration;
import com.ralrato.book.helper.ScreenUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.ReadingFuncAdapter;
import com.ralrato.teacher.listener.ItemEventListener;

import java.util.List;

public class GradeMenuDialog {

	private static Dialog dialog;

	public static void show(Activity activity, int position,final List<String> menuList,final int status, final ItemEventListener listener) {
		// Any earlier menu dialog is not dismissed here; the field simply points at the new one.
		dialog = new Dialog(activity, R.style.memuStyle);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// The identity check stops an older dialog's late dismiss event from clearing the
				// field while it already holds a newer dialog.
				if (dialog == d) {
					dialog = null;
				}
			}
		});

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
		// Right padding of 9 dp, turned into pixels, keeps the menu off the screen edge.
		dialogWindow.getDecorView().setPadding(0, 0, ScreenUtils.dp2px(activity, 9.0f), 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		View contentView = View.inflate(activity, R.layout.dialog_grade_list, null);
		// A tap on this view closes the menu without reporting anything.
		contentView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		RecyclerView rl = (RecyclerView) contentView.findViewById(R.id.dl_rl);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rl.setLayoutManager(linearLayoutManager);
		VerticalSpaceItemDecoration mDecoration = new VerticalSpaceItemDecoration();
		mDecoration.setSpacing(2);
		rl.addItemDecoration(mDecoration);
		ReadingFuncAdapter readingFuncAdapter = new ReadingFuncAdapter(R.layout.rl_item_menu, menuList);
		readingFuncAdapter.setSelectedPosition(position);
		readingFuncAdapter.setStatus(status);
		rl.setAdapter(readingFuncAdapter);
		dialog.setContentView(contentView);
		readingFuncAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				String item = menuList.get(position);
				// Some entries are blocked by status. Status 0 blocks 课程设置, 课程报告 and 结束课程. Status
				// 2 blocks only 课程设置 and 结束课程. Any other status lets every entry through. For
				// example, with status 2, a tap on 课程报告 reaches the listener.
				if(status==0){
					if(item.equals("课程设置") || item.equals("课程报告") ||item.equals("结束课程") ){
						return;
					}
				}else if( status==2){
					if(item.equals("课程设置") || item.equals("结束课程")){
						return;
					}
				}
				listener.onItemEvent(position, item);
				// cancel() also fires the dismiss listener, whose identity check then finds the
				// field already null.
				dismiss();
			}
		});
		dialog.show();
	}

	private static void dismiss() {
		if (dialog != null) {
			dialog.cancel();
			dialog = null;
		}
	}

}
