package com.garbenor.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One run of an event code: the parameters it was pushed with, the values its runner returns and
 * whether the run succeeded. Listeners get the same object once the run has ended.
 */
public class Event {

	private final int mEventCode;

	private final Object[] mParams;

	/**
	 * Return values keep the order the runner adds them in; index 0 is the first one added.
	 */
	private final List<Object> mReturnParams = new ArrayList<Object>();

	private boolean mSuccess;

	private Exception mFailException;

	public Event(int eventCode, Object[] params) {
		mEventCode = eventCode;
		// A null params array becomes an empty one, so getParams never returns null and
		// getParamAtIndex needs no null check.
		mParams = params == null ? new Object[0] : params;
	}

	public int getEventCode() {
		return mEventCode;
	}

	public Object[] getParams() {
		return mParams;
	}

	/**
	 * @return the parameter at index, or null when fewer parameters were pushed.
	 */
	public Object getParamAtIndex(int index) {
		// Any index out of range, negative ones included, gives null instead of throwing.
		if (index >= 0 && index < mParams.length) {
			return mParams[index];
		}
		return null;
	}

	public void addReturnParam(Object obj) {
		mReturnParams.add(obj);
	}

	/**
	 * @return the returned value at index, or null when the runner returned fewer values.
	 */
	public Object getReturnParamAtIndex(int index) {
		if (index >= 0 && index < mReturnParams.size()) {
			return mReturnParams.get(index);
		}
		return null;
	}

	public boolean isSuccess() {
		return mSuccess;
	}

	public void setSuccess(boolean success) {
		mSuccess = success;
	}

	public Exception getFailException() {
		return mFailException;
	}

	public void setFailException(Exception e) {
		mFailException = e;
	}

	@Override
	public String toString() {
		// The text shows the code, the params and success only; return values and the fail
		// exception are left out.
		return "Event[" + mEventCode + "," + Arrays.toString(mParams) + ",success=" + mSuccess + "]";
	}
}
