/*
 * Decodes the picture at picPath, downsampled toward the target size, and shows it. On confirm it
 * crops the centred square, scales it to at most 400 px and writes it as PNG to the cache
 * directory. It then starts the activity named by topageFrom with the file path. A failed decode,
 * cancel and a successful confirm all close the screen; a failed write keeps it open.
 */
package com.ixlelin.abc.ui.activity.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 裁剪: cuts the centred square of "picPath" (the avatar is later drawn round), saves it and hands
 * the file to "topageFrom" as "resultPic".
 */
public class CutPicturceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Target edge in pixels, used both for downsampling the decode and as the cap on the output
     * side.
     */
    private static final int SIZE = 400;
    private Bitmap bitmap;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cut_picture;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The first pass reads only the dimensions, so no pixels are allocated.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        String path = getIntent().getStringExtra("picPath");
        BitmapFactory.decodeFile(path, options);
        // Samples by the short side over 400: a 3000x4000 picture gives 7, which the decoder may
        // round down to a power of two. A short side under 800 px gives 1, full size.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / SIZE);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, options);
        // Null when the file is missing or not an image; the listeners are then never set, so
        // onClick cannot run with a null bitmap.
        if (bitmap == null) {
            ToastUtils.showShort(this, "图片生成错误,请重试");
            ActivityManager.removeActivity(this);
            return;
        }
        ((ImageView) findViewById(R.id.cut_img)).setImageBitmap(bitmap);
        findViewById(R.id.cut_ok).setOnClickListener(this);
        findViewById(R.id.cut_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cut_ok) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // The offsets centre the square: a 750x1000 bitmap gives side 750 starting at (0,
            // 125).
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            // A timestamped name in the app cache keeps repeated crops from overwriting each
            // other.
            File file = new File(getCacheDir(), "cut_" + System.currentTimeMillis() + ".png");
            try {
                FileOutputStream out = new FileOutputStream(file);
                // Sides above 400 shrink to 400x400 and smaller squares keep their size; PNG
                // ignores the quality argument.
                Bitmap.createScaledBitmap(square, Math.min(side, SIZE), Math.min(side, SIZE), true).compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (Exception e) {
                ToastUtils.showShort(this, "图片生成错误,请重试");
                // After a write error the screen stays open so the user can try again.
                return;
            }
            // topageFrom must name an activity class in this app; the result reaches it through a
            // new start, not through setResult.
            startActivity(new Intent().setClassName(this, getIntent().getStringExtra("topageFrom")).putExtra("resultPic", file.getPath()));
        }
        // Cancel and a successful confirm both close the screen here.
        ActivityManager.removeActivity(this);
    }
}
