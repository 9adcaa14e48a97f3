/*
 * Gson type token that keeps the full generic type List of String at runtime for deserialization.
 */
package com.renrafen.selvator.bean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringConverter$fromString$listType$1 extends TypeToken<List<? extends String>> {}
