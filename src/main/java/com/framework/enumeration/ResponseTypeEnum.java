/*
 * Selects the reply shape: no data, one data object, or a data list.
 */
package com.framework.enumeration;

/**
 * 响应类型：无数据、单个实体、实体列表
 */
public enum ResponseTypeEnum {
	NO_DATA_JSON, ENTITY_JSON, ENTITY_LIST_JSON
}
