/*
 * Stores typed key-value data in MMKV. It works in two ways: through a lazily created singleton
 * bound to the default store named by pf_key, or through static helpers that open any store by id.
 * The first construction moves all entries from the old SharedPreferences file of the same name
 * into MMKV and then empties that file. Instance save methods write through one shared editor and
 * commit at once. Lists are kept as JSON strings through fastjson.
 */
package com.dortemex.android.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//SharedPreferences工具类
public class PreferenceUtil {

	/**
	 * Names both the legacy SharedPreferences file and the default MMKV id. The instance methods
	 * and the id-less static helpers use it, so changing it leaves earlier data in a store nothing
	 * reads.
	 */
	public static String pf_key = "TUHU_MERCHANT";
	
	/**
	 * Created on the first getInstance call and reused for the life of the process.
	 */
	private static PreferenceUtil preferenceUtil;
	private MMKV shareditorPreferences = null;
	private SharedPreferences.Editor editor = null;

	private PreferenceUtil(Context context) {
		if (shareditorPreferences == null || editor == null) {
			try {
				init(context);
			} catch (RuntimeException e) {
			}
		}

	}

	/**
	 * The import runs before the clear, so entries are copied before the legacy file is emptied.
	 * The clear uses a synchronous commit, so later runs find nothing left to import. The editor
	 * is taken last, from the MMKV store, so every instance write lands in MMKV.
	 */
	private void init(Context context) {
		// 把旧的SharedPreferences数据迁移到MMKV后清空
		shareditorPreferences = getMMKV(context);
		SharedPreferences main = context.getApplicationContext().getSharedPreferences(pf_key, Context.MODE_PRIVATE);
		shareditorPreferences.importFromSharedPreferences(main);
		main.edit().clear().commit();

		editor = shareditorPreferences.edit();
	}


	/**
	 * Only the first caller's context is used. Later calls return the cached instance whatever
	 * context they pass.
	 */
	public static PreferenceUtil getInstance(Context context) {
		if (preferenceUtil == null) {
			preferenceUtil = new PreferenceUtil(context.getApplicationContext());
		}
		return preferenceUtil;
	}

	public void saveString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public String getString(String key, String defaultValue) {
		return shareditorPreferences.getString(key, defaultValue);
	}

