package com.welrolin.huituo.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text file from the app's assets (e.g. full.json, the region list of the map screen).
 */
public class GetJsonDataUtil {

    /** The whole asset as UTF-8 text; "" if it cannot be read. */
    public String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at the end, and with a non-empty buffer never returns 0, so the loop
            // ends only at the end of the asset.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Decoding happens once all bytes are in, so a UTF-8 character split across two reads
            // stays whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
