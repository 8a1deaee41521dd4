/*
 * Opens the disciple detail screen from the tab's valid count and checks its title, its totals and
 * the fields of its two record rows, then checks that the back button returns to main.
 */
package com.evritro.jxy.desc;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evritro.jxy.R;
import com.evritro.jxy.main.MainActivity;
import com.evritro.jxy.qxz.desc.DescInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DescInfoTest extends DescCase {

    @Test
    public void discipleListShowsTotalsAndRows() {
        openTab();
        click(R.id.lay_valid_desc_count);
        // The wait covers both the switch of activity and the two rows being laid out, because the
        // rows are read as RecyclerView children.
        assertTrue(host.runUntil(() -> host.top() instanceof DescInfoActivity
                && ((RecyclerView) host.top().findViewById(R.id.recy_record)).getChildCount() == 2, 5000));
        assertEquals("徒弟详情", text(R.id.tv_activity_title));
        assertEquals("2", text(R.id.tv_total_desc_count));
        assertEquals("1", text(R.id.tv_valid_desc_count));
        RecyclerView rows = host.top().findViewById(R.id.recy_record);
        View first = rows.getChildAt(0), last = rows.getChildAt(1);
        // A row reads position, masked phone, join time, withdrawal state and money. A withdrawn
        // state is grey and a not-yet-withdrawn state is orange.
        assertEquals("1 139****0001 2024-03-01 09:30 已提现 ￥4.68", row(first));
        assertEquals("2 139****0002 2024-03-05 18:12 尚未提现 ￥0.42", row(last));
        assertEquals(Color.parseColor("#646464"), ((TextView) first.findViewById(R.id.tv_state)).getCurrentTextColor());
        assertEquals(Color.parseColor("#f78311"), ((TextView) last.findViewById(R.id.tv_state)).getCurrentTextColor());
        // Only the last row hides its divider line.
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_line).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.view_line).getVisibility());

        click(host.top().findViewById(R.id.iv_back));
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 2000));
    }

    /**
     * Joins the five fields of a row with single spaces. The first field gets no leading space
     * because the builder is still empty at that point.
     */
    private static String row(View row) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.tv_position, R.id.tv_phone, R.id.tv_time, R.id.tv_state, R.id.tv_money}) {
            s.append(s.length() == 0 ? "" : " ").append(text(row.findViewById(id)));
        }
        return s.toString();
    }
}
