package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import valvinex.message.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageCenterFragmentTest {
    private Application app;
    private AppCompatActivity activity;
    private MessageCenterFragment fragment;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Creates the center and its database, which the no-argument getInstance() below relies
        // on.
        MessageCenter.getInstance(app);
        // Stored messages outlive a test, so the list starts empty.
        MessageDatabase.getInstance().deleteAll();
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        fragment = new MessageCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private RecyclerView laidOutList() {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.msc_center_rv_message);
        // Robolectric runs no layout pass of its own. Without this measure and layout at 1080 x
        // 1920, the RecyclerView creates no rows and getChildCount() is 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void readAllThenDeleteAllEmptiesTheList() {
        // Arrives while the list is open: the list reloads.
        MessageCenter.getInstance(app).receiveMessages(app, "[{\"title\":\"One\"},{\"title\":\"Two\"}]");
        RecyclerView list = laidOutList();
        assertEquals(2, list.getChildCount());
        assertEquals(2, MessageCenter.getInstance(app).getUnreadCount(false));

        fragment.readAll();
        list = laidOutList();
        assertEquals(0, MessageCenter.getInstance(app).getUnreadCount(false));
        TextView title = list.getChildAt(0).findViewById(R.id.msc_item_tv_title);
        // Read messages show in the regular face; unread ones are bold.
        assertEquals(Typeface.DEFAULT, title.getTypeface());

        fragment.showDeleteDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list update is posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, MessageCenter.getMessages().size());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_empty).getVisibility());
    }
}
