/*
 * Checks the field attendance screens for the seller in attendance group 2: clocking in and out of
 * two periods through the map screen with a photo, the punch history, and leave requests with
 * their approval. Tests first set table rows (group, rules), then log in and open screens from the
 * user centre. Afterwards they check the shown texts, the toasts and the rows in attendance,
 * uploads and attence_checks. The clock helper writes a JPEG to the map screen's private imagePath
 * before delivering the camera result, so the photo file exists when the result arrives.
 */
package cn.daldetor.jingcai.fieldwork;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.MapBaiDus;
import cn.daldetor.jingcai.page.patrolShopManage.OfficeLeaveApply;
import cn.daldetor.jingcai.page.patrolShopManage.OfficeLookmyApply;
import cn.daldetor.jingcai.page.patrolShopManage.OfficeLookmyexamine;
import cn.daldetor.jingcai.page.patrolShopManage.OfficeManage;
import cn.daldetor.jingcai.page.patrolShopManage.OfficeSingHistoryRecord;
import cn.daldetor.jingcai.page.timeUtil.LoopView;
import cn.daldetor.jingcai.page.usercenter.Distribution_NewTeam_leadComment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Tables.eq;
import static standin.Tables.obj;

/** Job F2: field attendance: clock in and out of both periods through the map screen, the history, leave requests and their approval. */
public class F2OfficeTest extends FieldworkTestBase {

	/** The seller in attendance group 2 (two periods a day). */
	private OfficeManage openAttendance() {
		// The group is set before logging in so that the rules for group 2, with its two daily
		// periods, are the ones loaded.
		tables.update("users", eq("user_id", SELLER_ID), obj("attence_group", "2"));
		loggedInAs(SELLER_ID);
		return (OfficeManage) fromUserCentre("外勤管理");
	}

