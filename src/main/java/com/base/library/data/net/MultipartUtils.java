/*
 * Turns files into multipart upload parts, one per file, in list order.
 */
package com.base.library.data.net;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartUtils {

    /** One form part "file" per file. */
    public static List<MultipartBody.Part> toParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            // Each part is typed multipart/form-data and carries the file's own name; an empty
            // list gives an empty result.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        }
        return parts;
    }
}
