/*
 * Supplies one expression panel, a seven-column grid of fixed bracketed codes that writes text
 * into the given EditText. Each tap inserts the tapped code through the EditText's Editable, so
 * the usual text watchers run.
 */
package com.garbenor.im.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.garbenor.utils.SystemUtils;

/**
 * The QQ-style expressions: a grid of the expression codes ("[微笑]" …); a tap types the code at
 * the edit text's cursor, and the receiving side shows the code as it is.
 */
public class EditViewQQExpressionProvider extends EditViewExpressionProvider {

	/**
	 * Twenty-one codes over seven columns give three full rows; a code's index is both its grid
	 * position and its lookup in onItemClick.
	 */
	protected static final String[] EXPRESSIONS = { "[微笑]", "[撇嘴]", "[色]", "[发呆]", "[得意]", "[流泪]",
			"[害羞]", "[闭嘴]", "[睡]", "[大哭]", "[尴尬]", "[发怒]", "[调皮]", "[呲牙]", "[惊讶]", "[难过]",
			"[酷]", "[抓狂]", "[吐]", "[偷笑]", "[可爱]" };

	@Override
	public View createExpressionView(final Context context, final EditText editText) {
		GridView gridView = new GridView(context);
		gridView.setNumColumns(7);
		int padding = SystemUtils.dipToPixel(context, 6);
		gridView.setPadding(padding, padding, padding, padding);
		gridView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, EXPRESSIONS) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The base adapter fills in the code text; only its gravity and its size, 12
				// scaled pixels, are changed.
				TextView tv = (TextView) super.getView(position, convertView, parent);
				tv.setGravity(Gravity.CENTER);
				tv.setTextSize(12);
				return tv;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getSelectionStart is -1 when the field has no cursor, so the code then goes to
				// the front; any selected text is kept, and the code goes before it.
				int start = Math.max(editText.getSelectionStart(), 0);
				editText.getText().insert(start, EXPRESSIONS[position]);
			}
		});
		return gridView;
	}
}
