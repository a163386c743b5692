/*
 * A ListableModel with no data, whose id is the same fixed value for every instance.
 */
package com.dranovan.android.model;

public class LoadingPrompt implements ListableModel {
	private static final String TAG = "LoadingPrompt";
	private int id = 1186429344;

	public LoadingPrompt() {
	}
	
	// for ListableModel
	public int getId() {
		return id;
	}
	
}
