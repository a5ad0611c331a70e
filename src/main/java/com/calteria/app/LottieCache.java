/*
 * Indexes Lottie gift animations stored on disk and plays them on a LottieAnimationView. A single
 * shared instance holds three maps: resource name to data.json path, resource name to the folder
 * that contains an images subfolder, and gift id to GiftBean. scanRootDirectory or the put methods
 * must fill these maps before either play method runs, because both look the resource up in
 * jsonPaths and resolve each bitmap through imageDirs. Playing is asynchronous: the play methods
 * return whether loading started, and the composition is applied, started and its stream closed
 * later in the Lottie result listener.
 */
package com.calteria.app;

import android.animation.Animator;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

public class LottieCache {

    /**
     * Shared instance, created lazily by getInstance; its maps are plain HashMaps shared by every
     * caller.
     */
    public static LottieCache instance;

    // 礼物通用控制信息
    public Map<Integer/*giftId*/, GiftBean> animationItems = new HashMap<>();

    // 礼物图片地址
    public Map<String/*resource*/, String/*dir*/> imageDirs = new HashMap<>();

    // 礼物描述地址
    public Map<String/*resource*/, String/*path*/> jsonPaths = new HashMap<>();

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * test inside the lock keeps two threads that both saw null from each building one.
     */
    public static LottieCache getInstance() {
        if (instance == null) {
            synchronized (LottieCache.class) {
                if (instance == null) {
                    instance = new LottieCache();
                }
            }
        }
        return instance;
    }

