package com.quarinex.template.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.template.CmsData;
import com.quarinex.template.adapter.Cms4Adapter;
import com.quarinex.template.core.floating.CmsFloatViewClickListener;

/**
 * Base of the fragments that show a CMS page: inflates getLayoutId, then lists the page's floors
 * in getRecyclerView through a Cms4Adapter whose float buttons sit over getRootView.
 */
public abstract class CmsCommonFragment extends KidBaseFragment implements CmsFloatViewClickListener {

    public Context context;
    public Cms4Adapter cmsAdapter;
    private CmsData lastCmsData;

    public abstract int getLayoutId();

    public abstract RecyclerView getRecyclerView();

    public abstract ViewGroup getRootView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new view gets a new adapter over its own root, also when data came while the view
        // was gone.
        cmsAdapter = null;
        recyclerView.setAdapter(getAdapter());
        if (lastCmsData != null) {
            cmsAdapter.setCmsData(lastCmsData);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cmsAdapter = null;
    }

    public Cms4Adapter getAdapter() {
        if (cmsAdapter == null) {
            cmsAdapter = new Cms4Adapter(context, this, getRootView());
        }
        return cmsAdapter;
    }

    public void setCmsData(CmsData cmsData) {
        lastCmsData = cmsData;
        getAdapter().setCmsData(cmsData);
    }
}
