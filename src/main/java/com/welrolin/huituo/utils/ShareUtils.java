package com.welrolin.huituo.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

/**
 * Sends a file to a WeChat friend through WeChat's share screen.
 */
public class ShareUtils {

    public static void shareWechatFriend(Context context, File file) {
        if (file == null || !file.exists()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The component pins WeChat's share screen, so no app chooser is shown.
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // NEW_TASK is needed when context is not an Activity; the read grant lets WeChat open the
        // file.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // no WeChat on this phone (ActivityNotFoundException), or the file URI is refused
            Toast.makeText(context, "分享失败，请确认已安装微信", Toast.LENGTH_SHORT).show();
        }
    }
}
