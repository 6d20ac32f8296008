/*
 * Loads the service tag list once, marks the tags whose names match the chosen list, and appends
 * an AddTagItem row last. The selection lives in the TagItem flags of tags. selectedTags turns
 * those flags back into TagDataBean entries, both for commit, which registers a ChooseTagEvent in
 * ServiceHub and finishes the screen, and for deleteTag, which keeps the current picks before it
 * reloads.
 */
package com.quarinex.decoration.marketing.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import app.callback3.ModelCallback;
import app.core2.ServiceHub;
import app.marketing2.MarketingUrls;
import app.network2.RetrofitClient;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.decoration.marketing.event.ChooseTagEvent;
import com.quarinex.decoration.marketing.model.AddTagItem;
import com.quarinex.decoration.marketing.model.TagDataBean;
import com.quarinex.decoration.marketing.model.TagItem;

import decoration.marketing.api.MarketingApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the tags with the ones the activity already has marked, then the add row.
 */
public class TagListPresenter extends BaseRecyclerRefreshPresenter<TagListContract.View, Object>
        implements TagListContract.Presenter {

    /**
     * isSelectLimitReached compares the number of marked tags with this. For example, nine marked
     * gives false and ten gives true.
     */
    public static final int SELECT_LIMIT = 10;

    public MarketingApi api = RetrofitClient.create2(MarketingApi.class);
    /**
     * These names are marked on the next refresh. They are replaced by the bundle's tag_data, or
     * by the current picks when a tag is deleted.
     */
    public List<TagDataBean> chosen = new ArrayList<>();
    /**
     * Empty until the first refresh succeeds, so isSelectLimitReached and commit see no picks
     * before then.
     */
    public List<TagItem> tags = new ArrayList<>();

    @Override
    public void setBundle(Bundle bundle) {
        ArrayList<TagDataBean> list = bundle == null ? null : bundle.getParcelableArrayList("tag_data");
        if (list != null) {
            chosen = list;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onRefresh(ModelCallback<Object> callback) {
        api.getTagList(MarketingUrls.TAG_SERVICE_LIST)
                .compose(handleEverythingResult())
                .subscribe(entity -> {
                    // Null data gives no tag rows, but the add row is still appended.
                    tags = entity.getData() == null ? new ArrayList<>() : entity.getData();
                    for (TagItem tag : tags) {
                        for (TagDataBean bean : chosen) {
                            // Matching is by tag name only. A chosen name missing from the loaded
                            // list marks nothing and is dropped at commit.
                            if (TextUtils.equals(bean.getTag_name(), tag.getTag_name())) {
                                tag.setSelected(true);
                            }
                        }
                    }
                    List<Object> rows = new ArrayList<>(tags);
                    rows.add(new AddTagItem());
                    callback.onSuccess(rows);
                }, throwable -> callback.onError(throwable.getMessage()));
    }

    @Override
    public void onLoadMore(ModelCallback<Object> callback) {
        // The list has no paging: load-more always reports an empty page, and isEnableLoadMore is
        // false.
        callback.onSuccess(new ArrayList<>());
    }

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public boolean isSelectLimitReached() {
        int count = 0;
        for (TagItem tag : tags) {
            count += tag.isSelected() ? 1 : 0;
        }
        return count >= SELECT_LIMIT;
    }

    @SuppressLint("CheckResult")
    @Override
    public void deleteTag(TagItem tagItem) {
        api.deleteTag(MarketingUrls.TAG, tagItem.getTag_name())
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    // The picks are saved first because the refresh replaces tags with a freshly
                    // loaded list and marks it only from chosen.
                    chosen = selectedTags();
                    onRefresh();
                }, throwable -> getView().showToast(throwable.getMessage()));
    }

    @Override
    public void commit() {
        ChooseTagEvent event = new ChooseTagEvent();
        event.setResultList(selectedTags());
        ServiceHub.register(event);
        getView().finishActivity();
    }

    private List<TagDataBean> selectedTags() {
        List<TagDataBean> result = new ArrayList<>();
        for (TagItem tag : tags) {
            if (tag.isSelected()) {
                TagDataBean bean = new TagDataBean();
                bean.setTag_name(tag.getTag_name());
                bean.setTag_desc(tag.getTag_desc());
                result.add(bean);
            }
        }
        return result;
    }
}
