/*
 * Acts as the calendar content provider that ProductListTest registers for the reminder. Queries
 * under /calendars return a single calendar with _id 1, and inserts under /events and /reminders
 * are appended to static lists the test reads afterwards.
 */
package com.welberel.financing.main.home.investment;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** The device's calendar for the reminder tests: one calendar; the events and reminders written are kept. */
public class FakeCalendar extends ContentProvider {
	/**
	 * Static so the test can read what the screen wrote; onCreate empties them, so each
	 * registration starts from nothing.
	 */
	static final List<ContentValues> events = new ArrayList<>();
	static final List<ContentValues> reminders = new ArrayList<>();

	@Override
	public boolean onCreate() {
		events.clear();
		reminders.clear();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] {"_id"});
		if (uri.getPath().startsWith("/calendars")) {
			cursor.addRow(new Object[] {"1"});
		}
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (uri.getPath().startsWith("/events")) {
			events.add(values);
			// The returned id is the list's new size, so the first event gets 1 and the second
			// gets 2.
			return ContentUris.withAppendedId(uri, events.size());
		}
		if (uri.getPath().startsWith("/reminders")) {
			reminders.add(values);
			return ContentUris.withAppendedId(uri, reminders.size());
		}
		// Inserts to any other path are not kept, and all of them get id 1.
		return ContentUris.withAppendedId(uri, 1);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
