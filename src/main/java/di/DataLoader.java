package di;

/**
 * A screen that loads its data: the first load, a reload (clear drops what is shown) and the next
 * page.
 */
public interface DataLoader {

    void initData();

    void loadData(boolean clear);

    void loadMoreData();
}
