package com.dranovan.android.model;

// the models that we will display in our ListView should implement this simple interface.  getId()
// is used to map the model internally.  this allows us to disambiguate between models within the
// model list.  this keeps us from assigning the same model to views of different types.
public interface ListableModel {
	/**
	 * the fixed-id types return the same value from every instance.
	 */
	public int getId();
}
