/*
 * Transparent-style menu for one chat message that offers copy, delete or revoke and hands the
 * choice back to the caller. The caller passes position, time and type in the intent. The result
 * code is 1 for copy, 2 for delete and 3 for revoke, with the same position sent back. A touch
 * that no view handles closes the menu without setting a result.
 */
package com.ixlelin.abc.ui.activity.groupchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixlelin.abc.R;

public class ContextMenu extends Activity {

    private TextView copy;
    private TextView delete;
    private TextView revoke;
    private int position;
    private int type;
    private long time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.context_menu);
        this.position = getIntent().getIntExtra("position", -1);
        this.time = getIntent().getLongExtra("time", 0);
        copy = (TextView) findViewById(R.id.copy);
        delete = (TextView) findViewById(R.id.delete);
        revoke = (TextView) findViewById(R.id.revoke);
        type = getIntent().getIntExtra("type", 0);
        // Type 0 or missing skips all visibility changes and keeps the layout's defaults.
        if (type <= 0) {
            return;
        }
        // Two minutes = 120000 ms. A message sent 90 s ago (90000 < 120000) shows revoke and hides
        // delete, and an older one shows delete only.
        if (System.currentTimeMillis() - time >= 1000 * 60 * 2) {
            delete.setVisibility(View.VISIBLE);
            revoke.setVisibility(View.GONE);

        } else {
            delete.setVisibility(View.GONE);
            revoke.setVisibility(View.VISIBLE);
        }
        // Types 2 and 3 lose the copy option. Type 1 keeps it.
        if (type == 2 || type == 3) {
            copy.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    /**
     * These three handlers take a View, the signature Android needs for click handlers declared in
     * layout XML.
     */
    public void copy(View view) {
        setResult(1, new Intent().putExtra("position", position));
        finish();
    }

    public void revoke(View view) {
        setResult(3, new Intent().putExtra("position", position));
        finish();
    }

    public void delete(View view) {
        setResult(2, new Intent().putExtra("position", position));
        finish();
    }

}
