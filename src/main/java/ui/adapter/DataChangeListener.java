/*
 * Single callback the adapter implements to signal that its data changed.
 */
package ui.adapter;

public interface DataChangeListener {


    /**
     * 数据改变通知方法
     */
    void notifyDataSetChanged();
}
