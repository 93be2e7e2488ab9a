/*
 * Defines four HTTP request methods as enum constants, listed alphabetically.
 */
package com.brimetor.restclient;

public enum RequestMethod {
	DELETE,
	GET,
	POST,
	PUT,
	;
}
