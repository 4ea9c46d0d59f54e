/*
 * Shows upload and download totals and a grouped bar chart for one day, week or month. mode (0
 * day, 1 week, 2 month) and dayOffset select the period. The tab, arrow and date-picker handlers
 * change them, start a query on an io thread whose result is delivered on the main thread to an
 * observer class, and redraw the label and chart. initBarChart sets up the axes for the mode and
 * ends in updateChartData, which turns hourList (mode 0) or reportList (modes 1 and 2) into two
 * bar sets, uploads first. The observer classes reach the views, lists, disposables and chart
 * rebuild through the static accessors at the end.
 */
package vpn.datareport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.ViewModelFactoryProvider;
import unnamed.ReportListObserver;
import unnamed.HourDataObserver;
import unnamed.ChartDataObserver;
import unnamed.DataReportViewModelFactory;
import unnamed.DataReportUtils;
import unnamed.EvenIntegerAxisFormatter;
import unnamed.WeekRangeAxisFormatter;
import unnamed.DayOfWeekAxisFormatter;
import unnamed.GraphTimeUtils;
import unnamed.DataReportViewModel;
import unnamed.ChartMarkerView;
import unnamed.HourReport;

public class DataReportFragment extends Fragment {

    private final String                tag           = "DataReportActivity";
    /**
     * Cleared in onStop; other classes reach it through getDisposables.
     */
    private final CompositeDisposable   disposables   = new CompositeDisposable();

    private Context context;
    private DataReportViewModel viewModel;

    /**
     * 0 shows the hours of a day, 1 the days of a week, 2 the weekly groups of a month. It picks
     * the query, the axis layout and the aggregation in updateChartData.
     */
    private int mode = 0;
    /**
     * Number of bar groups used to size the x axis: 24, 7, or 4 or 5 for a month. The initial 24
     * matches the initial mode 0.
     */
    private int groupCount  = 24;
    /**
     * Signed distance from the current period, negative in the past, and reset to 0 on every tab
     * switch. The month math here adds it as months and the date picker as days; for other uses it
     * goes to GraphTimeUtils and DataReportUtils, which interpret it.
     */
    private int dayOffset = 0;

    private TextView todayTab, weekTab, monthTab, dateText;
    private TextView totalUploadView, totalDownloadView, totalTimeView;
    private TextView overallUploadsView, overallDownloadsView, overallTimeView;
    private ViewGroup filterLayout;
    private ImageView nextArrow, previousArrow;
    private BarChart chart;

