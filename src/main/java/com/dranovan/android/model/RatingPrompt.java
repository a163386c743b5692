/*
 * A ListableModel with no data, whose id is the same fixed value for every instance.
 */
package com.dranovan.android.model;

public class RatingPrompt implements ListableModel {
	private static final String TAG = "RatingPrompt";
	private int id = -582426239;

	public RatingPrompt() {
	}
	
	// for ListableModel
	public int getId() {
		return id;
	}
	
}
