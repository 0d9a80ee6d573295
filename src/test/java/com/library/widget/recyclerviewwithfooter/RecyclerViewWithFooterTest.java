/*
 * Drives RecyclerViewWithFooter with a plain TextView adapter inside a Robolectric activity. It
 * checks the footer row in the loading, end and empty states and when the load-more listener
 * fires. Each test sets the item count, changes the footer state, runs the main looper so layout
 * happens, and then reads the laid-out children and loadMoreCount.
 */
package com.library.widget.recyclerviewwithfooter;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecyclerViewWithFooterTest {

    private final List<String> data = new ArrayList<>();
    private RecyclerViewWithFooter recyclerView;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private int loadMoreCount;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built in code, so the listener and empty state are set before any adapter or layout
        // exists.
        recyclerView = new RecyclerViewWithFooter(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreCount++;
            }
        });
        // Starting in the empty state means no footer is shown until a test calls setLoading or
        // setEnd.
        recyclerView.setEmpty();
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                // Every row is 40 px tall, so a long list overflows the screen and only part of it
                // is laid out.
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(data.get(position));
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // Attaching the view to the activity's window and then idling lets the first layout pass
        // run.
        activity.setContentView(recyclerView);
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The shared data list is replaced and the adapter is told its whole set changed. The footer
     * is not part of this count.
     */
    private void setItems(int count) {
        data.clear();
        for (int i = 0; i < count; i++) {
            data.add("item" + i);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the last laid-out child, which is the footer whenever a footer is shown and the bottom
     * of the list is on screen.
     */
    private String lastChildText() {
        return ((TextView) recyclerView.getChildAt(recyclerView.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void loading_showsFooterAfterItems_andLoadsMoreOnceAtEnd() {
        // Three items plus the loading footer give four children. Because the end is already
        // visible, one load-more call fires.
        setItems(3);
        recyclerView.setLoading();
        idle();
        assertEquals(4, recyclerView.getChildCount());
        assertEquals("item0", ((TextView) recyclerView.getChildAt(0)).getText().toString());
        assertEquals("正在加载...", lastChildText());
        assertEquals(1, loadMoreCount);

        // 下一页到了：列表变化后再次到底，再加载一次
        data.add("item3");
        // After the data changes and layout runs again, the end is still visible, so a second
        // load-more call follows.
        adapter.notifyDataSetChanged();
        idle();
        assertEquals(2, loadMoreCount);
    }

    @Test
    public void loading_longList_loadsMoreOnlyWhenScrolledToEnd() {
        // One hundred 40 px rows don't reach the end on screen, so no load-more call fires until
        // the list is scrolled.
        setItems(100);
        recyclerView.setLoading();
        idle();
        assertEquals(0, loadMoreCount);
        // Position 100 comes after the last item, which is the footer's slot, so scrolling there
        // shows it and triggers one load.
        recyclerView.scrollToPosition(100);
        idle();
        assertEquals(1, loadMoreCount);
        assertEquals("正在加载...", lastChildText());
    }

    @Test
    public void end_showsEndText_andStopsLoadMore() {
        setItems(3);
        // setEnd with text shows that text in the footer and keeps the footer as the fourth child.
        recyclerView.setEnd("没有更多数据");
        idle();
        assertEquals("没有更多数据", lastChildText());
        assertEquals(4, recyclerView.getChildCount());
        // setEnd with no argument keeps the earlier end text, and the end state never calls
        // onLoadMore.
        recyclerView.setEnd();
        idle();
        assertEquals("没有更多数据", lastChildText());
        assertEquals(0, loadMoreCount);
    }

    @Test
    public void empty_showsNoFooter() {
        setItems(3);
        recyclerView.setLoading();
        idle();
        // Switching from loading to empty removes the footer, leaving only the three items.
        recyclerView.setEmpty();
        idle();
        assertEquals(3, recyclerView.getChildCount());
        assertEquals("item2", lastChildText());
        // Removing the adapter leaves no children at all.
        recyclerView.setAdapter(null);
        idle();
        assertEquals(0, recyclerView.getChildCount());
    }
}
