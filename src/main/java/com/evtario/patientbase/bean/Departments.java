/*
 * Department category that can hold its departments and be stored in or read from the local
 * DepartmentCategoryDB table. Only the id and name map to columns: department_list is neither
 * written to ContentValues nor filled from a cursor, so categories read back from the database
 * have a null department list.
 */
package com.evtario.patientbase.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.evtario.patientbase.db.DepartmentCategoryDB;
import com.seldafen.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Departments implements Serializable {
	private static final long serialVersionUID = 2319948835839001384L;
	private int id;
	private String name;
	private List<DepartmentInfo> department_list;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DepartmentInfo> getDepartment_list() {
		return department_list;
	}

	public void setDepartment_list(List<DepartmentInfo> department_list) {
		this.department_list = department_list;
	}

	/**
	 * The child department_list is left out, so the departments must be stored separately. The
	 * context argument is not used, and info must not be null.
	 */
	public static ContentValues buildDepartments(Context context, Departments info) {
		ContentValues accountValues = new ContentValues();
		accountValues.put(DepartmentCategoryDB.Columns.CATEGORY_ID.getName(), info.getId());
		accountValues.put(DepartmentCategoryDB.Columns.CATEGORY_NAME.getName(), info.getName());
		return accountValues;
	}

	/**
	 * Parses every row of the cursor into a department category list and closes the cursor.
	 * 
	 * @param c cursor over department category rows
	 * @return the categories, or null if the cursor is null
	 */
	public static List<Departments> parseDepartmentCategories(Cursor c) {
		List<Departments> departmentslist = null;
		if (c == null) {
			Logger.e("Departments", "cursor is null");
		} else {
			departmentslist = new ArrayList<>();
			// An empty cursor gives an empty list; null is returned only for a null cursor. The
			// cursor is closed in both of those cases.
			if (c.moveToFirst()) {
				do {
					departmentslist.add(parseDepartments(c));
				} while (c.moveToNext());
			}
			c.close();
		}
		return departmentslist;
	}

	/**
	 * Reads only the row the cursor is on, without moving or closing it, so the caller keeps
	 * control of both.
	 */
	public static Departments parseDepartments(Cursor c) {
		Departments departments = null;
		if (c != null) {
			departments = new Departments();
			departments.setId(c.getInt(c
					.getColumnIndex(DepartmentCategoryDB.Columns.CATEGORY_ID.getName())));
			departments.setName(c.getString(c
					.getColumnIndex(DepartmentCategoryDB.Columns.CATEGORY_NAME.getName())));
			
		}
		return departments;
	}
}
