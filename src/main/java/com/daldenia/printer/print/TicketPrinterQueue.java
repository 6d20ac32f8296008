/*
 * Wraps a LinkedBlockingDeque of ticket print jobs as a print queue in which addFirst lets a job
 * jump ahead of the jobs already waiting. Producers append at the tail with add or addAll, and
 * consumers take from the head with poll, which returns at once, or take, which blocks. Every
 * method checks the deque for null first and then returns an empty list, false, zero or null
 * instead of throwing.
 */
package com.daldenia.printer.print;

import com.daldenia.printer.model.TicketPrintModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 小票打印任务队列，目标：有优先插队的能力
 */
public class TicketPrinterQueue implements ITicketPrinterQueue<TicketPrintModel> {
    public LinkedBlockingDeque<TicketPrintModel> deque;

    public TicketPrinterQueue() {
        deque = new LinkedBlockingDeque<>();
        deque.toArray();
    }

    @Override
    public boolean isEmpty() {
        return deque == null ? true : deque.isEmpty();
    }

    @Override
    public List<TicketPrintModel> items() {
        ArrayList<TicketPrintModel> result = new ArrayList<>();
        if (deque == null) {
            return result;
        }
        // toArray gives a snapshot, so the returned list does not change when jobs are later added
        // or removed.
        Object[] objects = deque.toArray();
        for (Object object : objects) {
            if (object instanceof TicketPrintModel) {
                result.add((TicketPrintModel) object);
            }
        }
        return result;
    }

    @Override
    public boolean add(TicketPrintModel item) {
        return item != null && deque != null ? deque.offer(item) : false;
    }

    @Override
    public boolean addAll(List<TicketPrintModel> items) {
        if (items == null || items.isEmpty() || deque == null) {
            return false;
        }
        // LinkedBlockingDeque.addAll throws NullPointerException for a null element, so a list
        // containing null fails even though the list itself is checked.
        return deque.addAll(items);
    }

    @Override
    public boolean remove(TicketPrintModel item) {
        if (item == null || deque == null) {
            return false;
        }
        return deque.remove(item);
    }

    @Override
    public int size() {
        return deque == null ? 0 : deque.size();
    }

    @Override
    public void clean() {
        if (deque == null) {
            return;
        }
        deque.clear();
    }

    @Override
    public boolean addFirst(TicketPrintModel item) {
        if (item != null && deque != null) {
            // Removing first, which matches by equals, moves a job that is already queued instead
            // of duplicating it: [A,B,C] with addFirst(C) becomes [C,A,B].
            deque.remove(item);
            deque.offerFirst(item);
            // The default deque is unbounded, so offerFirst succeeds and true is returned without
            // checking it.
            return true;
        }
        return false;
    }

    @Override
    public TicketPrintModel poll() {
        if (deque == null) {
            return null;
        }
        return deque.poll();
    }

    @Override
    public TicketPrintModel take() throws InterruptedException {
        if (deque == null) {
            return null;
        }
        // Blocks the calling thread until a job arrives and throws InterruptedException if that
        // thread is interrupted while waiting.
        return deque.take();
    }
}
