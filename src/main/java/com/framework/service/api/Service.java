package com.framework.service.api;

/**
 * 服务：一个 act 的实现
 */
public interface Service {
	/**
	 * Reads parameters and DAOs through ApplicationContext.CTX and must call success() for its
	 * writes to be committed.
	 */
	void execute();
}
