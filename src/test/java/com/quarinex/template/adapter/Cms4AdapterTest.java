/*
 * Builds a Cms4Adapter over a FrameLayout root from a CmsData that holds one floor and one float
 * button. The floors become adapter items. The float button is added to the root as a view and
 * passes its link to the CmsViewListener when clicked. After setRefreshFloatButton(false), a
 * second setCmsData must leave the root's children as they were.
 */
package com.quarinex.template.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.quarinex.template.CmsData;
import com.quarinex.template.model.Cms4Model20004;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.CmsModel10006;
import com.quarinex.template.view.CmsViewListener;
import com.quarinex.template.view.ImageSizeType;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Cms4AdapterTest {

    @Test
    public void floorsAreListedAndFloatButtonsOpenTheirLinkUntilRefreshIsTurnedOff() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        final ArrayList<String> opened = new ArrayList<>();
        // Records each clicked link so the float button's click can be checked; the image and
        // report callbacks do nothing.
        CmsViewListener listener = new CmsViewListener() {
            @Override
            public void onCmsViewClickListener(CmsModel model, String link, boolean isInModule) {
                opened.add(link);
            }

            @Override
            public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType imageSizeType, int visibility) {
            }

            @Override
            public void onCmsReportEvent(Object data, int position, String title, String params) {
            }
        };
        // The float button's link sits at data.element.link, so each level is created before the
        // link is set.
        Cms4Model20004 floatModel = new Cms4Model20004();
        floatModel.setData(new Cms4Model20004.DataEntity());
        floatModel.getData().setElement(new Cms4Model20004.DataEntity.ElementEntity());
        floatModel.getData().getElement().setLink("cmd=service");
        CmsData data = new CmsData();
        ArrayList<CmsModel> list = new ArrayList<>();
        list.add(new CmsModel10006());
        data.setList(list);
        ArrayList<CmsModel> floats = new ArrayList<>();
        floats.add(floatModel);
        data.setFloatButton(floats);

        Cms4Adapter adapter = new Cms4Adapter(context, listener, root);
        adapter.setCmsData(data);

        // One item for the single floor, since the float button is not an adapter item. It is the
        // root's single child, and that child's first child takes the click.
        assertEquals(1, adapter.getItemCount());
        assertEquals(1, root.getChildCount());
        ((ViewGroup) root.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("cmd=service", opened.get(0));

        // With refresh off, setting an empty CmsData still leaves one child on root, the float
        // button view from before.
        adapter.setRefreshFloatButton(false);
        adapter.setCmsData(new CmsData());
        assertEquals(1, root.getChildCount());
    }
}
