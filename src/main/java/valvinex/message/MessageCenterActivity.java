package valvinex.message;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DeleteAllConfirmListener;
import unnamed.DismissDialogListener;
import unnamed.MessageActions;
import unnamed.MessageAdapter;
import unnamed.MessageCenter;
import unnamed.MessageCenterListener;
import unnamed.MessageCenterReceiver;
import unnamed.MessageCenterService;
import unnamed.MessageDatabase;
import unnamed.SwipeDeleteCallback;
import unnamed.ViewGroupAction;

/**
 * The message centre as a screen of its own, for apps that set no activity of theirs: the list
 * with read-all, delete-all and swipe-delete. Opened from a message notification, it shows that
 * message.
 */
public class MessageCenterActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private View emptyView;
    private MessageAdapter adapter;
    private AlertDialog deleteDialog;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for the activity's whole
     * life.
     */
    private final BroadcastReceiver refreshReceiver = new MessageCenterReceiver(this);

    public static MessageAdapter getAdapter(MessageCenterActivity activity) {
        return activity.adapter;
    }

    public static AlertDialog getDeleteDialog(MessageCenterActivity activity) {
        return activity.deleteDialog;
    }

    /**
     * The views are only set in onCreate; calling this or showListState earlier throws a
     * NullPointerException.
     */
    public static void showEmptyState(MessageCenterActivity activity) {
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.recyclerView.setVisibility(View.GONE);
    }

    public static void showListState(MessageCenterActivity activity) {
        activity.emptyView.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msc_fragment_message_center);

        // The ad loader is optional; with none, the ad container is left as the layout has it.
        ViewGroupAction adLoader = MessageCenter.getInstance(this).getAdLoader();
        if (adLoader != null) {
            adLoader.accept((ViewGroup) findViewById(R.id.msc_center_layout_ad));
        }

        recyclerView = findViewById(R.id.msc_center_rv_message);
        emptyView = findViewById(R.id.layout_empty);
        adapter = new MessageAdapter(this);
        adapter.setListener(new MessageCenterListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Swiping a row away deletes it through the adapter.
        new ItemTouchHelper(new SwipeDeleteCallback(adapter)).attachToRecyclerView(recyclerView);
        // This picks the state only from the count at creation; later changes to the list must
        // call showListState or showEmptyState again.
        if (adapter.getItemCount() > 0) {
            showListState(this);
        } else {
            showEmptyState(this);
        }

        // Built once here and reused each time the delete-all menu item is chosen.
        deleteDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.msc_delete_dialog_title)
                .setMessage(R.string.msc_delete_dialog_message)
                .setNegativeButton(R.string.msc_delete_dialog_negative, new DismissDialogListener(this))
                .setPositiveButton(R.string.msc_delete_dialog_positive, new DeleteAllConfirmListener(this))
                .create();

        // The action is MessageCenterService's simple class name, so renaming that class changes
        // which broadcasts arrive here.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver,
                new IntentFilter(MessageCenterService.class.getSimpleName()));

        // Without a "message_center_id" extra the lookup uses id 0. The reload afterwards lets the
        // list show whatever opening the message changed.
        if (getIntent().getBooleanExtra("open_message_center", false)) {
            MessageActions.onMessageClicked(this,
                    MessageDatabase.getInstance().getMessage(getIntent().getIntExtra("message_center_id", 0)));
            adapter.reload();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.msc_menu_message_center, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.msc_menu_read_all) {
            adapter.markAllRead();
            return true;
        }
        if (item.getItemId() == R.id.msc_menu_delete_all) {
            deleteDialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy to mirror the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
