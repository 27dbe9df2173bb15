/*
 * Event codes for the demo's HTTP calls and for its blacklist and friend-verify IM actions, each
 * taken in turn from the shared CODE_INC counter.
 */
package com.example.xbcxim_demo.app;

import com.garbenor.core.EventCode;

public class DemoEventCoce extends EventCode {
	
	/**
	 * Values follow declaration order, so inserting or moving a line renumbers every later code.
	 */
	public static final int HTTP_REGESTER   = CODE_INC++;
	public static final int HTTP_LOGIN   = CODE_INC++;
	public static final int HTTP_SEARCH = CODE_INC++;
	public static final int HTTP_GET_ORGNIZE = CODE_INC++;
	public static final int HTTP_GET_USER_INFO =CODE_INC++;
	
	public static final int IM_GET_BLACK_MEMBE  = CODE_INC++;
	
	public static final int	IM_CHECK_ID_IN_BLACK = CODE_INC++;
	public static final int	IM_ADD_ID_TO_BLACK   = CODE_INC++;
	public static final int	IM_DELETE_ID_FROM_BLACK   = CODE_INC++;
	
	public static final int IM_HANDLE_FRIEND_VERIFY = CODE_INC ++;

	public static final int HTTP_SET_USER_INFO = CODE_INC++;
}