	/**
	 * Taps a clock-in tile; on the map screen that opens, the user takes a photo (the camera writes it where
	 * the screen asked), writes the note and taps 直接定位. Returns the place the map showed.
	 */
	private String clock(OfficeManage office, int tile, String startAddress, String note) throws Exception {
		// The tile starts the map screen, and its startAddress extra names the kind of punch,
		// which is checked against the caller's value.
		view(office, tile).performClick();
		Intent toMap = nextStarted();
		assertEquals(MapBaiDus.class.getName(), toMap.getComponent().getClassName());
		assertEquals(startAddress, toMap.getStringExtra("startAddress"));
		MapBaiDus map = (MapBaiDus) start(toMap);
		// External storage is marked mounted before the photo cell is tapped. The camera Intent is
		// expected right after the "拍照上传" option is chosen.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Tapping the first photo cell opens a choice, and the "拍照上传" option is found by its text
		// in the whole window.
		tapRow((AdapterView<?>) view(map, R.id.map_uploadPhotoGridview), 0);
		ArrayList<View> take = new ArrayList<View>();
		map.getWindow().getDecorView().findViewsWithText(take, "拍照上传", View.FIND_VIEWS_WITH_TEXT);
		take.get(0).performClick();
		Intent camera = nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// imagePath is private in MapBaiDus, so reflection reads where the screen asked the camera
		// to write.
		Field path = MapBaiDus.class.getDeclaredField("imagePath");
		path.setAccessible(true);
		try (OutputStream o = new FileOutputStream((String) path.get(map))) {
			// A 400x300 ARGB bitmap is compressed as JPEG at quality 90 into that path.
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
		// The camera result carries null data, so the screen must pick up the photo from imagePath
		// alone.
		shadowOf(map).receiveResult(camera, Activity.RESULT_OK, null);
		settle();
		((EditText) view(map, R.id.map_officeManageEdit)).setText(note);
		// The place is read before confirming, because the map screen finishes on confirm.
		String place = text(map, R.id.map_officeManageAddress);
		view(map, R.id.map_officeManageConfirm).performClick();
		settle();
		assertTrue(map.isFinishing());
		return place;
	}

	@Test
	public void f2_attendance_clockInAndOutOfBothPeriods() throws Exception {
		// period 1 began at 00:00 (so any sign-in is late) and ends at 24:00 (any sign-out is early); period 2 begins at 24:00
		tables.update("attendance_rules", eq("attence_group", "2"), obj("work_start_time", "00:00", "work_end_time", "24:00",
				"work_start_time2", "24:00"));
		OfficeManage office = openAttendance();
		assertTrue(shown(view(office, R.id.officemanage_Layout02)));
		assertEquals("00:00", text(office, R.id.officemanage_singTime));

		// The note "拜访客户" is why the reason line reads "已提交说明" next to the late status.
		String place = clock(office, R.id.officemanage_singLayout, "外勤签到", "拜访客户");
		assertTrue(place, place.startsWith("安徽省合肥市蜀山区长江西路"));
		assertEquals("迟到", text(office, R.id.officemanage_singStaus));
		assertEquals("已提交说明", text(office, R.id.officemanage_singReason));
		// The last type "0" (sign-in) row is taken as the punch just made.
		List<JSONObject> in = tables.where("attendance", "type", "0");
		JSONObject punch = in.get(in.size() - 1);
		assertEquals(place, punch.optString("address"));
		assertEquals("拜访客户", punch.optString("instruction1"));
		// Exactly one photo was uploaded, and the punch's img field holds that upload's name.
		List<JSONObject> photos = tables.where("uploads", "type", "officeimg");
		assertEquals(1, photos.size());
		assertEquals(photos.get(0).optString("name"), punch.optString("img"));

		clock(office, R.id.officemanage_singOutLayout, "外勤签退", "提前离开");
		assertEquals("早退", text(office, R.id.officemanage_singOutStaus));
		// This first tap only checks the singtime extra handed to the map. nextStarted uses up
		// that Intent, and clock then taps the tile again.
		view(office, R.id.officemanage_singLayout02).performClick();
		assertEquals("24:00", nextStarted().getStringExtra("singtime")); // the map compares with period 2's time
		clock(office, R.id.officemanage_singLayout02, "外勤签到", "下午拜访");
		// The period-2 sign-in is compared with 24:00, so it is shown as "正常".
		assertEquals("正常", text(office, R.id.officemanage_singStaus02));

		// a clocked-in slot does not open the map again
		view(office, R.id.officemanage_singLayout).performClick();
		// A sign-in slot already clocked starts no screen.
		assertEquals(null, nextStarted());

		// the history shows today's punches
		view(office, R.id.officemanage_singHistoryRecord).performClick();
		OfficeSingHistoryRecord history = (OfficeSingHistoryRecord) followNext();
		ListView days = view(history, R.id.officemanage_singrecord_listview);
		View today = row(days, 0);
		// Row 0 is today, with the sign-in place and both statuses recorded above.
		assertEquals("签到：" + place, textIn(today, R.id.officesing_record_singAddress));
		assertEquals("迟到", textIn(today, R.id.officesing_record_singStaus));
		assertEquals("早退", textIn(today, R.id.officesing_record_singOutStaus));
	}

	@Test
	public void f2_attendance_noRuleForTheGroup() {
		// No attendance rule exists for group 9, so the sign-in tap shows a toast and starts
		// nothing.
		tables.update("users", eq("user_id", SELLER_ID), obj("attence_group", "9"));
		loggedInAs(SELLER_ID);
		OfficeManage office = (OfficeManage) fromUserCentre("外勤管理");
		view(office, R.id.officemanage_singLayout).performClick();
		assertEquals("未设置考勤时间!", latestToast());
		assertEquals(null, nextStarted());
	}

	/** Turns the date wheels of the open picker to the date and time, and taps 完成. */
	private void pick(int year, int month, int day, int hour, int minute) {
		// The picker is the latest PopupWindow, opened by the tap just before this call.
		PopupWindow p = org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow();
		View c = p.getContentView();
		((LoopView) c.findViewById(R.id.loopView_year)).setCurrentPosition(year - 2000);
		((LoopView) c.findViewById(R.id.loopView_mooth)).setCurrentPosition(month - 1);
		((LoopView) c.findViewById(R.id.loopView_day)).setCurrentPosition(day - 1);
		((LoopView) c.findViewById(R.id.loopView_hour)).setCurrentPosition(hour);
		((LoopView) c.findViewById(R.id.loopView_minute)).setCurrentPosition(minute);
		// Wheel positions are offsets: the year from 2000, month and day from 1, and hour and
		// minute as they are. For example, pick(2001,1,1,9,0) sets positions 1,0,0,9,0.
		c.findViewById(R.id.tv_selectOK).performClick();
		settle();
	}

	@Test
	public void f2_leave_applyAndSeeItWaiting() {
		OfficeManage office = openAttendance();
		view(office, R.id.officemanage_leaveLayout).performClick();
		OfficeLeaveApply apply = (OfficeLeaveApply) followNext();
		// Next year is used so every picked date lies in the future.
		int next = Calendar.getInstance().get(Calendar.YEAR) + 1;

		view(apply, R.id.leaveApply_startTimeLayout).performClick();
		pick(next, 3, 2, 9, 0);
		view(apply, R.id.leaveApply_endTimeLayout).performClick();
		pick(next, 3, 4, 9, 0);
		// The end text has no zero padding, as in "-3-4 9:0". From the 2nd 9:00 to the 4th 9:00
		// gives "2天".
		assertEquals(next + "-3-4 9:0", text(apply, R.id.leaveApply_endTime));
		assertEquals("2天", text(apply, R.id.leaveApply_leaveDayNum));

		view(apply, R.id.leaveApply_leaveTypeLayout).performClick();
		ViewGroup types = org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.show_leaveTypeLayout);
		assertEquals("事假", ((TextView) types.getChildAt(0)).getText().toString());
		// Children alternate type and divider, so index 2 is the second type. It is saved as
		// leave_type_id "2".
		types.getChildAt(2).performClick(); // 病假 (each type is followed by a divider)
		assertEquals("病假", text(apply, R.id.leaveApply_leaveType));

		((EditText) view(apply, R.id.leaveApply_leaveTime)).setText("2");
		((EditText) view(apply, R.id.leaveApply_leaveEdit)).setText("发烧就医");
		view(apply, R.id.officemanage_leaveApply_submit).performClick();
		settle();
		assertEquals("申请已提交", latestToast());
		assertTrue(apply.isFinishing());
		JSONObject c = tables.where("attence_checks", "apply_for_content", "发烧就医").get(0);
		assertEquals("2", c.optString("apply_for_day"));
		assertEquals("2", c.optString("leave_type_id"));
		// Start and end are stored in seconds: 2 days × 86400 = 172800.
		assertEquals(172800, Long.parseLong(c.optString("end_time")) - Long.parseLong(c.optString("start_time")));

		// my requests: waiting
		view(office, R.id.officemanage_lookApply).performClick();
		OfficeLookmyApply mine = (OfficeLookmyApply) followNext();
		ListView list = view(mine, R.id.officemanage_apply_listview);
		// A request just sent shows as "待审批" in my requests.
		assertEquals("待审批", textIn(row(list, 0), R.id.officemanage_applyItem_staus));
		assertEquals("发烧就医", textIn(row(list, 0), R.id.officemanage_applyItem_reason));
	}

