/*
 * Admin and guest registrations use separate methods: the admin's carries text, the guest's a
 * boolean.
 */
package com.calvanix.callback;

/**
 * Receives pushed user registrations: the admin's server name, or whether a guest registered.
 */
public interface Push_UserInfoInterface {
	public void push_admin_registerUser(String servername);
	public void push_guest_registerUser(boolean value);
}
