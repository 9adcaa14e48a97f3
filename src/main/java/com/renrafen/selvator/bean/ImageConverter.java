package com.renrafen.selvator.bean;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import java.util.List;

/**
 * Room converter for the page list: stored as JSON text.
 */
public final class ImageConverter {
    @TypeConverter
    public List<CropImageInfo> fromString(String value) {
        return new Gson().fromJson(value, new ImageConverter$fromString$listType$1().getType());
    }

    @TypeConverter
    public String toString(List<CropImageInfo> list) {
        return new Gson().toJson(list);
    }
}
