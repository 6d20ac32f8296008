/*
 * Receives a page load's start, its failure as a KidException, or its items with page and size.
 */
package app.base;

import com.quarinex.component.function.net.KidException;

import java.util.List;

public interface PageLoadCallback<T> {

    void onSuccess(int page,int pageSize,List<T> data);

    void onFail(KidException exception);

    void onStart();
}
