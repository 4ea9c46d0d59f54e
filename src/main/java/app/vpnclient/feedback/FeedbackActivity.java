/*
 * Builds a feedback report from a form of seven checkboxes and up to three text fields, and posts
 * it to an endpoint passed in the launching intent. onCreate lays out the views and then creates
 * the client, finishing the activity if the extras or the endpoint are missing. The public static
 * methods give outside listener classes access to the form's site list, to report building and to
 * submission. A submission runs on an I/O thread with results observed on the main thread, and
 * onDestroy disposes the pending subscription and cancels the client's requests.
 */
package app.vpnclient.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.androidnetworking.error.ANError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.CheckedVisibilityListener;
import unnamed.FancyToast;
import unnamed.FeedbackClient;
import unnamed.ReportField;
import unnamed.FeedbackReport;
import unnamed.ReportConsumer;
import unnamed.ReportObserver;
import unnamed.SubmitClickListener;

public class FeedbackActivity extends AppCompatActivity {

    private final String logTag = FeedbackActivity.class.getSimpleName();

    private Button submitButton;

    private CheckBox tooMuchAdsCheck;
    private CheckBox cannotConnectCheck;
    private CheckBox limitedSitesCheck;
    private CheckBox speedTooSlowCheck;
    private CheckBox autoDisconnectedCheck;
    private CheckBox serverFullCheck;
    private CheckBox otherProblemsCheck;

    private EditText emailInput;
    private EditText listSitesInput;
    private EditText otherProblemsInput;

    private FeedbackClient feedbackApi;

    /**
     * Kept so onDestroy can dispose an in-flight submission.
     */
    private DisposableSingleObserver<String> subscription;

    /**
     * Overwritten by each isValidEmail call; the compiled pattern is reused for every check.
     */
    private Matcher emailMatcher;
    private Pattern emailPattern = Pattern.compile("", Pattern.CASE_INSENSITIVE);

    public static EditText getListSitesInput(FeedbackActivity activity) {

        return activity.listSitesInput;
    }

    public static void submitRequest(FeedbackActivity activity, FeedbackReport request) {

        activity.submitFeedback(request);
    }

    /**
     * Propagates InvalidEmailException from buildRequest, so callers must handle a rejected email
     * before submitting.
     */
    public static FeedbackReport requestOf(FeedbackActivity activity) throws InvalidEmailException {

        return activity.buildRequest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are set up first; initApi may call finish, but layout and listeners already exist
        // by then.
        initViews();
        initApi();
    }

