/*
 * Draws a month as a fixed 6-by-7 grid of day cells and reports taps and month changes to a
 * CalendarListener. buildMonthGrid fills the WeekRow array from the static currentDate using
 * DateUtils, tagging each DayCell as previous-month, current-month, today, later-than-today or
 * next-month; onDraw then asks each row to draw its cells. onSizeChanged derives the square cell
 * size, which is used both for drawing and for mapping a tap back to a column and row.
 * previousMonth, nextMonth and taps all go through refresh, which rebuilds the grid and redraws.
 * Because currentDate is static, every CalendarView instance shows and moves the same month.
 */
package com.ralrato.teacher.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ralrato.book.helper.ParseUtils;
import com.ralrato.teacherbase.util.DensityUtils;

import java.util.Map;

public class CalendarView extends View {

    private static final int DAYS_PER_WEEK = 7;

    private static final int WEEK_ROWS = 6;

    /**
     * Shared by all instances. Each init replaces it, and previousMonth and nextMonth change it in
     * place.
     */
    private static CalendarDate currentDate;

    public interface CalendarListener {

        public void onDateSelected(CalendarDate date);

        public void onMonthChanged(CalendarDate date);
    }

    private int width;
    private int height;
    /**
     * Side of one square cell, set in onSizeChanged. Touch handling divides by it, so a tap before
     * the first size change has no valid cell size to map against.
     */
    private int cellSize;

    private WeekRow[] weeks = new WeekRow[WEEK_ROWS];
    private Paint textPaint, fillPaint;
    private CalendarListener listener;

    private DayCell selectedCell;
    private int touchSlop;

    private boolean sizeReady;
    private float downX, downY;

    public CalendarView(Context context) {
        super(context);
        init(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, null);
    }


    /**
     * The listener is stored before init, so onMonthChanged already fires once during
     * construction.
     */
    public CalendarView(Context context, CalendarListener listener) {
        super(context);
        this.listener = listener;
        init(context, null);
    }

    /**
     * selectedDate must be "yyyy-mm-dd". It is parsed here to choose the month shown, and
     * DayCell.draw parses it again to ring that day.
     */
    public CalendarView(Context context, String selectedDate, CalendarListener listener) {
        super(context);
        this.listener = listener;
        this.selectedDate = selectedDate;
        init(context, selectedDate);
    }

    Context context;

    private void init(Context context, String selectedDate) {
        this.context = context;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#3889FF"));

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initDate(selectedDate);
    }


    /**
     * A null date uses the no-argument CalendarDate. Otherwise the string is split on "-" into
     * year, month and day, so a string with fewer than three parts or with non-digits throws.
     */
    private void initDate(String date) {
        if (date == null) {
            currentDate = new CalendarDate();
        } else {
            String[] strs = date.split("-");
            int year = Integer.parseInt(strs[0]);
            int month = Integer.parseInt(strs[1]);
            int day = Integer.parseInt(strs[2]);
            currentDate = new CalendarDate(year, month, day);
        }

        buildMonthGrid();
    }

