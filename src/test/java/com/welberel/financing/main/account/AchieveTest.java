/*
 * Exercises the achievement screens against a StubServer. open() builds AchieveActivity and waits
 * until the level shows V2. task() reads a task from the user's achieve.tasks, so a test can set
 * its status before opening and check it afterwards. Claims are made by clicks and confirmed by
 * polling the server's state and request list. The birthday test chains the level-up popups into
 * the address editor and then into the success screen.
 */
package com.welberel.financing.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.SuccessActivity;
import com.welberel.financing.global.domain.AchieveTaskEntity;
import com.welberel.financing.main.account.achievement.AchieveActivity;
import com.welberel.financing.main.account.achievement.AchieveDetailActivity;
import com.welberel.financing.main.account.achievement.AddressEditActivity;
import com.welberel.financing.testing.Backend;
import com.welberel.financing.testing.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import backend.StubServer;

/** Achievements: the level, the tasks and their rewards, and the birthday gift. */
@RunWith(RobolectricTestRunner.class)
public class AchieveTest {
	private StubServer server;
	private JSONObject user;

	@Before
	public void setUp() {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
	}

	private AchieveActivity open() {
		AchieveActivity achieve = Robolectric.buildActivity(AchieveActivity.class).setup().get();
		// The level text shows V2 only after the server's reply has been applied, so the wait
		// marks the screen as loaded.
		Backend.idleUntil("the achievements", () -> "V2".equals(((TextView) achieve.findViewById(R.id.tv_level)).getText().toString()));
		return achieve;
	}

	private JSONObject task(String id) {
		// find throws when the id is missing, so a wrong task id fails at once.
		return AccountRoutesState.find(user.optJSONObject("achieve").optJSONArray("tasks"), id);
	}

