/*
 * Lets the user write a text comment with photos and post it under the code passed in the intent;
 * sending requires login. Photos come from the camera or a gallery picker after a runtime
 * permission grant. imageHandler takes each path, decodes it downsampled and turned upright by
 * EXIF, overwrites the file, compresses it off the main thread and uploads it. A successful upload
 * appends the local path to mLocalList and the returned URL to mFinalList, and handler rebuilds
 * the grid. resizeImage2 records each photo's aspect ratio in mRatioList, and the grid's delete
 * button removes one index from all three lists.
 */
package com.ixlelin.abc.ui.activity.comment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.abc.R;
import com.ixlelin.abc.app.ActivityManager;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.base.BaseActivity;
import com.ixlelin.abc.base.BasePresenter;
import com.ixlelin.abc.net.RequestCallBack;
import com.ixlelin.abc.net.RequestNormalService;
import com.ixlelin.abc.permission.AndPermission;
import com.ixlelin.abc.permission.PermissionListener;
import com.ixlelin.abc.ui.activity.login.LoginActivity;
import com.ixlelin.abc.ui.activity.offlinebooking.SelectPictureActivity;
import com.ixlelin.abc.ui.model.HeadImgModel;
import com.ixlelin.abc.ui.model.SinaModel;
import com.ixlelin.abc.utils.CacheFileUtil;
import com.ixlelin.abc.utils.DateUtils;
import com.ixlelin.abc.utils.InputUtil;
import com.ixlelin.abc.utils.ToastUtils;
import com.ixlelin.abc.utils.imageloder.ImageLoaderManager;
import com.ixlelin.abc.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.abc.widget.compressor.Compressor;
import com.ixlelin.abc.widget.dialog.ActionSheetDialog;
import com.ixlelin.abc.widget.photoview.ImagePagerActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements PermissionListener so AndPermission can report camera and storage grants back through
 * onSucceed and onFailed.
 */
public class WriteCommentActivity extends BaseActivity implements PermissionListener {

