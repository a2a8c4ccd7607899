/*
 * An EditText limited to six numeric characters whose own text drawing is replaced: onDraw,
 * without calling super, paints a grid and one dot per character. A TextWatcher forwards every
 * change to the listener, and also reports the value as finished whenever the text is six long.
 */
package com.ixlelin.abc.widget.passwordview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit password field drawn as a row of six cells with a dot per digit. Each change reports
 * the text; the sixth digit also reports it as finished.
 */
public class GridPasswordView extends EditText {
    private static final int LENGTH = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps input at six characters, which the finish check and the six drawn cells assume.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.WHITE);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                listener.onTextChanged(s.toString());
                if (s.length() == LENGTH) {
                    listener.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each cell is a sixth of the width: a width of 600 gives 100 px cells, and dot i is
        // centered at 100*i + 50.
        float cell = getWidth() / (float) LENGTH, h = getHeight();
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        // Inset by one pixel so the right and bottom strokes stay inside the view.
        canvas.drawRect(0, 0, getWidth() - 1, h - 1, paint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, h, paint);
        }
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < length(); i++) {
            // The radius is an eighth of the smaller of cell width and height: a 100 by 80 cell
            // gives 10 px.
            canvas.drawCircle(cell * i + cell / 2, h / 2, Math.min(cell, h) / 8, paint);
        }
    }

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }
}
