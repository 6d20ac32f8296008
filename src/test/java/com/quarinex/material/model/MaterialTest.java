/*
 * Checks that Material reads its content by type and that Material and MaterialGoodsModel survive
 * parcel round trips. Each round trip writes, rewinds to position 0, reads back through CREATOR,
 * and recycles the parcel.
 */
package com.quarinex.material.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialTest {

    @Test
    public void contentIsReadByTypeAndItsEditsTravelWithTheMaterial() {
        Material material = new Material();
        material.content_type = Material.TYPE_PRODUCT;
        material.content = "{\"title\":\"Tea\",\"images\":[{\"image\":\"/sdcard/a.jpg\",\"width\":300,\"height\":200}],"
                + "\"video\":{\"url\":\"http://v/1.mp4\"}}";

        // TYPE_PRODUCT makes getMaterialContent return a MaterialProductContent parsed from the
        // JSON in content.
        MaterialProductContent content = (MaterialProductContent) material.getMaterialContent();
        assertEquals("Tea", content.title);
        assertEquals(300, content.images.get(0).width);
        assertEquals("http://v/1.mp4", content.video.url);

        // This edits the parsed object, not the JSON string. The copy only shows the new URL if
        // writeToParcel writes the edited content.
        content.images.get(0).image = "http://cdn/a.jpg";
        Parcel parcel = Parcel.obtain();
        material.writeToParcel(parcel, 0);
        // Rewinds so createFromParcel reads from the start of what was written.
        parcel.setDataPosition(0);
        Material copy = Material.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("http://cdn/a.jpg", ((MaterialProductContent) copy.getMaterialContent()).images.get(0).image);

        Material music = new Material();
        music.content_type = Material.TYPE_MUSIC;
        music.content = "{\"music_title\":\"Spring\",\"music_link\":\"http://m/1.mp3\"}";
        // TYPE_MUSIC maps the same JSON field to a MusicInfo instead.
        assertTrue(music.getMaterialContent() instanceof MusicInfo);
        assertEquals("Spring", ((MusicInfo) music.getMaterialContent()).getMusic_title());

        Material unknown = new Material();
        // A type that matches none yields null rather than an exception.
        unknown.content_type = 99;
        unknown.content = "{}";
        assertNull(unknown.getMaterialContent());
    }

    /** A goods item's promotion labels travel with it in a parcel, and the fields after them too. */
    @Test
    public void goodsPromotionsTravelInAParcel() {
        MaterialGoodsPromotionModel promotion = new MaterialGoodsPromotionModel();
        promotion.setRuleLabel("Two for 30");
        MaterialGoodsModel goods = new MaterialGoodsModel();
        goods.setPromotionList(Collections.singletonList(promotion));
        goods.setShareCount("7");
        Parcel parcel = Parcel.obtain();
        goods.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MaterialGoodsModel copy = MaterialGoodsModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("Two for 30", copy.getPromotionList().get(0).getRuleLabel());
        // If a read after the list were misaligned, this value would be wrong even though the
        // label matched.
        assertEquals("7", copy.getShareCount());
    }
}
