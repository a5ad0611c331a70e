/*
 * Finds Lottie animation packs on local storage and plays them in a LottieAnimationView. scan
 * walks the storage root recursively and records two things per folder name: the folder holding an
 * images subfolder, and the path of its data.json. The static play methods look up a pack by that
 * name and install an image loader that reads from the recorded folder. They then parse the JSON
 * asynchronously, start playback and report the end through callbacks. A scan, or putJsonPath and
 * putImageDir, must happen before playing, because lookups read only these maps through the one
 * shared instance.
 */
package com.calteria.app;

import android.animation.Animator;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

/**
 * 缓存查找工具
 * 1,图片缓存路径
 * 2,JSON 缓存路径
 */
public class LottiePreviewLoader {

    /**
     * Created lazily by getInstance; both static play methods read their paths through it.
     */
    public static LottiePreviewLoader instance;

    /**
     * Keyed by the effect's own id, so a second effect with the same id replaces the first.
     */
    public Map<Integer, EntranceEffect> animations = new HashMap<>();
    /**
     * Maps a pack id, which scan takes from a folder name, to the folder that holds that pack's
     * images subfolder.
     */
    public Map<String, String> imageDirs = new HashMap<>();
    public Map<String, String> jsonPaths = new HashMap<>();

    public void putImageDir(String animatePackId, String imageDir) {
        imageDirs.put(animatePackId, imageDir);
    }

    public void putJsonPath(String animatePackId, String jsonPath) {
        jsonPaths.put(animatePackId, jsonPath);
    }

    public void addAnimation(EntranceEffect animation) {
        animations.put(animation.getId(), animation);
    }

    public Map<String, String> getJsonPaths() {
        return jsonPaths;
    }

    public Map<String, String> getImageDirs() {
        return imageDirs;
    }

