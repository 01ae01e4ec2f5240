package app.veldanor;

import v0.f_2;

public class RetryVeldaNor extends f_2 {
	/**
	 * Shared instance; the base receives 3, as in the other font callbacks.
	 */
	public static final RetryVeldaNor instance = new RetryVeldaNor();

	public RetryVeldaNor(){
		super(3);
	}
}
