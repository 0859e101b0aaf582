package com.pritania.welfare;

import android.Manifest;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritania.R;
import com.pritania.TestSupport;
import com.pritania.activity.MainActivity;
import com.pritania.adapter.WelfareTypePagerAdapter;
import com.pritania.config.Constant;
import com.pritania.fragment.WelfareFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        Constant.OPEN_AD = true;
        Constant.KEEP_ALIVE = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static WelfareFragment welfare(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WelfareFragment) return (WelfareFragment) f;
        }
        throw new AssertionError("no welfare tab");
    }

    static Fragment page(WelfareFragment w, int i) {
        ViewPager pager = w.getView().findViewById(R.id.vpPic);
        return ((WelfareTypePagerAdapter) pager.getAdapter()).getItem(i);
    }

    static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.rv_welfare);
    }

    static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    @Test
    public void typesBecomeTabsAndPagesListPageRefreshAndLoadMore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WelfareFragment w = welfare(main);
        TabLayout tabs = w.getView().findViewById(R.id.tab_layout);
        TestSupport.waitUntil("type tabs", () -> tabs.getTabCount() == 7);
        assertEquals("迷你世界皮肤", tabs.getTabAt(0).getText());
        assertEquals("王者荣耀", tabs.getTabAt(1).getText());
        TestSupport.waitUntil("pages", () -> page(w, 1).getView() != null);
        RecyclerView first = list(page(w, 0));
        TestSupport.waitUntil("first page", () -> adapter(first).getData().size() >= 20);
        System.out.println("SIZE " + adapter(first).getData().size());
        TestSupport.waitUntil("kings", () -> adapter(list(page(w, 1))).getData().size() == 5);
        first.scrollToPosition(adapter(first).getItemCount() - 1);
        TestSupport.waitUntil("next page appended", () -> adapter(first).getData().size() == 23);
        first.scrollToPosition(0);
        ((SmartRefreshLayout) page(w, 0).getView().findViewById(R.id.refresh_layout)).autoRefresh();
        TestSupport.idleFor(1000);
        TestSupport.waitUntil("refreshed", () -> adapter(first).getData().size() == 20);
    }
}