    /**
     * Resolves path under StorageConfig.rootPath, creates the folder and any missing parents when
     * absent, and returns its absolute path.
     */
    public static String getDirectory(String path) {
        File folder = new File(StorageConfig.rootPath + "/" + path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

    public void scan() {
        // Adds to the existing maps without clearing them, so a rescan keeps entries whose files
        // have since been removed.
        scanDirectory(getRootDir());
    }

    /**
     * 递归搜索目录
     */
    private void scanDirectory(File directory) {
        // listFiles returns null for a non-directory or an unreadable folder; that case and an
        // empty folder both end this branch.
        File[] fs = directory.listFiles();
        String name = directory.getName();
        File f;
        if (fs == null || fs.length <= 0) {
            return;
        }
        for (int i = 0; i < fs.length; i++) {
            f = fs[i];
            if (f.isDirectory()) {
                // The key is the parent folder's name, so packs in folders with the same name
                // anywhere in the tree overwrite each other, and the one visited last wins.
                if ("images".equals(f.getName())) {
                    imageDirs.put(name, directory.getAbsolutePath());
                }
                // Every subfolder is searched, including images folders.
                scanDirectory(f);
            } else {
                if ("data.json".equals(f.getName())) {
                    jsonPaths.put(name, f.getAbsolutePath());
                }
            }
        }
    }

    public Map<Integer, EntranceEffect> getAnimations() {
        return animations;
    }

    public File getRootDir() {
        File folder = new File(StorageConfig.rootPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls build one instance.
     */
    public static LottiePreviewLoader getInstance() {
        if (instance == null) {
            synchronized (LottiePreviewLoader.class) {
                if (instance == null) {
                    instance = new LottiePreviewLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true once loading has started, not when playback succeeds. It returns false when no
     * JSON path is recorded for the pack id or the file cannot be opened. startCallback runs when
     * the animation starts. endCallback runs on a normal end, or when parsing yields no
     * composition. durationCallback receives the duration right after playback begins. A cancelled
     * animation removes its listener without calling endCallback.
     */
    public static boolean playAnimationWithListener(final LottieAnimationView animationView, final String entranceEffectAnimatePackId, final int repeatCount, final Runnable startCallback, final Runnable endCallback, final DurationCallback durationCallback) {
        //来自预览资源文件地址查询
        String jsonFilePath = getInstance().getJsonPaths().get(entranceEffectAnimatePackId);
        if (TextUtils.isEmpty(jsonFilePath)) {
            Logger2.e("DownloadUtils", "进场特效 json 文件不存在");
            return false;
        }
        File jsonFile = new File(jsonFilePath);
        // The stream is opened before the existence check. openStream already returns null for a
        // missing file, so either check sends the method to false.
        final FileInputStream jsonFileStream = openStream(jsonFile);
        if (!jsonFile.exists() || jsonFileStream == null) {
            Logger2.e("DownloadUtils", "进场特效 json 文件不存在");
            return false;
        } else {
            animationView.setImageAssetDelegate(asset -> {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                //来自预览资源文件地址查询
                return BitmapFactory.decodeFile(getInstance().getImageDirs().get(entranceEffectAnimatePackId) + "/" + asset.getDirName() + asset.getFileName(), opts);
            });
            // Parsing completes asynchronously, and the stream stays open until onResult closes
            // it.
            LottieCompositionFactory.fromJsonInputStream(jsonFileStream, jsonFilePath).addListener(new LottieListener<LottieComposition>() {

                @Override
                public void onResult(LottieComposition n) {
                    try {
                        if (n != null) {
                            animationView.setComposition(n);
                            animationView.addAnimatorListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                    Logger2.d("lottie", "动画开始");
                                    if (startCallback != null) {
                                        startCallback.run();
                                    }
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    Logger2.d("lottie", "动画完成");
                                    // Removing itself on end keeps later plays on the same view
                                    // from firing this pack's callbacks again.
                                    animationView.removeAnimatorListener(this);
                                    if (endCallback != null) {
                                        endCallback.run();
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {
                                    animationView.removeAnimatorListener(this);
                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            });
                            animationView.setRepeatCount(repeatCount);
                            animationView.playAnimation();
                            if (durationCallback != null) {
                                // Read after playAnimation, from the composition just set on the
                                // view.
                                durationCallback.onDuration(animationView.getDuration());
                            }
                        } else {
                            if (endCallback != null) {
                                endCallback.run();
                            }
                        }
                    } finally {
                        try {
                            // Closed in finally, so the stream is released whether the view setup
                            // finishes or throws.
                            jsonFileStream.close();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            return true;
        }
    }

    /**
     * Same flow as playAnimationWithListener, but with no start or duration callback; the duration
     * is only logged.
     */
    public static boolean playAnimation(final LottieAnimationView animationView, final String entranceEffectAnimatePackId, final int repeatCount, final Runnable endCallback) {
        //来自预览资源文件地址查询
        String jsonFilePath = getInstance().getJsonPaths().get(entranceEffectAnimatePackId);
        if (TextUtils.isEmpty(jsonFilePath)) {
            Logger2.d("lottie", "jsonFilePath 为空");
            return false;
        }
        File jsonFile = new File(jsonFilePath);
        final FileInputStream jsonFileStream = openStream(jsonFile);
        if (!jsonFile.exists() || jsonFileStream == null) {
            Logger2.d("lottie", "jsonFile 文件不存在");
            return false;
        } else {
            animationView.setImageAssetDelegate(asset -> {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                //来自预览资源文件地址查询
                return BitmapFactory.decodeFile(getInstance().getImageDirs().get(entranceEffectAnimatePackId) + "/" + asset.getDirName() + asset.getFileName(), opts);
            });
            LottieCompositionFactory.fromJsonInputStream(jsonFileStream, jsonFilePath).addListener(new LottieListener<LottieComposition>() {

                @Override
                public void onResult(LottieComposition n) {
                    try {
                        if (n != null) {
                            animationView.setComposition(n);
                            animationView.addAnimatorListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    Logger2.d("lottie", "动画完成");
                                    animationView.removeAnimatorListener(this);
                                    if (endCallback != null) {
                                        endCallback.run();
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {
                                    animationView.removeAnimatorListener(this);
                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            });
                            animationView.setRepeatCount(repeatCount);
                            animationView.playAnimation();
                            Logger2.d("lottie", "动画时长2：" + animationView.getDuration());
                        } else {
                            Logger2.d("lottie", "动画完成");
                            if (endCallback != null) {
                                endCallback.run();
                            }
                        }
                    } finally {
                        try {
                            jsonFileStream.close();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            return true;
        }
    }

    /**
     * Returns null instead of throwing when the file cannot be opened, leaving the null check to
     * callers.
     */
    public static FileInputStream openStream(File file) {
        FileInputStream jsonFileStream = null;
        try {
            jsonFileStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            Logger2.d("lottie", "jsonFile 转 FileInputStream 失败");
            e.printStackTrace();
        }
        return jsonFileStream;
    }

    /**
     * Receives the view's duration once playback has been started.
     */
    public interface DurationCallback {
        void onDuration(long duration);
    }
}
