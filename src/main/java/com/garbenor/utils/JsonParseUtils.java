package com.garbenor.utils;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Fills an object's fields from the JSON keys of the same names.
 */
public class JsonParseUtils {

	private JsonParseUtils() {
	}

	/**
	 * Sets every non-static, non-final field of the object (its own class and superclasses) whose
	 * name is a key of the JSON object: {"phone":"123"} sets a field named phone. String, int,
	 * long, double, float and boolean fields are set; other field types and absent keys are left
	 * as they are.
	 */
	public static void parse(JSONObject jsonObject, Object object) {
		if (jsonObject == null || object == null) {
			return;
		}
		Class<?> c = object.getClass();
		while (c != null && c != Object.class) {
			for (Field field : c.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)
						|| !jsonObject.has(field.getName())) {
					continue;
				}
				setField(jsonObject, object, field);
			}
			c = c.getSuperclass();
		}
	}

	private static void setField(JSONObject jsonObject, Object object, Field field) {
		String key = field.getName();
		Class<?> type = field.getType();
		try {
			field.setAccessible(true);
			if (type == String.class) {
				field.set(object, jsonObject.isNull(key) ? null : jsonObject.optString(key));
			} else if (type == int.class || type == Integer.class) {
				field.set(object, jsonObject.optInt(key));
			} else if (type == long.class || type == Long.class) {
				field.set(object, jsonObject.optLong(key));
			} else if (type == double.class || type == Double.class) {
				field.set(object, jsonObject.optDouble(key));
			} else if (type == float.class || type == Float.class) {
				field.set(object, (float) jsonObject.optDouble(key));
			} else if (type == boolean.class || type == Boolean.class) {
				field.set(object, jsonObject.optBoolean(key));
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
