/*
 * Reads the phone's contacts once permission is granted and shows them at once as people to
 * invite. It then replaces that list with the server's split into app users and others.
 * showContacts rebuilds SourceDateList and resets all picks, and filterData gives SortAdapter the
 * rows that match the search. The static contactsList and SortAdapter.selectedPositions hold the
 * picks, so both are cleared whenever the list is rebuilt. Add-friend replies are matched back to
 * their row through addingPhone.
 */
package com.welberel.financing.sortcontact;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.ContactInfo;
import com.welberel.financing.global.domain.SortModel;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.SideBar;
import com.welberel.financing.view.SideBar.OnTouchingLetterChangedListener;

import org.json.JSONObject;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The phone's contacts, sorted by the first letter of their names, with a letter bar at the side.
 * Users of the app can be added as friends; everyone else can be picked (at most ten) and invited
 * by SMS.
 */
public class MyContactActivity extends AppActivity implements View.OnClickListener {

	/**
	 * Ties onRequestPermissionsResult to this screen's own contacts request.
	 */
	private static final int REQUEST_CODE_CONTACTS_PERMISSION = 401;

	/**
	 * The side bar shows the same 27 values that getSortLetter can return.
	 */
	private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	/**
	 * The first Chinese character (in pinyin order) of each initial, used to find a Chinese name's
	 * initial with a Chinese collator. There are no pinyin initials I, U and V.
	 */
	private static final String PINYIN_BOUNDS = "阿八嚓哒妸发旮哈讥咔垃痳拏噢妑七呥扨它穵夕丫帀";
	/**
	 * Character i of PINYIN_BOUNDS maps to letter i here, so both strings must keep the same
	 * length (23) and the same order.
	 */
	private static final String PINYIN_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

	/**
	 * The contacts picked for the invitation SMS.
	 */
	public static List<SortModel> contactsList = new ArrayList<SortModel>();

	/**
	 * Every row shown: addFriendList first, then the contacts to invite sorted by letter.
	 */
	public List<SortModel> SourceDateList = new ArrayList<SortModel>();

	/**
	 * Contacts who use the app, to be added as friends.
	 */
	public List<SortModel> addFriendList = new ArrayList<SortModel>();

	public TextView tv_num;
	public TextView tv_sms;
	public EditText mClearEditText;

	ListView listView;
	SideBar sideBar;
	TextView letterHint;
	SortAdapter adapter;
	MyContactInteractor interactor;
	/**
	 * Compares names and the pinyin bounds with Chinese ordering rules.
	 */
	Collator collator = Collator.getInstance(Locale.CHINA);