	/** The first visible, enabled view under root saying text, or null. */
	private static View enabledSaying(View root, String text) {
		// A view that is not visible hides its whole subtree, so the search gives up on it there.
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Only an enabled TextView with exactly this text matches; among several views saying the
		// same thing, the first enabled one in depth-first order is taken.
		if (root instanceof TextView && root.isEnabled() && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = enabledSaying(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void showsTheLevelAndClaimsAFinishedTasksReward() throws Exception {
		// Status 1 marks t3 finished but not yet claimed; the claim below is expected to move it
		// to 2.
		task("t3").put("status", "1").put("finishDate", "2026-12-10");
		AchieveActivity achieve = open();
		assertEquals("再投资5000元升级V3", ((TextView) achieve.findViewById(R.id.tv_progress)).getText().toString());

		// The task tab makes the task list visible.
		achieve.findViewById(R.id.ll_task).performClick();
		RecyclerView tasks = achieve.findViewById(R.id.recyclerView_task);
		assertEquals(View.VISIBLE, tasks.getVisibility());
		// showing moves the clock frame by frame until the list has laid out the row.
		AccountScreens.showing(tasks, "邀请好友");
		View row = Screens.viewSaying(tasks, "邀请好友");
		// The text sits inside the row; walking up to the RecyclerView's direct child reaches the
		// row that takes the click.
		while (row.getParent() != tasks) {
			row = (View) row.getParent();
		}
		row.performClick();
		View banner = achieve.findViewById(R.id.convenientBannerTask);
		AccountScreens.showing(banner, "好友完成注册");
		// The banner page opened for the task holds its claim button, found by its enabled text.
		enabledSaying(banner, "领取").performClick();

		Backend.idleUntil("the reward claimed", () -> "2".equals(task("t3").optString("status")));
		// The page reloads after the claim: the last request for the achievements page comes after
		// the first claim request.
		Backend.idleUntil("the page reloaded", () -> server.requests().lastIndexOf("/achieve/my/v3.3") > server.requests().indexOf("/achieve/receive/v3.3"));
		assertTrue(server.requests().contains("/achieve/receive/v3.3"));
	}

	@Test
	public void aFinishedTaskAnnouncedOpensItsDetailAndAClaimAlreadyMadeIsRefused() throws Exception {
		task("t3").put("status", "1");
		user.getJSONObject("achieve").put("newTask", "t3");
		// The detail screen receives the task as the data extra, as the announcement passes it.
		AchieveTaskEntity announced = new AchieveTaskEntity(task("t3"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AchieveDetailActivity.class).putExtra("data", announced);
		AchieveDetailActivity detail = Robolectric.buildActivity(AchieveDetailActivity.class, intent).setup().get();
		// Opening the detail clears newTask on the server.
		Backend.idleUntil("the announcement seen", () -> "".equals(user.optJSONObject("achieve").optString("newTask")));
		assertTrue(((TextView) detail.findViewById(R.id.tv_detail_title)).getText().toString().startsWith("邀请好友"));

		// The clock moves 1 ms so the tap does not fall at the same instant as the screen's own
		// requests.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		detail.findViewById(R.id.tv_detail_take).performClick();
		Backend.idleUntil("the reward claimed", () -> "已领取".equals(((TextView) detail.findViewById(R.id.tv_detail_take)).getText().toString()));
		// After the claim the button says it has been claimed and is disabled.
		assertFalse(detail.findViewById(R.id.tv_detail_take).isEnabled());

		// A second screen from the same intent still carries status 1 in its extra and offers the
		// claim; the server refuses it with a dialog, and the status stays 2.
		AchieveDetailActivity again = Robolectric.buildActivity(AchieveDetailActivity.class, intent).setup().get();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		again.findViewById(R.id.tv_detail_take).performClick();
		AccountScreens.dialogSaying("奖励已领取");
		assertEquals("2", task("t3").optString("status"));
	}

	@Test
	public void theBirthdayGiftAfterALevelUpIsClaimedWithTheBirthdayLevelsId() throws Exception {
		// newLevel and birthFrame 1 make the screen show a level-up popup whose tv_show leads to a
		// second popup; that popup's tv_take claims the birthday gift.
		user.getJSONObject("achieve").put("newLevel", "V7").put("birthFrame", "1");
		AchieveActivity achieve = open();
		latestPopup().getContentView().findViewById(R.id.tv_show).performClick();
		latestPopup().getContentView().findViewById(R.id.tv_take).performClick();

		Intent toAddress = shadowOf(achieve).getNextStartedActivity();
		assertEquals(AddressEditActivity.class.getName(), toAddress.getComponent().getClassName());
		// The birthday privilege's id, p7, travels to the address editor as birthdayTakeId.
		assertEquals("p7", toAddress.getStringExtra("birthdayTakeId"));
		AddressEditActivity address = Robolectric.buildActivity(AddressEditActivity.class, toAddress).setup().get();
		// As on the details screen: the saved address loads, the fields are typed and the region
		// list must be ready before the picker is confirmed.
		Backend.idleUntil("the saved address", () -> server.requests().contains("/privilege/address/before/v3.3"));
		((TextView) address.findViewById(R.id.et_name)).setText("张三");
		((TextView) address.findViewById(R.id.et_mobile)).setText("13800000001");
		((TextView) address.findViewById(R.id.et_address2)).setText("建国路1号");
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Backend.idleUntil("the region list", () -> (boolean) ReflectionHelpers.getField(address, "dataReady"));
		address.findViewById(R.id.tv_address1).performClick();
		Screens.viewSaying(AccountScreens.dialogSaying("确定").getWindow().getDecorView(), "确定").performClick();
		address.findViewById(R.id.tv_submit).performClick();

		// peek leaves the intent in the queue, so the next line can still take it.
		Backend.idleUntil("the gift claimed", () -> shadowOf(address).peekNextStartedActivity() != null);
		Intent success = shadowOf(address).getNextStartedActivity();
		assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
		// The success screen is told which kind of success to show through the type extra.
		assertEquals("achieve_lv8_takegift", success.getStringExtra("type"));
		JSONObject birthday = AccountRoutesState.find(user.getJSONObject("achieve").getJSONArray("privileges"), "p7");
		// The server records the claim on p7 as status 3 and sets birthFrame to 0.
		assertEquals(3, birthday.getInt("status"));
		assertEquals("0", user.getJSONObject("achieve").getString("birthFrame"));
	}
}
