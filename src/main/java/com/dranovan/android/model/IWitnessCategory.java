package com.dranovan.android.model;

import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An iWitness photo category: the server's id and its display name.
 */
public class IWitnessCategory {
	private final int id;
	private final String name;

	/**
	 * from one entry of the getCategories response, {"id": 3, "name": "Weather"}.
	 */
	public IWitnessCategory(JSONObject obj) throws JSONException {
		id = obj.getInt("id");
		name = obj.getString("name");
	}

	/**
	 * from a row of the local category table.
	 */
	public IWitnessCategory(Cursor c) {
		id = c.getInt(c.getColumnIndexOrThrow(IWitnessManager.CATEGORY_ID));
		name = c.getString(c.getColumnIndexOrThrow(IWitnessManager.CATEGORY_NAME));
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
