/*
 * Wraps an unbounded LinkedBlockingDeque of label strings behind the ITicketPrinterQueue
 * interface, guarding every call against a null deque and rejecting null items, so readers get
 * empty results instead of exceptions.
 */
package com.daldenia.printer.labelprint;

import com.daldenia.printer.print.ITicketPrinterQueue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

public class LabelPrinterQueue implements ITicketPrinterQueue<String> {

    public LinkedBlockingDeque<String> deque;

    public LabelPrinterQueue() {
        deque = new LinkedBlockingDeque<>();
        deque.toArray();
    }

    @Override
    public boolean addAll(List<String> topPrintModels) {
        // A null or empty list returns false without touching the deque.
        if (topPrintModels == null || topPrintModels.isEmpty() || deque == null) {
            return false;
        }
        return deque.addAll(topPrintModels);
    }

    @Override
    public void clean() {
        if (deque == null) {
            return;
        }
        deque.clear();
    }

    @Override
    public boolean isEmpty() {
        if (deque == null) {
            return true;
        }
        return deque.isEmpty();
    }

    @Override
    public List<String> items() {
        // Returns a snapshot copy; later changes to the deque do not show up in the returned list.
        List<String> list = new ArrayList<String>();
        if (deque == null) {
            return list;
        }
        Object[] mItems = deque.toArray();
        for (Object item : mItems) {
            if (item instanceof String) {
                list.add((String) item);
            }
        }
        return list;
    }

    @Override
    public int size() {

        if (deque == null) {
            return 0;
        }
        return deque.size();
    }

    @Override
    public boolean add(String ticketPrintModel) {
        if (ticketPrintModel == null || deque == null) {
            return false;
        }
        // The deque is unbounded, so offer succeeds for any non-null label and this returns true.
        return deque.offer(ticketPrintModel);
    }

    @Override
    public boolean addFirst(String ticketPrintModel) {
        if (ticketPrintModel == null || deque == null) {
            return false;
        }
        // Removing first means a label already queued moves to the head instead of appearing
        // twice; remove drops only its first equal occurrence.
        deque.remove(ticketPrintModel);
        deque.offerFirst(ticketPrintModel);
        return true;
    }

    @Override
    public String poll() {
        if (deque == null) {
            return null;
        }
        return deque.poll();
    }

    @Override
    public boolean remove(String ticketPrintModel) {
        if (ticketPrintModel == null || deque == null) {
            return false;
        }
        return deque.remove(ticketPrintModel);
    }

    @Override
    public String take() throws InterruptedException {
        if (deque == null) {
            return null;
        }
        // Unlike poll, which returns null at once on an empty deque, this blocks until a label
        // arrives or the thread is interrupted.
        return deque.take();
    }
}
