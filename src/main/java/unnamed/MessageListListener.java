/*
 * Callbacks from MessageAdapter when its message list becomes empty or non-empty.
 */
package unnamed;

public interface MessageListListener {
    void onEmpty();

    void onNotEmpty();
}