    @Bind(R.id.write_evaluate_note)
    EditText writeEvaluateNote;
    @Bind(R.id.enaluate_grid)
    GridView enaluateGrid;
    @Bind(R.id.ll_enaluate_send)
    LinearLayout llEnaluateSend;
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.order_evaluate_title)
    LinearLayout orderEvaluateTitle;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.comment_send)
    LinearLayout commentSend;
    private boolean isShowDelete;    //是否显示删除按钮
    private GridAdapter mAdapter;
    /**
     * Local file paths of uploaded photos, in grid order; the adapter reads this list directly,
     * and index i here pairs with index i of mFinalList.
     */
    private List<String> mLocalList = new ArrayList<>();
    /**
     * Aspect ratios (width over height, three decimals) appended by resizeImage2 on each
     * successful decode; being static it outlives an instance, which is why onDestroy clears it.
     */
    private static List<String> mRatioList = new ArrayList<String>();
    /**
     * Server image URLs returned by uploads, joined with commas into finalImageUrl when the
     * comment is sent.
     */
    private List<String> mFinalList = new ArrayList<>();
    private String ratio = "";
    /**
     * Request codes for startActivityForResult: PAIZHAO for the camera capture, XIANGCE for the
     * gallery picker.
     */
    private static final int PAIZHAO = 1000;// 拍照
    private static final int XIANGCE = 1001;
    private String finalImageUrl = "";
    private String mCode;
    private String mName;
    /**
     * Directory for camera captures; takePhoto creates it if it is missing.
     */
    private String picPath = CacheFileUtil.carmePaht;
    //图片文本地路径
    private String capturePath = null;

    /**
     * Handles what 1 on the main thread, once per picked or captured path. A null decode posts the
     * upload-error toast and stops before any upload. Otherwise the image is written back over the
     * same path, compressed on an IO thread and uploaded. If compression fails, the written file
     * itself is uploaded.
     */
    Handler imageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                final String path = (String) msg.obj;
                if (path != null && !"".equals(path)) {
                    Bitmap resized = resizeImage2(path);
                    if (resized == null) {
                        handler.sendMessage(handler.obtainMessage(1));
                        return;
                    }
                    // Overwrites the source file so the compressor reads the downsampled, upright
                    // version.
                    saveMyBitmap(path, resized);
                }
                // Only null stops here; an empty path skips the resize above but still goes on to
                // compression and upload.
                if (path != null) {
                    //调用压缩的路径
                    Compressor.getDefault(WriteCommentActivity.this)
                            .compressToFileAsObservable(new File(path))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<File>() {
                                @Override
                                public void call(File file) {
                                    uploadFile(path, file);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    uploadFile(path, new File(path));
                                }
                            });
                }
            }
        }
    };

    /**
     * Send opens LoginActivity when the user is not logged in. It needs text or at least one
     * uploaded image, and rejects text containing characters in the listed ranges with a toast.
     * Otherwise it posts the comment for mCode. Back hides the keyboard if it is shown and passes
     * the activity to ActivityManager.removeActivity.
     */
    @OnClick({R.id.comment_send, R.id.ll_backimg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_send:
                if (MyApplication.getInstance().isLogin()) {
                    //评论文字或图片不为空时发表评论
                    if (writeEvaluateNote.getText().toString().length() > 0 || mFinalList.size() > 0) {

                        // Reset before joining so a second tap does not append to the previous
                        // result; e.g. URLs [a, b] give "a,b", with no trailing comma.
                        finalImageUrl = "";
                        if (mLocalList != null && mFinalList.size() > 0) {
                            for (int i = 0; i < mFinalList.size(); i++) {
                                if (i == mFinalList.size() - 1) {
                                    finalImageUrl += mFinalList.get(i);
                                } else {
                                    finalImageUrl += mFinalList.get(i) + ",";
                                }
                            }
                        }
                        // find() rejects the text if even one character falls in these ranges, and
                        // then no request is sent.
                        if (Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE)
                                .matcher(writeEvaluateNote.getText().toString()).find()) {
                            ToastUtils.showShort(mBaseContext, "暂不支持表情");
                        }else{
                            // Only mCode, the note text and the joined URL string carry data from
                            // this screen; the other arguments are passed as empty strings.
                            addSubscription(RequestNormalService.normalApi.writeComment("",
                                    "", "", mCode, writeEvaluateNote.getText().toString(), finalImageUrl, ""), new RequestCallBack<SinaModel>() {
                                @Override
                                public void onSuccess(SinaModel model) {
                                    // STATUS "0" closes the screen; any other status shows the
                                    // server's MSG and leaves the screen open with its text and
                                    // photos.
                                    if("0".equals(model.getSTATUS())){
                                        ToastUtils.showShort(WriteCommentActivity.this,"评论成功");
                                        finish();
                                        // After finish, the activity below is checked; only if it
                                        // is a CommentActivity is its initSend called.
                                        if(ActivityManager.getSecondTopActivity() != null && ActivityManager.getSecondTopActivity() instanceof CommentActivity){
                                            ((CommentActivity)ActivityManager.getSecondTopActivity()).initSend();
                                        }

                                    }else {
                                        ToastUtils.showShort(WriteCommentActivity.this,model.getMSG());
                                    }

                                }

                                @Override
                                public void onFailure(int code, String msg) {

                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                        }


                    } else {
                        ToastUtils.showShort(this, "评论内容不能为空");
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("fromPager", WriteCommentActivity.class.getName());
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_backimg:
                // The keyboard is hidden first so it is not left open over the previous screen.
                if(InputUtil.isShowSoftInput(this)){
                    InputUtil.hideSoftInput(this,writeEvaluateNote);
                }
                ActivityManager.removeActivity(this);

                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // code is the value passed to writeComment, and name only appears in the title; e.g. name
        // A and code 1 give A(1).
        if(getIntent() != null){
            mCode=getIntent().getStringExtra("code");
            mName=getIntent().getStringExtra("name");
        }
        topTitle.setText(mName+"("+mCode+")");
        // The adapter holds mLocalList itself, so additions and removals in that list show up on
        // the next notifyDataSetChanged.
        mAdapter = new GridAdapter(this, mLocalList);
        enaluateGrid.setAdapter(mAdapter);
        initListener();
    }

    private void initListener() {
        // Positions below mLocalList.size() are photos and open the pager at that index. The extra
        // last cell is the add button: it opens a sheet to choose camera or gallery, each of which
        // first asks for its permission, and the outcome arrives in onSucceed or onFailed.
        enaluateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mLocalList != null && position < mLocalList.size()) {
                    openImagePager(position, (ArrayList) mLocalList);
                } else {
                    new ActionSheetDialog(WriteCommentActivity.this).builder()
                            .setTitle("您希望如何设置照片?")
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("拍摄新照片", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            requestCameraPermission();
                                        }
                                    }).addSheetItem("从照片库选取", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    requestSdPermission();
                                }
                            }).show();
                }
            }
        });
    }

    //预览图片
    protected void openImagePager(int i, ArrayList<String> list) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", list);
        intent.putExtra("image_index", i);
        intent.putExtra("flag", "1");
        startActivity(intent);
    }

    //动态权限申请
    private void requestCameraPermission() {
        // Request code 100 is matched in onSucceed to start the camera and in onFailed to choose
        // the camera wording.
        AndPermission.with(this)
                .requestCode(100)
                .permission("android.permission.CAMERA")
                .send();
    }

    //sd卡权限申请
    private void requestSdPermission() {
        // Request code 101 covers both storage permissions; onSucceed opens the gallery picker for
        // it.
        AndPermission.with(this)
                .requestCode(101)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 只需要调用这一句，其它的交给AndPermission吧，最后一个参数是PermissionListener。
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSucceed(int requestCode) {
        if (requestCode == 100) {
            //照相机权限设置成功
            takePhoto();
        } else if (requestCode == 101) {
            //跳转到照片库
            Intent intent = new Intent(this, SelectPictureActivity.class);
            // Caps the picker at six minus the photos already decoded; e.g. two entries in
            // mRatioList leave room for four.
            intent.putExtra("intent_max_num", 6 - mRatioList.size());
            startActivityForResult(intent, XIANGCE);
        }
    }

    protected void takePhoto() {
        // EXTRA_OUTPUT makes the camera write the full image to capturePath rather than return it
        // in the result Intent; onActivityResult then passes capturePath on.
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(picPath);
        if (!file.exists())
            file.mkdirs();
        // The name is the timestamp plus six random digits from getFileName, with ".png" appended.
        capturePath = picPath + getFileName() + ".png";
        Uri uri = Uri.fromFile(new File(capturePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, PAIZHAO);
    }

    //时间戳加6位随机数
    public static String getFileName() {
        // Math.random() is in [0,1), so (r*9+1)*100000 lies in [100000, 1000000) and the cast
        // always gives six digits; e.g. r = 0.5 gives 550000.
        int result = (int) ((Math.random() * 9 + 1) * 100000);
        Date date = new Date();
        String filter = DateUtils.dateFormat(date, "yyyyMMddHHmmss");
        return filter + result;
    }

    @Override
    public void onFailed(int requestCode) {
        /*
         * 可再次申请时只提示失败，用户已选择不再提示时引导去设置中授权。
         */
        String permission = requestCode == 101 ? "android.permission.WRITE_EXTERNAL_STORAGE" : "android.permission.CAMERA";
        String name = requestCode == 101 ? "存储" : "相机";
        // When the system would still show a rationale, the user can be asked again, so only a
        // toast appears; otherwise the denial is permanent and a dialog points to settings. For
        // 101 only the write permission is checked.
        if (AndPermission.getShouldShowRationalePermissions(this, permission)) {
            ToastUtils.showShort(this, "获取" + name + "权限失败");

        } else {
            new AlertDialog.Builder(this)
                    .setTitle("友好提醒")
                    .setMessage("您已拒绝了" + name + "权限，并且下次不再提示，如果你要继续使用此功能，请在设置中为我们授权" + name + "权限。！")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mRatioList is static and would otherwise carry ratios into the next instance, which
        // lowers the gallery limit in onSucceed.
        mLocalList.clear();
        mRatioList.clear();
        mFinalList.clear();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity can be destroyed while the camera app runs; without this, the PAIZHAO
        // result would post a null path, which imageHandler ignores.
        outState.putString("capturePath", capturePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        capturePath = savedInstanceState.getString("capturePath");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. The camera path, or each path chosen in the picker, goes
        // to imageHandler as its own message, so several photos are processed and uploaded
        // independently.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PAIZHAO:
                    imageHandler.sendMessage(imageHandler.obtainMessage(1, capturePath));
                    break;
                case XIANGCE:
                    // The picker returns its selection as a serializable list of path strings
                    // under intent_selected_picture.
                    List list = (ArrayList) data.getSerializableExtra("intent_selected_picture");
                        for (int i = 0; i < list.size(); i++) {
                            imageHandler.sendMessage(imageHandler.obtainMessage(1, list.get(i)));
                        }
                    break;
            }
        }
    }

    /**
     * 上传图片
     */
    public void uploadFile(final String path, File file) {
        // Sends the file as multipart part userFile under its own file name. On STATUS "0" the
        // local path and the returned URL are appended together, keeping their indexes aligned,
        // and the grid is rebuilt. On a bad status or failure the last ratio entry is dropped and
        // the error toast is shown.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("userFile", file.getName(), requestFile);
        addSubscription(RequestNormalService.normalImg.headImgRequest("5", body), new RequestCallBack<HeadImgModel>() {
            @Override
            public void onSuccess(HeadImgModel model) {
                if ("0".equals(model.getSTATUS())) {
                    mLocalList.add(path);
                    mFinalList.add(model.getOBJECT().getImageURL());
                    handler.sendMessage(handler.obtainMessage(2));
                } else {
                    mRatioList.remove(mRatioList.size() - 1);
                    handler.sendMessage(handler.obtainMessage(1));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mRatioList.remove(mRatioList.size() - 1);
                handler.sendMessage(handler.obtainMessage(1));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 将最终显示的图片保存到本地文件中
     *
     * @param url
     * @param mBitmap
     */
    public void saveMyBitmap(String url, Bitmap mBitmap) {
        // Deletes and recreates the file, then writes the bitmap as JPEG at quality 85. Errors are
        // only printed, and if the stream cannot be opened nothing is written.
        File file = new File(url);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fos == null) {
            return;
        }
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Bitmap resizeImage2(String photoFile) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode with inJustDecodeBounds reads only the dimensions into opts.outWidth
        // and opts.outHeight, without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoFile, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        opts.inDither = false;
        // RGB_565 stores two bytes per pixel instead of four and has no alpha.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inSampleSize = 1;
        if (width != 0 && height != 0) {
            // Averages how many times the width exceeds 480 and the height exceeds 800: 3000x4000
            // gives (6+5)/2 = 5, 960x1600 gives (2+2)/2 = 2, and smaller images give 0, which
            // BitmapFactory treats as 1.
            opts.inSampleSize = (width / 480 + height / 800) / 2;
        }
        opts.inJustDecodeBounds = false;
        Bitmap photo = BitmapFactory.decodeFile(photoFile, opts);
        int degree = getBitmapDegree(photoFile);
        if (photo == null) {
            return null;
        }
        photo = rotateBitmapByDegree(photo, degree);
        // The ratio is taken after rotation, so it describes the upright image; e.g. 900x1200
        // gives 0.750 and 1200x900 gives 1.333.
        float as = (float) photo.getWidth() / photo.getHeight();
        BigDecimal b = new BigDecimal(as);
        //保留3位小数
        mRatioList.add(b.setScale(3, BigDecimal.ROUND_HALF_UP) + "");
        return photo;
    }

    /**
     * 获取照片属性
     *
     * @param path
     * @return
     */
    private static int getBitmapDegree(String path) {
        // Only the three pure rotation tags map to an angle; normal, flipped or missing
        // orientation and an unreadable file all give 0.
        int degree = 0;
        try {
            // 从制定的路径获取图片
            ExifInterface exifInterface = new ExifInterface(path);
            // 获取相片的旋转方向
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                // 顺时针旋转90度
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                // 顺时针旋转180度
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                // 顺时针旋转270度
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 将图片根据对应的旋转角度进行旋转处理
     *
     * @param bitmap
     * @param degree
     * @return
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        // If createBitmap throws, the input comes back unrotated. The input is recycled only when
        // a different bitmap was returned, since createBitmap can hand back the source itself, for
        // example for a 0 degree rotation.
        Bitmap returnBitmap = null;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            // 相对原始图片，通过matrix进行旋转
            returnBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
        }
        if (returnBitmap == null) {
            returnBitmap = bitmap;
        }
        if (bitmap != returnBitmap) {
            bitmap.recycle();
        }
        return returnBitmap;
    }


    /**
     * Main-thread messages from the image path: 1 shows the upload-error toast, and 2 rebuilds the
     * grid adapter over mLocalList after a photo was added.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtils.showShort(mBaseContext, "文件上传异常");
                    break;
                case 2:
                    mAdapter = new GridAdapter(WriteCommentActivity.this, mLocalList);
                    enaluateGrid.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Shows each path in the list as a file image with a delete button, followed by one add cell
     * while fewer than six photos are present.
     */
    class GridAdapter extends BaseAdapter {
        private Context context;

        private List<String> list = new ArrayList<String>();

        public GridAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // At six photos no add cell is appended; e.g. 2 photos give 3 cells, and 6 give 6.
            if (list.size() == 6) {
                return list.size();
            }
            return (list != null) ? (list.size() + 1) : 1;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.write_comment_grid_item, null);
                holder.img = (ImageView) convertView.findViewById(R.id.evaluate_item_img);
                holder.deleteBtn = (ImageView) convertView.findViewById(R.id.evaluate_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Views are recycled, so visibility is reset on every call before the add cell hides
            // the delete button again.
            holder.deleteBtn.setVisibility(View.VISIBLE);
            if (list != null && position < list.size()) {
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.img, Uri.parse("file://" + list.get(position))).build());
            } else {
                //如果没有图片，就显示添加图片的按钮
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.img, R.mipmap.evaluate_add).build());
                holder.deleteBtn.setVisibility(View.GONE);
            }
            // Deleting removes the same index from all three lists so they stay aligned.
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLocalList.remove(position);
                    mRatioList.remove(position);
                    mFinalList.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            });
            if (mLocalList == null || mLocalList.size() < 1) {
                isShowDelete = false;
            }
            return convertView;
        }

        class ViewHolder {
            ImageView img, deleteBtn;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_write_comment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null; this screen makes its requests directly through RequestNormalService.
        return null;
    }
}
