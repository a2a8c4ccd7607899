/*
 * Binds each string item to an image. The name is looked up at runtime as a mipmap resource in the
 * app's package and set on the row's image view. Rows are reused through convertView, so each call
 * sets the image afresh.
 */
package com.ixlelin.abc.widget.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ixlelin.abc.R;

import java.util.List;

/**
 * Grid cells of the face panel: each name ("e_1", "delete_expression", ...) shows the mipmap of the
 * same name.
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

    public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.row_expression, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
        // getIdentifier returns 0 when no mipmap has that name.
        int resId = getContext().getResources().getIdentifier(getItem(position), "mipmap", getContext().getPackageName());
        imageView.setImageResource(resId);
        return convertView;
    }
}
