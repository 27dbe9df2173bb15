package com.garbenor.utils;

import android.content.Context;

import com.evtario.appbase.util.BaseFindIDUtils;

/**
 * Only static methods that forward to BaseFindIDUtils, so lookups behave exactly as the base
 * utility does.
 */
public class FindIDUtils {

	/**
	 * Private so the class is never instantiated.
	 */
	private FindIDUtils() {
	}

	/**
	 * layout布局id
	 * 
	 * @param context
	 * @param name布局的名称
	 * @return
	 */
	public static int getLayoutResIDByName(Context context, String name) {
		// Looks the resource up by its name string rather than a compiled R constant.
		return BaseFindIDUtils.getLayoutResIDByName(context, name);
	}

	/**
	 * id的id
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	public static int getIdResIDByName(Context context, String name) {
		return BaseFindIDUtils.getIdResIDByName(context, name);
	}

	/**
	 * strings 的id
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	public static int getStringResIDByName(Context context, String name) {
		return BaseFindIDUtils.getStringResIDByName(context, name);
	}

	/**
	 * drawable 的id
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	public static int getDrawableResIDByName(Context context, String name) {
		return BaseFindIDUtils.getDrawableResIDByName(context, name);
	}

	/**
	 * 资源id
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	public static int getRawResIDByName(Context context, String name) {
		return BaseFindIDUtils.getRawResIDByName(context, name);
	}

	/**
	 * string值array的id
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	public static int getArrayResIDByName(Context context, String name) {
		return BaseFindIDUtils.getArrayResIDByName(context, name);
	}

	/**
	 * style的id
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	public static int getStyleResIDByNmae(Context context, String name) {
		// The "Nmae" spelling matches the BaseFindIDUtils method it calls; renaming here breaks
		// callers of this name.
		return BaseFindIDUtils.getStyleResIDByNmae(context, name);
	}

	/**
	 * 自定义属性attr的id
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	public static int getStyleableResIDByNmae(Context context, String name) {
		// Same spelling as the delegated method; keep it in step with BaseFindIDUtils.
		return BaseFindIDUtils.getStyleableResIDByNmae(context, name);
	}
}