	@Test
	public void f2_leave_checkATeamMembersRequest() {
		OfficeManage office = openAttendance();
		view(office, R.id.officemanage_lookExamine).performClick();
		OfficeLookmyexamine checks = (OfficeLookmyexamine) followNext();
		ListView list = view(checks, R.id.officemanage_examine_listview);
		// Scans for the row of the seeded request from the named team member.
		int i = 0;
		while (!textIn(row(list, i), R.id.officemanage_applyItem_name).equals("申请人：wujiu")) {
			i++;
		}
		tapRow(list, i);
		OfficeLeaveApply detail = (OfficeLeaveApply) followNext();
		assertEquals("家中有事", text(detail, R.id.leaveApply_leaveEdit));
		assertEquals("事假", text(detail, R.id.leaveApply_leaveType));
		assertTrue(shown(view(detail, R.id.leadcomment_submit)));
		view(detail, R.id.leadcomment_submit).performClick();
		Intent review = nextStarted();
		assertEquals(Distribution_NewTeam_leadComment.class.getName(), review.getComponent().getClassName());
		assertEquals("外勤", review.getStringExtra("source"));
		// 811 is that seeded request, and the review screen is opened for it with source "外勤".
		assertEquals("811", review.getStringExtra("id"));
	}

	@Test
	public void f2_leave_inputChecks() {
		OfficeManage office = openAttendance();
		view(office, R.id.officemanage_leaveLayout).performClick();
		OfficeLeaveApply apply = (OfficeLeaveApply) followNext();
		int next = Calendar.getInstance().get(Calendar.YEAR) + 1;

		// no end yet
		view(apply, R.id.officemanage_leaveApply_submit).performClick();
		// Submitting with no end time set fails first.
		assertEquals("请填写结束时间！", latestToast());
		// a past end
		view(apply, R.id.leaveApply_endTimeLayout).performClick();
		pick(2001, 1, 1, 9, 0);
		// A past end is replaced in the text by the "已过期" message, and submit then asks for a
		// correct end.
		assertEquals("对不起,您选择的时间已过期", text(apply, R.id.leaveApply_endTime));
		view(apply, R.id.officemanage_leaveApply_submit).performClick();
		assertEquals("请填写正确的结束时间！", latestToast());
		// an end before the start
		view(apply, R.id.leaveApply_startTimeLayout).performClick();
		pick(next, 5, 10, 9, 0);
		view(apply, R.id.leaveApply_endTimeLayout).performClick();
		pick(next, 5, 9, 9, 0);
		// An end before the start is refused with a toast. The next submit asks for the end again,
		// so the rejected end was not kept.
		assertEquals("结束时间不能小于开始时间！", latestToast());
		view(apply, R.id.officemanage_leaveApply_submit).performClick();
		assertEquals("请填写结束时间！", latestToast());
		// a day and a half: 9:00 to 21:00 the next day
		view(apply, R.id.leaveApply_endTimeLayout).performClick();
		pick(next, 5, 11, 21, 0);
		// 9:00 to 21:00 the next day shows "1.5天".
		assertEquals("1.5天", text(apply, R.id.leaveApply_leaveDayNum));
		view(apply, R.id.leaveApply_endTimeLayout).performClick();
		pick(next, 5, 10, 13, 0);
		// 9:00 to 13:00 on the same day shows "0.5天".
		assertEquals("0.5天", text(apply, R.id.leaveApply_leaveDayNum));
		// days, type and reason are asked for in turn
		view(apply, R.id.officemanage_leaveApply_submit).performClick();
		// Days, type and reason are checked in that order, one toast at a time.
		assertEquals("请假天数不能为空！", latestToast());
		((EditText) view(apply, R.id.leaveApply_leaveTime)).setText("0.5");
		view(apply, R.id.officemanage_leaveApply_submit).performClick();
		assertEquals("请选择请假类型！", latestToast());
		view(apply, R.id.leaveApply_leaveTypeLayout).performClick();
		((ViewGroup) org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.show_leaveTypeLayout)).getChildAt(0).performClick();
		view(apply, R.id.officemanage_leaveApply_submit).performClick();
		assertEquals("请填写请假事由！", latestToast());
		// nothing was sent: the seller still has only the seed's request
		assertEquals(1, tables.where("attence_checks", "user_id", SELLER_ID).size());
	}

	@Test
	public void f2_office_screensLeftBeforeTheirReply() throws Exception {
		tables.update("users", eq("user_id", SELLER_ID), obj("attence_group", "2"));
		loggedInAs(SELLER_ID);
		// Each screen is opened and left before its load replies. OfficeLeaveApply gets the extras
		// that open it on an existing request.
		leaveBeforeTheReply(OfficeManage.class, new Intent());
		leaveBeforeTheReply(OfficeSingHistoryRecord.class, new Intent());
		leaveBeforeTheReply(OfficeLookmyApply.class, new Intent());
		leaveBeforeTheReply(OfficeLookmyexamine.class, new Intent());
		leaveBeforeTheReply(OfficeLeaveApply.class, new Intent().putExtra("check_id", "811").putExtra("QingPi", "222")
				.putExtra("typeNoDone", 1).putExtra("checkStatus", "待审批"));
	}

	@Test
	public void f2_attendance_noteAddedAfterThePunch() throws Exception {
		OfficeManage office = openAttendance();
		// clocked in without a note: the punch stands, the note is asked for
		clock(office, R.id.officemanage_singLayout, "外勤签到", "");
		assertEquals("请填写说明", latestToast());
		assertTrue(shown(view(office, R.id.officemanage_singStaus)));
		assertEquals("填写说明", text(office, R.id.officemanage_singReason));

		view(office, R.id.officemanage_singReason).performClick();
		// Tapping the reason line opens a dialog, and the note typed there is sent on its confirm
		// button.
		android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.reason_dialog)).setText("路上堵车");
		d.findViewById(R.id.dialog_sure).performClick();
		settle();
		assertEquals("提交成功", latestToast());
		assertEquals("已提交说明", text(office, R.id.officemanage_singReason));
		// The note is stored as instruction1 on the existing sign-in row (type "0"). Exactly one
		// row matches, so no second punch was made.
		List<JSONObject> in = tables.where("attendance", "instruction1", "路上堵车");
		assertEquals(1, in.size());
		assertEquals("0", in.get(0).optString("type"));
	}
}
