/*
 * Drives the news pager screen against the StandIn server. It waits for the first page of items,
 * then scrolls until a second page and the end row appear, then clicks the first item and builds
 * the article screen from the intent that click recorded. The test checks the article's WebView
 * URL, and expects the share dialog's tv_wx entry to end in a success toast.
 */
package com.norveren.tongji.module.article;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norveren.tongji.R;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.module.article.det.ArticleDetActivity;
import com.norveren.tongji.module.article.pager.ArticlePagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 4 of issue 9: the news list pages to its end; an article opens and is shared */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Returns the text of the last attached child if that child is a TextView, and an empty string
     * otherwise, so a poll keeps waiting while the end row is not laid out yet.
     */
    private static String lastText(RecyclerView list) {
        View last = list.getChildAt(list.getChildCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : "";
    }

    @Test
    public void newsPages_articleOpens_andShares() throws Exception {
        ActivityController<ArticlePagerActivity> pager = Robolectric.buildActivity(ArticlePagerActivity.class).setup();
        final RecyclerView list = (RecyclerView) pager.get().findViewById(R.id.recycler_view);
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first page fills the adapter with 11 items, and child 0 is checked for its
                // title and type.
                return list.getAdapter().getItemCount() == 11;
            }
        });
        assertEquals("2025年春茶开采：勐海茶区头春古树茶价格小幅上涨",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_title)).getText().toString());
        assertEquals("行业资讯", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        // scrolled to the end: page 2 (2 more) and the end text
        list.scrollToPosition(10);
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Scrolling again on each poll keeps the list at its current end, because the
                // second page adds rows past the position reached earlier.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return list.getAdapter().getItemCount() == 13 && "没有更多数据".equals(lastText(list));
            }
        });

        list.scrollToPosition(0);
        // Runs pending main-looper work so that child 0 is the first item again before it is
        // clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        // The click only records the intent, so the detail activity is built from it by hand.
        Intent intent = shadowOf(pager.get()).getNextStartedActivity();
        ActivityController<ArticleDetActivity> det = Robolectric.buildActivity(ArticleDetActivity.class, intent).setup();
        WebView web = (WebView) det.get().findViewById(R.id.webView);
        assertEquals("http://www.teashop.example/news/12.html", shadowOf(web).getLastLoadedUrl());
        // lib_title_right opens the share dialog that tv_wx is taken from.
        det.get().findViewById(R.id.lib_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx).performClick();
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "分享成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        det.destroy();
        pager.destroy();
    }
}
