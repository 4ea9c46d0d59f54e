/*
 * Shows the stored messages in a vertical list with swipe-to-delete, an empty placeholder, an
 * optional ad slot and a confirm dialog for deleting everything. onAttach captures the context.
 * onCreateView then fills the ad slot, builds the list and the dialog, and registers a local
 * refresh receiver, which onDestroy unregisters. A caller can queue a message with
 * setMessageIndex; the next onResume opens it once through MessageActions and reloads the adapter.
 * The menu items mark all messages read or ask before deleting all.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import valvinex.message.R;

import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 */
public class MessageCenterFragment extends Fragment {
    private final String TAG = "MessageCenterFragment";

    private Context context;
    private RecyclerView recyclerView;
    private View emptyView;
    /**
     * Set together with pendingOpen by setMessageIndex and read by markOpened on the next resume.
     */
    private int messageIndex;
    private boolean pendingOpen;

    /**
     * Receives the broadcast that MessageCenter sends after storing new messages.
     */
    private BroadcastReceiver refreshReceiver = new FragmentRefreshReceiver(this);
    AlertDialog deleteDialog;
    MessageAdapter adapter;

    public MessageCenterFragment(){}

    
    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.msc_center_rv_message);
        emptyView = view.findViewById(R.id.layout_empty);
        // setupList needs recyclerView and emptyView already assigned, because it ends by toggling
        // their visibility.
        setupList();
    }


    private void setupAd(View view) {
        ViewGroup layoutAd = view.findViewById(R.id.msc_center_layout_ad);
        ViewGroupAction adLoader = MessageCenter.getInstance(context).getAdLoader();

        // With no loader configured, the ad layout is left as inflated.
        if (adLoader != null) {
            adLoader.accept(layoutAd);
        }
    }


    private void setupList() {
        adapter = new MessageAdapter(context);
        adapter.setListener(new FragmentListener(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // Swipe gestures go to SwipeDeleteCallback, which works on the same adapter the list
        // shows.
        ItemTouchHelper helper = new ItemTouchHelper(new SwipeDeleteCallback(adapter));
        helper.attachToRecyclerView(recyclerView);

        updateEmptyState();
    }


    private void registerReceiver() {
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, new IntentFilter(MessageCenterService.class.getSimpleName()));
    }


    private void setupDialog() {
        deleteDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.msc_delete_dialog_title)
                .setMessage(R.string.msc_delete_dialog_message)
                .setNegativeButton(R.string.msc_delete_dialog_negative, new DeleteCancelListener(this))
                .setPositiveButton(R.string.msc_delete_dialog_positive, new DeleteConfirmListener(this))
                .create();
    }


    private void updateEmptyState() {
        if (adapter.getItemCount() > 0) {
            showList();
        } else {
            showEmptyView();
        }

        // requireNonNull throws when the fragment has no activity; the options menu is rebuilt so
        // it can follow the new list state.
        Objects.requireNonNull(getActivity()).invalidateOptionsMenu();
    }


    final void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        Objects.requireNonNull(getActivity()).invalidateOptionsMenu();
    }


    final void showList() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        Objects.requireNonNull(getActivity()).invalidateOptionsMenu();
    }


    private void markOpened() {
        // Acts once per setMessageIndex call; the flag is cleared at the end, so later resumes do
        // nothing.
        if (!pendingOpen) {
            return;
        }

        ActionHandler listener = MessageCenter.getInstance(context).getListener();

        if (listener != null) {
            listener.onError("MSC_NOTI_OPENED");
            listener.onLink("MSC_FIRST_OPENED");
        }

        // messageIndex is passed to getMessage as given; the adapter is then reloaded so the
        // opened message's new state shows.
        CenterMessage message = MessageDatabase.getInstance().getMessage(messageIndex);
        MessageActions.onMessageClicked(context, message);
        adapter.reload();
        pendingOpen = false;
    }


    // APIs
    // =========================================================================
    public void showDeleteDialog() {
        deleteDialog.show();
    }


    /**
     * Takes effect on the next onResume, not at once.
     */
    public void setMessageIndex(int index) {
        this.messageIndex = index;
        pendingOpen = true;
    }


    public void readAll() {
        adapter.markAllRead();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.msc_fragment_message_center, container, false);
        // Step order relies on onAttach having set context; the dialog must exist before the menu
        // can call showDeleteDialog.
        setHasOptionsMenu(true);
        setupAd(view);
        bindViews(view);
        setupDialog();
        registerReceiver();
        return view;
    }


    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The two checks are independent, and the base class result is returned for every item,
        // including handled ones.
        if (id == R.id.msc_menu_read_all) {
            readAll();
        }

        if (id == R.id.msc_menu_delete_all) {
            showDeleteDialog();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        if (isDetached()) {
            super.onPause();
            return;
        }

        // An open delete dialog is dismissed whenever the fragment pauses.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }

        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        markOpened();
    }

}
