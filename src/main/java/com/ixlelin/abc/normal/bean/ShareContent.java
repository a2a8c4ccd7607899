/*
 * Serializable share payload of title, text, URL and image string, plus a bitmap decoded from the
 * launcher icon resource.
 */
package com.ixlelin.abc.normal.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class ShareContent implements Serializable {
    public String title;
    public String text;
    public String url;
    public String img;
    /**
     * Transient, so the bitmap is not written when the object is serialized; it needs the
     * application instance to exist at construction.
     */
    public transient Bitmap bitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(),
            R.mipmap.ic_launcher);

    /**
     * Deserialization does not run field initializers, so the bitmap is decoded again here after
     * the other fields are restored.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        bitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(),
                R.mipmap.ic_launcher);
    }

    @Override
    public String toString() {
        return "ShareContent{" +
                "title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", url='" + url + '\'' +
                ", img='" + img + '\'' +
                ", bitmap=" + bitmap.toString() +
                '}';
    }
}
