/*
 * Loads the tool menu stored in preferences under "menuItems" and finds the entry with a fixed
 * label. If that entry's privilege allows it, routes to its link; otherwise shows a permission
 * toast through the view. The Rx chain sets no schedulers, so parsing, lookup and navigation all
 * run synchronously on the calling thread. openLink is public and can also be called directly with
 * a privilege type and link.
 */
package app.decoration;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.marketing.model.ELSARIOToolsBaseModel;
import com.quarinex.router.Router;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import app.common3.PreferenceHelper;
import app.log.AppLog;

public class ToolsPresenter {

    /**
     * Supplies the context for navigation and shows the toasts, including from the Rx callbacks.
     */
    public BSBaseView view;

    public ToolsPresenter(BSBaseView view) {
        this.view = view;
    }

    public void loadMyGoodsMenu() {
        // The empty string is only a trigger value, and the first map ignores it. Any exception
        // thrown inside a map reaches the error consumer, including the one thrown below.
        Observable.just("")
                .map(new Function<Object, ArrayList<ELSARIOToolsBaseModel>>() {
                    @Override
                    public ArrayList<ELSARIOToolsBaseModel> apply(Object o) throws Exception {
                        // If nothing is stored, Gson returns null. RxJava 2 rejects a null map
                        // result with a NullPointerException, which also reaches the error
                        // consumer.
                        String menuItems = PreferenceHelper.getStoredString("menuItems");
                        return new Gson().fromJson(menuItems, new TypeToken<ArrayList<ELSARIOToolsBaseModel>>() {
                        }.getType());
                    }
                })
                .map(new Function<ArrayList<ELSARIOToolsBaseModel>, ELSARIOToolsBaseModel>() {
                    @Override
                    public ELSARIOToolsBaseModel apply(ArrayList<ELSARIOToolsBaseModel> elsaRioToolsBaseModels) throws Exception {
                        ELSARIOToolsBaseModel target = null;
                        for (ELSARIOToolsBaseModel item : elsaRioToolsBaseModels) {
                            // Matching is an exact, case-sensitive comparison on the item text,
                            // and the first match wins.
                            if ("我的商品".equals(item.getText())) {
                                target = item;
                                break;
                            }
                        }
                        if (target == null) {
                            // Throwing sends a missing entry down the same error path as a parse
                            // failure. Its message is only logged, because the toast always shows
                            // fixed text.
                            throw new Exception("您暂未开通访问！");
                        }
                        return target;
                    }
                })
                .subscribe(new Consumer<ELSARIOToolsBaseModel>() {
                               @Override
                               public void accept(ELSARIOToolsBaseModel item) throws Exception {
                                   openLink(item.getPrivilegeType(), item.getLink(), "", "", item.getText());
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   AppLog.error("menuItems", throwable);
                                   view.showToast("您没有添加商品的权限！请联系管理员开通~");
                               }
                           }
                );
    }

    public void openLink(String privilegeType, String link, String uid,
                          String type, String text) {
        // An empty or "0" privilege type means access is open. Any other value shows the
        // permission toast instead of navigating.
        if (TextUtils.isEmpty(privilegeType) || "0".equals(privilegeType)) {
            //模块开通
            Router.getInstance()
                    .build(link)
                    .navigation(view.provideContext());
        } else {
            view.showToast("您没有添加商品的权限！请联系管理员开通~");
        }
    }
}
