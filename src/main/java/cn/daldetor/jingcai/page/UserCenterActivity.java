/*
 * Shows the user centre: a logged-out layout with login and register buttons, or a logged-in
 * layout with the user's name and rank plus a grouped menu of feature entries. onCreate calls init
 * to read the "User" SharedPreferences and bind views, then picks the layout from user_id, where
 * "0" means logged out. It then fires two Volley requests: nameLV loads the profile text and the
 * permission string, and zhilingNum loads pending counts and the action_list that isVisible turns
 * into menu groups. isVisible rebuilds allList, the shared list of userBean groups, and hands it
 * to UsercenterListAdapter. A loading dialog opened in onCreate is closed when the count request
 * ends or, when logged out, by userCenterChange.
 */
package cn.daldetor.jingcai.page;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.DialogUtils;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.httpdate.WholeActivity;
import cn.daldetor.jingcai.page.Adapter.UsercenterListAdapter;
import cn.daldetor.jingcai.page.Bean.userBean;
import cn.daldetor.jingcai.page.applyInto.Registered_shenHe;
import cn.daldetor.jingcai.page.usercenter.AccountsManagement;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterActivity extends WholeActivity {
	/**
	 * Empty until the nameLV response arrives; infor treats an empty string as allowing every
	 * action.
	 */
	private String permission = "";//接口中的权限列表
	private String shopname = "";//用户自己的商店名称
	private UsercenterListAdapter mAdapter;//自定义的列表适配器
	private ListView GridlistView;//选项列表
	private ScrollView scrollView;

	private Myapplication myapp;//全局变量对象
	private Toast toast;
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	private LinearLayout ucl1,ucl2;//用户未登陆时的布局和登陆后的布局
	private TextView userInfo;//用户已登陆时显示的用户名
	private TextView userGrade;//用户已登陆时显示的等级名
	/**
	 * Both counts are kept as strings from the count response; a value of "0" leaves the matching
	 * menu entry without a "num" badge.
	 */
	private String Instruct_num;//工作指令数量
	private String OfficeManage_num;//外勤管理数量

	private ImageButton loginbtn;//登陆按钮
	private ImageButton registered;//快速注册按钮
	private ImageButton registeredbtn;//注册按钮
	private TextView userMoney;
	private ImageView center_setUp;//设置
	private DialogUtils du;

	/**
	 * Groups shown by the adapter. isVisible clears and refills it, a null action_list empties it,
	 * and logout clears it; the same list object is handed to the adapter.
	 */
	private List<userBean> allList = new ArrayList<>();
	/**
	 * Points at the live screen; set in onCreate and cleared in onDestroy only while it still
	 * refers to that same activity.
	 */
	public static UserCenterActivity Instances = null;
	/**
	 * Copy of the user_id preference; "0", which is also the default when the key is missing,
	 * means logged out.
	 */
	String userId = "";
    private Button uc_quitlogin;//退出登陆按钮。
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//设置没有标题栏
		setContentView(R.layout.usercenter_user_list);
		myapp = (Myapplication) getApplication();
		// Set before init and the requests, so the static reference is ready as soon as the screen
		// is built.
		Instances = UserCenterActivity.this;
		du = new DialogUtils(this);
		// Shown before any request starts; zhilingNum's success, parse-error and network-error
		// paths each dismiss it.
		du.show();
		init();//初始化界面
		// userId was filled by init just above, so the layout choice reflects the stored login
		// state.
		if(userId.equals("0")){
			ucl1.setVisibility(View.VISIBLE);
			ucl2.setVisibility(View.GONE);
		}else{
			ucl1.setVisibility(View.GONE);
			ucl2.setVisibility(View.VISIBLE);
			// Profile text is loaded only in the logged-in branch.
			nameLV();//用户处于登陆状态
		}
		// Runs in both states; when user_id is missing the request carries an empty user_id.
		zhilingNum();
		//未登陆显示的登陆按钮
		loginbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(UserCenterActivity.this, LoginActivity.class);
				startActivity(intent);
			}
		});
		//未登陆显示的注册按钮
		registeredbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				// Opens the SMS confirmation screen with "from" set to "findconfirm" so that
				// screen knows the caller.
				intent.putExtra("from", "findconfirm");
				intent.setClass(UserCenterActivity.this, FindConfirmForSMS.class);
				startActivity(intent);
			}
		});
		//未登陆显示的注册按钮
		registered.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				// Opens registration with "code" set to "0".
				intent.putExtra("code", "0");
				intent.setClass(UserCenterActivity.this, RegisteredActivity.class);
				startActivity(intent);
			}
		});

		userMoney.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens account management only while shenheLogin is "1", which is also the
				// default when the key is absent; any other value makes the tap do nothing.
				if(sp.getString("shenheLogin", "1").equals("1")){
					Intent intent = new Intent();
					intent.setClass(UserCenterActivity.this,AccountsManagement.class);
					startActivity(intent);
				}

			}
		});
		//设置界面
		center_setUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same shenheLogin gate as the balance text: settings open only when the value is
				// "1" or missing.
				if(sp.getString("shenheLogin", "1").equals("1")){
					Intent intent = new Intent();
					intent.setClass(UserCenterActivity.this, UserCenterSerUpActivity.class);
					startActivity(intent);
				}
			}
		});
        //用户登陆之后会显示的"退出登陆"按钮的点击监听事件。
        uc_quitlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout clears the menu data, then removes every session key from the editor
                // before a single commit.
                allList.clear();
                edit.remove("pw");
                edit.remove("name");
                edit.remove("user_id");
                // 认证状态
                edit.remove("shenheLogin");
                edit.remove("brand_id");
                edit.remove("user_grade");
                edit.remove("login2");
                edit.remove("login");
                edit.remove("json");
                edit.remove("identity");
                edit.remove("store_id");
                edit.remove("admin_id");

                edit.remove("yewuyuan");
                // commit writes synchronously, so the keys are already gone when the other screens
                // are refreshed below.
                edit.commit();

                // Refreshes the home screen, refreshes search only if it exists, then returns the
                // tab host to the first tab and checks its button.
                HomePageActivity.Instance.homePageChangeData(1);
                if (SearchActivity.Instance != null) {
                    SearchActivity.Instance.update();
                }
                myapp.getOnlyTabHost().setCurrentTab(0);
                myapp.getRb1().setChecked(true);
                //退出并重新登陆的初始化
                AppClose.getInstance().exit();
                // 这里要将Tab的消息小圆点和图标坐下更新
                myapp.getTabmsg().setVisibility(View.GONE);
                // Both tab badges, messages and shop orders, are hidden after logout.
                myapp.getTabShopOrderNum().setVisibility(View.GONE);
            }
        });
	}

	private void init(){
		// All login state for this screen lives in the private "User" preferences file.
		sp = getSharedPreferences("User", MODE_PRIVATE);
		edit = sp.edit();
		// A non-empty value under "userID" is moved to "user_id" and the old key removed, then a
		// long toast says proxy ordering was cancelled; an empty value skips all of this.
		String userid = sp.getString("userID", "");
		if(!userid.equals("")){
			edit.putString("user_id", userid);
			edit.remove("userID");
			edit.commit();
			Toast.makeText(this, "提示：已取消代购。代下商品只能从分类内下单！", Toast.LENGTH_LONG).show();
		}
		// The flag is stored as "1" before userPrivacy is called, so the call happens at most once
		// until the key is cleared.
		if(sp.getString("user_privacy", "0").equals("0")){
			edit.putString("user_privacy", "1");
			edit.commit();
			userPrivacy();
		}
		GridlistView = (ListView)findViewById(R.id.usercenter_Gridlist);
		scrollView = (ScrollView)findViewById(R.id.usercenter_scrollView);
		// Read after the possible migration above, so a moved userID is picked up here.
		userId = sp.getString("user_id", "0");
		ucl1 = (LinearLayout)findViewById(R.id.ucl1);
		ucl2 = (LinearLayout)findViewById(R.id.ucl2);
		userInfo = (TextView)findViewById(R.id.userInfo);
		userGrade = (TextView)findViewById(R.id.userGrade);
		uc_quitlogin = (Button)findViewById(R.id.uc_quitlogin);
		//用户的未登录布局
		loginbtn = (ImageButton)findViewById(R.id.loginbtn);
		registered = (ImageButton)findViewById(R.id.registered);
		registeredbtn = (ImageButton)findViewById(R.id.registeredbtn);
		userGrade.setVisibility(View.GONE);
		center_setUp = (ImageView)findViewById(R.id.center_setUp);
		userMoney = (TextView)findViewById(R.id.userMoney);
		//审核信息查看
		TextView user_shenhe = (TextView)findViewById(R.id.user_shenhe);
		user_shenhe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(UserCenterActivity.this, Registered_shenHe.class);
				startActivity(intent);
			}
		});

		// The review entry stays visible only when person_id is exactly "0"; a missing key reads
		// as "" and hides it.
		if(!sp.getString("person_id","").equals("0")){
			user_shenhe.setVisibility(View.GONE);//个人账号隐藏
		}
	}
	//按当前登陆状态刷新个人中心。
	public void userCenterChange(){
		// Re-reads the stored id. The logged-out branch dismisses the dialog itself because no
		// profile request runs; the logged-in branch reloads only the profile, while the menu is
		// rebuilt only through zhilingNum.
		userId = sp.getString("user_id", "0");
		if(userId.equals("0")){
			ucl1.setVisibility(View.VISIBLE);
			ucl2.setVisibility(View.GONE);
			du.dismiss();
		}else{
			ucl1.setVisibility(View.GONE);
			ucl2.setVisibility(View.VISIBLE);
			nameLV();
		}
	}
	//用户的个人信息获取。
	private void nameLV(){
		// The profile request is sent only when a name is stored; the stored user_id is appended
		// to the URL unencoded.
		if(!sp.getString("name", "").equals("")){
			String url = AddressData.URLhead+"index.php?c=user&a=userinfo&uid="+sp.getString("user_id", "");
			System.out.println("个人中心url："+url);
			JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,url, null, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					try {
						// Fields are written only when both text views exist; a missing key throws
						// JSONException, which is printed and leaves the earlier values in place.
						if(userInfo!=null&&userGrade!=null){
							userInfo.setText(response.getJSONObject("data").getString("user_name"));
							// The rank name gets the suffix "会员" before display.
							userGrade.setText(response.getJSONObject("data").getString("rank_name")+"会员");
							permission = response.getJSONObject("data").getString("permission");
							shopname = response.getJSONObject("data").getString("supplier_name");
							// The supplier name is also saved as "shopName" for later reads from
							// preferences.
							edit.putString("shopName", shopname);
							edit.commit();
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {
				// Network failures are ignored, so the logged-in layout keeps whatever text it
				// had.
				@Override
				public void onErrorResponse(VolleyError error) {
				}
			});
			// The tag lets Volley's cancelAll(tag) drop this request from the shared queue.
			request.setTag("user_c");
			Myapplication.getHttpQueues().add(request);
		}
	}
	private void zhilingNum(){
		// Fetches pending counts and the allowed action codes in one request for the stored user.
		String url =  AddressData.URLhead+"?c=Instruction&a=failed_instruction&user_id="+sp.getString("user_id","");//工作指令数量
		System.out.println("指令数量url："+url);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					// Both counts must be read before isVisible runs, because the operations group
					// copies them into its badges.
					Instruct_num = response.getJSONObject("data").getString("total");
					OfficeManage_num = response.getJSONObject("data").getString("total_attence_check");
					// A JSON null reads back through getString as the text "null"; in that case
					// the menu is emptied instead of rebuilt.
					if(!response.getJSONObject("data").getString("action_list").equals("null")){
						JSONArray jArray = response.getJSONObject("data").getJSONArray("action_list");
						isVisible(jArray);
					}else{
						allList.clear();
						if(mAdapter!=null){
							mAdapter.notifyDataSetChanged();
						}
					}
					// Closes the loading dialog once the menu is handled; the catch block and the
					// error listener close it too.
					du.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
					du.dismiss();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				du.dismiss();
			}
		});
		request.setTag("user_ddaa");
		Myapplication.getHttpQueues().add(request);
	}

	/**
	 * Returns true when permission is empty or contains action as a substring, so "abc" passes
	 * against "xabcx". Otherwise it shows "<str>无权限操作" through one reused Toast and returns false.
	 */
	private boolean infor(String action,String str){
		if(permission.contains(action)||permission.equals("")){
			return true;
		}else{
			String info = str+"无权限操作";
			// Reusing one Toast replaces the previous message instead of queueing a new toast on
			// each denied tap.
			if (toast == null) {
				toast = Toast.makeText(this,info, Toast.LENGTH_SHORT);
			}else{
				toast.setText(info);
				toast.setDuration(Toast.LENGTH_SHORT);
			}
			toast.show();
			return false;
		}
	}
	/**
	 * When logged out, opens LoginActivity and returns false; otherwise returns true without
	 * navigating.
	 */
	private boolean logoDo(){
		Intent intent = new Intent();
		if(userId.equals("0")){
			intent.setClass(UserCenterActivity.this, LoginActivity.class);
			startActivity(intent);
			return false;
		}else{
			return true;
		}
	}

	/**
	 * Builds four groups in order: shortcuts, purchasing, sales and operations. For each group it
	 * scans the whole action array, turns each known code into an entry map (poi order key, name,
	 * activity class name, image resource, optional num badge), sorts by poi and adds the group
	 * only if it has entries. Unknown codes are skipped, and a duplicated code yields a duplicated
	 * entry.
	 */
	private void isVisible(JSONArray jArray){
		allList.clear();
		try {
			int array_length = jArray.length();
			// One scratch list serves all groups; entries are copied one by one into each group's
			// mlis before clear, so clearing does not empty a group already built.
			List<Map<String ,Object>> list = new ArrayList<Map<String,Object>>();
			userBean ub2;
			//遍历数组
			//快捷管理
			ub2 = new userBean();
			ub2.tag = 0;
			ub2.name = "快捷管理";
			for (int i = 0; i < array_length; i++) {
				Map<String ,Object> map2 = new HashMap<String ,Object>();
				// Each array element is compared through its string form against the fixed action
				// codes.
				if(jArray.get(i).toString().equals("yaoqingkehu")){
					map2.put("poi", "1");
					map2.put("name", "邀请客户");
					map2.put("class", "cn.daldetor.jingcai.page.usercenter.QRcodeActivaty");
					map2.put("image", R.drawable.qr_code_img);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("shangpudingdan")){
					// The order badge copies the tab's shop-order count text, and only while that
					// tab badge is visible.
					if(myapp.getTabShopOrderNum().getVisibility()==View.VISIBLE){
						map2.put("num", myapp.getTabShopOrderNum().getText().toString());
					}
					map2.put("poi", "2");
					map2.put("name", "订单处理");
					map2.put("class", "cn.daldetor.jingcai.shop.ShopOrder2");
					map2.put("image", R.drawable.center_ordermanage);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("gongchengfangan")){
					map2.put("poi", "3");
					map2.put("name", "工程方案");
					map2.put("class", "cn.daldetor.jingcai.page.UsedByGoods");
					map2.put("image", R.drawable.usedbygoods2_img);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("xiaoxizhongxin")){
					map2.put("poi", "4");
					map2.put("name", "消息中心");
					map2.put("class", "cn.daldetor.jingcai.page.usercenter.MessagecenterActivity");
					map2.put("image", R.drawable.messagecenter_img);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("youhuiquan")){
					map2.put("poi", "5");
					map2.put("name", "优惠劵");
					map2.put("class", "cn.daldetor.jingcai.page.usercenter.CouponsActivity");
					map2.put("image", R.drawable.coupons_img);
					list.add(map2);
				}

			}
			if(list.size()>0){
				// poi is parsed as an int, so "9" sorts before "10"; the difference never
				// overflows because every poi is between 1 and 11.
				Collections.sort(list, new Comparator<Map<String, Object>>() {
					@Override
					public int compare(Map<String, Object> lhs, Map<String, Object> rhs) {
						int Num1 = Integer.parseInt(lhs.get("poi").toString());
						int Num2 = Integer.parseInt(rhs.get("poi").toString());
						return Num1-Num2;
					}
				});
				for (int i = 0; i < list.size(); i++) {
					ub2.mlis.add(list.get(i));
				}
				// The same code can appear in several groups; "yaoqingkehu", "youhuiquan" and
				// "gongchengfangan" each create an entry in every group that lists them.
				allList.add(ub2);
			}
			list.clear();
			//采购管理
			ub2= new userBean();
			ub2.tag = 0;
			ub2.name = "采购管理";
			for (int i = 0; i < jArray.length(); i++) {
				Map<String ,Object> map2 = new HashMap<String ,Object>();
				if(jArray.get(i).toString().equals("changcaishangpin")){
					map2.put("poi", "1");
					map2.put("name", "常采商品");
					map2.put("class", "cn.daldetor.jingcai.page.UsedByGoods");
					map2.put("image", R.drawable.usedbygoods2_img);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("caigoudanguanli")){
					map2.put("poi", "2");
					map2.put("name", "采购单管理");
					map2.put("class", "cn.daldetor.jingcai.shop.MyBuyGoods");
					map2.put("image", R.drawable.center_buymanage);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("caigouquehuo")){
					map2.put("poi", "3");
					map2.put("name", "采购缺货");
					map2.put("class", "cn.daldetor.jingcai.page.usercenter.MyLack_record");
					map2.put("image", R.drawable.mylack_record_img);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("youhuiquan")){
					map2.put("poi", "4");
					map2.put("name", "优惠劵");
					map2.put("class", "cn.daldetor.jingcai.page.usercenter.CouponsActivity");
					map2.put("image", R.drawable.coupons_img);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("shouhoushensu")){
					map2.put("poi", "5");
					map2.put("name", "售后申诉");
					map2.put("class", "cn.daldetor.jingcai.page.usercenter.ReturngoodsActivity");
					map2.put("image", R.drawable.coupons_img);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("zhangmuguanli")){
					map2.put("poi", "6");
					map2.put("name", "账目管理");
					map2.put("class", "cn.daldetor.jingcai.page.usercenter.AccountsManagement");
					map2.put("image", R.drawable.accountsmanagement_img);
					list.add(map2);
					// Having the accounts code also makes the balance text visible.
					userMoney.setVisibility(View.VISIBLE);
				}else if(jArray.get(i).toString().equals("gongchengfangan")){
					// poi values need not be consecutive; only their relative order matters, so 8
					// after 6 still lands last.
					map2.put("poi", "8");
					map2.put("name", "工程方案");
					map2.put("class", "cn.daldetor.jingcai.page.UsedByGoods");
					map2.put("image", R.drawable.usedbygoods2_img);
					list.add(map2);
				}

			}
			if(list.size()>0){
				Collections.sort(list, new Comparator<Map<String, Object>>() {
					@Override
					public int compare(Map<String, Object> lhs, Map<String, Object> rhs) {
						int Num1 = Integer.parseInt(lhs.get("poi").toString());  
						int Num2 = Integer.parseInt(rhs.get("poi").toString());
						return Num1-Num2;
					}
				});
				for (int i = 0; i < list.size(); i++) {
					ub2.mlis.add(list.get(i));
				}

				allList.add(ub2);
			}
			list.clear();
			//销售管理
			ub2= new userBean();
			ub2.tag = 0;
			ub2.name = "销售管理";
			for (int i = 0; i < jArray.length(); i++) {
				Map<String ,Object> map2 = new HashMap<String ,Object>();
				if(jArray.get(i).toString().equals("shangpins")){
					map2.put("poi", "1");
					map2.put("name", "商品管理");
					map2.put("class", "cn.daldetor.jingcai.page.usercenter.User_goodManage");
					map2.put("image", R.drawable.user_goodmanage_img);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("xiaoshoudanguanli")){
					map2.put("poi", "2");
					map2.put("name", "销售单管理");
					map2.put("class", "cn.daldetor.jingcai.shop.ShopManagement");
					map2.put("image", R.drawable.shopmanagement_img);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("yaoqingkehu")){
					map2.put("poi", "3");
					map2.put("name", "邀请客户");
					map2.put("class", "cn.daldetor.jingcai.page.usercenter.QRcodeActivaty");
					map2.put("image", R.drawable.qr_code_img);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("kehuguanli")){
					map2.put("poi", "4");
					map2.put("name", "客户管理");
					map2.put("class", "cn.daldetor.jingcai.page.usercenter.Distribution_NewCustomer");
					map2.put("image", R.drawable.distribution_newcustomer_img);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("zongduanguanli")){
					// Terminal management appears only for identity "1" and promotions only for
					// identity "0"; a missing identity hides both.
					if(sp.getString("identity", "").equals("1")){
						map2.put("poi", "5");
						map2.put("name", "终端管理");
						map2.put("class", "cn.daldetor.jingcai.page.usercenter.TerminalManagerment");
						map2.put("image", R.drawable.distribution_newcustomer_img);
						list.add(map2);
					}

				}else if(jArray.get(i).toString().equals("tuanduiguanli")){
					map2.put("poi", "6");
					map2.put("name", "团队管理");
					map2.put("class", "cn.daldetor.jingcai.page.usercenter.Distribution_Team");
					map2.put("image", R.drawable.distribution_team_img);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("xundianguanli")){
					map2.put("poi", "7");
					map2.put("name", "巡店管理");
					map2.put("class", "cn.daldetor.jingcai.page.patrolShopManage.PatrolShopManage");
					map2.put("image", R.drawable.patrolshopmanage_img);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("cuxiaoguanli")){
					if(sp.getString("identity", "").equals("0")){
						map2.put("poi", "8");
						map2.put("name", "促销管理");
						map2.put("class", "cn.daldetor.jingcai.page.usercenter.DiscountActivity");
						map2.put("image", R.drawable.center_discount);
						list.add(map2);
					}
				}else if(jArray.get(i).toString().equals("chekuguanli")){
					map2.put("poi", "9");
					map2.put("name", "仓库管理");
					map2.put("class", "cn.daldetor.jingcai.page.usercenter.User_libraryManage");
					map2.put("image", R.drawable.center_kucunimg);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("dingdanchakan")){
					map2.put("poi", "10");
					map2.put("name", "订单查看");
					map2.put("class", "cn.daldetor.jingcai.page.usercenter.Distribution_order");
					map2.put("image", R.drawable.distribution_order_img);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("yongjinzhangdan")){
					map2.put("poi", "11");
					map2.put("name", "佣金账单");
					map2.put("class", "cn.daldetor.jingcai.page.usercenter.MyOrderActivity");
					map2.put("image", R.drawable.user_yongjin);
					list.add(map2);
				}

			}
			if(list.size()>0){
				// Numeric comparison matters here: as strings "10" and "11" would sort before "2",
				// but as ints they follow 9.
				Collections.sort(list, new Comparator<Map<String, Object>>() {
					@Override
					public int compare(Map<String, Object> lhs, Map<String, Object> rhs) {
						int Num1 = Integer.parseInt(lhs.get("poi").toString());  
						int Num2 = Integer.parseInt(rhs.get("poi").toString());
						return Num1-Num2;
					}
				});
				for (int i = 0; i < list.size(); i++) {
					ub2.mlis.add(list.get(i));
				}
				allList.add(ub2);
			}
			list.clear();
			//经营管理
			ub2= new userBean();
			ub2.tag = 0;
			ub2.name = "经营管理";
			for (int i = 0; i < jArray.length(); i++) {
				Map<String ,Object> map2 = new HashMap<String ,Object>();
				if(jArray.get(i).toString().equals("waiqinguanli")){
					map2.put("poi", "1");
					map2.put("name", "外勤管理");
					map2.put("class", "cn.daldetor.jingcai.page.patrolShopManage.OfficeManage");
					map2.put("image", R.drawable.officemanage_img);
					// A count of "0" adds no badge; any other string, including a non-numeric one,
					// is shown as is.
					if(!OfficeManage_num.equals("0")){
						map2.put("num", OfficeManage_num);
					}
					list.add(map2);
				}else if(jArray.get(i).toString().equals("gongzuoribao")){
					map2.put("poi", "2");
					map2.put("name", "工作日报");
					map2.put("class", "cn.daldetor.jingcai.page.patrolShopManage.DailyManage");
					map2.put("image", R.drawable.dailymanage_img);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("gongzuozhiling")){
					map2.put("poi", "3");
					map2.put("name", "工作指令");
					map2.put("class", "cn.daldetor.jingcai.order.InstructActivity");
					map2.put("image", R.drawable.instructactivity_img);
					// Instruct_num comes from the "total" field of the count response.
					if(!Instruct_num.equals("0")){
						map2.put("num", Instruct_num);
					}
					list.add(map2);
				}else if(jArray.get(i).toString().equals("jixiaoguanli")){
					map2.put("poi", "4");
					map2.put("name", "绩效管理");
					map2.put("class", "cn.daldetor.jingcai.achieve.AchieveActivity");
					map2.put("image", R.drawable.achieveactivity_img);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("tongjibaobiao")){
					map2.put("poi", "5");
					map2.put("name", "统计报表");
					map2.put("class", "cn.daldetor.jingcai.statistics.StatisticTotalActivity");
					map2.put("image", R.drawable.center_countmanage);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("shipinkejian")){
					map2.put("poi", "6");
					map2.put("name", "视频课件");
					map2.put("class", "cn.daldetor.jingcai.page.usercenter.VideoTeaching");
					map2.put("image", R.drawable.usedvideo_img);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("shaidantongji")){
					map2.put("poi", "7");
					map2.put("name", "分享统计");
					map2.put("class", "cn.daldetor.jingcai.page.usercenter.ShaiDanActivity");
					map2.put("image", R.drawable.center_shaidan);
					list.add(map2);
				}else if(jArray.get(i).toString().equals("mianpintongji")){
					map2.put("poi", "8");
					map2.put("name", "免品统计");
					map2.put("class", "cn.daldetor.jingcai.page.usercenter.GratisCountActivity");
					map2.put("image", R.drawable.user_mianpin);
					list.add(map2);
				}
			}
			// The BOM entry is added regardless of the action array, so the operations group is
			// never empty and always shows BOM last with poi 9.
			Map<String ,Object> map2 = new HashMap<String ,Object>();
			map2.put("poi", "9");
			map2.put("name", "BOM单");
			map2.put("class", "cn.daldetor.jingcai.page.addgood.GoodsBomActivity");
			map2.put("image", R.drawable.shopmanagement_img);
			list.add(map2);
			if(list.size()>0){
				Collections.sort(list, new Comparator<Map<String, Object>>() {
					@Override
					public int compare(Map<String, Object> lhs, Map<String, Object> rhs) {
						int Num1 = Integer.parseInt(lhs.get("poi").toString());
						int Num2 = Integer.parseInt(rhs.get("poi").toString());
						return Num1-Num2;
					}
				});
				for (int i = 0; i < list.size(); i++) {
					ub2.mlis.add(list.get(i));
				}
				allList.add(ub2);
			}
			list.clear();
		}catch (JSONException e) {
			e.printStackTrace();
		}
		// The adapter is created once with the list, user_id and shenheLogin; later rebuilds pass
		// fresh values through onDateChange.
		if(mAdapter==null){
			mAdapter = new UsercenterListAdapter(UserCenterActivity.this, allList,
					sp.getString("user_id",""),sp.getString("shenheLogin", "1"));
			if(GridlistView!=null){
				// Clearing the adapter before setting it makes the list view drop any previous
				// binding.
				GridlistView.setAdapter(null);
				GridlistView.setAdapter(mAdapter);
			}
		}else{
			mAdapter.onDateChange(allList, sp.getString("user_id",""),sp.getString("shenheLogin", "1"));
		}
		// Returns the page to the top after each rebuild, since the list sits inside a ScrollView.
		scrollView.smoothScrollTo(0, 0);
	}
	@Override
	protected void onDestroy() {
		// A newer screen may already have replaced the static reference, so it is cleared only
		// when it still points here.
		if (Instances == this) {
			Instances = null;
		}
		super.onDestroy();
	}
	/**
	 * Broadcasts the "ExitApp" action before finishing this screen, so receivers of that action
	 * get the request first.
	 */
	protected void myExit() {
		Intent it = new Intent();
		it.setAction("ExitApp");
		sendBroadcast(it);
		super.finish();
	}

}
