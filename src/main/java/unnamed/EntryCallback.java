/*
 * Callback that receives one MapNode entry at a time and returns nothing.
 */
package unnamed;

interface EntryCallback<K, V> {
    void accept(MapNode<K, V> entry);
}
