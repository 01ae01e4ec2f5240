package app.veldanor;

import v0.f_2;

public class ErrorVeldaNor extends f_2 {
	/**
	 * Shared instance; the base receives 3, as in the other font callbacks.
	 */
	public static final ErrorVeldaNor instance = new ErrorVeldaNor();

	public ErrorVeldaNor(){
		super(3);
	}
}