	/**
	 * The phone sent with the last add-friend request.
	 */
	String addingPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_contact);
		interactor = new MyContactInteractor(this);
		// Views and the adapter are set up before the permission check, because loadContacts
		// writes to them.
		initViews();

		// If permission is not yet granted, loading waits for onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
			loadContacts();
		} else {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_CONTACTS_PERMISSION);
		}
	}

	private void initViews() {
		CommonTitleLayout title = (CommonTitleLayout) findViewById(R.id.common_title);
		setupTitle(title, "手机联系人");

		listView = (ListView) findViewById(R.id.lv_contacts);
		sideBar = (SideBar) findViewById(R.id.sidebar_contacts);
		letterHint = (TextView) findViewById(R.id.tv_contact_letter);
		mClearEditText = (EditText) findViewById(R.id.et_contact_search);
		tv_num = (TextView) findViewById(R.id.tv_contact_num);
		tv_sms = (TextView) findViewById(R.id.tv_contact_sms);

		contactsList.clear();
		adapter = new SortAdapter(this);
		listView.setAdapter(adapter);

		sideBar.setChar_list(LETTERS);
		sideBar.setTextView(letterHint);
		sideBar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
			@Override
			public void onLetterChanged(String letter) {
				// A result of -1 means no row starts with that letter, and the list then stays
				// where it is.
				int position = adapter.getPositionForSection(letter.charAt(0));
				if (position != -1) {
					listView.setSelection(position);
				}
			}
		});

		mClearEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The list is filtered again on every keystroke.
				filterData(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// The counter starts at 0 of 10, and the SMS button stays disabled until something is
		// picked.
		tv_num.setText("0/10");
		tv_sms.setEnabled(false);
		tv_sms.setOnClickListener(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_CODE_CONTACTS_PERMISSION) {
			// An empty grantResults, as when the request is cancelled, is treated as a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				loadContacts();
			} else {
				// A denial only shows this message; the list stays empty.
				showLoading("请允许读取通讯录", RESPONSE_OK_MSG);
			}
		}
	}

	/**
	 * Reads every phone number in the address book, shows them all to invite, and asks the server
	 * which of them use the app.
	 */
	private void loadContacts() {
		List<SortModel> contacts = new ArrayList<SortModel>();
		ContentResolver resolver = getContentResolver();
		// Phone.CONTENT_URI gives one row per number, so a contact with two numbers is listed
		// twice. Column 0 holds the name and column 1 the number.
		Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String phone = cursor.getString(1);
				if (TextUtils.isEmpty(phone)) {
					continue;
				}
				// Numbers are kept as digits only, e.g. "138 0013-8000" becomes "13800138000".
				phone = phone.replaceAll("[^0-9]", "");
				String name = cursor.getString(0);
				SortModel model = new SortModel();
				// A contact without a name is listed under its digits, which getSortLetter puts
				// under "#".
				model.setName(TextUtils.isEmpty(name) ? phone : name);
				model.setPhone(phone);
				// Every local row gets state "1"; setAddFriend later sets "3" on added friends.
				model.setFriendState("1");
				contacts.add(model);
			}
			cursor.close();
		}
		// Shows the local list at once, with no app users, while the server is asked.
		showContacts(new ArrayList<SortModel>(), contacts);
		// An empty phone book sends no request, so the screen stays on the local list.
		if (contacts.size() > 0) {
			interactor.requestContacts(contacts);
		}
	}

	/**
	 * Reply to requestContacts: "addFriendList" and "inviteFriendList".
	 */
	public void setContacts(JSONObject response) {
		ContactInfo info = new ContactInfo(response);
		// The server's two lists replace the local list entirely.
		showContacts(info.getAddFriends(), info.getInviteFriends());
	}

	/**
	 * Reply to addFriend: the contact shows as added.
	 */
	public void setAddFriend(JSONObject response) {
		// Every row with that phone is marked, even when there are duplicates.
		for (SortModel model : addFriendList) {
			if (model.getPhone().equals(addingPhone)) {
				model.setFriendState("3");
			}
		}
		adapter.notifyDataSetChanged();
	}

	private void showContacts(List<SortModel> addFriends, List<SortModel> inviteFriends) {
		// App users keep the server's order; only the people to invite are sorted below.
		addFriendList = addFriends;
		for (SortModel model : addFriendList) {
			model.setSortLetter(getSortLetter(model.getName()));
		}
		for (SortModel model : inviteFriends) {
			model.setSortLetter(getSortLetter(model.getName()));
		}
		// For example, "anna" (A), "Bob" (B) and "123" (#) sort as anna, Bob, 123. Names with the
		// same letter are ordered by the Chinese collator.
		Collections.sort(inviteFriends, new Comparator<SortModel>() {
			@Override
			public int compare(SortModel a, SortModel b) {
				// "#" comes after every letter.
				if (!a.getSortLetter().equals(b.getSortLetter())) {
					if ("#".equals(a.getSortLetter())) {
						return 1;
					}
					if ("#".equals(b.getSortLetter())) {
						return -1;
					}
					return a.getSortLetter().compareTo(b.getSortLetter());
				}
				return collator.compare(a.getName(), b.getName());
			}
		});

		// A new list is built each time rather than cleared in place.
		SourceDateList = new ArrayList<SortModel>();
		SourceDateList.addAll(addFriendList);
		SourceDateList.addAll(inviteFriends);

		// Rebuilding drops every pick and returns the counter and the button to their empty state.
		contactsList.clear();
		SortAdapter.selectedPositions.clear();
		tv_num.setText("0/10");
		tv_sms.setBackgroundResource(R.drawable.bt_dl_jxk);
		tv_sms.setEnabled(false);
		// Applies the current search text again, so the new rows respect what is already typed.
		filterData(mClearEditText.getText().toString());
	}

	/**
	 * Shows the rows whose name or phone contains the text, or all rows when it is empty.
	 */
	private void filterData(String text) {
		if (TextUtils.isEmpty(text)) {
			adapter.setModels(SourceDateList);
			return;
		}
		List<SortModel> filtered = new ArrayList<SortModel>();
		for (SortModel model : SourceDateList) {
			// A plain, case-sensitive substring test; for example, "138" matches any phone that
			// contains those digits.
			if (model.getName().contains(text) || model.getPhone().contains(text)) {
				filtered.add(model);
			}
		}
		adapter.setModels(filtered);
	}

	/**
	 * The initial letter of a name: its first Latin letter upper-cased, the pinyin initial of a
	 * first Chinese character, or "#" for anything else.
	 */
	String getSortLetter(String name) {
		if (TextUtils.isEmpty(name)) {
			return "#";
		}
		String first = name.substring(0, 1);
		// Upper-casing with Locale.ENGLISH keeps letters like "i" from following locale-specific
		// rules; for example, "bob" gives "B".
		char c = first.toUpperCase(Locale.ENGLISH).charAt(0);
		if (c >= 'A' && c <= 'Z') {
			return String.valueOf(c);
		}
		// Only characters in the CJK Unified Ideographs range 4E00 to 9FA5 are looked up.
		if (first.charAt(0) >= '\u4e00' && first.charAt(0) <= '\u9fa5') {
			// Scans the bounds from the last one down and returns the letter of the first bound
			// the character does not sort below. A character below every bound falls through to
			// "#".
			for (int i = PINYIN_BOUNDS.length() - 1; i >= 0; i--) {
				if (collator.compare(first, PINYIN_BOUNDS.substring(i, i + 1)) >= 0) {
					return PINYIN_LETTERS.substring(i, i + 1);
				}
			}
		}
		return "#";
	}

	/**
	 * Opens the SMS app with an invitation to the given phone.
	 */
	public void doSendSMSTo(String phone) {
		if (TextUtils.isEmpty(phone)) {
			return;
		}
		// onClick may pass several numbers joined by ";" here, so one message goes to all of them.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
		intent.putExtra("sms_body", getString(R.string.e_contacts_invite_sms));
		startActivity(intent);
	}

	/**
	 * Adds a contact who uses the app as a friend.
	 */
	public void addContact(String phone) {
		addingPhone = phone;
		interactor.addFriend(phone);
	}

	@Override
	public void onClick(View v) {
		// Clicks count only while something is picked.
		if (v == tv_sms && contactsList.size() > 0) {
			// One SMS to every picked contact; numbers are separated by ";".
			StringBuilder phones = new StringBuilder();
			for (SortModel model : contactsList) {
				if (phones.length() > 0) {
					phones.append(";");
				}
				phones.append(model.getPhone());
			}
			doSendSMSTo(phones.toString());
		}
	}
}
