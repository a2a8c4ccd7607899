package com.ixlelin.abc.widget.guideview;

import android.content.Context;
import android.view.View;

/**
 * A view shown by a Guide next to its highlighted target, above or below it.
 */
public interface Component {

    View getView(Context context);

    boolean isBelowTarget();
}
