/*
 * Plain holder for one server reply; the setters store the code and message unchanged, and nothing
 * here parses, compares or validates either value.
 */
package com.galtatra.tongtaidai.model;

/**
 * Generic server answer. result is a String code: "0" means refused and message says why; most
 * callers treat any other value as success, a few require exactly "1". Both fields may be null.
 */
public class Result {
	private String result;
	private String message;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
