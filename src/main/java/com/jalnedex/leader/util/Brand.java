/*
 * Fixed set of device brand constants, each named in lowercase.
 */
package com.jalnedex.leader.util;

public enum Brand {
	samsung, lg, htc, mi, sony;
}
