/*
 * Parses one CMS page JSON with CmsDataParser2.parse after KWTemplate.init and checks the CmsData
 * it returns: the models built from the content entries, each entry's module id taken from either
 * "meta.code" or "moduleId", plus the anchor map and the page info.
 */
package com.quarinex.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarinex.cms4.model.Cms4Model36012;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel36006;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CmsDataParser2Test {

    /**
     * Three content entries: code 36012 with an "_id", data and an anchor setting; an entry with
     * moduleId 99999 and empty data; and moduleId 36006 with a layout style.
     */
    private static final String PAGE = "{\"siteId\":\"s1\",\"pageId\":\"p1\",\"data\":{\"title\":\"Mine\","
            + "\"background\":{\"color\":\"#f4f4f4\"},\"content\":["
            + "{\"meta\":{\"code\":36012,\"_id\":\"ab_c-1\"},\"data\":{\"data\":[{\"title\":\"Orders\",\"link\":\"cmd=orders\"}],"
            + "\"setting\":{\"anchor\":\"list\",\"is_enable\":true}}},"
            + "{\"moduleId\":99999,\"data\":{}},"
            + "{\"moduleId\":36006,\"data\":{},\"style\":{\"layout\":\"3\"}}]}}";

    @Test
    public void pageJsonBecomesTheModelsRegisteredForItsModuleIds() {
        KWTemplate.init(null);

        CmsData cms = CmsDataParser2.parse(PAGE);

        // Two models, not three, because the 99999 entry yields none. Index counts the kept models
        // from 1, so 36012 is 1 and 36006 is 2. The anchor "list" maps to list position 0. The
        // expected "_id" is "ab_c-1" without its underscore and hyphen.
        assertEquals(2, cms.getList().size());
        Cms4Model36012 list = (Cms4Model36012) cms.getList().get(0);
        assertEquals(36012, list.getViewType());
        assertEquals("Orders", list.getData().get(0).getTitle());
        assertEquals("abc1", list.get_id());
        assertEquals(1, list.getIndex());
        assertTrue(list.isEnable());
        assertEquals(Integer.valueOf(0), cms.getAnchors().get("list"));

        MiniCmsModel36006 tools = (MiniCmsModel36006) cms.getList().get(1);
        assertEquals("3", tools.getLayout());
        assertEquals(2, tools.getIndex());

        assertEquals("Mine", cms.getPageInfoEntity().getTitle());
        assertEquals("p1", cms.getPageInfoEntity().getPageId());
    }
}
