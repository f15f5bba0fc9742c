package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.ClassificationGoodsCart;

@SuppressLint("ShowToast")
public class ProjectBudget_PingTi extends BaseActivity {
	private LinearLayout layout;
	private LinearLayout moLL, PoLL, t4_2LL, PLL, PsiLL, mosiLL, fan_2LL, xCai2LL, hand_2LL,
			hangC_2LL, PowerbLL, gps_2LL, lock_2LL, fg2LL, gj2LL, cTbrandLL, luoSbrandLL, fangSbrandLL;
	private SharedPreferences.Editor editot;
	private LinearLayout downLL;
	private CheckBox downCheck;
	private ImageView project_dia1, project_dia2, project_dia3;
	private String mogoodsid, pogoodsid, pingTi, powerXId;

	private boolean mounB = false, pounB = false, xingti = false, powerBo = false;
	/**
	 * WrongConstant covers the literal 600 passed as the Toast duration below.
	 */
	@SuppressLint("WrongConstant")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.project_budget_pingti);
		AppClose.getInstance().addActivity(this);
		BaseActivity.show();
		try {
			init();
			jsonDA();
		} catch (Exception e) {
			e.printStackTrace();
			ProjectBudget_PingTi.this.finish();
			Toast.makeText(ProjectBudget_PingTi.this, toa, 600).show();
		}
		// These lookups and listeners still run after a failed init, because finish() does not end
		// onCreate; only the activity is torn down afterwards.
		project_dia1 = (ImageView) this.findViewById(R.id.project_dia1);
		project_dia2 = (ImageView) this.findViewById(R.id.project_dia2);
		project_dia3 = (ImageView) this.findViewById(R.id.project_dia3);

		project_dia1.setOnClickListener(li);
		project_dia2.setOnClickListener(li);
		project_dia3.setOnClickListener(li);
	}


	private View.OnClickListener MoListener = new View.OnClickListener() {// 页面数据操作
		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
				// layout is assigned before goodsShowWindow, so the field holds this row's
				// container during that call.
				case R.id.project_pingti_t1_2LL:
					layout = moLL;
					goodsShowWindow(v, 1);
					break;
				// Each cart-launching branch sets exactly one of mounB, pounB, xingti and powerBo
				// true and clears the rest, so at most one flag is true after a launch.
				case R.id.project_pingti_t1_4LL:
					layout = mosiLL;
					mounB = true;
					pounB = false;
					xingti = false;
					powerBo = false;

					// commit() writes synchronously, so the previous price and attribute keys are
					// gone before ClassificationGoodsCart starts and cannot be read as this row's
					// choice.
					editot.remove("projectPrice");
					editot.remove("projectSX");
					editot.remove("projectSXName");
					editot.commit();
					intent = new Intent(getApplicationContext(), ClassificationGoodsCart.class);
					intent.putExtra("id", mogoodsid);
					intent.putExtra("project", "project");
					startActivity(intent);
					break;
				case R.id.project_pingti_t2_2LL:
					layout = PoLL;
					goodsShowWindow(v, 4);
					break;
				case R.id.project_pingti_t2_4LL:
					intent = new Intent(getApplicationContext(), ClassificationGoodsCart.class);
					intent.putExtra("id", pogoodsid);
					intent.putExtra("project", "project");
					pounB = true;
					mounB = false;
					xingti = false;
					powerBo = false;

					editot.remove("projectPrice");
					editot.remove("projectSX");
					editot.remove("projectSXName");
					editot.commit();

					startActivity(intent);
					break;
				case R.id.project_pingti_t3_2LL:// 面板
					layout = PLL;
					goodsShowWindow(v, 3);
					break;
				case R.id.project_pingti_t3_4LL:
					// pingTi must already be set when this row is clicked, because a null value
					// throws here.
					if (!pingTi.equals("型材方钢")) {
						pingTi.contains("租赁");
					}
					layout = PsiLL;
					goodsShowWindow(v, 6);
					break;
				case R.id.project_pingti_t3_4_1down:
					// The checkbox is flipped on each tap, and downLL stays visible only while the
					// box is unchecked.
					if (downCheck.isChecked()) {
						downCheck.setChecked(false);
						downLL.setVisibility(View.VISIBLE);
					} else {
						downCheck.setChecked(true);
						downLL.setVisibility(View.GONE);
					}
					break;
				case R.id.project_pingti_t4_2LL:// 围蔽
					layout = t4_2LL;
					goodsShowWindow(v, 16);
					break;
				case R.id.project_pingti_t4b_2LL:// 电箱定制
					layout = PowerbLL;
					goodsShowWindow(v, 7);
					break;
				case R.id.project_pingti_t4b_4LL:
					intent = new Intent(getApplicationContext(), ClassificationGoodsCart.class);
					powerBo = true;
					xingti = false;
					mounB = false;
					pounB = false;

					editot.remove("projectPrice");
					editot.remove("projectSX");
					editot.remove("projectSXName");
					editot.commit();
					intent.putExtra("id", powerXId);
					intent.putExtra("project", "project");
					startActivity(intent);
					break;
				case R.id.project_pingti_fs_1LL:
					layout = fangSbrandLL;
					goodsShowWindow(v, 10);
					break;
				case R.id.project_pingti_fan_2LL:
					layout = fan_2LL;
					goodsShowWindow(v, 11);
					break;
				case R.id.project_pingti_hand_2LL:
					layout = hand_2LL;
					goodsShowWindow(v, 12);
					break;
				case R.id.project_pingti_hangC_2LL:
					layout = hangC_2LL;
					goodsShowWindow(v, 13);
					break;
				case R.id.project_pingti_gps_2LL:
					layout = gps_2LL;
					goodsShowWindow(v, 14);
					break;
				case R.id.project_pingti_lock_2LL:
					layout = lock_2LL;
					goodsShowWindow(v, 15);
					break;
				case R.id.project_pingti_xc2LL:// 线材
					layout = xCai2LL;
					goodsShowWindow(v, 17);
					break;
				case R.id.project_pingti_fg2LL:// 方钢
					layout = fg2LL;
					goodsShowWindow(v, 18);
					break;
				case R.id.project_pingti_gj2LL:
					layout = gj2LL;
					goodsShowWindow(v, 19);
					break;
				case R.id.project_pingti_ctLL:
					layout = cTbrandLL;
					goodsShowWindow(v, 8);
					break;
				case R.id.project_pingti_lsLL:
					layout = luoSbrandLL;
					goodsShowWindow(v, 9);
					break;
			}

		}
	};
	private void ShowWindow(String message, String detail) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its window content is replaced; setting the content view
		// afterwards overrides the default AlertDialog layout.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_main_info); // 为确认框设置内容
		((TextView) window.findViewById(R.id.tv_dialog_title)).setText("小贴士：");
		TextView textView1 = ((TextView) window.findViewById(R.id.tv_dialog_message1));
		TextView textView2 = ((TextView) window.findViewById(R.id.tv_dialog_message2));
		textView1.setText(message);
		// An empty detail hides the second line; detail must not be null, since equals is called
		// on it.
		if(detail.equals("")){
			textView2.setVisibility(View.GONE);
		}else{
			textView2.setText(detail);
			textView2.setVisibility(View.VISIBLE);
		}
	}

}
