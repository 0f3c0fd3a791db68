/*
 * Base of the row classes: an insertion-ordered map from column label to JDBC value, read by name
 * when replies are built.
 */
package com.framework.entity.pojo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 实体的基类：保存一条记录的字段值（字段名到值）
 */
public class Entity {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public Object get(String fieldName) {
		return values.get(fieldName);
	}

	public void put(String fieldName, Object value) {
		values.put(fieldName, value);
	}
}
