package com.lib.core.constants;

import android.content.Context;
import android.os.Environment;

import com.lib.core.utils.ContextUtils;

import java.io.File;

public class FileConstants {

    /**
     * Folder for taken photos, ending in "/". Read once when this class is first used, so the
     * application context must be set by then.
     */
    public static final String PHOTO_DIR = photoDir();

    private FileConstants() {
    }

    private static String photoDir() {
        Context context = ContextUtils.getContext();
        // The external pictures folder needs no permission; without external storage the
        // internal cache is used.
        File root = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, "photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
