/*
 * Queue of messages waiting to be spoken. take declares InterruptedException, so its callers must
 * handle an interrupt.
 */
package com.quarinex.pushspeak.base;

import java.util.List;

/**
 * Messages waiting to be spoken, oldest first.
 */
public interface ISpeakQueue<T> {

    boolean addAll(List<T> items);

    void clean();

    boolean isEmpty();

    List<T> items();

    int size();

    boolean add(T item);

    boolean addFirst(T item);

    T poll();

    boolean remove(T item);

    T take() throws InterruptedException;
}
