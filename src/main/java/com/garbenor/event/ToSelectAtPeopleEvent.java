package com.garbenor.event;

/***
 * 输入@符号所要跳转选择人的页面
 */
public class ToSelectAtPeopleEvent {


}
