/*
 * One equality test; inquireByCondition renders it as a quoted column = ? and binds the value,
 * ANDed with the others.
 */
package com.framework.entity.condition;

/**
 * 查询条件：字段值等于 value
 */
public class Condition {
	private final String fieldName;
	private final Object value;

	public Condition(String fieldName, Object value) {
		this.fieldName = fieldName;
		this.value = value;
	}

	public String getFieldName() {
		return fieldName;
	}

	public Object getValue() {
		return value;
	}
}
