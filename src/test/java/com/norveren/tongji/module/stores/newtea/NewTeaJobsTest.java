/*
 * Robolectric test that walks the new-tea issue screens against the server started by StandIn. It
 * covers the issue list, one issue's details and picture viewer, and whether the buy button is
 * enabled for an issue on sale versus one not yet on sale. Screens.next takes each activity the
 * previous screen started, so the steps run in order; tearDown destroys the screens.
 */
package com.norveren.tongji.module.stores.newtea;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norveren.tongji.R;
import com.norveren.tongji.Screens;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.module.stores.newtea.pager.NewTeaSellActivity;
import com.stx.xhb.xbanner.XBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewTeaJobsTest {

    @Before
    public void setUp() throws Exception {
        // The returned server isn't kept, because this test only reads the screens.
        StandIn.start();
        StandIn.login("13800138000", "123456");
    }

    @After
    public void tearDown() {
        Screens.destroyAll();
    }

    /** 新茶发行：列表与发行说明，打开一款：图文详情、规格参数，图片在 ImageShowActivity 里翻看，发行中的可购买 */
    @Test
    public void browseIssuesAndOpenOne() throws Exception {
        Activity issues = Screens.start(NewTeaSellActivity.class, new Intent());
        Screens.waitTexts(issues, "2024大益金针白莲", "发行中", " | 5000片", "2024古树春茶饼", "即将发行");
        assertEquals("http://127.0.0.1/zznj/h5/newTeaSale.html",
                shadowOf((WebView) issues.findViewById(R.id.webView)).getLastLoadedUrl());
        Screens.click(issues.getWindow().getDecorView(), "2024大益金针白莲");

        Activity issue = Screens.next(issues);
        Screens.waitTexts(issue, "2024大益金针白莲", "正品", "398/片", "(357克/片)", "大益2024年首发新品，限量一万片", "5000片",
                "大益", "云南勐海", "10000片", "2024-03-15 10:00");
        assertEquals("http://127.0.0.1/zznj/h5/tea/4.html", shadowOf((WebView) issue.findViewById(R.id.webView)).getLastLoadedUrl());
        // The issue on sale can be bought, so its add button is enabled.
        assertTrue(issue.findViewById(R.id.btn_add).isEnabled());

        XBanner banner = (XBanner) issue.findViewById(R.id.xbanner);
        banner.setCurrentItem(1);
        // The returned list of texts is discarded; the call only acts on the screen before the
        // pages' positions are read.
        Screens.texts(issue);
        // The pages lie side by side, so the page whose left edge is one banner width from the
        // start is at position 1, the one just selected. Clicking it opens the picture viewer.
        for (int i = 0; i < banner.getChildCount(); i++) {
            View page = banner.getChildAt(i);
            if (page.getLeft() == banner.getWidth()) {
                page.performClick();
            }
        }
        Activity pictures = Screens.next(issue);
        TextView current = (TextView) pictures.findViewById(R.id.tv_curr_page);
        assertEquals("3", ((TextView) pictures.findViewById(R.id.tv_page_total)).getText().toString());
        // Pictures count from 1: banner position 1 shows "2" of "3", and moving the pager to index
        // 2 shows "3".
        assertEquals("2", current.getText().toString());
        ((ViewPager) pictures.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertEquals("3", current.getText().toString());

        issue.findViewById(R.id.btn_add).performClick();
        Activity choose = Screens.next(issue);
        Screens.waitTexts(choose, "2024大益金针白莲", "¥398", "库存:5000片");

        // A new list screen is started to reach the issue that is not yet on sale.
        Activity coming = Screens.start(NewTeaSellActivity.class, new Intent());
        Screens.waitTexts(coming, "2024古树春茶饼");
        Screens.click(coming.getWindow().getDecorView(), "2024古树春茶饼");
        Activity notYet = Screens.next(coming);
        Screens.waitTexts(notYet, "520/片", "3000片");
        // An issue not yet on sale still shows its price and quantity, but its add button is
        // disabled.
        assertFalse(notYet.findViewById(R.id.btn_add).isEnabled());
    }
}
