/*
 * Parameter types that matches() checks; each CHARn caps length at n.
 */
package com.framework.enumeration;

/**
 * 参数类型，CHARn 为最多 n 个字符的字符串
 */
public enum FieldTypeEnum {
	BIG_INT, INT, TYINT, DOUBLE, DATE, DATETIME, CHAR11, CHAR16, CHAR24, CHAR36, CHAR64, CHAR128, CHAR256, CHAR512, CHAR1024, CHAR2048
}
