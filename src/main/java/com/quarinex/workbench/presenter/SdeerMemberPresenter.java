/*
 * Loads the member workbench page by firing three requests together: the opportunity list, the
 * member-operations reply and the member tools. Their results are merged into one MemberData and
 * handed to the view on the main thread. Each request swaps its own error for an empty default, so
 * one failing call still lets the page render from the others. The member-tools entries replace
 * the shortcut list of the operations reply, and buildViewModel turns that reply into the
 * ShortcutSection the view shows. loadData fetches nothing; it opens the member search route.
 */
package com.quarinex.workbench.presenter;

import android.annotation.SuppressLint;

import account.SessionManager;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.net.bean.AppBean4Cms;
import com.quarinex.component.function.net.KidException;
import com.quarinex.router.Router;
import com.quarinex.workbench.contract.SdeerMemberContract;
import com.quarinex.workbench.model.MemberOpsResponse;
import com.quarinex.workbench.model.MemberToolsItemModel;
import com.quarinex.workbench.model.MemberToolsResponse;
import com.quarinex.workbench.model.OpportunityInfoListResponse;
import com.quarinex.workbench.model.OpportunityResultResponse;
import app.api3.ApiUrls;
import app.network2.RetrofitClient;
import workbench.ShortcutSection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import service.ApiService;

public class SdeerMemberPresenter extends BSBasePresenterImpl<SdeerMemberContract.View> implements SdeerMemberContract.Presenter {

    public final ApiService api;
    public String memberCode;

    public SdeerMemberPresenter(String memberCode) {
        this.memberCode = memberCode;
        // Created once per presenter and reused by every call of loadMemberTools.
        api = RetrofitClient.create2(ApiService.class);
    }

