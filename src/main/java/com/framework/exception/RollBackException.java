/*
 * Thrown by a service to roll back; its message becomes the unlogged failure.
 */
package com.framework.exception;

/**
 * 抛出后当前事务回滚
 */
public class RollBackException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public RollBackException(String message) {
		super(message);
	}
}
