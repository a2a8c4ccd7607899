/*
 * Queries the media store once for image file paths, newest first, and shows them in a grid whose
 * adapter reads pictures and selected directly. A tap toggles a path in selected within the limit
 * from maxCount, then refreshes the counter and the badges. 完成 hands the selection to onSelected.
 * Subclasses override maxCount and onSelected to change the limit and what happens to the chosen
 * paths.
 */
package com.ixlelin.abc.ui.activity.offlinebooking;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: the device's pictures, newest first; up to "intent_max_num" are ticked and returned as
 * the path list "intent_selected_picture". Subclasses change the limit and the result.
 */
public class SelectPictureActivity extends BaseActivity {

    /**
     * Kept in tap order, so a picture's badge number is its index here plus one. Protected so
     * onSelected overrides can read it.
     */
    protected ArrayList<String> selected = new ArrayList<>();
    /**
     * File paths from the DATA column, filled once in initData.
     */
    private List<String> pictures = new ArrayList<>();
    private int max;
    private TextView done;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_picture;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    protected int maxCount() {
        // Defaults to 1 when the caller gives no limit.
        return getIntent().getIntExtra("intent_max_num", 1);
    }

    protected void onSelected() {
        setResult(RESULT_OK, new Intent().putExtra("intent_selected_picture", selected));
        ActivityManager.removeActivity(this);
    }

    @Override
    protected void initData() {
        // Read once, before the counter and the tap handler use it.
        max = maxCount();
        // Fetches only the file path column, sorted by DATE_ADDED descending; a null cursor leaves
        // the grid empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                pictures.add(cursor.getString(0));
            }
            cursor.close();
        }
        done = (TextView) findViewById(R.id.picture_done);
        done.setText("完成(0/" + max + ")");
        final GridView grid = (GridView) findViewById(R.id.picture_grid);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public String getItem(int position) {
                return pictures.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused, so image and badge are set on every call to clear the
                // previous picture's state.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_select_picture, parent, false);
                }
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(
                        (ImageView) convertView.findViewById(R.id.picture_img), pictures.get(position)).build());
                int index = selected.indexOf(pictures.get(position));
                TextView check = (TextView) convertView.findViewById(R.id.picture_check);
                // The badge shows pick order: with selected [a, b, c], c shows 3, and removing b
                // renumbers c to 2.
                check.setVisibility(index < 0 ? View.GONE : View.VISIBLE);
                check.setText(String.valueOf(index + 1));
                return convertView;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = pictures.get(position);
                // If remove returns true the path was already ticked, so this tap unticks it.
                // Otherwise the path is added only while under the limit, e.g. with max 3 a fourth
                // pick is refused with a toast.
                if (!selected.remove(path)) {
                    if (selected.size() >= max) {
                        ToastUtils.showShort(SelectPictureActivity.this, "你最多只能选择" + max + "张图片");
                        return;
                    }
                    selected.add(path);
                }
                done.setText("完成(" + selected.size() + "/" + max + ")");
                // The whole grid is redrawn because an untick renumbers other badges.
                adapter.notifyDataSetChanged();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection is refused rather than returning an empty list.
                if (selected.isEmpty()) {
                    ToastUtils.showShort(SelectPictureActivity.this, "请选择图片");
                } else {
                    onSelected();
                }
            }
        });
        findViewById(R.id.ll_backimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.removeActivity(SelectPictureActivity.this);
            }
        });
    }
}
