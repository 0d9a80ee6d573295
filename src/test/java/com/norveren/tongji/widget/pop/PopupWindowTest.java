/*
 * Shows each of the app's list popups under a 50-px-high anchor in a Robolectric Activity and
 * clicks a row of its RecyclerView. It then checks the row's text and what the popup's callback
 * reports, including the order of onShow, onDismiss and onChoose. The main looper is idled after
 * each step so that posted layout and dismiss work has run before views are looked up or isShowing
 * is read. All callbacks write to one shared events list, which is cleared where a fresh record is
 * needed.
 */
package com.norveren.tongji.widget.pop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.library.city.model.City;
import com.library.util.DateUtil;
import com.norveren.tongji.R;
import com.norveren.tongji.widget.pop.bill_month_pop.BillMonthPopupWindow;
import com.norveren.tongji.widget.pop.bill_type_pop.BillRecordPopupWindow;
import com.norveren.tongji.widget.pop.bill_year_pop.BillYearPopupWindow;
import com.norveren.tongji.widget.pop.member_role_pop.MemberRolePopupWindow;
import com.norveren.tongji.widget.pop.member_role_pop.RoleModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PopupWindowTest {

    private Activity activity;
    private View anchor;
    /**
     * Callbacks append strings such as "month 5" here, and the assertions compare the whole list
     * in order.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        anchor = new View(activity);
        root.addView(anchor, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
        activity.setContentView(root);
        // Idling lets the content view lay out, so the anchor is attached and measured before a
        // popup drops from it.
        shadowOf(activity.getMainLooper()).idle();
    }

    /** 显示弹窗并点击第 position 行，返回该行文字 */
    private String choose(PopupWindow pop, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out yet, and
        // .itemView would then throw, so the list gets a layout pass first.
        shadowOf(activity.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) pop.getContentView().findViewById(R.id.recycler_view);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        String text = ((TextView) item.findViewById(R.id.tv_type)).getText().toString();
        item.performClick();
        shadowOf(activity.getMainLooper()).idle();
        // Each popup here is expected to close itself on a row click; the check comes after
        // idling, so a posted dismiss has already run.
        assertFalse(pop.isShowing());
        return text;
    }

    private void show(PopupWindow pop) {
        pop.showAsDropDown(anchor);
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void billPopups_reportTheChosenMonthYearAndType() {
        BillMonthPopupWindow month = new BillMonthPopupWindow(activity, new BillMonthPopupWindow.Callback() {
            public void onDismiss() { events.add("dismiss"); }
            public void onShow() { events.add("show"); }
            public void onChoose(int m) { events.add("month " + m); }
        });
        show(month);
        // The current month is set after showing, and the extra idle lets the list rebind before
        // row colours are read.
        month.setCurrentMonth(3);
        shadowOf(activity.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) month.getContentView().findViewById(R.id.recycler_view);
        assertEquals(12, list.getAdapter().getItemCount());
        // Position 2 is expected to be March, with rows running from month 1 at position 0; the
        // current month is drawn in white.
        TextView march = (TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_type);
        assertEquals(activity.getResources().getColor(R.color.white), march.getCurrentTextColor());
        // Position 4 shows 5月, and the callback gets month number 5, not the index 4.
        assertEquals("5月", choose(month, 4));
        // The click is expected to report onDismiss before onChoose.
        assertEquals(Arrays.asList("show", "dismiss", "month 5"), events);

        events.clear();
        // The year rows depend on today's year, so the expected label and event are computed, not
        // fixed.
        int thisYear = DateUtil.getInstance().getYear();
        BillYearPopupWindow year = new BillYearPopupWindow(activity, new BillYearPopupWindow.Callback() {
            public void onDismiss() { }
            public void onShow() { }
            public void onChoose(int y) { events.add("year " + y); }
        });
        show(year);
        year.setCurrentYear(thisYear);
        // Row 1 is expected to be the year before thisYear.
        assertEquals((thisYear - 1) + "年", choose(year, 1));

        BillRecordPopupWindow type = new BillRecordPopupWindow(activity, new BillRecordPopupWindow.Callback() {
            public void onDismiss() { }
            public void onShow() { }
            public void onChoose(String t) { events.add("type " + t); }
        });
        show(type);
        assertEquals("提货", choose(type, 2));
        // The year and type callbacks ignore show and dismiss, so only the two choices are
        // recorded. The type is reported as its code 120004, not as the label 提货.
        assertEquals(Arrays.asList("year " + (thisYear - 1), "type 120004"), events);
    }

    @Test
    public void cityAndRolePopups_reportTheChosenRow() {
        events.clear();
        CityPopupWindow cityPop = new CityPopupWindow(activity, new CityPopupWindow.Callback() {
            public void onDismiss() { }
            public void onShow() { }
            public void onChoose(City bean) { events.add("city " + bean.getCityId()); }
        });
        List<City> cities = new ArrayList<>();
        for (String[] c : new String[][]{{"440100", "广州"}, {"440300", "深圳"}}) {
            City city = new City();
            city.setCityId(c[0]);
            city.setCityName(c[1]);
            cities.add(city);
        }
        // The data is set before show, so the list has both rows when it is laid out.
        cityPop.setDatas(cities);
        show(cityPop);
        // The callback is expected to get the city id 440300, not the shown name.
        assertEquals("深圳", choose(cityPop, 1));

        MemberRolePopupWindow role = new MemberRolePopupWindow(activity, new MemberRolePopupWindow.Callback() {
            public void onShow() { }
            public void onDismiss() { }
            public void onChoose(RoleModel roleBean) { events.add("role " + roleBean.roleType); }
        });
        show(role);
        assertEquals("全部", choose(role, 0));
        // The first click dismissed the popup, so it has to be shown again before the second
        // choice.
        show(role);
        assertEquals("经销商", choose(role, 2));
        // Row 0, 全部, reports an empty roleType, which gives "role " with a trailing space; row 2
        // reports 350002.
        assertEquals(Arrays.asList("city 440300", "role ", "role 350002"), events);
    }
}