    @SuppressLint("CheckResult")
    public void loadMemberTools() {
        Observable<List<MemberOpsResponse.ShortcutEntryBean>> memberToolsObservable
                = api.getMemberTools(ApiUrls.USER_MENU_URL, memberCode, "retailapp")
                .map(entity -> {
                    List<MemberToolsResponse> toolResponses = entity.getData();
                    // Null or empty tool data is raised as KidException, so onErrorReturn below
                    // turns it into an empty shortcut list, the same result as a network failure.
                    if (toolResponses == null || toolResponses.isEmpty()) {
                        throw new KidException();
                    }
                    List<MemberOpsResponse.ShortcutEntryBean> shortcutEntry = new ArrayList<>();
                    // Flattens every group's items into one list in order, skipping null groups,
                    // null or empty item lists and null items; for example, two groups with 2 and
                    // 3 items give 5 entries.
                    for (MemberToolsResponse toolResponse : toolResponses) {
                        if (toolResponse != null) {
                            List<MemberToolsItemModel> itemModels = toolResponse.getItems();
                            if (itemModels != null && !itemModels.isEmpty()) {
                                for (MemberToolsItemModel toolsItemModel : itemModels) {
                                    if (toolsItemModel == null) continue;
                                    MemberOpsResponse.ShortcutEntryBean entryBean
                                            = new MemberOpsResponse.ShortcutEntryBean();
                                    entryBean.setLimitId(toolsItemModel.getLimitId());
                                    entryBean.setIcon(toolsItemModel.getImageUrl());
                                    entryBean.setLink(toolsItemModel.getLink());
                                    entryBean.setTitle(toolsItemModel.getResName());
                                    shortcutEntry.add(entryBean);
                                }
                            }
                        }
                    }
                    return shortcutEntry;
                }).onErrorReturn(new Function<Throwable, List<MemberOpsResponse.ShortcutEntryBean>>() {
                    @Override
                    public List<MemberOpsResponse.ShortcutEntryBean> apply(Throwable throwable) throws Exception {
                        return new ArrayList<>();
                    }
                });

        // zip emits once, after each of the three sources has emitted, and pairs their first
        // items. Because every source ends in onErrorReturn, failures reach the combiner as empty
        // defaults instead of ending the stream.
        Observable.zip(
                api.getOpportunityList(ApiUrls.OPPORTUNITY_LIST_URL, SessionManager.getInstance().getLsLoginInfoModel().getCode()).onErrorReturn(new Function<Throwable, BaseAppEntity<OpportunityResultResponse>>() {
                    @Override
                    public BaseAppEntity<OpportunityResultResponse> apply(Throwable throwable) throws Exception {
                        return new BaseAppEntity<>();
                    }
                }),
                api.getMemberOps(ApiUrls.MEMBER_OPS_URL).compose(handleEverythingResult(false)).onErrorReturn(new Function<Throwable, AppBean4Cms<MemberOpsResponse>>() {
                    @Override
                    public AppBean4Cms<MemberOpsResponse> apply(Throwable throwable) throws Exception {
                        return new AppBean4Cms<>();
                    }
                }),
                memberToolsObservable,
                new Function3<BaseAppEntity<OpportunityResultResponse>, AppBean4Cms<MemberOpsResponse>, List<MemberOpsResponse.ShortcutEntryBean>, MemberData>() {
                    @Override
                    public MemberData apply(BaseAppEntity<OpportunityResultResponse> opportunityResultResponse, AppBean4Cms<MemberOpsResponse> opsResponse, List<MemberOpsResponse.ShortcutEntryBean> shortcutEntries) throws Exception {
                        MemberData memberData = new MemberData();
                        // A missing content leaves opportunityResult null, and the view receives
                        // it as is.
                        OpportunityResultResponse result = opportunityResultResponse.getContent();
                        if (result != null) {
                            memberData.opportunityResult = result.getResult();
                        }
                        MemberOpsResponse response = opsResponse.getData();
                        // A missing operations reply is replaced by an empty one so the shortcut
                        // entries always have a holder, which means memberOps is never null on
                        // this path.
                        if (response == null) {
                            response = new MemberOpsResponse();
                            opsResponse.setData(response);
                        }
                        // Overwrites any shortcut list from the operations reply with the
                        // member-tools entries, even when that list is empty.
                        response.setShortcutEntry(shortcutEntries);
                        memberData.memberOps = response;
                        return memberData;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MemberData>() {
                    @Override
                    public void accept(MemberData memberData) throws Exception {
                        ShortcutSection section = mapResponse(SdeerMemberPresenter.this, memberData.memberOps);
                        getView().showMemberData(memberData.opportunityResult, section);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached only when something after the fallbacks throws, such as the
                        // combiner or the success callback itself.
                        getView().showError(throwable.getMessage());
                        getView().showToast(throwable.getMessage());
                    }
                });

    }

    public class MemberData {
        public OpportunityInfoListResponse opportunityResult;
        public MemberOpsResponse memberOps;
    }

    @Override
    public void loadData() {
        Router.getInstance().build(ApiUrls.SEARCH_MEMBER_URL).navigation(getView().provideContext());
    }


    /**
     * Every path sets refresh to true. A null reply gives an empty section; otherwise the
     * background image is copied when present and items are set only for a non-empty list. So a
     * reply with an image and no shortcuts yields a section with that image and no items.
     */
    private ShortcutSection buildViewModel(MemberOpsResponse response) {
        ShortcutSection shortcutSection = new ShortcutSection();
        if (response == null) {
            shortcutSection.setRefresh(true);
            return shortcutSection;
        }
        MemberOpsResponse.BgImage bgImage = response.getBgimage();
        if (bgImage != null) {
            shortcutSection.setBgImage(bgImage.getImage());
        }
        List<MemberOpsResponse.ShortcutEntryBean> shortcutEntryBeanList = response.getShortcutEntry();
        if (shortcutEntryBeanList == null || shortcutEntryBeanList.isEmpty()) {
            shortcutSection.setRefresh(true);
            return shortcutSection;
        }
        shortcutSection.setItems(shortcutEntryBeanList);
        shortcutSection.setRefresh(true);
        return shortcutSection;
    }


    /**
     * Static entry point that delegates to the private buildViewModel of the given presenter.
     */
    public static ShortcutSection mapResponse(SdeerMemberPresenter presenter, MemberOpsResponse response) {
        return presenter.buildViewModel(response);
    }

}
