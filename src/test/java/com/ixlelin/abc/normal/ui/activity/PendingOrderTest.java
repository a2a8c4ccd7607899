/*
 * Opens the pending-order screen from the second tab of the main radio group, checks the name
 * field and the price stepper, and ends with the toast that starts the order.
 */
package com.ixlelin.abc.normal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D11: the pending-order (挂单) price screen from the Trade tab. */
@RunWith(RobolectricTestRunner.class)
public class PendingOrderTest {

    @Test
    public void d11_priceStepsAndStart() {
        Host host = new Host();
        MainActivity main = host.launch(MainActivity.class);
        host.click(((RadioGroup) main.findViewById(R.id.main_rgp)).getChildAt(1));
        host.click(R.id.buy_guadan);
        AreCancelledActivity screen = host.waitFor(AreCancelledActivity.class);
        host.see("挂单");
        TextView name = screen.findViewById(R.id.name_et);
        // The name field must be wider than its padding, so there is room for its text.
        assertTrue(name.getWidth() > name.getPaddingLeft() + name.getPaddingRight());
        host.click(name);
        // Tapping the name field opens a popup, and its input must carry the same hint as the
        // field on the screen.
        EditText input = shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.name_et);
        assertEquals(input.getHint().toString(), String.valueOf(name.getHint()));
        EditText price = screen.findViewById(R.id.price_et);
        // Steps traced: remove on an empty price leaves it empty; add, add, remove gives 1; two
        // more removes stop at 0 and go no lower.
        host.click(R.id.price_remove);
        assertEquals("", price.getText().toString());
        host.click(R.id.price_add);
        host.click(R.id.price_add);
        host.click(R.id.price_remove);
        assertEquals("1", price.getText().toString());
        host.click(R.id.price_remove);
        host.click(R.id.price_remove);
        assertEquals("0", price.getText().toString());
        host.click(R.id.buy);
        host.toast("开始挂单");
    }
}
