package com.ixberia.iom_learning_lib.exception;

/** A server reply that is not a success, with its HTTP status. */
public class RestServerException extends Exception {

	private final int errorCode;

	public RestServerException(int errorCode) {
		super("HTTP " + errorCode);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
