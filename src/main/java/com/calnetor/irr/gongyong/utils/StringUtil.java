/*
 * Static string helpers for null and blank checks, null-to-empty conversion, concatenation and
 * joining, number parsing and formatting, a digits-only test and a query parameter lookup.
 */
package com.calnetor.irr.gongyong.utils;

import java.util.List;

@Deprecated
public class StringUtil {
    public static synchronized boolean checkStringEmpty(String str)
    {
        // True for null or zero length; a string of spaces counts as non-empty here, unlike
        // isEmpty below.
        return (str == null || str.isEmpty()) ? true : false;
    }

    public static synchronized String checkString(String str)
    {
        return (str == null) ? "" : str;
    }

    /**
     * A null varargs array gives "", while null elements inside it are appended as the text
     * "null".
     */
    public static String StringBulider(String... element){
        if (null != element) {
            StringBuilder temp = new StringBuilder();
            for (String appendKey : element) {
                temp.append(appendKey);
            }
            return temp.toString();
        }
        return "";
    }

    public static int sToI(String str)
    {
        // Only null and "" map to 0; any other non-integer text, including padded numbers, makes
        // parseInt throw NumberFormatException.
        return str == null || "".equals(str) ? 0 : Integer.parseInt(str);
    }

    public static double sToD(String str)
    {
        return str == null || "".equals(str) ? 0D : Double.parseDouble(str);
    }
    
    public static String dF1(double dd){
    	// Formats with the default locale, so the decimal separator may not be '.'.
    	return String.format("%.1f", dd);
    }
    
    public static String dF2(double dd){
    	return String.format("%.2f", dd);
    }

    public static boolean isNumeric(String str){
        // Scans from the end and fails on the first non-digit. An empty string has nothing to
        // reject and returns true, and Character.isDigit also accepts non-ASCII digits.
        int i = str.length();
        while (--i >= 0 ){
            if (!Character.isDigit(str.charAt(i))){
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(String input) {
        if (input == null || "".equals(input))
            return true;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Only space, tab, CR and LF count as blank; any other character, including other
            // whitespace, makes the string non-empty.
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    public static String convertStringListToString(List<String> list, String splitStr) {
        if (list == null || list.isEmpty() || splitStr ==null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (String symbol : list) {
            stringBuffer.append(symbol).append(splitStr);
        }
        // Each element is followed by the separator, then the last separator is cut off, e.g. [a,
        // b] with "," builds "a,b," and returns "a,b".
        return stringBuffer.substring(0,stringBuffer.length() - splitStr.length());
    }

    public static String decodeUrlParmamas(String url,String key){
        if (checkStringEmpty(url) || checkStringEmpty(key)){
            return "";
        }
        // Turning every & into ? lets one split separate both the path and each parameter, e.g.
        // "p?a=1&b=2" with key "b" gives the pieces p, a=1 and b=2 and returns "2" exactly as
        // written.
        url = url.replaceAll("\\&", "\\?");
        String[] params = url.split("\\?");
        for (String param : params) {
            // Matches only a parameter whose name equals the key exactly.
            if (param.startsWith(key + "=")){
                return param.substring(key.length() + 1);
            }
        }
        return "";
    }
}
