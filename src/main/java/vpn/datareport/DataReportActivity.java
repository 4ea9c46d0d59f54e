/*
 * Shows the data report screen by setting vdr_activity_data_report as its content, with no other
 * logic.
 */
package vpn.datareport;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DataReportActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vdr_activity_data_report);
    }
}
