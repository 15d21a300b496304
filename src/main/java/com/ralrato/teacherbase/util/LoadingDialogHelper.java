/*
 * Shows one loading dialog held in a static field; touch outside and the back key can't close it,
 * and dismiss cancels it and clears the field so a repeated dismiss does nothing.
 */
package com.ralrato.teacherbase.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.ralrato.teacherbase.R;

public class LoadingDialogHelper {
	 private static Dialog dialog;
	 public static void show(Activity activity) {
	        dialog = new Dialog(activity, R.style.paySuccessStyle);
	        dialog.setCanceledOnTouchOutside(false);
	        dialog.setCancelable(false);
	        View view = View.inflate(activity, R.layout.dialog_reading, null);
	        dialog.setContentView(view);
	        dialog.show();
	    }

	    public static void dismiss() {
	        if(dialog != null){
	            dialog.cancel();
	            dialog = null;
	        }
	    }
}
