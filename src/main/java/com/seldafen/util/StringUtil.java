/*
 * Static string helpers that mask and normalise phone numbers and check names against fixed
 * character-class patterns. Others test whether a whole string is a phone number, an email address
 * or a web URL using Android's Patterns. The rest escape text: one pair swaps quotes, apostrophes
 * and backslashes with entity-like markers, and string2Json applies JSON backslash escapes.
 */
package com.seldafen.util;

import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtil {
	private StringUtil(){
		// OOPS, static method only
	}

    public static String reBuildMobile(String pwd) {
        if (TextUtils.isEmpty(pwd))
            return "";
        // Masks the characters at indexes 3 to 6, so "13812345678" has "1234" taken out and
        // becomes "138****5678". The input needs at least 7 characters for substring(3, 7).
        return pwd.replaceFirst(pwd.substring(3, 7), "****");
    }

    /**
     * build number style.
     * @param number original
     * @return
     */
    public static String reBuildNumber(String number) {
        String result = number;
        // Strips a leading "+86" or "86", then trims and removes spaces and hyphens. For example,
        // "+86 138-1234-5678" becomes " 138-1234-5678", then "13812345678". Null or empty input is
        // returned unchanged.
        if (!"".equals(number) && number != null) {
            if (number.startsWith("+86")) {
                result = number.substring(3);
            } else if (number.startsWith("86")) {
                result = number.substring(2);
            }
            number = result.trim().replaceAll(" ", "").replaceAll("-", "");
        }

        return number;
    }

    public static boolean checkOrgNameRule(String orgName) {
        //只能输入1-20个以字母、数字、汉字、下划线、连字符、点及部分符号组成的名字
        String str = "[\u4e00-\u9fa5a-zA-Z0-9\\@\\#\\$\\^\\&\\*\\(\\)\\（\\）\\-\\+\\.\\ \\_]{1,20}";

        Pattern pattern = Pattern.compile(str);
        Matcher matcher = pattern.matcher(orgName);
        return matcher.matches();
    }

    /**
     * Same character set as checkOrgNameRule, but limited to 1 to 16 characters.
     */
    public static boolean checkUserNameRule(String orgName) {
        //只能输入1-16个以字母、数字、汉字、下划线、连字符、点及部分符号
        String str = "[\u4e00-\u9fa5a-zA-Z0-9\\@\\#\\$\\^\\&\\*\\(\\)\\-\\+\\（\\）\\.\\ \\_]{1,16}";
        Pattern pattern = Pattern.compile(str);
        Matcher matcher = pattern.matcher(orgName);
        return matcher.matches();
    }

    /**
     * Accepts the empty string (0 to 16 characters) and, unlike the two checks above, no
     * full-width parentheses.
     */
    public static boolean checkOrganizationNameRule(String orgName) {
        // 组织名只能是0到16个字符
        String str = "[\u4e00-\u9fa5a-zA-Z0-9\\@\\#\\$\\^\\&\\*\\(\\)\\-\\+\\.\\ \\_]{0,16}";
        Pattern pattern = Pattern.compile(str);
        Matcher matcher = pattern.matcher(orgName);
        return matcher.matches();
    }

    public static boolean isEmpty(String str){
        return str == null || "".equals(str);
    }

//------------------------------------------------- auto link-- start   

    /**
     * 电话号码匹配的最少长度
     */
    private static final int PHONE_NUMBER_MINIMUM_DIGITS = 5;

    /**
     * Accepts a match only when its span holds at least five digits, returning as soon as the
     * fifth digit is seen. Separators do not count, so "12-34" with four digits is rejected.
     */
    public static final Linkify.MatchFilter S_PHONE_NUMBER_MATCH_FILTER = new Linkify.MatchFilter() {

        public final boolean acceptMatch(CharSequence s, int start, int end) {
            int digitCount = 0;
            for (int i = start; i < end; i++) {
                if (Character.isDigit(s.charAt(i))) {
                    digitCount++;
                    if (digitCount >= PHONE_NUMBER_MINIMUM_DIGITS) {
                        return true;
                    }
                }
            }
            return false;
        }

    };

    public static boolean isAutoLinkPhone(String str) {
        Pattern patternPhone = Patterns.PHONE;
        Matcher matcherPhone = patternPhone.matcher(str);
        // Patterns.PHONE must match the entire string and the digit filter must also pass, so a
        // string the pattern accepts but that has fewer than five digits is rejected.
        boolean longthMatch = S_PHONE_NUMBER_MATCH_FILTER.acceptMatch(str, 0, str.length());
        //判断正则表达式和长度均符合
        return matcherPhone.matches() && longthMatch;
    }

    public static boolean isAutoLinkEmail(String str) {
        Pattern patternEmail = Patterns.EMAIL_ADDRESS;
        Matcher matcherEmail = patternEmail.matcher(str);
        return matcherEmail.matches();
    }

    public static boolean isAutoLinkUrl(String str) {
        Pattern patternUrl = Patterns.WEB_URL;
        Matcher matcherUrl = patternUrl.matcher(str);
        return matcherUrl.matches();
    }

    public static String replaceSpecialChar(String str){
        if( str == null){
            return "";
        }
        return str.replace("\"", "&quo")
                    .replace("\'", "&acut")
                    .replace("\n", "\\n")
                    .replace("\\", "&quac");
    }
    public static String string2Json(String s) {  
        // Replaces quotes, backslashes, forward slashes, backspace, form feed, newline, carriage
        // return and tab with their JSON backslash forms, so a"b becomes a\"b. Other characters
        // are copied unchanged, and s must not be null.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {  
            char c = s.charAt(i);  
            switch (c) {  
            case '\"':  
                sb.append("\\\"");  
                break;  
            case '\\':  
                sb.append("\\\\");  
                break;  
            case '/':  
                sb.append("\\/");  
                break;  
            case '\b':  
                sb.append("\\b");  
                break;  
            case '\f':  
                sb.append("\\f");  
                break;  
            case '\n':  
                sb.append("\\n");  
                break;  
            case '\r':  
                sb.append("\\r");  
                break;  
            case '\t':  
                sb.append("\\t");  
                break;
            default: 
            	sb.append(c);
            }  
        }  
		return sb.toString();  
    }  
    public static String replaceStrToSpecialChar(String str){
        if( str == null){
            return "";
        }
        // Turns the markers back in this order: quote, apostrophe, backslash, then the backslash-n
        // pair into a newline. Null gives an empty string.
        return str.replace("&quo", "\"")
                .replace("&acut", "\'")
                .replace("&quac", "\\")
                .replace("\\n", "\n");// 这里\n是转义字符的意思，不是两个字符
    }

    public static String removeSpecialChar(String str){
        if( str == null){
            return "";
        }
        // Each apostrophe becomes a space, so the length stays the same. Null gives an empty
        // string.
        return str.replace("\'", " ");
    }
    
    /***
     * 替换大图，取字符串大图中的url。
     * @param smallImageurl
     * @return
     */
    public static String replaceBigHeaderImage(String smallImageurl){
    	// Removes every "_small" in the string, so "a/head_small.jpg" becomes "a/head.jpg". The
    	// argument must not be null.
    	return smallImageurl.replace("_small", "");
    }
}
