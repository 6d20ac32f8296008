/*
 * Builds one tab whose link is a bare cmd and whose text colour lacks a leading '#', and checks
 * that equals on it succeeds against itself.
 */
package com.quarinex.basic.view.tabbar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomBarModelTest {

    @Test
    public void aTabWithACmdLinkAndABareColourEqualsItself() {
        BottomBarModel tab = new BottomBarModel();
        tab.setLink("cmd=home");
        tab.setContentText("Home");
        tab.setNormalDrawableUrl("https://img.example/home.png");
        tab.setSelectedDrawableUrl("https://img.example/home_on.png");
        tab.setTextColor("999999");
        tab.setSelectedColor("#ff0000");

        // JUnit calls tab.equals(tab) here, so the test fails if equals throws or is not reflexive
        // for these field values.
        assertEquals(tab, tab);
    }
}
