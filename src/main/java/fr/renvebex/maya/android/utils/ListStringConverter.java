/*
 * Room calls saveList when writing an ArrayList<String> column and restoreList when reading it
 * back; the anonymous TypeToken carries the element type that Gson needs to build an
 * ArrayList<String>.
 */
package fr.renvebex.maya.android.utils;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Room type converter storing a list of strings as JSON.
 */
public class ListStringConverter implements Serializable {

    @TypeConverter
    public static ArrayList<String> restoreList(String listOfString) {
        return new Gson().fromJson(listOfString, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    @TypeConverter
        public static String saveList(ArrayList<String> listOfString) {
           return new Gson().toJson(listOfString);
        }

}
