/*
 * Finds the item whose id field equals id in a JSON array of the server's state, and fails with
 * AssertionError when none matches.
 */
package com.welberel.financing.main.account;

import org.json.JSONArray;
import org.json.JSONObject;

/** Test helper: finds an item of the stand-in's state by its id. */
final class AccountRoutesState {

	private AccountRoutesState() {
	}

	static JSONObject find(JSONArray items, String id) {
		for (int i = 0; i < items.length(); i++) {
			if (id.equals(items.optJSONObject(i).optString("id"))) {
				return items.optJSONObject(i);
			}
		}
		throw new AssertionError("no " + id + " in " + items);
	}
}
