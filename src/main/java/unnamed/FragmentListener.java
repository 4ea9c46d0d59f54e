/*
 * Forwards MessageListListener callbacks to a MessageCenterFragment: onEmpty makes the fragment
 * show its empty view, and onNotEmpty makes it show the list.
 */
package unnamed;

final class FragmentListener implements MessageListListener {

    final MessageCenterFragment fragment;


    FragmentListener(MessageCenterFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onEmpty() {
        fragment.showEmptyView();
    }


    @Override
    public final void onNotEmpty() {
        fragment.showList();
    }

}
