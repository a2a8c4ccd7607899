package com.ixlelin.abc.normal.ui.activity;

import static org.junit.Assert.assertEquals;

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
        assertEquals("", ((TextView) screen.findViewById(R.id.name_et)).getText().toString());
        EditText price = screen.findViewById(R.id.price_et);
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
