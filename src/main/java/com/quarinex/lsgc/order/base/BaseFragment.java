/*
 * Subclasses supply a layout id and may override initData. The fragment keeps the context it is
 * attached to, inflates the layout in onCreateView, and calls initData from onActivityCreated,
 * after both its view and the host activity have been created.
 */
package com.quarinex.lsgc.order.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base fragment of the order-print module: inflates getLayoutId() and loads its data once the
 * view is set up.
 */
public abstract class BaseFragment extends Fragment {

    public Context context;

    public abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // context stays null until onAttach runs.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false the view is only returned, and the fragment manager adds it to
        // the container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so initData can use the inflated view.
        initData();
    }

    public void initData() {
    }
}
