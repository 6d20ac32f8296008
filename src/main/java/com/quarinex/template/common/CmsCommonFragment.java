package com.quarinex.template.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.template.CmsData;
import com.quarinex.template.adapter.Cms4Adapter;
import com.quarinex.template.core.floating.CmsFloatViewClickListener;

/**
 * Base of a fragment that shows a CMS page: inflates getLayoutId(), and once the subclass has its
 * views, puts a Cms4Adapter on getRecyclerView() with getRootView() for the floating buttons.
 */
public abstract class CmsCommonFragment extends Fragment implements CmsFloatViewClickListener {

    public Context context;
    public Cms4Adapter adapter;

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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new Cms4Adapter(context, this, getRootView());
        getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        getRecyclerView().setAdapter(adapter);
    }

    public Cms4Adapter getAdapter() {
        return adapter;
    }

    public void setCmsData(CmsData cmsData) {
        adapter.setCmsData(cmsData);
    }
}