    /**
     * Rows for the week and month charts, read by date of getStartTime.
     */
    private List<HourReport> reportList = new ArrayList<>();
    /**
     * Rows for the day chart, matched to bars by getHour.
     */
    private List<HourReport> hourList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.vdr_fragment_data_report, container, false);
        findViews(view);
        return view;
    }

    /**
     * The stored context is used for colours, the marker view, the view model factory and the date
     * picker, so all of those need the fragment attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Binds every view and click handler once per inflated view. The Today tab starts highlighted
     * to match mode 0.
     */
    private void findViews(View view) {

        filterLayout            = view.findViewById(R.id.layout_filter);
        dateText                = view.findViewById(R.id.tv_date_picker);
        nextArrow               = view.findViewById(R.id.iv_date_picker_next_arrow);
        previousArrow           = view.findViewById(R.id.iv_date_picker_previous_arrow);
        totalUploadView         = view.findViewById(R.id.tv_total_upload);
        totalDownloadView       = view.findViewById(R.id.tv_total_download);
        totalTimeView           = view.findViewById(R.id.tv_total_time_connect);
        overallUploadsView      = view.findViewById(R.id.tv_overall_total_uploads);
        overallDownloadsView    = view.findViewById(R.id.tv_overall_total_downloads);
        overallTimeView         = view.findViewById(R.id.tv_overall_total_time_connected);
        chart                   = view.findViewById(R.id.view_chart);
        todayTab                = view.findViewById(R.id.tab_today);
        weekTab                 = view.findViewById(R.id.tab_week);
        monthTab                = view.findViewById(R.id.tab_month);

        todayTab.setBackgroundResource(R.drawable.vdr_bg_button_gradient);
        todayTab.setTextColor(getResources().getColor(R.color.vdr_text_tab_click));

        todayTab.setOnClickListener(this::onTodayClick);
        weekTab.setOnClickListener(this::onWeekClick);
        monthTab.setOnClickListener(this::onMonthClick);

        nextArrow.setOnClickListener(this::onNextClick);
        previousArrow.setOnClickListener(this::onPreviousClick);
        dateText.setOnClickListener(this::onDatePickClick);
    }

    /**
     * viewModel is set in onViewCreated, which the fragment lifecycle runs before onStart, so it
     * is not null here. Overall totals are reloaded on every start and delivered on the main
     * thread to ReportListObserver.
     */
    @Override
    public void onStart() {
        super.onStart();
        viewModel.loadTotalReport().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportListObserver(this));

    }

    /**
     * clear() disposes whatever subscriptions were added but keeps the container usable for the
     * next start.
     */
    @Override
    public void onStop() {
        super.onStop();
        disposables.clear();
    }

    /**
     * Redraws the chart from whatever the lists hold now and refreshes the period label; any query
     * still running delivers its result through its observer later.
     */
    @Override
    public void onResume() {
        super.onResume();
        initBarChart();
        refreshDateLabel();
    }

    /**
     * Builds one upload entry and one download entry per x slot for the current mode, puts them
     * into the chart's two data sets, then groups the bars and sets the x axis maximum from
     * groupCount.
     */
    private void updateChartData() {

        ArrayList<BarEntry> uploadsEntries = new ArrayList<>();
        ArrayList<BarEntry> downloadsEntries = new ArrayList<>();

        // Values are divided by 1,048,576 before plotting, so 3,145,728 becomes 3.0.
        int factor = 1024 * 1024;

        switch (mode) {
            case 0: {

                // Every hour from 0 to 23 gets a bar. An hour with no row in hourList stays 0, and
                // when two rows share an hour only the first is used.
                for (int i = 0; i < 24; i++) {

                    long upload = 0, download = 0;

                    for (HourReport entry : hourList) {
                        if (i == entry.getHour()) {
                            upload = entry.getUpload();
                            download = entry.getDownload();
                            Log.i(tag, "getDataBetween: upload == " + upload + ":::" + " download == " + download);
                            break;
                        }
                    }

                    uploadsEntries.add(new BarEntry(i, upload * 1.f / factor));
                    downloadsEntries.add(new BarEntry(i, download * 1.f / factor));
                }

                break;
            }
            case 1: {

                // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so x runs from 1 to
                // 7. Each weekday takes the first row whose start time falls on it in device local
                // time, without summing, or 0 if there is none.
                for (int i = 1; i < 8; i++) {

                    long upload = 0, download = 0;

                    for (HourReport entry : reportList) {
                        long timestamp = entry.getStartTime();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(timestamp);
                        int entryDay = calendar.get(Calendar.DAY_OF_WEEK);
                        if (i != entryDay) continue;
                        upload = entry.getUpload();
                        download = entry.getDownload();
                        break;
                    }

                    uploadsEntries.add(new BarEntry(i, upload * 1.f / factor));
                    downloadsEntries.add(new BarEntry(i, download * 1.f / factor));
                }

                break;
            }
            case 2: {

                // The month shown is the current month shifted by dayOffset months, and count is
                // its length, such as 31 for March or 28 for a non-leap February.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, dayOffset);
                int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                int starting_x_index    = 1;
                int x_index             = 1;
                int x_step = 4;
                // Months longer than 28 days get a fifth group, so groupCount ends up 4 or 5.
                if (count > 28) x_step = 5;
                groupCount = x_step == 4 ? x_step : x_step;
                long upload = 0, download = 0;

                // Groups cover days 1–7, 8–14, 15–21 and 22–28, and the fifth runs from 29 to the
                // month's end, such as 29–31. Within a group every matching row is summed, unlike
                // the week chart.
                while (x_index <= x_step) {

                    // the last group runs to the end of the month
                    int endCalIndex = x_index > 4 ? count : starting_x_index + 7 - 1;

                    for (HourReport entry : reportList) {

                        long timestamp = entry.getStartTime();
                        Calendar entryCalendar = Calendar.getInstance();
                        entryCalendar.setTimeInMillis(timestamp);
                        int day = entryCalendar.get(Calendar.DAY_OF_MONTH);

                        if (starting_x_index <= day && day <= endCalIndex) {
                            upload += entry.getUpload();
                            download += entry.getDownload();
                        }
                    }

                    // x_index is incremented before the entries are added, so x_index - 2 puts the
                    // first group at x 0: 1 becomes 2, giving 0, and the fifth group lands at 4.
                    starting_x_index += 7; x_index++;
                    uploadsEntries.add(new BarEntry(x_index - 2, upload * 1.f / factor));
                    downloadsEntries.add(new BarEntry(x_index - 2, download * 1.f / factor));
                    // Reset so each group sums only its own days.
                    upload = 0; download = 0;
                }

                break;
            }
        }

        // Existing data sets are refilled in place. Index 0 is uploads and index 1 downloads, the
        // order in which the else branch creates them.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            BarDataSet uploadsSet = (BarDataSet) chart.getData().getDataSetByIndex(0);
            uploadsSet.setDrawValues(false);
            uploadsSet.setHighlightEnabled(false);
            uploadsSet.setHighLightColor(ContextCompat.getColor(context, R.color.vdr_higtlight_columns_chart));


            BarDataSet downloadsSet = (BarDataSet) chart.getData().getDataSetByIndex(1);
            downloadsSet.setDrawValues(false);
            downloadsSet.setHighlightEnabled(false);
            downloadsSet.setHighLightColor(ContextCompat.getColor(context, R.color.vdr_higtlight_columns_chart));

            uploadsSet.setValues(uploadsEntries);
            downloadsSet.setValues(downloadsEntries);

            // Both calls are needed: the data recomputes its value bounds, then the chart
            // recomputes its layout from them.
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {

            // First build only. Colours are set just here, so refills keep the colours of the
            // first build.
            BarDataSet uploadsSet = new BarDataSet(uploadsEntries, "uploads");
            BarDataSet downloadsSet = new BarDataSet(downloadsEntries, "downloads");

            uploadsSet.setDrawValues(false);
            uploadsSet.setHighlightEnabled(false);
            uploadsSet.setHighLightColor(ContextCompat.getColor(context, R.color.vdr_higtlight_columns_chart));
            uploadsSet.setColor(ContextCompat.getColor(context, R.color.vdr_bg_columns_chart_1));

            downloadsSet.setDrawValues(false);
            downloadsSet.setHighlightEnabled(false);
            downloadsSet.setHighLightColor(ContextCompat.getColor(context, R.color.vdr_higtlight_columns_chart));
            downloadsSet.setColor(ContextCompat.getColor(context, R.color.vdr_bg_columns_chart_2));


            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(uploadsSet);
            dataSets.add(downloadsSet);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.5f);
            data.setValueTextColor(ContextCompat.getColor(context, R.color.vdr_text));

            chart.setData(data);
        }

        // The spacing fractions, together with the bar width, decide how wide each group is on the
        // x axis.
        float groupSpace = 0.28f;
        float barSpace = 0.06f; // x2 dataset

        Log.i(tag, "getDataBetween: groupCount == " + groupCount);

        // The group width is 2 data sets × (bar width + 0.06) + 0.28. With the 0.3 width set by an
        // earlier call that is 1.0, so 24 groups give a maximum of 24. On the very first build the
        // width is 0.5, giving 1.4 per group and 33.6.
        float groupWidth = chart.getBarData().getGroupWidth(groupSpace, barSpace);
        float amplitude = 0f;
        float stepAxis = 0.f;
        float axisMaximum =  (amplitude + groupWidth  * (groupCount)) + stepAxis;
        Log.i(tag, "getDataBetween: axisMaximum = " + axisMaximum);
        // This replaces the maximum that initBarChart set just before calling here.
        chart.getXAxis().setAxisMaximum(axisMaximum);

        // Groups start at x 0, which matches the axis minimum of 0 and the centred labels set in
        // initBarChart.
        chart.groupBars(amplitude, groupSpace, barSpace);

        // Set after grouping, so this width is what the next groupBars call and getGroupWidth use.
        chart.getBarData().setBarWidth(0.3f);
        chart.invalidate();
    }

    /**
     * Switching tabs always returns to the current period. The chart is redrawn at once from the
     * lists as they stand, while the new query's result arrives later at its observer.
     */
    private void selectTab(int tabType, TextView selectedTab, TextView... otherTabs) {

        dayOffset = 0;
        mode = tabType;

        if (mode == 0) {
            loadDataForMode();
        } else {
            // Week and month ask GraphTimeUtils for a strftime pattern and a time range and go
            // through loadHourReports; the day view uses connect reports through loadDataForMode
            // instead.
            loadData(GraphTimeUtils.strftimePattern(mode), GraphTimeUtils.computeTimeRange(mode, 0));
        }

        selectedTab.setBackgroundResource(R.drawable.vdr_bg_button_gradient);
        selectedTab.setTextColor(getResources().getColor(R.color.vdr_text_tab_click));

        for (TextView tab : otherTabs) {
            tab.setBackgroundResource(R.drawable.vdr_bg_tab_data_report);
            tab.setTextColor(getResources().getColor(R.color.vdr_text));
        }

        refreshDateLabel();
        initBarChart();
    }

    /**
     * Applies fixed styling, sets the x axis for the mode, styles both y axes, then fills the bars
     * through updateChartData. Every reload path and rebuildChart end up here.
     */
    private void initBarChart() {

        Log.i("DataReportActivity", "initBarChart: [1]");
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDrawBarShadow(false);

        chart.getDescription().setEnabled(false);

        chart.animateY(500);

        chart.setDrawGridBackground(false);

        chart.getLegend().setEnabled(false);
        chart.setFitBars(true);
        chart.setHighlightFullBarEnabled(true);
        chart.setClipValuesToContent(true);
        chart.setEnabled(false);
        chart.setClickable(false);
        chart.setMarker(new ChartMarkerView(context));

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMinimum(0f);
        xAxis.setCenterAxisLabels(true);

        // The maximum and label count set here give each mode one label slot per bar group.
        switch (mode) {
            case 0: {
                xAxis.setAxisMaximum(24f);
                xAxis.setLabelCount(24);
                xAxis.setValueFormatter(new EvenIntegerAxisFormatter());
                break;
            }
            case 1: {
                xAxis.setAxisMaximum(7f);
                xAxis.setLabelCount(7);
                xAxis.setValueFormatter(new DayOfWeekAxisFormatter());
                break;
            }
            case 2: {

                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, dayOffset);

                xAxis.setValueFormatter(new WeekRangeAxisFormatter(dayOffset));
                // A 28-day month gets 4 slots and 29 to 31 days get 5, the same split as
                // groupCount. updateChartData later replaces this maximum.
                xAxis.setAxisMaximum(calendar.getActualMaximum(Calendar.DAY_OF_MONTH) % 4 == 0 ? 4f : 5f);
                xAxis.setLabelCount(calendar.getActualMaximum(Calendar.DAY_OF_MONTH) % 4 == 0 ? 4 : 5);
                break;
            }
        }

        // A granularity of 1 keeps x labels on whole steps, one per group.
        xAxis.setGranularity(1f);
        xAxis.setAxisLineColor(ColorTemplate.rgb("#dadada"));
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.vdr_text));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.vdr_text));
        // Forces exactly six evenly spaced labels, starting from the 0 minimum set below.
        leftAxis.setLabelCount(6, true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGranularity(1f);
        leftAxis.setGridColor(ContextCompat.getColor(context, R.color.vdr_text));
        leftAxis.setTextSize(11f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);

        updateChartData();
    }

    /**
     * groupCount is set before selectTab because selectTab ends by rebuilding the chart, which
     * reads it.
     */
    private void onTodayClick(View view) {
        groupCount = 24;
        selectTab(0, todayTab, monthTab, weekTab);
    }

    private void onWeekClick(View view) {
        groupCount = 7;
        selectTab(1, weekTab, monthTab, todayTab);
    }

    /**
     * A 28-day month gives 4 groups and longer months give 5, matching the month branch of
     * updateChartData.
     */
    private void onMonthClick(View view) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, dayOffset);
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        groupCount = count > 28 ? 5 : 4;
        selectTab(2, monthTab, weekTab, todayTab);
    }

    /**
     * Sets dayOffset to the signed whole-day distance from now to local midnight of the picked
     * date, truncated toward zero. At 15:00, picking yesterday gives -39 h, which becomes -1, and
     * picking today gives -15 h, which becomes 0. The day data is then reloaded and the label set
     * to the picked date.
     */
    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        GregorianCalendar timePicker = new GregorianCalendar(year, month, dayOfMonth);

        long timeToSet = timePicker.getTimeInMillis();
        long timeCurrent = System.currentTimeMillis();
        long diffMillis = timeToSet - timeCurrent;
        int jumpStep = (int) TimeUnit.MILLISECONDS.toDays(diffMillis);

        dayOffset = jumpStep;

        Log.i(tag, "findViews: timePicker == " + timeToSet + " timeCurrent == " + timeCurrent + " jumpStep == " + jumpStep);

        loadDataForMode();

        String timeString = DataReportUtils.formatDayMonth(timeToSet);
        dateText.setText(timeString);
    }

    /**
     * Forward moves stop once DataReportUtils.isSameDay reports that the start for the current
     * offset is today, and this check is used in every mode. Otherwise the offset grows by one,
     * the mode's query restarts, and the chart and label are redrawn.
     */
    private void onNextClick(View view) {

        long todayStart = DataReportUtils.dayStart(dayOffset);
        if (DataReportUtils.isSameDay(todayStart)) return;

        dayOffset++;

        if (mode == 0) {
            loadDataForMode();
        } else {
            loadData(GraphTimeUtils.strftimePattern(mode), GraphTimeUtils.computeTimeRange(mode, dayOffset));
        }

        initBarChart();
        refreshDateLabel();
    }

    /**
     * There is no lower bound, so each tap goes one more period back.
     */
    private void onPreviousClick(View view) {
        dayOffset--;

        if (mode == 0) {
            loadDataForMode();
        } else {
            loadData(GraphTimeUtils.strftimePattern(mode), GraphTimeUtils.computeTimeRange(mode, dayOffset));
        }

        initBarChart();
        refreshDateLabel();
    }

    /**
     * The dialog opens on today shifted by dayOffset days. It is built in every mode but shown
     * only in day mode, and dates after now cannot be picked.
     */
    private void onDatePickClick(View view) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, dayOffset);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                context,
                R.style.DatePickerDialog,
                (datePicker, pickedYear, pickedMonth, dayOfMonth) ->
                        onDateSet(datePicker, pickedYear, pickedMonth, dayOfMonth),
                year,
                month,
                day
        );

        if (mode != 0 ) return;

        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * The next arrow turns grey when the day for the current offset is today. The label shows the
     * mode's vdr_tab_preview string when the period is the current one, and otherwise a day, a
     * week range, or a month and year.
     */
    private void refreshDateLabel() {

        long todayStart = DataReportUtils.dayStart(dayOffset);
        if (DataReportUtils.isSameDay(todayStart)) {
            nextArrow.setImageResource(R.drawable.vdr_ic_data_next_gray);
        } else {
            nextArrow.setImageResource(R.drawable.vdr_ic_data_previous);
        }

        String timeString = "";
        switch (mode) {
            case 0: {

                filterLayout.setVisibility(View.VISIBLE);
                long todayMillis = DataReportUtils.dayStart(dayOffset);
                if (DataReportUtils.isSameDay(todayMillis)) {
                    timeString = getString(R.string.vdr_tab_preview_today);
                } else {
                    timeString = DataReportUtils.formatDayMonth(todayMillis);
                }
                dateText.setText(timeString);
                break;
            }
            case 1: {

                filterLayout.setVisibility(View.VISIBLE);
                // The label spans positions 0 and 6 of the week for this offset, its first and
                // seventh days.
                long weekMillis = DataReportUtils.weekStart(0, dayOffset);
                long weekEndMills = DataReportUtils.weekStart(6, dayOffset);
                if (DataReportUtils.isSameWeek(weekMillis)) {
                    timeString = getString(R.string.vdr_tab_preview_week);
                } else {
                    timeString = String.format("%s - %s", DataReportUtils.formatDayMonth(weekMillis), DataReportUtils.formatDayMonth(weekEndMills));
                }
                dateText.setText(timeString);
                break;
            }
            case 2: {

                filterLayout.setVisibility(View.VISIBLE);
                long monthMillis = DataReportUtils.monthStart(dayOffset);
                if (DataReportUtils.isSameMonth(monthMillis)) {
                    timeString = getString(R.string.vdr_tab_preview_month);
                } else {
                    timeString = DataReportUtils.formatMonthYear(monthMillis);
                }
                dateText.setText(timeString);
                break;
            }
        }
    }

    /**
     * Day-mode query: the mode 0 range for dayOffset goes to loadConnectReports, which runs on io,
     * and the result is delivered on the main thread to HourDataObserver.
     */
    private void loadDataForMode() {
        long[] range = GraphTimeUtils.computeTimeRange(0, dayOffset);
        viewModel.loadConnectReports(range[0], range[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HourDataObserver(this));
    }

    /**
     * Creates the view model here, before onStart reads it, then starts the first query for the
     * current mode.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DataReportViewModelFactory factory = ViewModelFactoryProvider.provideFactory(context);
        viewModel = new ViewModelProvider(this, factory).get(DataReportViewModel.class);
        Log.i(tag, "onCreate: [2]");

        if (mode == 0) {
            loadDataForMode();
            return;
        }
        loadData(GraphTimeUtils.strftimePattern(mode), GraphTimeUtils.computeTimeRange(mode, dayOffset));
    }

    /**
     * range[0] is the start and range[1] the end, both in epoch milliseconds, as the two log lines
     * format them.
     */
    private void loadData(String pattern, long[] range) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

        Log.i("DataReportActivity", "dataByTime [1]: " + sdf.format(range[0]));
        Log.i("DataReportActivity", "dataByTime [2]: " + sdf.format(range[1]));

        // pattern is passed along with the range to loadHourReports, and the result goes to
        // ChartDataObserver on the main thread.
        viewModel.loadHourReports(pattern, range[0], range[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChartDataObserver(this));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Accessors for the observers that deliver query results.
    public static CompositeDisposable getDisposables(DataReportFragment fragment) {
        return fragment.disposables;
    }

    public static TextView getOverallUploadsView(DataReportFragment fragment) {
        return fragment.overallUploadsView;
    }

    public static TextView getOverallDownloadsView(DataReportFragment fragment) {
        return fragment.overallDownloadsView;
    }

    public static TextView getOverallTimeView(DataReportFragment fragment) {
        return fragment.overallTimeView;
    }

    public static List<HourReport> getHourList(DataReportFragment fragment) {
        return fragment.hourList;
    }

    public static Context getHostContext(DataReportFragment fragment) {
        return fragment.context;
    }

    public static TextView getTotalUploadView(DataReportFragment fragment) {
        return fragment.totalUploadView;
    }

    public static TextView getTotalDownloadView(DataReportFragment fragment) {
        return fragment.totalDownloadView;
    }

    public static TextView getTotalTimeView(DataReportFragment fragment) {
        return fragment.totalTimeView;
    }

    /**
     * Runs the full initBarChart, so the caller gets the axis setup for the current mode as well
     * as fresh bars.
     */
    public static void rebuildChart(DataReportFragment fragment) {
        fragment.initBarChart();
    }

    public static List<HourReport> getReportList(DataReportFragment fragment) {
        return fragment.reportList;
    }
}
