/*
 * Builds each list through show, which sets the layout manager, refresh flag, footer and adapter
 * on a JXRecyclerView and idles the main looper so layout has run before any check. assertRows
 * ties three things together for each data row: the holder at wrapped position i + 2, the text
 * bound by convert, and the position the inner adapter reports for that holder. The first test
 * repeats this over both refresh settings and both footer orders; the second edits the data and
 * checks that notifyDataSetChanged reaches the wrapper.
 */
package cn.jxrecycleview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import cn.jxrecycleview.universaladapter.ViewHolderHelper;
import cn.jxrecycleview.universaladapter.recycleview.CommonRecycleViewAdapter;

/**
 * 数据第 i 项在包装后的位置 i + 2（调用方按 pos - 2 取数据），底部视图在数据之后，内部适配器的刷新通知到达包装。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JXRecyclerViewTest {

    /**
     * One activity serves every list in a test; each show replaces its content view.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private CommonRecycleViewAdapter<String> adapter() {
        // Binds each string into the platform's one-line item layout so rows can be read back by
        // their text.
        return new CommonRecycleViewAdapter<String>(activity, android.R.layout.simple_list_item_1) {
            @Override
            public void convert(ViewHolderHelper helper, String s) {
                helper.setText(android.R.id.text1, s);
            }
        };
    }

    private JXRecyclerView show(boolean refreshEnabled, boolean footerFirst, TextView footer,
                                CommonRecycleViewAdapter<String> adapter) {
        JXRecyclerView rv = new JXRecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setRefreshEnabled(refreshEnabled);
        // The footer is added before or after setAdapter, so both orders are checked.
        if (footerFirst) {
            rv.addFooterView(footer);
        }
        rv.setAdapter(adapter);
        if (!footerFirst) {
            rv.addFooterView(footer);
        }
        activity.setContentView(rv);
        shadowOf(Looper.getMainLooper()).idle();
        return rv;
    }

    private static void assertRows(JXRecyclerView rv, CommonRecycleViewAdapter<String> adapter, String... items) {
        for (int i = 0; i < items.length; i++) {
            // Data item i is looked up at wrapped position i + 2, the offset the test asserts.
            ViewHolderHelper holder = (ViewHolderHelper) rv.findViewHolderForAdapterPosition(i + 2);
            assertEquals(items[i], ((TextView) holder.getConvertView().findViewById(android.R.id.text1)).getText().toString());
            // The inner adapter reports the wrapped position for its holder, e.g. item 0 gives 2.
            assertEquals(i + 2, adapter.getPosition(holder));
        }
    }

    @Test
    public void dataRowsStandAtIPlus2AndFooterFollows() {
        // Four combinations: refresh on or off, footer added before or after the adapter.
        for (boolean refreshEnabled : new boolean[]{true, false}) {
            for (boolean footerFirst : new boolean[]{true, false}) {
                CommonRecycleViewAdapter<String> adapter = adapter();
                TextView footer = new TextView(activity);
                footer.setText("no more");
                adapter.replaceAll(Arrays.asList("a", "b", "c"));
                JXRecyclerView rv = show(refreshEnabled, footerFirst, footer, adapter);

                assertRows(rv, adapter, "a", "b", "c");
                // The footer's parent is the row view the wrapper made for it.
                View footerRow = (View) footer.getParent();
                // Three data rows at 2, 3 and 4 put the footer at 5.
                assertEquals(3 + 2, rv.getChildAdapterPosition(footerRow));
                assertTrue(footer.isShown());
                // The footer row starts at or below the bottom of the last data row, at position
                // 4, so it is laid out after the data.
                assertTrue(footerRow.getTop() >= rv.findViewHolderForAdapterPosition(4).itemView.getBottom());
            }
        }
    }

    @Test
    public void innerNotifyDataSetChangedReachesWrapper() {
        CommonRecycleViewAdapter<String> adapter = adapter();
        adapter.replaceAll(Arrays.asList("a"));
        JXRecyclerView rv = show(true, false, new TextView(activity), adapter);
        RecyclerView.Adapter wrapper = rv.getAdapter();
        // Counted before the edit so only the change is asserted, whatever the wrapper adds beyond
        // the data.
        int before = wrapper.getItemCount();

        // Edits the list getAll returns and then notifies; the test expects these edits to show in
        // the rows.
        adapter.getAll().set(0, "x");
        adapter.getAll().add("y");
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        // One added item gives exactly one more wrapped position.
        assertEquals(before + 1, wrapper.getItemCount());
        // Both the changed first item and the new one show, at positions 2 and 3.
        assertRows(rv, adapter, "x", "y");
    }
}
