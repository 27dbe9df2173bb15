/*
 * Base for database adapters: it holds a Context and a DataAdapter whose helpers write only
 * non-null strings into ContentValues and read typed values from a Cursor's current row. When a
 * column is absent from the cursor, numeric reads fall back to zero and string reads to null.
 * DEFAULT_BELONG_TO is a shared constant for subclasses.
 */
package com.seldafen.messagecenter.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class BaseDbAdapter {
    protected DataAdapter mDataAdapter = new DataAdapter();

    protected static final String DEFAULT_BELONG_TO = "default";
    protected Context mContext;

    static class DataAdapter {

        /**
         * A null value leaves the column out of values entirely, so the column keeps its current
         * or default value instead of being written as NULL.
         */
        protected void putStringToValues(ContentValues values, String columnName, String value) {
            if (null != value) {
                values.put(columnName, value);
            }
        }

        /**
         * Returns a boxed Integer, Long, Float or String that the caller must cast to match the
         * requested type. It reads from the cursor's current row, so the cursor must already be
         * positioned on a row.
         */
        protected Object getValueFromCursor(Cursor cursor, String column, DataType type) {
            Object result = null;
            int columnIndex = cursor.getColumnIndex(column);
            // getColumnIndex returns -1 when the cursor has no such column. Numeric types then
            // yield 0, 0L or 0.0, and DT_STRING yields null.
            if (-1 == columnIndex) {
                switch (type) {
                    case DT_INT:
                        result = 0;
                        break;
                    case DT_LONG:
                        result = 0L;
                        break;
                    case DT_FLOAT:
                        result = 0.0;
                        break;
                    default:
                        break;
                }
            } else {
                switch (type) {
                    case DT_STRING:
                        result = cursor.getString(columnIndex);
                        break;
                    case DT_INT:
                        result = cursor.getInt(columnIndex);
                        break;
                    case DT_LONG:
                        result = cursor.getLong(columnIndex);
                        break;
                    case DT_FLOAT:
                        result = cursor.getFloat(columnIndex);
                        break;
                    default:
                        break;
                }
            }
            return result;
        }

        protected enum DataType {
            DT_STRING, DT_LONG, DT_INT, DT_FLOAT
        }
    }

}
