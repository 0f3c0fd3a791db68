/*
 * Ordered field-to-value map; EntityDao turns its entries into equalities joined by AND, in the
 * order they were put.
 */
package com.framework.entity.pojo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 主键：字段名到值
 */
public class PrimaryKey {
	private final Map<String, String> keyFields = new LinkedHashMap<String, String>();

	public void putKeyField(String fieldName, String value) {
		keyFields.put(fieldName, value);
	}

	public Map<String, String> getKeyFields() {
		return keyFields;
	}
}
