/*
 * Builds the two contact requests for MyContactActivity and sends replies back to it by action:
 * TAG_CONTACT_LIST goes to setContacts and TAG_CONTACT_ADD to setAddFriend. The activity serves
 * both as the base class's view and as the reply target, so it is passed to super twice.
 */
package com.welberel.financing.sortcontact;

import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.SortModel;
import com.welberel.financing.global.executor.BaseInteractor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Sends the phone's contacts to the server, which sorts them into users to add and people to
 * invite, and adds a user as a friend.
 */
public class MyContactInteractor extends BaseInteractor {

	MyContactActivity activity;

	public MyContactInteractor(MyContactActivity activity) {
		super(activity, activity);
		this.activity = activity;
	}

	/**
	 * Body: {"contacts":[{"name":..,"phone":..}]}.
	 */
	public void requestContacts(List<SortModel> contacts) {
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			// A JSONException in this loop skips the json.put below, so the body goes out without
			// a contacts key.
			for (SortModel model : contacts) {
				JSONObject item = new JSONObject();
				item.put("name", model.getName());
				item.put("phone", model.getPhone());
				array.put(item);
			}
			json.put("contacts", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// All contacts go in a single request, however many there are.
		request("TAG_CONTACT_LIST", "/activity/redenvelope/contacts/v3.3", json, this, true);
	}

	/**
	 * Body: {"phone":..}.
	 */
	public void addFriend(String phone) {
		JSONObject json = new JSONObject();
		try {
			json.put("phone", phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request("TAG_CONTACT_ADD", "/activity/redenvelope/addfriend/v3.3", json, this, true);
	}

	@Override
	public void onSuccess(String action, JSONObject response) {
		// A null reply is ignored, and the screen keeps what it shows.
		if (response == null) {
			return;
		}
		// A state above 10000 shows the server message and does not reach the screen.
		if (response.optInt("state") > 10000) {
			activity.showLoading(response.optString("message"), AppActivity.RESPONSE_OK_MSG);
			return;
		}
		// optInt reads a missing state as 0, so such replies also reach this switch.
		switch (action) {
			case "TAG_CONTACT_LIST":
				activity.setContacts(response);
				break;
			case "TAG_CONTACT_ADD":
				activity.setAddFriend(response);
				break;
			default:
				break;
		}
	}
}
