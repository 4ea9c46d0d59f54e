/*
 * Walks MapNode entries from a start node to an end node, both included, moving through
 * subclass-supplied successor and predecessor steps. Two cursors are shared: next is the node
 * nextEntry returns, and end is the last node to visit. accept shifts these cursors when it is
 * handed a node that is one of them, so iteration can go on.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

abstract class MapNodeIterator<K, V> implements Iterator, EntryCallback<K, V> {
    @Override
    public Object next() {
        return this.nextEntry();
    }

    MapNodeIterator(MapNode<K, V> start, MapNode<K, V> end) {
        this.end = end;
        this.next = start;
    }

    @Override
    public boolean hasNext() {
        return this.next != null;
    }

    @Override
    public void accept(MapNode<K, V> entry) {
        // When the given node is both the cursor and the last node, nothing is left to visit, so
        // both cursors are cleared.
        if (this.end == entry && entry == this.next) {
            this.next = null;
            this.end = null;
        }

        if (this.end == entry) {
            // Pulling end back one step keeps the range closed at a node that is still reachable.
            this.end = this.predecessor(this.end);
        }

        if (this.next == entry) {
            this.next = this.computeNext();
        }

    }

    private MapNode<K, V> computeNext() {
        // Returns null once the cursor has reached end, or once end was cleared. Otherwise it
        // steps forward with successor.
        return this.next == this.end ? null : (this.end == null ? null : this.successor(this.next));
    }

    public Map.Entry<K, V> nextEntry() {
        // Returns null, without throwing, when hasNext is false.
        MapNode<K, V> entry = this.next;
        this.next = this.computeNext();
        return entry;
    }

    MapNode<K, V> end;
    MapNode<K, V> next;

    abstract MapNode<K, V> successor(MapNode<K, V> entry);

    abstract MapNode<K, V> predecessor(MapNode<K, V> entry);
}
