/*
 * Shows the signed-in user's monthly attendance, commission, performance-pay and payslip figures,
 * each in its own labelled text view. onCreateView inflates the layout, opens the "User"
 * preferences, binds every TextView field and then calls jsonData. jsonData builds a GET URL
 * carrying the stored user_id and queues a Volley JsonObjectRequest on the shared queue. The
 * response listener reads three nested objects under "data", turns JSON nulls and blanks into
 * empty strings, and writes each value after its label. The request is kept in objRequest so
 * onDestroyView can cancel it; the views must be bound before jsonData runs, since the callback
 * writes to them.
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.socialize.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class IncomeFragment extends Fragment {

    /**
     * Holds the "User" preferences, opened with MODE_PRIVATE. It is set in onCreateView before
     * jsonData reads user_id from it.
     */
    public SharedPreferences sp;
   /**
    * Cells are grouped by section prefix: first for attendance, second for the commission rows,
    * thrid for performance pay, forth for payslip additions and deductions, fivth for the two
    * totals. They are null until onCreateView binds them, and their text is set only in the
    * response listener.
    */
   private TextView first11,first12,first13,first21,first22,first23,first31,first32,first33;
    private TextView second11,second12,second21,second22,second31,second32,second41,second42;
    private TextView thrid11,thrid12,thrid21,thrid22;
    private TextView forth11,forth12,forth13,forth21,forth22,forth23,forth31,forth32;
    private TextView fivth12,fivth11;
    /**
     * Last request queued by jsonData, kept so onDestroyView can cancel it; stays null until
     * jsonData has run once.
     */
    private JsonObjectRequest objRequest;
    /**
     * Binds all cells before starting the load, so the response listener never finds an unbound
     * field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // attachToRoot is false because the fragment manager adds the returned view to the
       // container itself.
       View views = inflater.inflate(R.layout.fragment_income, container, false);
         //获取当前登录uid
        sp = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
        //一
        first11 = (TextView) views.findViewById(R.id.first11);
        first12 = (TextView) views.findViewById(R.id.first12);
        first13 = (TextView) views.findViewById(R.id.first13);
        first21 = (TextView) views.findViewById(R.id.first21);
        first22 = (TextView) views.findViewById(R.id.first22);
        first23 = (TextView) views.findViewById(R.id.first23);
        first31 = (TextView) views.findViewById(R.id.first31);
        first32 = (TextView) views.findViewById(R.id.first32);
        first33 = (TextView) views.findViewById(R.id.first33);
       //二
        second11 = (TextView) views.findViewById(R.id.second11);
        second12 = (TextView) views.findViewById(R.id.second12);
        second21 = (TextView) views.findViewById(R.id.second21);
        second22 = (TextView) views.findViewById(R.id.second22);
        second31 = (TextView) views.findViewById(R.id.second31);
        second32 = (TextView) views.findViewById(R.id.second32);
        second41 = (TextView) views.findViewById(R.id.second41);
        second42 = (TextView) views.findViewById(R.id.second42);
        //三
        thrid11  = (TextView) views.findViewById(R.id.thrid11);
        thrid12  = (TextView) views.findViewById(R.id.thrid12);
        thrid21  = (TextView) views.findViewById(R.id.thrid21);
        thrid22  = (TextView) views.findViewById(R.id.thrid22);
        //四
        forth11 = (TextView) views.findViewById(R.id.forth11);
        forth12 = (TextView) views.findViewById(R.id.forth12);
        forth13 = (TextView) views.findViewById(R.id.forth13);
        forth21 = (TextView) views.findViewById(R.id.forth21);
        forth22 = (TextView) views.findViewById(R.id.forth22);
        forth23 = (TextView) views.findViewById(R.id.forth23);
        forth31 = (TextView) views.findViewById(R.id.forth31);
        forth32 = (TextView) views.findViewById(R.id.forth32);
        //五
        fivth11 = (TextView) views.findViewById(R.id.fivth11);
        fivth12 = (TextView) views.findViewById(R.id.fivth12);
        // Runs after every findViewById call. Because it is called here, each re-creation of the
        // view, for example on return from the back stack, sends a fresh request.
        jsonData();
        return views;
    }

    /**
     * Cancels the pending load when the layout is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once a Volley request is cancelled its listeners are not called, so no setText reaches
        // cells of a discarded layout.
        if (objRequest != null) {
            objRequest.cancel();
        }
    }

    /**
     * Builds the attendance-and-wages URL for the stored user and adds a JsonObjectRequest to the
     * shared queue. Both listeners run later on the main thread, after this method has returned.
     */
    private void jsonData() {
        // Query parameters are appended directly to AddressData.URLhead. If user_id is "42" the
        // URL ends "&uid=42"; if no id is stored, the default "" leaves the parameter as "uid="
        // with no value.
        String url = AddressData.URLhead + "?c=performance&a=attendance_wages" + "&uid=" + sp.getString("user_id", "");
        // Logs the full request URL, including the uid, under the tag "url03:".
        Log.d("url03:", url);

        // GET with a null body; Volley parses the reply into a JSONObject before calling
        // onResponse.
        objRequest = new JsonObjectRequest(Request.Method.GET, url, null,

                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jssonOBJ) {
                        JSONObject data;
                        JSONObject wagesList;
                        try {

                            // getString also turns a numeric 0 into "0", so both string and number
                            // forms pass. If errcode is absent, a JSONException is thrown and
                            // handled in the catch below.
                            if (jssonOBJ.getString("errcode").equals("0")) {

                                data = jssonOBJ.getJSONObject("data");
                                if (data == null) {
                                    Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                                } else {
                                    //出勤统计
                                    JSONObject attendanceWages = data.getJSONObject("attendance_wages");
                                    // All values are read before any cell is written. If a single
                                    // key is missing, getString throws and no cell in any section
                                    // is updated.
                                    String ycq = attendanceWages.getString("yingchuqin").toString();
                                    String yicq = attendanceWages.getString("yichuqin").toString();
                                    String dacg = attendanceWages.getString("rate").toString();
                                     String chidao = attendanceWages.getString("chidao_zaotui").toString();
                                    String shigou = attendanceWages.getString("shijia").toString();
                                    String guogong = attendanceWages.getString("kuaanggong").toString();
                                   String kaogongzi = attendanceWages.getString("kaoqingongzi").toString();
                                    String yugonzi = attendanceWages.getString("yujigongzi").toString();
                                    String koukuan = attendanceWages.getString("koukuan").toString();
                                  //提成统计
                                    JSONObject commission = data.getJSONObject("commission");
                                    String yewuyuan = commission.getString("salesman_money").toString();
                                     String yewuTicheng = commission.getString("yewuyuan_ticheng").toString();
                                    String yewuChuqin = commission.getString("salesman_out").toString();
                                     String zhuguan = commission.getString("zhuguan_money").toString();
                                     String zhuguanTicheng = commission.getString("zhuguan_ticheng").toString();
                                     String zhuguanChuqin = commission.getString("zhuguan_out").toString();
                                     String jingli = commission.getString("jingli_money").toString();
                                     String jingliTicheng = commission.getString("jingli_ticheng").toString();
                                     String jingliChuqin = commission.getString("jingli_out").toString();
                                     String zongji = commission.getString("all_money").toString();
                                    String zongticheng = commission.getString("all_ticheng").toString();
                                   String zongChuqin = commission.getString("all_out").toString();
                                    //工资单里面的；
                                    wagesList = data.getJSONObject("wages_list");
                                     String jixiaopredict = wagesList.getString("jixiao_predict").toString();
                                    String jixiaostandar = wagesList.getString("jixiao_standard").toString();
                                   String jixiaosale = wagesList.getString("jixiao_sale").toString();
                                    String jixiaosalary = wagesList.getString("jixiao_salary").toString();
                                   String jiangli = wagesList.getString("rewards").toString();
                                    String koukuan1 = wagesList.getString("sanctions").toString();
                                    String qitakoukuan = wagesList.getString("qita_sanctions").toString();
                                    String heji = wagesList.getString("total_predict").toString();
                                    String gongzidan = wagesList.getString("total_salary").toString();
                                     String shebao = wagesList.getString("shebao").toString();
                                  String quanqin = wagesList.getString("quanqin").toString();
                                  String gongning = wagesList.getString("gongling").toString();
                                  String suoedeshui = wagesList.getString("suodeshui").toString();
                                 String buzhu = wagesList.getString("buzhu").toString();

                                    // For a JSON null, getString returns the literal text "null".
                                    // That text and blank strings both become "", so the cell
                                    // shows its label with nothing after it: "社保:null" becomes
                                    // "社保:". Every value that is displayed goes through this same
                                    // check.
                                    if (TextUtils.isEmpty(shebao)||"null".equals(shebao)) {
                                        shebao= "";

                                    }
                                    if (TextUtils.isEmpty(quanqin)||"null".equals(quanqin)) {
                                        quanqin= "";

                                    }
                                    if (TextUtils.isEmpty(gongning)||"null".equals(gongning)) {
                                        gongning= "";

                                    }
                                    if (TextUtils.isEmpty(suoedeshui)||"null".equals(suoedeshui)) {
                                        suoedeshui= "";

                                    }
                                    if (TextUtils.isEmpty(buzhu)||"null".equals(buzhu)) {
                                        buzhu= "";
                                    }
                                    // The same null-to-empty mapping for the attendance figures.
                                    if (TextUtils.isEmpty(ycq) || "null".equals(ycq)) {
                                        ycq = "";
                                    }
                                    if (TextUtils.isEmpty(yicq) || "null".equals(yicq)) {
                                        yicq = "";
                                    }
                                    if (TextUtils.isEmpty(dacg) || "null".equals(dacg)) {
                                        dacg = "";
                                    }
                                    if (TextUtils.isEmpty(chidao) || "null".equals(chidao)) {
                                        chidao = "";
                                    }
                                    if (TextUtils.isEmpty(shigou) || "null".equals(shigou)) {
                                        shigou = "";
                                    }
                                    if (TextUtils.isEmpty(guogong) || "null".equals(guogong)) {
                                        guogong = "";
                                    }
                                    if (TextUtils.isEmpty(kaogongzi) || "null".equals(kaogongzi)) {
                                        kaogongzi = "";
                                    }
                                    if (TextUtils.isEmpty(yugonzi) || "null".equals(yugonzi)) {
                                        yugonzi = "";
                                    }
                                    if (TextUtils.isEmpty(koukuan) || "null".equals(koukuan)) {
                                        koukuan = "";
                                    }
                                    // The same mapping for the commission amounts.
                                    if (TextUtils.isEmpty(yewuyuan) || "null".equals(yewuyuan)) {
                                        yewuyuan = "";
                                    }
                                    if (TextUtils.isEmpty(yewuTicheng) || "null".equals(yewuTicheng)) {
                                        yewuTicheng = "";
                                    }
                                    if (TextUtils.isEmpty(zhuguan) || "null".equals(zhuguan)) {
                                        zhuguan = "";
                                    }
                                    if (TextUtils.isEmpty(zhuguanTicheng) || "null".equals(zhuguanTicheng)) {
                                        zhuguanTicheng = "";
                                    }
                                    if (TextUtils.isEmpty(jingli) || "null".equals(jingli)) {
                                        jingli = "";
                                    }
                                    if (TextUtils.isEmpty(jingliTicheng) || "null".equals(jingliTicheng)) {
                                        jingliTicheng = "";
                                    }
                                    if (TextUtils.isEmpty(zongji) || "null".equals(zongji)) {
                                        zongji = "";
                                    }
                                    if (TextUtils.isEmpty(zongticheng) || "null".equals(zongticheng)) {
                                        zongticheng = "";
                                    }
                                    // The same mapping for the remaining payslip figures.
                                    if (TextUtils.isEmpty(jixiaopredict) || "null".equals(jixiaopredict)) {
                                        jixiaopredict = "";
                                    }
                                    if (TextUtils.isEmpty(jixiaostandar) || "null".equals(jixiaostandar)) {
                                        jixiaostandar = "";
                                    }
                                    if (TextUtils.isEmpty(jixiaosale) || "null".equals(jixiaosale)) {
                                        jixiaosale = "";
                                    }
                                    if (TextUtils.isEmpty(jixiaosalary) || "null".equals(jixiaosalary)) {
                                        jixiaosalary = "";
                                    }
                                    if (TextUtils.isEmpty(jiangli) || "null".equals(jiangli)) {
                                        jiangli = "";
                                    }
                                    if (TextUtils.isEmpty(koukuan1) || "null".equals(koukuan1)) {
                                        koukuan1 = "";
                                    }
                                    if (TextUtils.isEmpty(qitakoukuan) || "null".equals(qitakoukuan)) {
                                        qitakoukuan = "";
                                    }
                                    if (TextUtils.isEmpty(heji) || "null".equals(heji)) {
                                        heji = "";
                                    }
                                    if (TextUtils.isEmpty(gongzidan) || "null".equals(gongzidan)) {
                                        gongzidan = "";
                                    }
                                // 数据解析完毕




                                first11.setText("本月应出勤:" + ycq);
                                first12.setText("已出勤:" + yicq);
                                // Values are shown exactly as sent, with no number formatting or
                                // unit added, so a rate of 0.95 appears as "达成率:0.95".
                                first13.setText("达成率:" + dacg);
                                first21.setText("迟到/早退:" + chidao);
                                first22.setText("事假:" + shigou);
                                first23.setText("旷工:" + guogong);
                                first31.setText("工资标准:" + kaogongzi);
                                first32.setText("应发工资:" + yugonzi);
                               first33.setText("扣款:" + koukuan);
                                // The three role rows use the same two labels and are told apart
                                // only by where they sit in the layout. The fourth row holds the
                                // totals.
                                second11.setText("本月业绩:" + yewuyuan);
                                second12.setText("提成金额:" + yewuTicheng);
                                second21.setText("本月业绩:" + zhuguan);
                               second22.setText("提成金额:" + zhuguanTicheng);
                                second31.setText("本月业绩:" + jingli);
                               second32.setText("提成金额:" + jingliTicheng);
                                second41.setText("业绩合计:" + zongji);
                                second42.setText("提成合计:" + zongticheng);
                                // Performance-pay section: two KPI-standard cells and two
                                // payable-amount cells, taken from wages_list.
                                thrid11.setText("业绩KPI标准:" + jixiaostandar);
                                thrid12.setText("绩效KPI标准:" + jixiaosale);
                              thrid21.setText("应发业绩工资:" + jixiaosalary);
                                thrid22.setText("应发绩效工资:" + jixiaopredict);
                               // Payslip additions and deductions. The five values shown in
                               // forth21 to forth32 were mapped to "" at the top of the checks.
                               forth11.setText("奖励:" + jiangli);
                               forth12.setText("扣款:" + koukuan1);
                                forth13.setText("其它扣款:" + qitakoukuan);
                                forth21.setText("社保:" + shebao);
                                forth22.setText("全勤:" + quanqin);
                               forth23.setText("工龄:" + gongning);
                                forth31.setText("所得税:" + suoedeshui);
                                forth32.setText("补助:" + buzhu);
                                // Both summary cells come from the wages_list totals: total_salary
                                // goes to fivth12 and total_predict goes to fivth11.
                                fivth12.setText("应发工资:" + gongzidan);
                                fivth11.setText("工资标准:" + heji);
                                }

                            } else {
                                //关闭当前页面返回上层页面
                                getActivity().finish();
                                // finish() only schedules teardown, so getActivity() still returns
                                // the activity for this toast. If "errorMessage" is missing,
                                // getString throws before the toast appears, but the activity has
                                // already been told to finish.
                                Toast.makeText(getActivity(), jssonOBJ.getString("errorMessage"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            // Any missing key or wrong type ends here. The trace is printed, and
                            // the cells keep the text from the layout.
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                Toast.makeText(getActivity(), "请重新加载数据", Toast.LENGTH_SHORT).show();
            }
        });
        //设置请求标签
        objRequest.setTag("pswjsonDataall");
        // The tag lets any code holding the shared queue cancel this request by tag. Adding it to
        // the queue starts the request in the background.
        Myapplication.getHttpQueues().add(objRequest);
    }

}
