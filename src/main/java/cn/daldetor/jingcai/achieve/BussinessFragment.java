/*
 * Shows a sales-performance dashboard. onCreateView inflates the layout, binds four three-by-three
 * grids of TextViews and then calls jsonData, which fetches figures for the user_id stored in
 * SharedPreferences with one Volley GET. The response handler reads nine values from each of four
 * JSON objects (my, total, team1, team2), blanks empty or "null" values, packs each set into a
 * nine-slot array and writes the arrays into the grids. A server-reported error closes the host
 * activity and shows a toast, while a network error only shows a toast. The views must be bound
 * before jsonData runs, because its callback writes into those fields.
 */
package cn.daldetor.jingcai.achieve;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.socialize.utils.Log;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class BussinessFragment extends Fragment {

	/**
	 * Each grid is named first, second, thrid or forth, and its two digits are row then column:
	 * rows are today, month and 月预计, columns are target, achieved and rate, matching the setText
	 * calls in the response handler.
	 */
	private TextView first11, first12, first13, first21, first22, first23,
			first31, first32, first33;
	private TextView second11, second12, second13, second21, second22,
			second23, second31, second32, second33;
	private TextView thrid11, thrid12, thrid13, thrid21, thrid22, thrid23,
			thrid31, thrid32, thrid33;
	private TextView forth11, forth12, forth13, forth21, forth22, forth23,
			forth31, forth32, forth33;
	private DecimalFormat df = new DecimalFormat("######0.00");
	/**
	 * Holds the "User" preferences opened in onCreateView; jsonData reads user_id from it, so it
	 * must be assigned before that call.
	 */
	public SharedPreferences sp;
	/**
	 * Nine-slot arrays filled in the response handler from the my, total, team1 and team2 objects
	 * respectively; slots 0–2 hold today plan, sale and rate, slots 3–5 the month values and slots
	 * 6–8 the yuji values.
	 */
	private String[] myarrays,totalarrays,teamarrays,erteamarrays;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_bussiness, container,
				false);
		sp = getActivity().getSharedPreferences("User",
				Context.MODE_PRIVATE);

		// These ids must exist in fragment_bussiness, since findViewById returns null for an id
		// outside the inflated tree and the response handler calls setText on every field without
		// a check.
		first11 = (TextView) view.findViewById(R.id.first11);
		first12 = (TextView) view.findViewById(R.id.first12);
		first13 = (TextView) view.findViewById(R.id.first13);
		first21 = (TextView) view.findViewById(R.id.first21);
		first22 = (TextView) view.findViewById(R.id.first22);
		first23 = (TextView) view.findViewById(R.id.first23);
		first31 = (TextView) view.findViewById(R.id.first31);
		first32 = (TextView) view.findViewById(R.id.first32);
		first33 = (TextView) view.findViewById(R.id.first33);

		second11 = (TextView) view.findViewById(R.id.second11);
		second12 = (TextView) view.findViewById(R.id.second12);
		second13 = (TextView) view.findViewById(R.id.second13);
		second21 = (TextView) view.findViewById(R.id.second21);
		second22 = (TextView) view.findViewById(R.id.second22);
		second23 = (TextView) view.findViewById(R.id.second23);
		second31 = (TextView) view.findViewById(R.id.second31);
		second32 = (TextView) view.findViewById(R.id.second32);
		second33 = (TextView) view.findViewById(R.id.second33);

		thrid11 = (TextView) view.findViewById(R.id.thrid11);
		thrid12 = (TextView) view.findViewById(R.id.thrid12);
		thrid13 = (TextView) view.findViewById(R.id.thrid13);
		thrid21 = (TextView) view.findViewById(R.id.thrid21);
		thrid22 = (TextView) view.findViewById(R.id.thrid22);
		thrid23 = (TextView) view.findViewById(R.id.thrid23);
		thrid31 = (TextView) view.findViewById(R.id.thrid31);
		thrid32 = (TextView) view.findViewById(R.id.thrid32);
		thrid33 = (TextView) view.findViewById(R.id.thrid33);
		
		forth11 = (TextView) view.findViewById(R.id.forth11);
		forth12 = (TextView) view.findViewById(R.id.forth12);
		forth13 = (TextView) view.findViewById(R.id.forth13);
		forth21 = (TextView) view.findViewById(R.id.forth21);
		forth22 = (TextView) view.findViewById(R.id.forth22);
		forth23 = (TextView) view.findViewById(R.id.forth23);
		forth31 = (TextView) view.findViewById(R.id.forth31);
		forth32 = (TextView) view.findViewById(R.id.forth32);
		forth33 = (TextView) view.findViewById(R.id.forth33);

		// Runs last so that sp and all 36 TextViews are assigned before the asynchronous response
		// can arrive and use them.
		jsonData();

		return view;
	}

	/**
	 * Sends one GET for the performance trace and fills the grids from the reply; nothing is
	 * returned, and all results arrive through the Volley listeners on the main thread.
	 */
	private void jsonData() {
		// With no stored user_id the uid parameter is sent empty, ending the URL in "&uid=", and
		// the server's reply then decides which branch runs.
		String url = AddressData.URLhead
				+ "?c=performance&a=yeji_trace&uid="
				+ sp.getString("user_id", "");
		Log.d("url01:", url);
		// Passing null as the request body makes this a plain GET with no JSON payload.
		JsonObjectRequest jr = new JsonObjectRequest(Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// errcode is compared as text, so a numeric 0 in the JSON also
							// matches, because getString converts it to "0".
							if (response.getString("errcode").equals("0")) {
								// A missing or non-object "data" makes getJSONObject throw
								// JSONException, which is handled by the catch block below.
								JSONObject data = response
										.getJSONObject("data");
								if (data != null) {
									// All four objects and all 36 values are read before any view
									// is touched, so one missing key aborts the whole update and
									// every grid keeps its previous text.
									JSONObject my = data.getJSONObject("my"),
											total = data
													.getJSONObject("total"), team1 = data
											.getJSONObject("team1"), team2 = data
											.getJSONObject("team2");
									// getString converts numbers to text, so a server value of
									// 85.5 arrives as "85.5"; a JSON null arrives as the text
									// "null", which the checks below blank out.
									String myTodayPlan = my
											.getString("today_plan").toString(), myTodaySale = my
											.getString("today_sale").toString(), myTodayRate = my
											.getString("today_rate").toString();
									String myMonthsPlan = my
											.getString("months_plan").toString(), myMonthsSale = my
											.getString("months_sale")
											.toString(), myMonthsRate = my
											.getString("months_rate").toString();
									String myYujiPlan = my
											.getString("yuji_plan").toString(), myYujiSale = my
											.getString("yuji_sale").toString(), myYujiRate = my
											.getString("yuji_rate").toString();

									String totalTodayPlan = total
											.getString("today_plan")
											.toString(), totalTodaySale = total
											.getString("today_sale").toString(), totalTodayRate = total
											.getString("today_rate").toString();
									String totalMonthsPlan = total
											.getString("months_plan")
											.toString(), totalMonthsSale = total
											.getString("months_sale")
											.toString(), totalMonthsRate = total
											.getString("months_rate")
											.toString();
									String totalYujiPlan = total
											.getString("yuji_plan").toString(), totalYujiSale = total
											.getString("yuji_sale").toString(), totalYujiRate = total
											.getString("yuji_rate").toString();

									String team1TodayPlan = team1
											.getString("today_plan")
											.toString(), team1TodaySale = team1
											.getString("today_sale").toString(), team1TodayRate = team1
											.getString("today_rate").toString();
									String team1MonthsPlan = team1
											.getString("months_plan")
											.toString(), team1MonthsSale = team1
											.getString("months_sale")
											.toString(), team1MonthsRate = team1
											.getString("months_rate")
											.toString();
									String team1YujiPlan = team1
											.getString("yuji_plan").toString(), team1YujiSale = team1
											.getString("yuji_sale").toString(), team1YujiRate = team1
											.getString("yuji_rate").toString();

									String team2TodayPlan = team2
											.getString("today_plan")
											.toString(), team2TodaySale = team2
											.getString("today_sale").toString(), team2TodayRate = team2
											.getString("today_rate").toString();
									String team2MonthsPlan = team2
											.getString("months_plan")
											.toString(), team2MonthsSale = team2
											.getString("months_sale")
											.toString(), team2MonthsRate = team2
											.getString("months_rate")
											.toString();
									String team2YujiPlan = team2
											.getString("yuji_plan").toString(), team2YujiSale = team2
											.getString("yuji_sale").toString(), team2YujiRate = team2
											.getString("yuji_rate").toString();

									//判空
									if (TextUtils.isEmpty(myTodayPlan)||"null".equals(myTodayPlan)) {
										// Blanking leaves an empty cell after its label, so a null
										// today_plan displays "今日目标:" instead of "今日目标:null".
										myTodayPlan = "";
									}
									if (TextUtils.isEmpty(myTodaySale)||"null".equals(myTodaySale)) {
										myTodaySale = "";
									}
									if (TextUtils.isEmpty(myTodayRate)||"null".equals(myTodayRate)) {
										myTodayRate = "";
									}
									if (TextUtils.isEmpty(myMonthsPlan)||"null".equals(myMonthsPlan)) {
										myMonthsPlan = "";
									}
									if (TextUtils.isEmpty(myMonthsSale)||"null".equals(myMonthsSale)) {
										myMonthsSale = "";
									}
									if (TextUtils.isEmpty(myMonthsRate)||"null".equals(myMonthsRate)) {
										myMonthsRate = "";
									}
									if (TextUtils.isEmpty(myYujiPlan)||"null".equals(myYujiPlan)) {
										myYujiPlan = "";
									}
									if (TextUtils.isEmpty(myYujiSale)||"null".equals(myYujiSale)) {
										myYujiSale = "";
									}
									if (TextUtils.isEmpty(myYujiRate)||"null".equals(myYujiRate)) {
										myYujiRate = "";
									}
									if (TextUtils.isEmpty(totalTodayPlan)||"null".equals(totalTodayPlan)) {
										totalTodayPlan = "";
									}
									if (TextUtils.isEmpty(totalTodaySale)||"null".equals(totalTodaySale)) {
										totalTodaySale = "";
									}
									if (TextUtils.isEmpty(totalTodayRate)||"null".equals(totalTodayRate)) {
										totalTodayRate = "";
									}
									if (TextUtils.isEmpty(totalMonthsPlan)||"null".equals(totalMonthsPlan)) {
										totalMonthsPlan = "";
									}
									if (TextUtils.isEmpty(totalMonthsSale)||"null".equals(totalMonthsSale)) {
										totalMonthsSale = "";
									}
									if (TextUtils.isEmpty(totalMonthsRate)||"null".equals(totalMonthsRate)) {
										totalMonthsRate = "";
									}
									if (TextUtils.isEmpty(totalYujiPlan)||"null".equals(totalYujiPlan)) {
										totalYujiPlan = "";
									}
									if (TextUtils.isEmpty(totalYujiSale)||"null".equals(totalYujiSale)) {
										totalYujiSale = "";
									}
									if (TextUtils.isEmpty(totalYujiRate)||"null".equals(totalYujiRate)) {
										totalYujiRate = "";
									}
									if (TextUtils.isEmpty(team1TodayPlan)||"null".equals(team1TodayPlan)) {
										team1TodayPlan = "";
									}
									if (TextUtils.isEmpty(team1TodaySale)||"null".equals(team1TodaySale)) {
										team1TodaySale = "";
									}
									if (TextUtils.isEmpty(team1TodayRate)||"null".equals(team1TodayRate)) {
										team1TodayRate = "";
									}
									if (TextUtils.isEmpty(team1MonthsPlan)||"null".equals(team1MonthsPlan)) {
										team1MonthsPlan = "";
									}
									if (TextUtils.isEmpty(team1MonthsSale)||"null".equals(team1MonthsSale)) {
										team1MonthsSale = "";
									}
									if (TextUtils.isEmpty(team1MonthsRate)||"null".equals(team1MonthsRate)) {
										team1MonthsRate = "";
									}
									if (TextUtils.isEmpty(team1YujiPlan)||"null".equals(team1YujiPlan)) {
										team1YujiPlan = "";
									}
									if (TextUtils.isEmpty(team1YujiSale)||"null".equals(team1YujiSale)) {
										team1YujiSale = "";
									}
									if (TextUtils.isEmpty(team1YujiRate)||"null".equals(team1YujiRate)) {
										team1YujiRate = "";
									}
									if (TextUtils.isEmpty(team2TodayPlan)||"null".equals(team2TodayPlan)) {
										team2TodayPlan = "";
									}
									if (TextUtils.isEmpty(team2TodaySale)||"null".equals(team2TodaySale)) {
										team2TodaySale = "";
									}
									if (TextUtils.isEmpty(team2TodayRate)||"null".equals(team2TodayRate)) {
										team2TodayRate = "";
									}
									if (TextUtils.isEmpty(team2MonthsPlan)||"null".equals(team2MonthsPlan)) {
										team2MonthsPlan = "";
									}
									if (TextUtils.isEmpty(team2MonthsSale)||"null".equals(team2MonthsSale)) {
										team2MonthsSale = "";
									}
									if (TextUtils.isEmpty(team2MonthsRate)||"null".equals(team2MonthsRate)) {
										team2MonthsRate = "";
									}
									if (TextUtils.isEmpty(team2YujiPlan)||"null".equals(team2YujiPlan)) {
										team2YujiPlan = "";
									}
									if (TextUtils.isEmpty(team2YujiSale)||"null".equals(team2YujiSale)) {
										team2YujiSale = "";
									}
									if (TextUtils.isEmpty(team2YujiRate)||"null".equals(team2YujiRate)) {
										team2YujiRate = "";
									}
									
									// The element order fixes the indexes used when filling the
									// grids: plan, sale and rate for today, then for the month,
									// then for yuji.
									myarrays = new String[] { myTodayPlan,
											myTodaySale, myTodayRate,
											myMonthsPlan, myMonthsSale,
											myMonthsRate, myYujiPlan,
											myYujiSale, myYujiRate };
									totalarrays=new String[] { totalTodayPlan,
											totalTodaySale, totalTodayRate,
											totalMonthsPlan, totalMonthsSale,
											totalMonthsRate, totalYujiPlan,
											totalYujiSale, totalYujiRate };
									teamarrays=new String[] { team1TodayPlan,
											team1TodaySale, team1TodayRate,
											team1MonthsPlan, team1MonthsSale,
											team1MonthsRate, team1YujiPlan,
											team1YujiSale, team1YujiRate };
									erteamarrays=new String[] { team2TodayPlan,
											team2TodaySale, team2TodayRate,
											team2MonthsPlan, team2MonthsSale,
											team2MonthsRate, team2YujiPlan,
											team2YujiSale, team2YujiRate };
									
									// The first grid shows the total object, not my; from first to
									// forth the grids show total, my, team1 and team2.
									first11.setText("今日目标:"+ totalarrays[0]);
									first12.setText("达成:" + totalarrays[1]);
									first13.setText("达成率:" + totalarrays[2]);
									first21.setText("本月目标:" + totalarrays[3]);
									first22.setText("达成:" + totalarrays[4]);
									first23.setText("达成率:" + totalarrays[5]);
									first31.setText("月预计:" + totalarrays[6]);
									first32.setText("达成:" + totalarrays[7]);
									first33.setText("达成率:" + totalarrays[8]);
									
									
									// The second grid shows the user's own figures from the my
									// object.
									second11.setText("今日目标:"+ myarrays[0]);
									second12.setText("达成:" + myarrays[1]);
									second13.setText("达成率:" + myarrays[2]);
									second21.setText("本月目标:" + myarrays[3]);
									second22.setText("达成:" + myarrays[4]);
									second23.setText("达成率:" + myarrays[5]);
									second31.setText("月预计:" + myarrays[6]);
									second32.setText("达成:" + myarrays[7]);
									second33.setText("达成率:" + myarrays[8]);

									
									// The third grid shows the team1 values.
									thrid11.setText("今日目标:"+ teamarrays[0]);
									thrid12.setText("达成:" + teamarrays[1]);
									thrid13.setText("达成率:" + teamarrays[2]);
									thrid21.setText("本月目标:" + teamarrays[3]);
									thrid22.setText("达成:" + teamarrays[4]);
									thrid23.setText("达成率:" + teamarrays[5]);
									thrid31.setText("月预计:" + teamarrays[6]);
									thrid32.setText("达成:" + teamarrays[7]);
									thrid33.setText("达成率:" + teamarrays[8]);

									
									// The fourth grid shows the team2 values.
									forth11.setText("今日目标:"+ erteamarrays[0]);
									forth12.setText("达成:" + erteamarrays[1]);
									forth13.setText("达成率:" + erteamarrays[2]);
									forth21.setText("本月目标:" + erteamarrays[3]);
									forth22.setText("达成:" + erteamarrays[4]);
									forth23.setText("达成率:" + erteamarrays[5]);
									forth31.setText("月预计:" + erteamarrays[6]);
									forth32.setText("达成:" + erteamarrays[7]);
									forth33.setText("达成率:" + erteamarrays[8]);

								} else {
									Toast.makeText(getActivity(), "暂无数据",
											Toast.LENGTH_SHORT).show();
								}
							} else {
								// The response can arrive after the fragment is detached, when
								// getActivity() returns null; returning early avoids calling
								// finish on a missing activity.
								if (getActivity() == null) {
									return;
								}
								// Any non-zero errcode closes the hosting activity and then shows
								// the server's errorMessage; if errorMessage is absent, getString
								// throws after finish has already run, and the catch block only
								// logs it.
								getActivity().finish();
								Toast.makeText(getActivity(),
										response.getString("errorMessage"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// Parse failures are only logged, so the user sees no message and the
							// views keep whatever text they had.
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					// Called for network failures, timeouts and HTTP error statuses; the grids are
					// left unchanged and the user is asked to reload.
					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						// Uses the same detached-fragment guard as the success path, because
						// without an activity there is no context for the toast.
						if (getActivity() == null) {
							return;
						}
						Toast.makeText(getActivity(), "请重新加载数据",
								Toast.LENGTH_SHORT).show();
					}
				});
		// The tag lets the shared queue's cancelAll("pswjsonDataall") remove this request while it
		// is still pending.
		jr.setTag("pswjsonDataall");
		// Adding the request to the queue returned by Myapplication.getHttpQueues is what sends
		// it; the listeners above run when it completes.
		Myapplication.getHttpQueues().add(jr);
	}
}
