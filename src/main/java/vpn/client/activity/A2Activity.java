/*
 * Hands off to AppNavigator as soon as it is created, logging and swallowing any exception so that
 * creation still completes.
 */
package vpn.client.activity;

import android.os.Bundle;

import unnamed.AppNavigator;
import androidx.appcompat.app.AppCompatActivity;

public class A2Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppNavigator.navigate(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
