/*
 * Activity-side counterpart of FragmentListener: it forwards a message list's empty and non-empty
 * notifications to MessageCenterActivity's static showEmptyState and showListState methods,
 * passing the held activity.
 */
package unnamed;

import valvinex.message.MessageCenterActivity;

public final class MessageCenterListener implements MessageListListener {

    final MessageCenterActivity activity;


    public MessageCenterListener(MessageCenterActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onEmpty() {
        MessageCenterActivity.showEmptyState(activity);
    }


    @Override
    public final void onNotEmpty() {
        MessageCenterActivity.showListState(activity);
    }

}
