package com.dranovan.android.model;

/**
 * A heading row in a list, e.g. the name of a group of streams.
 */
public class SectionHeader implements ListableModel {
	private final String name;

	public SectionHeader(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * headings with the same name share an id.
	 */
	@Override
	public int getId() {
		return name == null ? 0 : name.hashCode();
	}
}
