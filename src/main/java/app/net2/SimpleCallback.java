/*
 * Every callback method is empty, so a subclass overrides only the callbacks it needs.
 */
package app.net2;

import com.quarinex.component.function.net.KidException;

public class SimpleCallback<T> implements HttpClient.Callback2<T> {

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(T response) {

    }

    @Override
    public void onFail(KidException exception) {

    }
}
