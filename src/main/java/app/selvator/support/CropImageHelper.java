/*
 * Turns a string map of crop metadata into a CropImageInfo, and builds a fresh .jpg file path.
 */
package app.selvator.support;

import text.MessageFormatter;

import com.renrafen.selvator.bean.CropImageInfo;
import com.bumptech.glide.e;

import java.util.Map;

public final class CropImageHelper {

  public static CropImageInfo parseCropInfo(String id, Map map) {
    if (map == null) return null;

    // A null map or a missing isCropImage entry yields null, and a value that is not a String
    // throws ClassCastException.
    if ((String) map.get("isCropImage") == null) return null;
    CropImageInfo cropImageInfo = new CropImageInfo();
    cropImageInfo.setCouldFileId(id);
    cropImageInfo.setOriginPath((String) map.get("orginPath"));
    cropImageInfo.setCropPath((String) map.get("cropPath"));

    Object createTime = map.get("createTime");
    com.bumptech.glide.c_2.k(createTime);
    // Times are stored as decimal strings, so "1500" becomes 1500L, and a non-numeric value throws
    // NumberFormatException.
    cropImageInfo.setCreateTime(Long.parseLong((String) createTime));

    Object updateTime = map.get("updateTime");
    com.bumptech.glide.c_2.k(updateTime);
    cropImageInfo.setUpdateTime(Long.parseLong((String) updateTime));

    return cropImageInfo;
  }

  public static String newJpgPath() {
    String dir = com.bumptech.glide.c_2.E();
    com.bumptech.glide.c_2.P(dir);
    return MessageFormatter.concat(dir, e.T(), ".jpg");
  }
}
