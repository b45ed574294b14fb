package com.velberio.core;

/**
 * A choice for a spinner: id is the value, name the label shown.
 */
public class SpinnerOption {

	private String id;
	private String name;

	public SpinnerOption(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