    private void initViews() {

        setContentView(R.layout.as_layout_feedback_activity);

        setupActionBar();

        submitButton = findViewById(R.id.btnSubmitFeedback);

        tooMuchAdsCheck = findViewById(R.id.chkTooMuchAds);
        cannotConnectCheck = findViewById(R.id.chkCannotConnect);
        limitedSitesCheck = findViewById(R.id.chkLimitedSitesApps);
        speedTooSlowCheck = findViewById(R.id.chkSpeedIsTooSlow);
        autoDisconnectedCheck = findViewById(R.id.chkAutoDisconnected);
        serverFullCheck = findViewById(R.id.chkServerIsFullOrSleepy);
        otherProblemsCheck = findViewById(R.id.chkOtherProblems);

        emailInput = findViewById(R.id.edtEmail);
        listSitesInput = findViewById(R.id.edtListSitesApps);
        otherProblemsInput = findViewById(R.id.edtOtherProblems);

        // This checkbox's report field carries the listSitesInput text.
        limitedSitesCheck.setOnCheckedChangeListener(new CheckedVisibilityListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    protected void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private FeedbackReport buildRequest() throws InvalidEmailException {

        // uuid stays "" when there are no extras or no "uuid" key.
        Bundle extra = getIntent().getExtras();
        String uuid = "";
        if (extra != null) {
            uuid = extra.getString("uuid", "");
        }
        final String email = emailInput.getText().toString();

        // An empty email is accepted; only a non-empty one is checked, and a mismatch throws
        // before any report object is built.
        if (!TextUtils.isEmpty(email) && !isValidEmail(email)) {
            throw new InvalidEmailException("Invalid Email");
        }
        final FeedbackReport request = new FeedbackReport(getPackageName(), uuid, email);

        final List<ReportField> items = new ArrayList<>();

        // Each checked box adds one ReportField keyed by its view tag's toString, so every
        // checkbox needs a non-null tag. Fields are added in this fixed order.
        if (tooMuchAdsCheck.isChecked()) {
            items.add(new ReportField(tooMuchAdsCheck.getTag().toString(), ""));
        }

        if (cannotConnectCheck.isChecked()) {
            items.add(new ReportField(cannotConnectCheck.getTag().toString(), ""));
        }

        // Only this box and otherProblemsCheck send typed text; the rest send "". For example,
        // with ads and other problems checked and "x" typed, the items are (ads tag, "") then
        // (other tag, "x").
        if (limitedSitesCheck.isChecked()) {
            items.add(new ReportField(limitedSitesCheck.getTag().toString(),
                    listSitesInput.getText().toString()));
        }

        if (speedTooSlowCheck.isChecked()) {
            items.add(new ReportField(speedTooSlowCheck.getTag().toString(), ""));
        }

        if (autoDisconnectedCheck.isChecked()) {
            items.add(new ReportField(autoDisconnectedCheck.getTag().toString(), ""));
        }

        if (serverFullCheck.isChecked()) {
            items.add(new ReportField(serverFullCheck.getTag().toString(), ""));
        }

        if (otherProblemsCheck.isChecked()) {
            items.add(new ReportField(otherProblemsCheck.getTag().toString(),
                    otherProblemsInput.getText().toString()));
        }
        request.setItems(items);
        return request;
    }

    /**
     * The email field is left as typed, so it carries over to the next report.
     */
    protected void resetForm() {
        listSitesInput.setText("");
        otherProblemsInput.setText("");
        tooMuchAdsCheck.setChecked(false);
        cannotConnectCheck.setChecked(false);
        limitedSitesCheck.setChecked(false);
        speedTooSlowCheck.setChecked(false);
        autoDisconnectedCheck.setChecked(false);
        serverFullCheck.setChecked(false);
        otherProblemsCheck.setChecked(false);
    }

    private boolean isValidEmail(String email) {
        this.emailMatcher = this.emailPattern.matcher(email);
        return this.emailMatcher.matches();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initApi() {

        Bundle extra = getIntent().getExtras();
        if (extra == null) {
            Log.e(logTag, "Extra Bundle is null...");
            finish();
            return;
        }
        String endPoint = extra.getString("endpoint", "");
        if (TextUtils.isEmpty(endPoint)) {
            Log.e(logTag, "Endpoint is empty!!!");
            finish();
            return;
        }
        feedbackApi = new FeedbackClient(endPoint);
    }

    private void submitFeedback(FeedbackReport request) {

        // With nothing checked the items list is empty, so nothing is sent and no toast appears.
        if (request == null || request.getItems() == null || request.getItems().isEmpty()) {
            return;
        }
        // Work runs on the I/O scheduler and results come back on the main thread, where the
        // observer can update views. ReportConsumer runs when the subscription starts, before any
        // result.
        subscription = feedbackApi.sendFeedback(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ReportConsumer(this, request))
                .subscribeWith(new ReportObserver(this, request));

    }

    public void showComposing(final FeedbackReport request) {
        FancyToast.makeText(this, "Composing your feedback", Toast.LENGTH_SHORT, FancyToast.INFO)
                .show();
    }

    public void onFeedbackPosted(final FeedbackReport request, final String response) {
        // An empty response shows no toast and keeps the form filled.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        FancyToast.makeText(this, "Your feedback is posted successfully", Toast.LENGTH_SHORT,
                FancyToast.SUCCESS).show();
        // The form is cleared only after a non-empty response.
        resetForm();
    }

    public void onSubmitError(Throwable t) {
        // Only ANError shows a toast with its error code; any other throwable is just printed.
        if (t instanceof ANError) {

            FancyToast.makeText(this, "Failure (error code: " + ((ANError) t).getErrorCode() + ")",
                    Toast.LENGTH_SHORT, FancyToast.ERROR).show();
            t.printStackTrace();
        } else {

            t.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The catch also covers feedbackApi being null when initApi finished the activity early.
        try {
            if (this.subscription != null && !this.subscription.isDisposed()) {
                this.subscription.dispose();
            }
            feedbackApi.cancelRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
