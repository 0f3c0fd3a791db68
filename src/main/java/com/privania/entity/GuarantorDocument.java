/*
 * Row class getEntityDAO loads for name guarantorDocument; fields live in Entity's map.
 */
package com.privania.entity;

import com.framework.entity.pojo.Entity;

public class GuarantorDocument extends Entity {
}
