/*
 * Gson type token that keeps the full generic type List of CropImageInfo at runtime for
 * deserialization.
 */
package com.renrafen.selvator.bean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ImageConverter$fromString$listType$1 extends TypeToken<List<? extends CropImageInfo>> {}
