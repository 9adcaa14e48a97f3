/*
 * Declares the Room database with one entity, ScannerInfo, stored in table SCANNER_INFO at schema
 * version 9. Two converter classes are registered, and one DatabaseHolder is exposed through
 * scannerDao.
 */
package com.renrafen.selvator.base.dao;

import app.room.DatabaseHolder;
import app.room.DatabaseInitializer;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.bean.StringConverter;

import com.renrafen.selvator.bean.ImageConverter;

@Database(entities = {ScannerInfo.class}, version = 9)
@TypeConverters({ImageConverter.class, StringConverter.class})
public abstract class AppDatabase extends RoomDatabase {

    // Nothing in this class assigns this field, so whatever sets it decides when the single
    // instance is made.
    public static volatile AppDatabase instance;//单例模式
    public static final DatabaseInitializer initializer = new DatabaseInitializer();

    //抽象方法，用于获取Dao实例对
    public abstract DatabaseHolder scannerDao();

}
