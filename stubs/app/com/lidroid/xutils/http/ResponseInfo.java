/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry here serves: a response whose
 * result is the body.
 */
package com.lidroid.xutils.http;

/**
 * Holds only the body, unlike xUtils, which also carries the status code and headers.
 */
public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
