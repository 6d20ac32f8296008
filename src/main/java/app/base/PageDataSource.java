/*
 * Base for sources that fetch one page of items, reporting through a PageLoadCallback.
 */
package app.base;

public abstract class PageDataSource<T> {

    public abstract void getPageData(int page, int pageSize, PageLoadCallback<T> callback);

}
