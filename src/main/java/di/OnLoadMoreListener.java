/*
 * One callback, onLoadMore, asking for more items.
 */
package di;

public interface OnLoadMoreListener {

    void onLoadMore();
}
