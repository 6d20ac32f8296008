/*
 * Fetches the store's page items for the "appDecoration" key and passes them to the edit view,
 * showing a loading indicator while the request runs. The request is subscribed on the io
 * scheduler, and results and errors are delivered on the Android main thread, where the view is
 * updated. Both outcomes hide the indicator before anything else is shown. The link field is only
 * stored and returned through its getter and setter; execute does not read it.
 */
package decoration.action;

import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.live.model.PageItemModel;

import app.config6.ApiUrls;
import app.decoration2.LiveDecorationApi;
import app.network2.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LinkAction implements DecorationAction{

    private String link;
    private DecorationEditContract.View view;
    public LinkAction(DecorationEditContract.View view) {
        this.view = view;
    }
    @Override
    public void execute() {
        RetrofitClient.create2(LiveDecorationApi.class)
                .getPageItems(ApiUrls.STORE_PAGES_URL, "appDecoration")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                view.showLoadingProgress();
            }
        })
        .map(new Function<BaseDataEntity6<List<PageItemModel>>, List<PageItemModel>>() {
            @Override
            public List<PageItemModel> apply(BaseDataEntity6<List<PageItemModel>> listBaseDataEntity6) throws Exception {
                // Unwraps the response envelope; in RxJava 2 a null from map becomes a
                // NullPointerException that reaches the error consumer.
                return listBaseDataEntity6.getData();
            }
        })
        .subscribe(new Consumer<List<PageItemModel>>() {
            @Override
            public void accept(List<PageItemModel> pageItemModels) throws Exception {
                // The indicator is hidden before the items are shown, so it is cleared on success
                // just as it is in the error path.
                view.hideLoadingProgress();
                view.showPageItems(pageItemModels);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.hideLoadingProgress();
                // The throwable's message goes to the toast unchanged, even when it is null.
                view.showToast(throwable.getMessage());
            }
        });
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public String getTitle() {
        return "添加跳转";
    }
}