	public void saveBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return shareditorPreferences.getBoolean(key, defaultValue);
	}

	public void saveInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public int getInt(String key, int defaultValue) {
		return shareditorPreferences.getInt(key, defaultValue);
	}

	public void saveLong(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}

	public long getLong(String key, long defaultValue) {
		return shareditorPreferences.getLong(key, defaultValue);
	}

	/**
	 * 判断指定key是否为第一次进入，并标记为已进入
	 */
	public boolean isFirstIn(String key) {
		// The default of true makes a key that was never stored count as first. Writing false
		// afterwards means the first call returns true and every later call for that key returns
		// false.
		boolean isFirst = preferenceUtil.getBoolean(key, true);
		editor.putBoolean(key, false);
		editor.commit();
		return isFirst;
	}


	/**
	 * The key gets an "item" prefix, so key "a" is stored as "itema". getSaveItem adds the same
	 * prefix, but the plain getString with "a" will not find it.
	 */
	public static void setSaveItem(Context context, String key, String value, String mmkvId) {

		SharedPreferences.Editor editor = getMMKV(context,mmkvId).edit();
		editor.putString("item" + key, value);
		editor.commit();
	}

	public static String getSaveItem(Context context, String key, String mmkvId) {

		MMKV mmkv = getMMKV(context,mmkvId);

		// Returns an empty string both when the key is absent and when no store came back.
		if (mmkv != null) {
			return mmkv.getString("item" + key, "");
		}
		return "";
	}
	public static boolean getBoolean(Context context,String theKey, boolean defValue, String mmkvId) {
		return getMMKV(context,mmkvId).getBoolean(theKey, defValue);
	}

	public static void setBoolean(Context context,String theKey, boolean theValue, String mmkvId) {
		SharedPreferences.Editor editor = getMMKV(context,mmkvId).edit();
		editor.putBoolean(theKey, theValue);
		editor.commit();
	}

	public static int getInt(Context context,String theKey, int defValue, String mmkvId) {
		return getMMKV(context,mmkvId).getInt(theKey, defValue);
	}

	public static void setInt(Context context,String theKey, int theValue, String mmkvId) {
		SharedPreferences.Editor editor = getMMKV(context,mmkvId).edit();
		editor.putInt(theKey, theValue);
		editor.commit();
	}

	public static String getString(Context context,String theKey, String defValue, String mmkvId) {
		return getMMKV(context,mmkvId).getString(theKey, defValue);
	}

	public static void setString(Context context,String theKey, String theValue, String mmkvId) {
		SharedPreferences.Editor editor = getMMKV(context,mmkvId).edit();
		editor.putString(theKey, theValue);
		editor.commit();
	}
	
	/**
	 * Clears only the store named by mmkvId, not the default store.
	 */
	public static void clearAll(Context context, String mmkvId) {
		SharedPreferences.Editor editor = getMMKV(context,mmkvId).edit();
		editor.clear();
		editor.commit();
	}
	
	/**
	 * Any exception from opening or editing the store is printed and swallowed, so this call never
	 * throws.
	 */
	public static void remove(Context context,String theKey, String mmkvId) {
		try {
			SharedPreferences.Editor editor = getMMKV(context,mmkvId).edit();
			editor.remove(theKey);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static long getLong(Context context,String theKey, long defValue, String mmkvId) {
		return getMMKV(context,mmkvId).getLong(theKey, defValue);
	}
	public static void setLong(Context context,String theKey, long theValue, String mmkvId) {
		SharedPreferences.Editor editor = ( getMMKV(context,mmkvId)).edit();
		editor.putLong(theKey, theValue);
		editor.commit();
	}

	/**
	 * These id-less overloads use the pf_key store, the same one the singleton uses. Values set
	 * here are therefore visible through getInstance, and the reverse holds too.
	 */
	public static boolean getBoolean(Context context,String theKey, boolean defValue) {
		return getMMKV(context).getBoolean(theKey, defValue);
	}

	public static void setBoolean(Context context,String theKey, boolean theValue) {
		SharedPreferences.Editor editor = getMMKV(context).edit();
		editor.putBoolean(theKey, theValue);
		editor.commit();
	}

	public static int getInt(Context context,String theKey, int defValue) {
		return getMMKV(context).getInt(theKey, defValue);
	}

	public static void setInt(Context context,String theKey, int theValue) {
		SharedPreferences.Editor editor = getMMKV(context).edit();
		editor.putInt(theKey, theValue);
		editor.commit();
	}

	public static String getString(Context context,String theKey, String defValue) {
		return getMMKV(context).getString(theKey, defValue);
	}

	public static void setString(Context context,String theKey, String theValue) {
		SharedPreferences.Editor editor = getMMKV(context).edit();
		editor.putString(theKey, theValue);
		editor.commit();
	}

	public static long getLong(Context context,String theKey, long defValue) {
		return getMMKV(context).getLong(theKey, defValue);
	}
	public static void setLong(Context context,String theKey, long theValue) {
		SharedPreferences.Editor editor = getMMKV(context).edit();
		editor.putLong(theKey, theValue);
		editor.commit();
	}
	
	public static void remove(Context context,String theKey) {
		
		try {
			SharedPreferences.Editor editor = getMMKV(context).edit();
			editor.remove(theKey);
			editor.commit();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}




	/**
	 * The store's map is assigned through a raw Map, so its value types are not checked against
	 * String.
	 */
	public static Map<String,String> getAll(Context context, String mmkvId){
		Map all = getMMKV(context,mmkvId).getAll();
		return all;
	}
	
	
	public void removeKey(String key) {
		try {
			editor.remove(key);
			editor.commit();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clearData()
	{
		editor.clear();
		editor.commit();
	}
	public <T> void setDataList(String tag, List<T> datalist) {


		// A null or empty list returns without writing, so any list stored earlier under this tag
		// is left unchanged.
		if (null == datalist || datalist.size() <= 0)
			return;

		try {
			String strJson = JSON.toJSONString(datalist);

			SharedPreferences.Editor editor = this.editor;

			if (null == editor) {
				return;
			}

			editor.putString(tag, strJson);

			editor.commit();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	public <T> List<T> getDataList(String tag, Class<T> clazz) {
		List<T> datalist = new ArrayList<T>();

		// Passing null as the default tells a missing tag apart from a stored value. A missing tag
		// yields an empty ArrayList.
		String strJson = getString(tag, null);

		if (null == strJson) {
			return datalist;
		}

		// T is erased at runtime, so the element class is passed in for fastjson to build.
		datalist = JSON.parseArray(strJson, clazz);

		return datalist;
	}
	/**
	 * An IllegalStateException from mmkvWithID is taken to mean MMKV is not yet initialized. The
	 * method initializes MMKV with the context and retries once; a second failure propagates to
	 * the caller.
	 */
	private static MMKV getMMKV(Context context,String mmkvId){

		try {
			return	MMKV.mmkvWithID(mmkvId);
		} catch (IllegalStateException e) {
			MMKV.initialize(context);
			return MMKV.mmkvWithID(mmkvId);
		}

	}
	/**
	 * Same initialize-and-retry path as the overload above, fixed to the default pf_key store.
	 */
	private static MMKV getMMKV(Context context){

		try {
			return	MMKV.mmkvWithID(pf_key);
		} catch (IllegalStateException e) {
			MMKV.initialize(context);
			return MMKV.mmkvWithID(pf_key);
		}

	}




}
