/*
 * An activity that sets the calendar layout, binds its CalendarView with ButterKnife and registers
 * a date-change listener whose callback does nothing.
 */
package com.ralrato.teacher;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.CalendarView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CalendarTestActivity extends AppCompatActivity{

    /**
     * Not private, so that CalendarTestActivity_ViewBinding can assign the field directly.
     */
    @BindView(R.id.calendarView) CalendarView widget;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState,
                         @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setContentView(R.layout.activity_calendar);
        // Must come after setContentView, because the binding searches the window's decor view for
        // calendarView.
        ButterKnife.bind(this);
        widget.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {

            }
        });
    }
}
