/*
 * Department record that moves between JSON-style fields and the local database through the
 * DepartmentInfoDB columns. The static helpers turn cursor rows into objects and an object into
 * ContentValues for storage. Only id, name and app_number map to those columns; parent_id,
 * special_icon_url, cur_queue_no and his_doctor_id are never read from a cursor or written to
 * ContentValues.
 */
package com.evtario.patientbase.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.evtario.patientbase.db.DepartmentInfoDB;
import com.seldafen.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DepartmentInfo implements Serializable {

	private static final long serialVersionUID = -7609447014684207692L;
	private int id;
	private int app_number;
	private int parent_id;
	private String name;
	private String special_icon_url;
	private String cur_queue_no;
	private String his_doctor_id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getApp_number() {
		return app_number;
	}

	public void setApp_number(int app_number) {
		this.app_number = app_number;
	}

	public int getParent_id() {
		return parent_id;
	}

	public void setParent_id(int parent_id) {
		this.parent_id = parent_id;
	}

	/**
	 * Turns a null or empty name into "", which buildDepartmentInfo depends on, so a null name is
	 * stored as an empty string.
	 */
	public String getName() {
		return TextUtils.isEmpty(name) ? "" : name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSpecial_icon_url() {
		return special_icon_url;
	}

	public void setSpecial_icon_url(String special_icon_url) {
		this.special_icon_url = special_icon_url;
	}

	public String getCur_queue_no() {
		return cur_queue_no;
	}

	public void setCur_queue_no(String cur_queue_no) {
		this.cur_queue_no = cur_queue_no;
	}

	public String getHis_doctor_id() {
		return his_doctor_id;
	}

	public void setHis_doctor_id(String his_doctor_id) {
		this.his_doctor_id = his_doctor_id;
	}

	/**
	 * Reads only the first row, then closes the cursor, so the cursor can't be used afterwards. It
	 * returns null for a null or empty cursor. The context argument is not used.
	 */
	public static DepartmentInfo parseDepartmentInfo(Context context, Cursor c) {
		DepartmentInfo info = null;
		if (c != null) {
			if (c.moveToFirst()) {
				info = new DepartmentInfo();
				info.setId(c.getInt(c.getColumnIndex(DepartmentInfoDB.Columns.DEPARTMENT_ID
						.getName())));

				info.setApp_number(c.getInt(c
						.getColumnIndex(DepartmentInfoDB.Columns.DEPARTMENT_APP_NUMBER.getName())));
				info.setName(c.getString(c
						.getColumnIndex(DepartmentInfoDB.Columns.DEPARTMENT_NAME.getName())));
			}
			c.close();
		}
		return info;
	}

	/**
	 * The category id is stored with each row, linking the department to its parent category; info
	 * must not be null. The context argument is not used.
	 */
	public static ContentValues buildDepartmentInfo(Context context, int departCategoryId,
			DepartmentInfo info) {
		ContentValues accountValues = new ContentValues();
		accountValues.put(DepartmentInfoDB.Columns.DEPARTMENT_CATEGORY_ID.getName(),
				departCategoryId);
		accountValues.put(DepartmentInfoDB.Columns.DEPARTMENT_ID.getName(), info.getId());
		accountValues.put(DepartmentInfoDB.Columns.DEPARTMENT_NAME.getName(), info.getName());
		accountValues.put(DepartmentInfoDB.Columns.DEPARTMENT_APP_NUMBER.getName(),
				info.getApp_number());
		return accountValues;
	}

	/**
	 * Parses every row of the cursor into a department list and closes the cursor.
	 * 
	 * @param c cursor over department rows
	 * @return the departments, or null if the cursor is null
	 */
	public static List<DepartmentInfo> parseDepartmentList(Cursor c) {
		List<DepartmentInfo> departmentlist = null;
		if (c == null) {
			Logger.e("DepartmentInfo", "cursor is null");
		} else {
			departmentlist = new ArrayList<>();
			// An empty cursor gives an empty list, not null, so null only ever means the cursor
			// itself was null.
			if (c.moveToFirst()) {
				do {
					// Uses the one-argument overload, which reads the current row without moving
					// or closing the cursor, so this loop alone controls where the cursor is and
					// closes it at the end.
					departmentlist.add(parseDepartmentInfo(c));
				} while (c.moveToNext());
			}
			c.close();
		}
		return departmentlist;
	}

	/**
	 * Reads whatever row the cursor is on and leaves both its position and its open state to the
	 * caller. It returns null only when the cursor is null.
	 */
	public static DepartmentInfo parseDepartmentInfo(Cursor c) {
		DepartmentInfo info = null;
		if (c != null) {
			info = new DepartmentInfo();
			info.setId(c.getInt(c.getColumnIndex(DepartmentInfoDB.Columns.DEPARTMENT_ID.getName())));
			info.setName(c.getString(c
					.getColumnIndex(DepartmentInfoDB.Columns.DEPARTMENT_NAME.getName())));
			info.setApp_number(c.getInt(c
					.getColumnIndex(DepartmentInfoDB.Columns.DEPARTMENT_APP_NUMBER.getName())));
		}
		return info;
	}
}
