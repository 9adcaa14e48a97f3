/*
 * Room converter that stores a list of strings as one JSON text column and reads it back.
 */
package com.renrafen.selvator.bean;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import java.util.List;

/**
 * Room converter for string lists: stored as JSON text.
 */
public final class StringConverter {
    @TypeConverter
    public List<String> fromString(String value) {
        // The helper's getType() supplies the list type for Gson; a null column gives back null.
        return new Gson().fromJson(value, new StringConverter$fromString$listType$1().getType());
    }

    @TypeConverter
    public String toString(List<String> list) {
        // For example ["a", "b"] is stored as the text ["a","b"].
        return new Gson().toJson(list);
    }
}
