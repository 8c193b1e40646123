/*
 * A lazily created shared instance builds multipart upload pieces: text fields as form-typed
 * bodies, and file parts whose content type comes from the caller and whose filename is the file's
 * own name.
 */
package com.ixvirel.utils;

import android.support.annotation.NonNull;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PartUtil {
    private static PartUtil fragment;

    /**
     * The first call creates the instance, and every later call returns that same one.
     */
    public static PartUtil newInstance() {
        if (fragment == null) {
            fragment = new PartUtil();
        }
        return fragment;
    }

    @NonNull
    public RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(MultipartBody.FORM, descriptionString);
    }

    @NonNull
    public MultipartBody.Part prepareFilePart(String partName, File file, String fileType) {
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(MediaType.parse(fileType), file);
        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }
}
