package cn.daldetor.jingcai.instructions;

import cn.daldetor.jingcai.fieldwork.FieldworkTestBase;

/**
 * Helpers of the instruction, store-order and community tests: those of the field-work tests (list rows as the user sees and taps them, the stand-in's
 * records), the community tab, and the popup and dialog shown last.
 */
public abstract class InstructionsTestBase extends FieldworkTestBase {

	/** The launched app's 用户中心 tab button: the community screen (CommentActivity) that tab hosts. */
	protected cn.daldetor.jingcai.comment.CommentActivity community() {
		cn.daldetor.jingcai.page.MainActivity main = launch();
		main.findViewById(cn.daldetor.jingcai.R.id.userCenter).performClick();
		settle();
		return (cn.daldetor.jingcai.comment.CommentActivity) main.getLocalActivityManager().getActivity("用户中心");
	}

	/** The popup window shown last (a picker, a menu). */
	protected static android.widget.PopupWindow lastPopup() {
		return org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow();
	}

	/** The dialog shown last. */
	protected static android.app.Dialog lastDialog() {
		return org.robolectric.shadows.ShadowDialog.getLatestDialog();
	}
}
