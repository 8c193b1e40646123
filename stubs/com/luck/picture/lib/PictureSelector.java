// Stand-in for com.github.LuckSiege.PictureSelector:picture_library 2.x (not served here): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the picker. There is no gallery screen here: forResult hands back the selection set
 * with {@link #setPendingSelection(List)} (by a test), or, when none is set, a small placeholder
 * image or clip written to the app's cache; see
 * {@link PictureSelectionModel#forResult(int)}.
 */
public final class PictureSelector {

    private static List<LocalMedia> pendingSelection;

    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /**
     * Sets what the next forResult hands back (used once, then cleared); null clears it.
     * Files of image items that do not exist yet are written as placeholder images.
     */
    public static synchronized void setPendingSelection(List<LocalMedia> selection) {
        pendingSelection = selection == null ? null : new ArrayList<>(selection);
    }

    static synchronized List<LocalMedia> takePendingSelection() {
        List<LocalMedia> list = pendingSelection;
        pendingSelection = null;
        return list;
    }

    /** Starts choosing media of the given PictureMimeType. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** Plays a video file or web address with whatever player the system offers (nothing when there is none). */
    public void externalPictureVideo(String path) {
        Activity a = getActivity();
        if (a == null || path == null) {
            return;
        }
        // The library plays the path in its own player screen. This stub hands it to whatever
        // system player answers instead, and does nothing when none does.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = path.matches("(?i)https?://.*") ? Uri.parse(path) : Uri.fromFile(new File(path));
        intent.setDataAndType(uri, "video/*");
        try {
            a.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            // no player
        } catch (RuntimeException e) {
            // file:// uris are refused on newer systems
        }
    }

    /** The selection carried by a result intent; empty when there is none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null) {
            Object extra = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (extra instanceof List) {
                result.addAll((List<LocalMedia>) extra);
            }
        }
        return result;
    }

    Activity getActivity() {
        return activity.get();
    }

    Fragment getFragment() {
        return fragment.get();
    }
}
