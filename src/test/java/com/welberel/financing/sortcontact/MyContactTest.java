/*
 * Robolectric tests for inviting from the phone's contacts. A fixed address book is registered
 * under the contacts authority and READ_CONTACTS is granted, so the app reads four known entries.
 * The first test opens the contacts screen from the ranking's footer popup, adds a contact who
 * plays as a friend through the addfriend route, and invites one who does not play by an SMS
 * intent. It also checks that the contacts list was fetched only once. The second test shows that
 * ticks made before a search survive it, and that the SMS button sends to every ticked number.
 */
package com.welberel.financing.sortcontact;

import static com.welberel.financing.main.active.ActiveScreens.nextStarted;
import static com.welberel.financing.main.active.ActiveScreens.showing;
import static com.welberel.financing.testing.Screens.texts;
import static com.welberel.financing.testing.Screens.viewSaying;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.main.active.GiftMoney.ActivityGiftMoneyRankingList;
import com.welberel.financing.testing.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import backend.StubServer;

/**
 * Inviting from the phone's contacts, reached from the ranking: contacts who play are added as
 * friends, the others are invited by SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class MyContactTest {
	private StubServer server;
	/**
	 * The stub server's record of the logged-in user, whose friends array the addfriend route
	 * extends.
	 */
	private JSONObject user;

	/** The phone's address book. */
	public static class AddressBook extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * Every query gets the same four rows, whatever URI, projection, selection or order it
		 * asks for, and only the name and number columns are filled.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
					ContactsContract.CommonDataKinds.Phone.NUMBER});
			// This number contains a space and a dash, as a number saved by hand might.
			cursor.addRow(new Object[] {"陈七", "139 0000-0005"});
			cursor.addRow(new Object[] {"李四", "13900000002"});
			cursor.addRow(new Object[] {"小明", "13712345678"});
			cursor.addRow(new Object[] {"张三", "13600000009"});
			return cursor;
		}

		/**
		 * The address book is read-only: type lookup, insert, delete and update do nothing.
		 */
		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUp() {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
		// Registering under ContactsContract.AUTHORITY makes the app's contact queries reach
		// AddressBook.
		Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
		// With the permission granted up front, reading contacts needs no runtime request.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
	}

	@Test
	public void aContactWhoPlaysIsAddedAndTheOthersAreInvited() throws Exception {
		ActivityGiftMoneyRankingList ranking = Robolectric.buildActivity(ActivityGiftMoneyRankingList.class).setup().get();
		showing(ranking, "李四");
		ranking.findViewById(R.id.gift_money_list_footer_onscreen).performClick();
		// The footer click opens a popup, and its phone option starts the contacts screen.
		PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		sheet.getContentView().findViewById(R.id.gift_money_add_friend_phone).performClick();
		Intent toContacts = nextStarted(ranking);
		assertEquals(MyContactActivity.class.getName(), toContacts.getComponent().getClassName());

		// The contacts screen is built from the intent the ranking started, with whatever extras
		// the ranking put in it.
		MyContactActivity contacts = Robolectric.buildActivity(MyContactActivity.class, toContacts).setup().get();
		showing(contacts, "抢红包");
		// One contact who plays is already marked as added.
		assertTrue(texts(contacts).contains("已添加"));
		viewSaying(contacts.getWindow().getDecorView(), "抢红包").performClick();
		Backend.idleUntil("the friend added", () -> server.requests().contains("/activity/redenvelope/addfriend/v3.3"));
		showing(contacts, "已添加");
		// After the add, the user's friends include the contact's user id.
		assertTrue(user.getJSONArray("friends").toString().contains("2101"));

		View invite = viewSaying(contacts.getWindow().getDecorView(), "邀请");
		invite.performClick();
		Intent sms = shadowOf(contacts).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The invite goes by SMS to 小明's number, so 小明 is a contact who does not play.
		assertEquals("smsto:13712345678", sms.getData().toString());
		// Adding a friend and inviting did not fetch the contacts list again.
		assertEquals(1, Collections.frequency(server.requests(), "/activity/redenvelope/contacts/v3.3"));
	}

	@Test
	@Config(qualifiers = "h1000dp")
	public void contactsPickedBeforeASearchStayPickedAndAllGetTheSms() {
		MyContactActivity contacts = Robolectric.buildActivity(MyContactActivity.class).setup().get();
		showing(contacts, "张三");
		box(contacts, "小明").performClick();
		// The counter shows how many contacts are ticked, out of 10.
		assertEquals("1/10", contacts.tv_num.getText().toString());

		// The search filters the list down to matching names, so 小明's row is not shown while the
		// search is active.
		contacts.mClearEditText.setText("张");
		box(contacts, "张三").performClick();
		assertEquals("2/10", contacts.tv_num.getText().toString());
		// With the search cleared, every row is back, and the ticks made on both sides of the
		// search are still there.
		contacts.mClearEditText.setText("");
		assertTrue(box(contacts, "小明").isChecked());
		assertTrue(box(contacts, "张三").isChecked());
		assertFalse(box(contacts, "李四").isChecked());

		contacts.tv_sms.performClick();
		// The SMS goes to both ticked numbers, joined by a semicolon.
		assertEquals("smsto:13712345678;13600000009", shadowOf(contacts).getNextStartedActivity().getData().toString());
	}

	/** The tick box of the named contact's row, once the list shows every row of its adapter. */
	private static CheckBox box(MyContactActivity contacts, String name) {
		ListView list = contacts.findViewById(R.id.lv_contacts);
		// Waits until layout is done and every adapter entry has a row view. If no row carries the
		// name, the AssertionError below ends the test.
		Backend.idleUntil("the list laid out", () -> !list.isLayoutRequested() && list.getChildCount() == list.getAdapter().getCount());
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (name.equals(((TextView) row.findViewById(R.id.tv_contactitem_name)).getText().toString())) {
				return row.findViewById(R.id.cb_contacts);
			}
		}
		throw new AssertionError("no row for " + name);
	}
}
