/*
 * Row class getEntityDAO loads for name autoInvestment; fields live in Entity's map.
 */
package com.privania.entity;

import com.framework.entity.pojo.Entity;

public class AutoInvestment extends Entity {
}
