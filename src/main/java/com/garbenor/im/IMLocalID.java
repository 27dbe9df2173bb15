/*
 * Holds one string id constant; the private constructor stops any instance from being made.
 */
package com.garbenor.im;

public class IMLocalID {
	
	public  final static String ID_FRIEND_VERIFY = "friendverify";
	
	private IMLocalID(){
		
	}
}
