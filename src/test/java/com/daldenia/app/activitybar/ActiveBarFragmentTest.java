/*
 * Inflates active_bar_fragment_home without a parent and checks that each id the fragment and its
 * refresh base use exists and has the type they cast to. A layout edit that renames or swaps one
 * of these views fails here, not as a null or cast error on screen.
 */
package com.daldenia.app.activitybar;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapter.constants.StateLayout2;

/**
 * The activity templates tab's layout holds what ActiveBarFragment binds and what its refresh
 * base looks up, of the types they cast to.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveBarFragmentTest {

    @Test
    public void theTemplatesTabLayoutHoldsItsViews() {
        // With a null root only the application context is needed, with no fragment or activity.
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.active_bar_fragment_home, null);

        assertTrue(view.findViewById(R.id.title_bar) instanceof TitleBarLayout);
        assertTrue(view.findViewById(R.id.recycler_view1) instanceof RecyclerView);
        assertTrue(view.findViewById(R.id.recycler_view2) instanceof RecyclerView);
        assertTrue(view.findViewById(R.id.recycler_view3) instanceof RecyclerView);
        assertTrue(view.findViewById(R.id.srl_layout) instanceof SmartRefreshLayout);
        assertTrue(view.findViewById(R.id.rv_content) instanceof RecyclerView);
        assertTrue(view.findViewById(R.id.st_state_layout) instanceof StateLayout2);
    }
}
