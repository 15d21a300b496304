/*
 * Shows one line chart with six fixed points in place of the grade list. The three BindView fields
 * are filled by TestFragment_ViewBinding, and initViews reads them, so they must be bound before
 * it runs. initViews hides the list, then sets up the chart, the left Y axis and the X axis, and
 * finally sets the data and marker. The chart is fully configured before data is attached.
 */
package com.ralrato.teacher.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.ralrato.book.base.BaseBookFragment;
import com.ralrato.teacher.R;
import com.ralrato.teacher.markview.ReportMarkView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TestFragment extends BaseBookFragment {


    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.ll_grade_list)
    LinearLayout llGradeList;
    @BindView(R.id.linechart)
    LineChart lineChart;

    /**
     * This layout must contain the ids tv_grade, ll_grade_list and linechart, which the binding
     * looks up as required views.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initViews(View view) {
        // Only the grade text and the chart stay visible on this page.
        llGradeList.setVisibility(View.GONE);
        tvGrade.setVisibility(View.VISIBLE);
        setupChart();
        setupYAxis();
        setupXAxis();
        setupData();
    }

    @Override
    public String getPageName() {
        return "测试页面";
    }

    public void setupChart() {
        lineChart.getLegend().setEnabled(false); //不显示图例

        lineChart.getDescription().setEnabled(false); //不显示描述
        // Pinch zoom is turned off while touch and drag stay on, so the user can still pan the
        // chart and highlight points.
        lineChart.setScaleEnabled(false);

        lineChart.setNoDataText("暂无数据");
        lineChart.setNoDataTextColor(Color.parseColor("#555555"));
        lineChart.setBorderColor(Color.parseColor("#3889FF"));

        //设置是否可触摸，为false时，不能拖动和缩放
        lineChart.setTouchEnabled(true);
        //允许拖拽
        lineChart.setDragEnabled(true);
    }


    public void setupYAxis(){
        // The pattern gives one to two decimals with grouping, for example 2 becomes "2.0", 3.25
        // stays "3.25" and 1234.5 becomes "1,234.5".
        final DecimalFormat mFormat = new DecimalFormat("##,##0.0#");
        YAxis yRight = lineChart.getAxisRight();
        yRight.setEnabled(false); //不显示右侧的Y轴

        YAxis yLeft = lineChart.getAxisLeft();
        // The true flag forces exactly three labels, spaced evenly from the axis minimum to its
        // maximum.
        yLeft.setLabelCount(3, true);
        yLeft.setGridColor(Color.WHITE); //内部横向网格的颜色
        yLeft.setAxisLineColor(Color.parseColor("#3889FF")); //左侧Y轴颜色
        yLeft.setTextSize(12f); //字体大小
        yLeft.setTextColor(Color.parseColor("#999999")); //字体颜色
        yLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART); //坐标值在图表外侧
        yLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return mFormat.format(value);
            }
        });

    }

    public void setupXAxis() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //X轴显示在下部

        xAxis.setAxisLineColor(Color.parseColor("#3889FF"));
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.parseColor("#999999"));
        // 1/(5*2) gives a granularity of 0.1, so X labels can fall between the whole-number x
        // values of the data.
        xAxis.setGranularity(1f / (5 * 2));

    }

    public void setupData() {
        List<Entry> mYVals1 = new ArrayList<>();
        // For i from 0 to 5 this adds (1,2), (2,3) and so on up to (6,7), each point carrying the
        // aloud_icon drawable.
        for (int i = 0; i < 6; i++) {
            mYVals1.add(new Entry(i + 1, (i + 2), getResources().getDrawable(R.mipmap.aloud_icon)));
        }

        //y值集合
        LineDataSet set1 = new LineDataSet(mYVals1, null);
        set1.setDrawFilled(false); //是否填充颜色

        set1.setColor(Color.parseColor("#3889FF"));

        set1.setLineWidth(1f); //线宽
        set1.setCircleRadius(3f);

        // With no hole, each point's 3-pixel-radius circle is drawn solid in the line color.
        set1.setDrawCircleHole(false);


        LineData data = new LineData(set1);
        lineChart.setData(data);

        // The chart shows this marker on a highlighted point, which touch makes possible because
        // setupChart enabled it.
        ReportMarkView mv = new ReportMarkView(getActivity(), R.layout.layout_markerview);
        lineChart.setMarker(mv);
    }

}
