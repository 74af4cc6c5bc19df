package com.calbeza.component.interfaces;

/**
 * The members service the login flow is configured from.
 */
public interface MembersServiceManager {
}