    /**
     * 构建月历网格
     */
    private void buildMonthGrid() {
        // currentMonthDays holds the length of the month before the displayed one; it gives the
        // day numbers of the leading cells.
        int today = DateUtils.currentDay();
        int currentMonthDays = DateUtils.daysInMonth(currentDate.year, currentDate.month - 1);
        int days = DateUtils.daysInMonth(currentDate.year, currentDate.month);
        // startDiff is the number of leading cells that belong to the previous month, so day 1
        // lands at flat index startDiff.
        int startDiff = DateUtils.firstWeekday(currentDate.year, currentDate.month);
        boolean hasToday = DateUtils.isToday(currentDate);

        int cursor = 0;
        for (int i = 0; i < WEEK_ROWS; i++) {
            weeks[i] = new WeekRow(i);
            for (int j = 0; j < DAYS_PER_WEEK; j++) {
                // value is the flat cell index, 0 to 41. For example, with startDiff 3 and 30
                // days, values 3 to 32 are days 1 to 30. Value 0 is the previous month's day
                // currentMonthDays - 2, and value 33 is next month's day 1.
                int value = i * DAYS_PER_WEEK + j;
                if (value >= startDiff && value < startDiff + days) {
                    cursor++;
                    weeks[i].cells[j] = new DayCell(CalendarDate.modifiDayForObject(currentDate, cursor), DayType.CURRENT_MONTH_DAY, j, i);
                    // Only when the displayed month contains today: today's cell is replaced by a
                    // TODAY cell, and every later day becomes UNREACH_DAY.
                    if (hasToday && cursor == today) {
                        CalendarDate dateToModify = CalendarDate.modifiDayForObject(currentDate, cursor);
                        weeks[i].cells[j] = new DayCell(dateToModify, DayType.TODAY, j, i);
                    }
                    if (hasToday && cursor > today) {//当月中今天之后的日期
                        weeks[i].cells[j] = new DayCell(CalendarDate.modifiDayForObject(currentDate, cursor), DayType.UNREACH_DAY, j, i);
                    }
                } else if (value < startDiff) {
                    weeks[i].cells[j] = new DayCell(new CalendarDate(currentDate.year, currentDate.month - 1, currentMonthDays - (startDiff - value - 1)),
                            DayType.PAST_MONTH_DAY, j, i);
                } else if (value >= startDiff + days) {
                    weeks[i].cells[j] = new DayCell(new CalendarDate(currentDate.year, currentDate.month + 1, value - startDiff - days + 1),
                            DayType.NEXT_MONTH_DAY, j, i);
                }
            }
        }

        // Fires after every rebuild, so taps, which also go through refresh, report the month
        // again.
        if (listener != null) {
            listener.onMonthChanged(currentDate);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < WEEK_ROWS; i++) {
            if (weeks[i] != null) weeks[i].drawRow(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // The cell is the smaller of height/6 and width/7. For example, 600x420 gives 85 and 70,
        // so 70, with text size 70/3 = 23.
        cellSize = height / WEEK_ROWS < width / DAYS_PER_WEEK ? height / WEEK_ROWS : width / DAYS_PER_WEEK;
        if (!sizeReady) {
            sizeReady = true;
        }
        textPaint.setTextSize(cellSize / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float deltaX = (event.getX() - downX);
                float deltaY = (event.getY() - downY);
                // An up event counts as a tap only if the finger moved less than the system touch
                // slop on both axes. Returning true for all events keeps the UP coming after a
                // DOWN.
                if (Math.abs(deltaX) < touchSlop && Math.abs(deltaY) < touchSlop) {
                    //判定为点击事件
                    int weekIndex = (int) (downX / cellSize);
                    int dayIndex = (int) (downY / cellSize);
                    onCellClicked(weekIndex, dayIndex);
                }
                break;
        }
        return true;
    }

    /**
     * @param weekIndex x轴坐标
     * @param dayIndex  y轴坐标
     */
    private void onCellClicked(int weekIndex, int dayIndex) {
        // Taps right of the seventh column or below the sixth row are ignored.
        if (weekIndex >= DAYS_PER_WEEK || dayIndex >= WEEK_ROWS) return;
        if (selectedCell != null) {
            // Puts the saved copy of the previously selected cell back into its slot before a new
            // copy of the tapped cell is taken.
            weeks[selectedCell.row].cells[selectedCell.column] = selectedCell;
        }
        if (weeks[dayIndex] == null) return;
        selectedCell = new DayCell(weeks[dayIndex].cells[weekIndex].date, weeks[dayIndex].cells[weekIndex].dayType, weeks[dayIndex].cells[weekIndex].column,
                weeks[dayIndex].cells[weekIndex].row);
        CalendarDate date = weeks[dayIndex].cells[weekIndex].date;
        // The tapped column, 0 to 6, is written into the grid's own date object before the
        // listener sees it. The callback below requires a listener set through a constructor, as
        // it is called without a null check.
        date.week = weekIndex;
        listener.onDateSelected(date);
        refresh();
    }

    enum DayType {
        TODAY,
        CURRENT_MONTH_DAY,
        PAST_MONTH_DAY,
        NEXT_MONTH_DAY,
        UNREACH_DAY
    }

    class DayCell {
        public int column;
        public int row;
        public CalendarDate date;
        public DayType dayType;

        public DayCell(CalendarDate date, DayType dayType, int column, int row) {
            this.date = date;
            this.dayType = dayType;
            this.column = column;
            this.row = row;
        }

        /**
         * Colours depend on the cell type. fillPaint and textPaint are shared by all cells, so
         * each case sets the colours it uses before drawing.
         */
        public void draw(Canvas canvas) {
            String strDay = date.day + "";

            switch (dayType) {
                case CURRENT_MONTH_DAY:
                    textPaint.setColor(Color.BLACK);

                    if (selectedDate != null) {
                        String[] strs = selectedDate.split("-");
                        int year = Integer.parseInt(strs[0]);
                        int month = ParseUtils.parseNumber(strs[1]);
                        int day = ParseUtils.parseNumber(strs[2]);

                        if (date.year == year && date.month == month && date.day == day) {
                            // The selected day gets a red disc with near-white digits. TODAY sets
                            // fillPaint back to blue before using it.
                            fillPaint.setColor(Color.RED);
                            //白色数字
                            textPaint.setColor(Color.parseColor("#fffffe"));
                            canvas.drawCircle((float) (cellSize * (column + 0.5)), (float) ((row + 0.5) * cellSize), cellSize / 3, fillPaint);

                        }
                    }
                    //绘制小蓝点
                    if ((markMonth == date.month) && markedDays.containsKey(date.day) && markedDays.get(date.day) == 1) {
                        Paint markPaint = new Paint();
                        markPaint.setAntiAlias(true);
                        markPaint.setColor(Color.parseColor("#3889FF"));//蓝色
                        markPaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle((float) ((column + 0.5) * cellSize), (float) ((row + 0.7) * cellSize + textPaint.measureText(strDay, 0, 1) / 2),
                                DensityUtils.dipToPx((Activity) context, 3.0F), markPaint);
                    }

                    break;
                case PAST_MONTH_DAY:
                case NEXT_MONTH_DAY:
                    // Days of the neighbouring months use the same near-white as highlighted
                    // digits.
                    textPaint.setColor(Color.parseColor("#fffffe"));
                    break;
                case TODAY:
                    fillPaint.setColor(Color.parseColor("#3889FF"));
                    //白色数字
                    textPaint.setColor(Color.parseColor("#fffffe"));
                    canvas.drawCircle((float) (cellSize * (column + 0.5)), (float) ((row + 0.5) * cellSize), cellSize / 3, fillPaint);
                    break;

                case UNREACH_DAY://未来日期灰色字体
                    textPaint.setColor(Color.GRAY);
                    break;
            }
            // The digits are centred horizontally by subtracting half their measured width. The
            // baseline is placed at 0.7 of the row minus half the width of the first digit.
            canvas.drawText(strDay, (float) ((column + 0.5) * cellSize - textPaint.measureText(strDay) / 2), (float) ((row + 0.7) * cellSize - textPaint.measureText
                    (strDay, 0, 1) / 2), textPaint);
        }
    }

    class WeekRow {

        public DayCell[] cells = new DayCell[DAYS_PER_WEEK];
        public int index;

        WeekRow(int index) {
            this.index = index;
        }

        public void drawRow(Canvas canvas) {
            for (int i = 0; i < cells.length; i++) {
                if (cells[i] != null) cells[i].draw(canvas);
            }
        }
    }


    /**
     * Maps day of month to a flag. The dot is drawn only for the month given in setMarks; the year
     * is stored but not compared.
     */
    private Map<Integer, Integer> markedDays;//<day,有无点>
    private int markMonth, markYear;
    private String selectedDate; //格式为：{yyyy-mm-dd}


    /**
     * 设置带标记的日期数据源
     *
     * @param markedDays 带有标记的日期号
     */
    public void setMarks(Map<Integer, Integer> markedDays, int year, int month) {
        // Nothing here triggers a redraw; the marks show on the next draw, for example after
        // refresh.
        this.markedDays = markedDays;
        this.markYear = year;
        this.markMonth = month;
    }

    /**
     * Wraps January back to December of the previous year. This changes the shared static date and
     * rebuilds at once.
     */
    public void previousMonth() {
        if (currentDate.month == 1) {
            currentDate.month = 12;
            currentDate.year -= 1;
        } else {
            currentDate.month -= 1;
        }
        refresh();
    }

    public void nextMonth() {
        if (currentDate.month == 12) {
            currentDate.month = 1;
            currentDate.year += 1;
        } else {
            currentDate.month += 1;
        }
        refresh();
    }

    /**
     * Rebuilds all 42 cells, calls onMonthChanged and schedules a redraw.
     */
    public void refresh() {
        buildMonthGrid();
        invalidate();
    }


}
