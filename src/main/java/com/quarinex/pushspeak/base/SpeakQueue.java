/*
 * Wraps a LinkedBlockingDeque of PushSpeakModels as SpeakManager's queue. Batches from fetches are
 * appended at the tail, items are polled from the head for speaking, and a model whose speak
 * failed is pushed back to the head. Every method treats a null deque as empty, and add, addFirst
 * and remove reject null models.
 */
package com.quarinex.pushspeak.base;

import com.quarinex.pushspeak.model.PushSpeakModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

public class SpeakQueue implements ISpeakQueue<PushSpeakModel> {

    /**
     * No capacity is given, so the deque is unbounded and offer and offerFirst do not fail for
     * lack of space.
     */
    public LinkedBlockingDeque<PushSpeakModel> deque;

    public SpeakQueue() {
        deque = new LinkedBlockingDeque<>();
        deque.toArray();
    }

    @Override
    public boolean addAll(List<PushSpeakModel> pushSpeakModels) {
        if (pushSpeakModels == null || pushSpeakModels.isEmpty()) {
            return false;
        }
        if (deque == null) {
            return false;
        }
        // Appends the models at the tail in list order.
        return deque.addAll(pushSpeakModels);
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
    public List<PushSpeakModel> items() {
        List<PushSpeakModel> outputModels = new ArrayList<>();
        if (deque == null) {
            return outputModels;
        }
        for (Object e : deque.toArray()) {
            if (e instanceof PushSpeakModel) {
                outputModels.add((PushSpeakModel) e);
            }
        }

        return outputModels;
    }

    @Override
    public int size() {
        if (deque == null) {
            return 0;
        }
        return deque.size();
    }

    @Override
    public boolean add(PushSpeakModel pushSpeakModel) {
        if (pushSpeakModel == null) {
            return false;
        }
        if (deque == null) {
            return false;
        }
        return deque.offer(pushSpeakModel);
    }

    @Override
    public boolean addFirst(PushSpeakModel pushSpeakModel) {
        if (pushSpeakModel == null) {
            return false;
        }
        if (deque == null) {
            return false;
        }
        // Removing the first equal element first means that re-inserting a model already in the
        // queue moves it to the head instead of holding it twice. Always returns true.
        deque.remove(pushSpeakModel);
        deque.offerFirst(pushSpeakModel);
        return true;
    }

    @Override
    public PushSpeakModel poll() {
        if (deque == null) {
            return null;
        }
        return deque.poll();
    }

    @Override
    public boolean remove(PushSpeakModel pushSpeakModel) {
        if (pushSpeakModel == null) {
            return false;
        }
        if (deque == null) {
            return false;
        }
        return deque.remove(pushSpeakModel);
    }


    @Override
    public PushSpeakModel take() throws InterruptedException {
        if (deque == null) {
            return null;
        }
        return deque.take();
    }


}