    /**
     * 递归扫描目录，读取 data.json 路径到 jsonPaths，含 images 子目录的目录到 imageDirs
     */
    private void scanDirectory(File dir) {
        // listFiles gives null when dir is not a directory or cannot be read; that case and an
        // empty folder both end this branch of the recursion.
        File[] files = dir.listFiles();
        // The folder's own name becomes the resource key, so root/gift1/data.json is stored under
        // gift1; folders with the same name in different places overwrite each other, the one
        // scanned last winning.
        String resource = dir.getName();
        if (files == null || files.length <= 0){
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if ("images".equals(file.getName())) {
                    // Stores the parent of images, not images itself, e.g. root/gift1 for
                    // root/gift1/images; the image delegate later appends the asset's own
                    // directory name.
                    imageDirs.put(resource, dir.getAbsolutePath());
                }
                // Recurses into every subfolder, images included, so nested resources are indexed
                // under their own folder names.
                scanDirectory(file);
            } else if ("data.json".equals(file.getName())) {
                jsonPaths.put(resource, file.getAbsolutePath());
            }
        }
    }

    /**
     * 返回输入流，打开失败时返回 null
     */
    public static FileInputStream openStream(File jsonFile) {
        FileInputStream inputStream = null;
        try {
            // FileNotFoundException is caught and logged here, so callers test the result for null
            // instead of catching.
            inputStream = new FileInputStream(jsonFile);
        } catch (FileNotFoundException e) {
            Logger2.log("lottie", "jsonFile 转 FileInputStream 失败");
            e.printStackTrace();
        }
        return inputStream;
    }

    // 播放动画
    public static boolean playAnimation(LottieAnimationView animationView, String resource, int repeatCount, Runnable finishFun) {
        // The resource must already be in jsonPaths from scanRootDirectory or putJsonPath; an
        // unknown key gives null and the method returns false without touching the view.
        String jsonFilePath = LottieCache.getInstance().getJsonPaths().get(resource);
        if (TextUtils.isEmpty(jsonFilePath)) {
            Logger2.log("lottie", "jsonFilePath 为空");
            return false;
        }
        File jsonFile = new File(jsonFilePath);
        FileInputStream inputStream = openStream(jsonFile);
        // A stream opened here is not closed in this method; it is closed only inside the result
        // listener below.
        if (jsonFile.exists() && inputStream != null) {
            animationView.setImageAssetDelegate(lottieImageAsset -> {
                // for getting from file
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Builds each bitmap path from the resource's imageDirs entry, e.g. root/gift1 +
                // "/" + images/ + img_0.png.
                return BitmapFactory.decodeFile(LottieCache.getInstance().getImageDirs().get(resource) + "/" + lottieImageAsset.getDirName() + lottieImageAsset.getFileName(), options);
            });
            // Lottie calls onResult later, so the true returned below means loading started, not
            // that the animation played.
            LottieCompositionFactory.fromJsonInputStream(inputStream, jsonFilePath).addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition lottieComposition) {
                    try {
                        if (lottieComposition != null) {
                            animationView.setComposition(lottieComposition);
                            // Clears listeners left by earlier plays on the same view so an old
                            // finishFun does not fire for this animation.
                            animationView.removeAllAnimatorListeners();
                            animationView.addAnimatorListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    Logger2.log("lottie", "动画完成");
                                    if (finishFun != null) {
                                        finishFun.run();
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            // Lottie treats 0 as a single play; finishFun runs only when the last
                            // repeat ends.
                            animationView.setRepeatCount(repeatCount);
                            animationView.playAnimation();
                        } else {
                            // With no composition the finish callback still runs, so callers
                            // waiting on it are not left waiting.
                            if (finishFun != null) {
                                finishFun.run();
                            }
                        }
                    } finally {
                        try {
                            // Closed in finally so the stream is released whether applying the
                            // composition succeeded or threw.
                            inputStream.close();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            return true;
        } else {
            Logger2.log("lottie", "jsonFile 文件不存在");
            return false;
        }
    }

    // 播放动画
    public static boolean playAnimationWithCallbacks(LottieAnimationView animationView, String resource, int repeatCount, Runnable startFun, Runnable finishFun) {
        // Same flow as playAnimation, but with a start callback, no logging for a missing path,
        // and the view made visible when the composition arrives.
        String jsonFilePath = LottieCache.getInstance().getJsonPaths().get(resource);
        if (TextUtils.isEmpty(jsonFilePath)) {
            return false;
        }
        File jsonFile = new File(jsonFilePath);
        FileInputStream inputStream = openStream(jsonFile);
        if (jsonFile.exists() && inputStream != null) {
            animationView.setImageAssetDelegate(lottieImageAsset -> {
                // for getting from file
                BitmapFactory.Options options = new BitmapFactory.Options();
                return BitmapFactory.decodeFile(LottieCache.getInstance().getImageDirs().get(resource) + "/" + lottieImageAsset.getDirName() + lottieImageAsset.getFileName(), options);
            });
            // Listeners are cleared here, before loading starts, rather than inside onResult as in
            // playAnimation.
            animationView.removeAllAnimatorListeners();
            LottieCompositionFactory.fromJsonInputStream(inputStream, jsonFilePath).addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition lottieComposition) {
                    try {
                        if (lottieComposition != null) {
                            // The view is shown only once a composition exists, so a failed load
                            // leaves its visibility as it was.
                            animationView.setVisibility(View.VISIBLE);
                            animationView.setComposition(lottieComposition);
                            animationView.addAnimatorListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    Logger2.log("lottie", "动画开始");
                                    if (startFun != null) {
                                        startFun.run();
                                    }
                                }

                                // Both overloads are overridden: where the platform calls this
                                // isReverse variant, overriding it replaces its default forwarding
                                // to the one-argument form, so startFun runs once per start.
                                @Override
                                public void onAnimationStart(Animator animation, boolean isReverse) {
                                    Logger2.log("lottie", "动画开始");
                                    if (startFun != null) {
                                        startFun.run();
                                    }
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    Logger2.log("lottie", "动画完成");
                                    if (finishFun != null) {
                                        finishFun.run();
                                    }
                                }

                                @Override
                                public void onAnimationEnd(Animator animation, boolean isReverse) {
                                    Logger2.log("lottie", "动画完成");
                                    if (finishFun != null) {
                                        finishFun.run();
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            animationView.setRepeatCount(repeatCount);
                            animationView.playAnimation();
                        } else {
                            // A null composition still fires finishFun, but startFun never runs.
                            if (finishFun != null) {
                                finishFun.run();
                            }
                        }
                    } finally {
                        try {
                            inputStream.close();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            return true;
        } else {
            return false;
        }
    }

    /**
     * Creates the folder under StorageConfig.rootPath if absent and returns its absolute path
     * whether or not mkdirs succeeded.
     */
    public static String getCacheDir(String dirName) {
        File dir = new File(StorageConfig.rootPath + "/" + dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public void putImageDir(String resource, String dir) {
        imageDirs.put(resource, dir);
    }

    public void putJsonPath(String resource, String path) {
        jsonPaths.put(resource, path);
    }

    public void putAnimationItem(GiftBean item) {
        // Keyed by the gift's id, so a second item with the same id replaces the first.
        animationItems.put(item.getId(), item);
    }

    /**
     * Returns the live map, not a copy; changes made through it are seen by the play methods.
     */
    public Map<String, String> getJsonPaths() {
        return jsonPaths;
    }

    public Map<String, String> getImageDirs() {
        return imageDirs;
    }

    /**
     * Adds to the existing maps without clearing them, so entries for files removed since an
     * earlier scan remain until overwritten.
     */
    public void scanRootDirectory() {
        scanDirectory(getRootDir());
    }

    public File getRootDir() {
        // Creates the root if missing; a freshly created root is empty, so scanning it adds
        // nothing.
        File rootDir = new File(StorageConfig.rootPath);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        return rootDir;
    }

    public Map<Integer, GiftBean> getAnimationItems() {
        return animationItems;
    }
}
