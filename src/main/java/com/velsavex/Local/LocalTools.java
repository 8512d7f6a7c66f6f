/*
 * Wraps one private SharedPreferences file named "config" in static getters and setters shared by
 * the whole process. creator must run first with a Context; until then every setter returns
 * without storing and every getter returns its default. The "Today" pair stores an int under a key
 * prefixed with the current date, so such a value reads back only on the day it was written.
 */
package com.velsavex.Local;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LocalTools {
	private static SharedPreferences sPreferences;
	private static SharedPreferences.Editor editor;

	/**
	 * Only the first call opens the file; later calls, even with another Context, keep the
	 * existing preferences and editor.
	 */
	public static void creator(Context ctx) {
		if (sPreferences == null) {
			sPreferences = ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
			editor = sPreferences.edit();
		}
	}
	
	public static boolean isKey(String key){
		if (sPreferences==null) {
			return false;
		}
		return sPreferences.contains(key);
	}
	
	public static void setLocalDataStr(String key, String value) {
		if (editor == null) {
			return;
		}
		editor.putString(key, value);
		// commit writes to disk synchronously on the calling thread, so the value is persisted
		// before the setter returns; every setter here does the same.
		editor.commit();
	}
	
	public static void setLocalDataInt(String key, int value) {
		if (editor == null) {
			return;
		}
		editor.putInt(key, value);
		editor.commit();
	}
	public static void setLocalDataIntToday(String key, int value) {
		if (editor == null) {
			return;
		}
		String todayStr = getTodayStr();
		// The stored key is the eight-digit yyyyMMdd date, a hyphen and the caller's key, so each
		// day gets a fresh key.
		String nkey = todayStr+"-"+key;
		editor.putInt(nkey, value);
		editor.commit();
	}
	
	public static void setLocalDataFloat(String key, float value) {
		if (editor == null) {
			return;
		}
		editor.putFloat(key, value);
		editor.commit();
	}
	
	public static void setLocalDataLong(String key, long value) {
		if (editor == null) {
			return;
		}
		editor.putLong(key, value);
		editor.commit();
	}
	
	public static void setLocalDataBool(String key, boolean isTrue) {
		if (editor == null) {
			return;
		}
		editor.putBoolean(key, isTrue);
		editor.commit();
	}

	public static String getLocalDataStr(String key) {
		if (sPreferences == null) {
			return "";
		}
		// A missing key yields the string "false", while an uninitialised store yields an empty
		// string.
		return sPreferences.getString(key, "false");
	}
	
	public static int getLocalDataInt(String key) {
		if (sPreferences == null) {
			return 0;
		}
		return sPreferences.getInt(key, 0);
	}
	public static int getLocalDataIntFromToday(String key) {
		if (sPreferences == null) {
			return 0;
		}
		String todayStr = getTodayStr();
		String nkey = todayStr+"-"+key;
		return sPreferences.getInt(nkey, 0);
	}
	
	public static boolean getLocalDataBool(String key) {
		if (sPreferences == null) {
			return false;
		}
		return sPreferences.getBoolean(key, false);
	}
	
	public static float getLocalDataFloat(String key) {
		if (sPreferences == null) {
			return 0f;
		}
		return sPreferences.getFloat(key, 0f);
	}

	public static long getLocalDataLong(String key) {
		if (sPreferences == null) {
			return 0;
		}
		return sPreferences.getLong(key, 0);
	}
	
	/**
	 * Formats with the default locale and time zone, so the day boundary follows the device
	 * setting.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	private static String getTodayStr(){
		return sdf.format(new Date());
	}
}
