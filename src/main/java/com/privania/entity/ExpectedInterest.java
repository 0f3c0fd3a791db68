/*
 * Row class getEntityDAO loads for name expectedInterest; fields live in Entity's map.
 */
package com.privania.entity;

import com.framework.entity.pojo.Entity;

public class ExpectedInterest extends Entity {
}
