package com.ixberia.iom_learning_lib.http.rest.dto;

/** The envelope of a server reply: its payload. */
public class RestResult<T> {

	private T data;

	public T getData() {
		return data;
	}
}
