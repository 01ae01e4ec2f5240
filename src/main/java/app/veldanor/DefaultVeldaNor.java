package app.veldanor;

import v0.f_2;

public class DefaultVeldaNor extends f_2 {
	/**
	 * Shared instance; the base receives 3, as in the other font callbacks.
	 */
	public static final DefaultVeldaNor instance = new DefaultVeldaNor();

	public DefaultVeldaNor(){
		super(3);
	}
}
