package com.garbenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter index at a list's side: shows the section names one below the other, and while a
 * finger is on it tells the listener which section is under the finger and shows that name in
 * the prompt view.
 */
public class SectionIndexerView extends View {

	public interface OnSectionListener {
		void onSectionSelected(SectionIndexerView view, int section);
	}

	private static final int TEXT_SIZE_DIP = 12;

	private final List<String> mSections = new ArrayList<String>();
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnSectionListener mOnSectionListener;
	private TextView mTextViewPrompt;
	/**
	 * -1 means no section is under the finger, so the first touch always reports a section.
	 */
	private int mSelectedSection = -1;

	public SectionIndexerView(Context context) {
		super(context);
		init(context);
	}

	public SectionIndexerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SectionIndexerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mPaint.setColor(Color.DKGRAY);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(TEXT_SIZE_DIP * context.getResources().getDisplayMetrics().density);
	}

	public void setOnSectionListener(OnSectionListener listener) {
		mOnSectionListener = listener;
	}

	/**
	 * The view that shows the touched section's name; it is hidden while nothing is touched.
	 */
	public void setTextViewPrompt(TextView textView) {
		mTextViewPrompt = textView;
		if (mTextViewPrompt != null) {
			mTextViewPrompt.setVisibility(View.GONE);
		}
	}

	public void setSections(List<String> sections) {
		mSections.clear();
		if (sections != null) {
			// The names are copied into this view's own list, so later changes to the caller's
			// list only show after another setSections call.
			mSections.addAll(sections);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = mSections.size();
		// With no sections, getItemHeight would divide by zero, so nothing is drawn.
		if (count == 0) {
			return;
		}
		float itemHeight = getItemHeight();
		float x = getWidth() / 2f;
		Paint.FontMetrics metrics = mPaint.getFontMetrics();
		// Centers the text in its slot. top is negative and bottom positive, so itemHeight 30, top
		// -11 and bottom 3 put the baseline 19 px below the slot's top.
		float baselineOffset = (itemHeight - metrics.bottom - metrics.top) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawText(mSections.get(i), x, getPaddingTop() + i * itemHeight
					+ baselineOffset, mPaint);
		}
	}

	/**
	 * Each section gets an equal share of the height, at most two lines of text.
	 */
	private float getItemHeight() {
		float available = getHeight() - getPaddingTop() - getPaddingBottom();
		// The cap keeps a short list packed at the top instead of spread over a tall view. With 12
		// dip text at density 2 the cap is 48 px.
		return Math.min(available / mSections.size(), mPaint.getTextSize() * 2);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			selectSectionAt(event.getY());
			// Returning true for the down event keeps the following move and up events coming to
			// this view.
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Cleared so the same section is reported again on the next touch.
			mSelectedSection = -1;
			if (mTextViewPrompt != null) {
				mTextViewPrompt.setVisibility(View.GONE);
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	private void selectSectionAt(float y) {
		if (mSections.isEmpty()) {
			return;
		}
		// A finger above the top padding or below the last slot gives an index out of range. The
		// clamp maps it to the first or last section.
		int section = (int) ((y - getPaddingTop()) / getItemHeight());
		section = Math.max(0, Math.min(mSections.size() - 1, section));
		// Moves within the same slot neither call the listener again nor reset the prompt.
		if (section == mSelectedSection) {
			return;
		}
		mSelectedSection = section;
		if (mTextViewPrompt != null) {
			mTextViewPrompt.setText(mSections.get(section));
			mTextViewPrompt.setVisibility(View.VISIBLE);
		}
		if (mOnSectionListener != null) {
			mOnSectionListener.onSectionSelected(this, section);
		}
	}
}
