/*
 * Gives SkuGroupLayout three SKUs, each with a colour and a size, clicks values row by row and
 * records every SKU id the layout reports. The layout places a title view before each attribute's
 * row of values, so pick skips the titles and reaches value rows only.
 */
package com.quarinex.pos.view;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.quarinex.pos.model.SpuDetailBean.SpuSkulistBean;
import com.quarinex.pos.model.SpuDetailBean.SpuSkulistBean.SkusaleattrBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkuGroupLayoutTest {

    /**
     * Builds a SKU whose sale attributes are colour then size, always in that order.
     */
    private static SpuSkulistBean sku(String id, String colour, String size) {
        SpuSkulistBean sku = new SpuSkulistBean();
        sku.setSkuid(id);
        List<SkusaleattrBean> attrs = new ArrayList<>();
        for (String[] pair : new String[][]{{"颜色", colour}, {"尺码", size}}) {
            SkusaleattrBean attr = new SkusaleattrBean();
            attr.setName(pair[0]);
            attr.setAttr(pair[1]);
            attrs.add(attr);
        }
        sku.setSkusaleattr(attrs);
        return sku;
    }

    /** Row i of the layout is child 2i (title) and 2i+1 (values). */
    private static void pick(SkuGroupLayout layout, int row, int value) {
        ((ViewGroup) layout.getChildAt(row * 2 + 1)).getChildAt(value).performClick();
    }

    @Test
    public void theSkuOfAllPickedValuesIsReportedOnceEveryRowHasOne() {
        SkuGroupLayout layout = new SkuGroupLayout(RuntimeEnvironment.getApplication());
        layout.setSkuList(Arrays.asList(sku("11", "红", "S"), sku("12", "红", "M"), sku("21", "蓝", "M")));
        final List<String> reported = new ArrayList<>();
        layout.setSkuChangeListener(reported::add);

        // The expected list fixes this trace: value 1 of row 0 on its own reports "" while one row
        // is still unpicked. Adding value 1 of row 1 reports 21 (蓝, M), and switching row 0 to
        // value 0 reports 12 (红, M). SKU 11 (红, S) is never matched.
        pick(layout, 0, 1);
        pick(layout, 1, 1);
        pick(layout, 0, 0);

        assertEquals(Arrays.asList("", "21", "12"), reported);
        // findSku returns the SKU with the given id from those passed to setSkuList.
        assertEquals("12", layout.findSku("12").getSkuid());
    }
}
