/*
 * Collects a text complaint and optional pictures, then posts both to the profile feedback API. A
 * picker result replaces the selected paths and the grid data. The submit button checks the text
 * first. With pictures, Luban compresses them on an I/O thread into feedBackDir, and the result is
 * turned into multipart parts before posting. Without pictures, the text is posted straight away
 * with null parts. On destroy, the picker cache and the compression folder are cleared.
 */
package com.obbevan.en.ui.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import app.api.ProfileApi;
import app.databinding.ContentBinding;
import app.glucose.chart.ChartsFragment;
import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;
import lib.base.core.data.net.ApiClient;
import com.base.library.data.net.MultipartUtils;
import lib.base.core.data.net.RxSchedulers;
import app.image.util.ImageUtils;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import okhttp3.MultipartBody;
import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity<ContentBinding> {
    /**
     * Grid adapter whose data is replaced by selectedPaths after each pick.
     */
    public BaseAdapter<String, BaseViewHolder> imageAdapter;
    /**
     * Limit read by the view holder: the add slot hides once its position reaches this value.
     */
    public int maxSelectNum = 5;
    /**
     * Set by the view holder when it binds the last slot, and read when that slot is clicked.
     */
    public boolean canAddMore = true;
    /**
     * Picker results are accepted only when they come back with this code and RESULT_OK.
     */
    public int requestCode = 1234;
    /**
     * selectedMedia and selectedPaths are filled together, in the same order.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    public List<String> selectedPaths = new ArrayList<>();
    /**
     * Default target folder; initView replaces it on API 30 and above.
     */
    public String feedBackDir = "mnt/sdcard/feeBack/";

    @Override
    public void initData() {
        getRightView().setOnClickListener(view -> {
            // Empty input shows a prompt toast and submits nothing.
            if (TextUtils.isEmpty(binding.inputField.getText())) {
                showToast(getResString(R.string.feed_back));
                return;
            }
            // Pictures are compressed before upload; with none, the else branch posts with null
            // parts.
            if (selectedPaths.size() > 0) {
                //多图压缩
                List<File> files = new ArrayList<>();
                showLoading("");
                // observeOn(io) moves the map step, and so the blocking compression, off the main
                // thread.
                Flowable.just(selectedPaths)
                        .observeOn(Schedulers.io()).map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> paths) throws Exception {
                        Luban.Builder e = Luban.with(FeedBackActivity.this);
                        // ignoreBy(100) leaves files under 100 KB uncompressed, and the output
                        // goes to feedBackDir.
                        e.load(paths).ignoreBy(100).setTargetDir(feedBackDir);
                        // get() compresses synchronously and returns the output files.
                        return e.get();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> value) throws Exception {
                        Log.e("测试异步压缩", new Gson().toJson(value));
                        // The compressed files become multipart parts, and the current text is
                        // read again at this point.
                        List<MultipartBody.Part> files = MultipartUtils.toParts(value);
                        submitFeedBack(binding.inputField.getText().toString(), files);
                    }
                }, throwable -> {
                    hideLoading();
                    showToast(throwable.getMessage());
                }).isDisposed();
            } else submitFeedBack(binding.inputField.getText().toString(), null);
        });
    }

    @Override
    public void initView() {
        initTitleBar();
        getTitleView().setText(R.string.feed_back);
        getRightView().setText(getResString(R.string.submit));
        getRightView().setVisibility(View.VISIBLE);
        // Four columns per row.
        binding.rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.rv.setAdapter(imageAdapter = new FeedBackImageAdapter(this, this));
        if (Build.VERSION.SDK_INT >= 30) { // scoped storage: Luban writes into the app's own folder, as the avatar does
            feedBackDir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/feeBack";
        }
        // Creates the target folder before any compression writes into it; nothing changes if it
        // already exists.
        new File(feedBackDir).mkdirs();
    }

    /**
     * 请求读写权限
     */
    public void requestStoragePermission(BaseActivity context, ChartsFragment.PermissionCallback callBack) {
        // On API 33+ with target 33+, no prompt is shown and the callback gets true at once.
        if (Build.VERSION.SDK_INT >= 33 && context.getApplicationInfo().targetSdkVersion >= 33) {
            callBack.onResult(true);
        } else {
            RxPermissions rxPermissions = new RxPermissions(context);
            rxPermissions.setLogging(true);
            // RxPermissions emits one combined Boolean, which is true only if all three
            // permissions are granted.
            rxPermissions.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    callBack.onResult(granted);
                }
            });
        }
    }

    /**
     * 上传图片和文字反馈
     */
    public final void submitFeedBack(String content, List<MultipartBody.Part> values) {
        // values is null when no picture was chosen. The response is dropped if the activity is
        // destroyed first.
        ApiClient.create(ProfileApi.class)
                .feedBack(content, values)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SubmitObserver(FeedBackActivity.this, content, values));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> results = PictureSelector.obtainMultipleResult(data);
            if (results != null && results.size() > 0) {
                // Clearing all three lists first makes a new pick replace the earlier one instead
                // of adding to it.
                imageAdapter.clear();
                selectedMedia.clear();
                selectedPaths.clear();
                selectedMedia.addAll(results);
                for (LocalMedia result : selectedMedia) {
                    // Each stored path comes from the picker's compressed path, not the original
                    // file.
                    selectedPaths.add(ImageUtils.getRealPath(result.getCompressPath(), this));
                }
                Log.e("测试", "路径" + new Gson().toJson(selectedPaths));
                imageAdapter.setData(selectedPaths);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清除裁剪缓存
        PictureFileUtils.deleteAllCacheDirFile(this);
        // Passes the same folder suffix that feedBackDir uses.
        ProfileEditActivity.clearCacheFiles(this, "/feeBack");
    }

    /**
     * 清除目录下的文件
     */
    public static void deleteFilesIn(String dirPath) {
        // Deletes only plain files directly inside external storage root + dirPath, never
        // subfolders. For example, "/feeBack" gives "<root>/feeBack". Any exception is printed and
        // swallowed.
        try {
            String rootPath = Environment.getExternalStorageDirectory().getPath();
            File file = new File(rootPath + dirPath);
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    new File(files[i].getPath()).delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }
}
