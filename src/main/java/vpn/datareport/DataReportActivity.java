package vpn.datareport;

import android.os.Bundle;

import unnamed.BaseActivity;

/**
 * Host screen for the data report layout, which carries the report fragment.
 */
public class DataReportActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vdr_activity_data_report);
    }
}
