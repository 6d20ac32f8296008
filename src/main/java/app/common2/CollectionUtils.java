package app.common2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CollectionUtils {

    /**
     * when call {@link ElementVisitor#visit(Object, int, Iterator)}}, if visit return true, and this method return.
     */
    public static <T> void forEachWhile(Collection<T> collection, ElementVisitor<T> elementVisitor) {

        // A null or empty collection returns before the visitor is ever called.
        if (collection == null || collection.isEmpty()) return;
        final Iterator<T> iterator = collection.iterator();

        int current = 0;
        while (iterator.hasNext()) {
            final T element = iterator.next();
            // Position is zero-based and counts elements already visited. The visitor gets the
            // live iterator so it can remove the current element, and returning true stops the
            // walk.
            if (elementVisitor.visit(element, current++, iterator)) {
                break;
            }
        }
    }

    /**
     * Returns the item at index, with index clamped to the list bounds; null for a null or empty list.
     */
    public static <T> T getClampedItem(List<T> items, int index) {
        if (items == null || items.isEmpty()) return null;
        // Clamp example with size 3: index -2 gives item 0, index 7 gives item 2.
        return items.get(Math.max(0, Math.min(index, items.size() - 1)));
    }

    public static <T> List<T> copyList(List<T> sources) {
        // Null is treated as empty, so the result is never null and is always a fresh list.
        if (sources == null) sources = new ArrayList<>();
        return new ArrayList<>(sources);
    }

    public interface ElementVisitor<T> {

        boolean visit(T current, int position, Iterator<T> iterator);
    }
}
