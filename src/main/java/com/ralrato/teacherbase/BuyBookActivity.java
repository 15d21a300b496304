/*
 * Activity whose only added behaviour is showing the dialog_reading layout once the base
 * activity's creation steps have run.
 */
package com.ralrato.teacherbase;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralrato.teacherbase.base.BaseDataActivity;

public class BuyBookActivity extends BaseDataActivity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the inherited setup finishes before this layout replaces
        // the content view.
        setContentView(R.layout.dialog_reading);
    }






}
