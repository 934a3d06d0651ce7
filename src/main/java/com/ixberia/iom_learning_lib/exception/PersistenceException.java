package com.ixberia.iom_learning_lib.exception;

/** A failure of the local store. */
public class PersistenceException extends Exception {

	public PersistenceException(Throwable cause) {
		super(cause);
	}
}
