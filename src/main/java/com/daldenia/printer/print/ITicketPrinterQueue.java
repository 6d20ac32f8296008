package com.daldenia.printer.print;

import java.util.List;

/**
 * A print queue that can put an item ahead of the others.
 */
public interface ITicketPrinterQueue<T> {
    boolean isEmpty();

    /** A snapshot of the queued items, head first. */
    List<T> items();

    boolean add(T item);

    boolean addAll(List<T> items);

    boolean addFirst(T item);

    boolean remove(T item);

    int size();

    void clean();

    /** The head item, or null at once when the queue is empty. */
    T poll();

    /** The head item, waiting until one arrives. */
    T take() throws InterruptedException;
}
