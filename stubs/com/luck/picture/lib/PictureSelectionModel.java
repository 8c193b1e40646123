// Stand-in for com.github.LuckSiege.PictureSelector:picture_library 2.x (not served here): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/** The picker's options, set in a chain and ended by forResult. */
public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private int minSelectNum = 0;
    private boolean compress;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel selectionMode(int mode) {
        this.selectionMode = mode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        this.maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel minSelectNum(int min) {
        this.minSelectNum = min;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** Options of the gallery screen, which this stand-in does not have. */
    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    /**
     * Like previewImage, this and the option setters below return without storing anything. The
     * library would use them for its camera entry, cropping with its aspect ratio, frame and grid,
     * video quality and length limits, and sync or async compression; this stub applies none of
     * them.
     */
    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel videoQuality(int quality) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        return this;
    }

    /**
     * "Opens" the picker: on the main thread, soon after, the caller's onActivityResult(requestCode,
     * RESULT_OK, data) receives the pending selection (or, with none pending, placeholder images,
     * or for video the placeholder clip). At most maxSelectNum
     * items, one in single mode; with compress(true) an item without a compressed path gets its own
     * path as compressed path.
     */
    public void forResult(final int requestCode) {
        final Activity activity = selector.getActivity();
        final Fragment fragment = selector.getFragment();
        if (activity == null) {
            return;
        }
        List<LocalMedia> picked = PictureSelector.takePendingSelection();
        boolean image = mimeType != PictureMimeType.ofVideo();
        if (picked == null) {
            picked = new ArrayList<>();
            int n = image ? Math.max(1, minSelectNum) : 1;
            for (int i = 0; i < n; i++) {
                picked.add(new LocalMedia(image ? null : placeholderVideo(activity).getPath()));
            }
        }
        // The library will not let the user confirm fewer than minSelectNum items. This stub puts
        // no lower bound on a pending selection and uses minSelectNum only to decide how many
        // placeholder images to make.
        int limit = selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
        if (limit > 0 && picked.size() > limit) {
            picked = new ArrayList<>(picked.subList(0, limit));
        }
        final ArrayList<LocalMedia> result = new ArrayList<>();
        for (LocalMedia media : picked) {
            if (image) {
                media.setPath(ensureImage(activity, media.getPath()));
            }
            media.setMimeType(mimeType);
            if (compress && media.getCompressPath() == null) {
                media.setCompressPath(media.getPath());
                media.setCompressed(true);
            }
            result.add(media);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int resultCode = result.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
                Intent data = null;
                if (!result.isEmpty()) {
                    data = new Intent();
                    data.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
                }
                if (fragment != null) {
                    if (fragment.isAdded()) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (!activity.isFinishing()) {
                    deliverToActivity(activity, requestCode, resultCode, data);
                }
            }
        });
    }

    /**
     * The library's result comes through Android's own result dispatch once its picker screen
     * closes. This stub instead calls the first onActivityResult it finds going up the activity's
     * class chain, directly and by reflection, because that method is protected.
     */
    private static void deliverToActivity(Activity activity, int requestCode, int resultCode, Intent data) {
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
            Method m;
            try {
                m = c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                m.setAccessible(true);
                m.invoke(activity, requestCode, resultCode, data);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            return;
        }
    }

    /** Returns a path of an existing image file: the given one (written when missing) or a new placeholder in the cache. */
    private static String ensureImage(Activity activity, String path) {
        File file;
        if (path == null || path.isEmpty()) {
            File dir = new File(activity.getCacheDir(), "PictureSelector");
            dir.mkdirs();
            file = new File(dir, "picked_" + System.currentTimeMillis() + "_" + (counter++) + ".png");
        } else {
            file = new File(path);
        }
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(placeholderPng(64, 64, 0x7FA7D9));
            } catch (IOException e) {
                throw new RuntimeException("cannot write picked image " + file, e);
            }
        }
        return file.getAbsolutePath();
    }

    private static int counter;

    /**
     * The clip handed back when a video is asked for and none is pending: an MP4 file in the cache
     * that holds only its header (ftyp, and moov with an mvhd of ten seconds), written once.
     */
    public static File placeholderVideo(Context context) {
        File file = new File(new File(context.getCacheDir(), "PictureSelector"), "placeholder.mp4");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
                out.writeInt(20);
                out.writeBytes("ftypisom");
                out.writeInt(0x200);
                out.writeBytes("isom");
                out.writeInt(8 + 108);
                out.writeBytes("moov");
                out.writeInt(108);
                out.writeBytes("mvhd");
                out.writeInt(0); // version and flags
                out.writeInt(0); // created
                out.writeInt(0); // modified
                out.writeInt(1000); // time scale: milliseconds
                out.writeInt(10000); // duration
                out.writeInt(0x00010000); // rate 1.0
                out.writeShort(0x0100); // volume 1.0
                out.write(new byte[10]);
                int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
                for (int m : matrix) {
                    out.writeInt(m);
                }
                out.write(new byte[24]);
                out.writeInt(1); // next track id
            } catch (IOException e) {
                throw new RuntimeException("cannot write placeholder video " + file, e);
            }
        }
        return file;
    }

    /** A plain one-colour RGB PNG. */
    private static byte[] placeholderPng(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw, new Deflater(Deflater.BEST_COMPRESSION))) {
            for (int y = 0; y < height; y++) {
                z.write(0); // filter: none
                for (int x = 0; x < width; x++) {
                    z.write((rgb >> 16) & 0xFF);
                    z.write((rgb >> 8) & 0xFF);
                    z.write(rgb & 0xFF);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(width);
        h.writeInt(height);
        h.writeByte(8); // bit depth
        h.writeByte(2); // colour type: RGB
        h.writeByte(0);
        h.writeByte(0);
        h.writeByte(0);
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        out.flush();
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes("US-ASCII");
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
