/*
 * Keeps two static priority queues of OrderListBean that all callers share; printQueue is filled,
 * read and drained through the static methods, while mtQueue is only handed out by its getter.
 * Both queues order entries by the beans' own compareTo.
 */
package app.core;

import com.quarinex.printer.base.model.OrderListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

public class OrderQueue {

    public static PriorityBlockingQueue<OrderListBean> printQueue = new PriorityBlockingQueue<>();
    public static PriorityBlockingQueue<OrderListBean> mtQueue = new PriorityBlockingQueue<>();

    public static boolean addOrder(OrderListBean orderListBean) {
        return printQueue.offer(orderListBean);
    }

    /**
     * 设置打印队列数据
     */
    public static boolean addOrders(List<OrderListBean> list) {
        if (list == null || list.size() == 0) {
            return false;
        }
        // A null or empty list returns false above and leaves the existing queue untouched; any
        // other list replaces the whole content.
        printQueue.clear();
        // Each bean records its index in the caller's list before the in-place sort reorders that
        // list.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setPosition(i);
        }
        Collections.sort(list);
        return printQueue.addAll(list);
    }

    public static void clear() {
        printQueue.clear();
    }

    public static OrderListBean peekOrder() {
        return printQueue.peek();
    }

    public static OrderListBean pollOrder() {
        return printQueue.poll();
    }

    public static synchronized int size() {
        return printQueue.size();
    }

    public static PriorityBlockingQueue<OrderListBean> getMTQueue() {
        return mtQueue;
    }

    public static synchronized List<OrderListBean> getPrintQueue() {
        // The copy follows the queue's iterator, which is not in priority order; only peek and
        // poll give the head.
        List<OrderListBean> list = new ArrayList<>();
        for (OrderListBean orderListBean : printQueue) {
            list.add(orderListBean);
        }
        return list;
    }
}
