/*
 * Activity where the user describes a screen project: environment, colour, mounting way, single or
 * double face, regular or arc shape, size or module dimensions and ground height. When the form is
 * complete, it moves on to P10ProjectBudget_Plan with those choices as Intent extras. onCreate
 * runs init to bind views and preselect options parsed from the goodsName extra, then data to
 * attach text watchers, then ColorData to fetch colour lists into colormap. Radio-group and click
 * listeners write shared string fields such as environment, color, way, ptping, ptArc, ptway, Lnum
 * and moL, and the next button checks them before launching. The arc section derives radius,
 * angle, arc length and area in arcCalculate.
 */
package cn.daldetor.jingcai.p10projectBudget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class P10_ProjectBudget extends BaseActivity {
    private LinearLayout ptLL, moLL, NOacrLL, AcrLL;
    private Button next1, UPnext;
    private PopupWindow gPopupWindow;
    private ImageButton back;
    private SharedPreferences sp;
    private SharedPreferences.Editor editot;
    private TextView tv_1, tv_2, textV;
    private RadioButton rb1_1, rb1_2, rb1_3, colorrg1_1, rgb1_3, rbSize1, rbSize2;

    private ImageView iv1, iv2, iv3, iv4, ivmo1, ivmo2, ivmo3, ivmo4, groundHeight2_1, groundHeight2_2;
    private EditText edLenth, edHeight, edMoLenth, edMoHeight, groundHeightET;
    private ImageView arc_iv1_1, arc_iv1_2, arc_iv2_1, arc_iv2_2, arc_iv3_1, arc_iv3_2, arc_iv4_1, arc_iv4_2, arc_iv6_1, arc_iv6_2;
    private EditText arc_lengthET, arc_heightET, arc_radiusET, arc_AngleET, arc_LengthET, arc_HeightET, arc_SizeET;
    private TextView arc_t1, arc_t2, arc_t3, arc_t4, arc_t5;
    private RadioButton arc_rb1, arc_rb2;
    private List<String> colorD, colorS;
    private RadioGroup rg1;
    private RadioGroup rg2;
    private RadioGroup rg3;
    private RadioGroup rgSize;//尺寸
    private RadioGroup rgPing;//屏的数量
    private RadioGroup noArcGroup;//异形屏
    /**
     * Each of these strings holds the text of the currently checked button in its group, and ""
     * means nothing is chosen. The next button treats "" in environment, color, way or ptping as
     * an incomplete form. way is shared by rg2 and rg3: picking a button in one group clears the
     * other, so only one mounting way is ever held here.
     */
    private String environment = "";
    private String way = "";
    private String color = "红色";
    private String control = "";
    /**
     * The arc inputs default to "1", and each arc watcher writes "1" back when its field is
     * emptied, so arcCalculate always has a parseable number even before the user types anything.
     */
    private String arc_length = "1";//拱亚军异形屏长度
    private String arc_height = "1";//拱亚军异形屏高度
    private String arc_radius = "1";//拱亚军异形屏半径
    private String arc_Angle = "1";//拱亚军异形屏圆弧角度
    private String arc_Height = "1";//拱亚军异形屏弓高
    /**
     * Lnum, Hnum, moL and moH start as "" and become "" again only through the reset button. Once
     * a field has been edited, clearing it leaves "1" here, because the watchers replace an empty
     * string. The incomplete check therefore only catches fields that have not been edited since
     * start or reset.
     */
    private String Lnum = "";//自定义尺寸长度
    private String Hnum = "";//自定义尺寸高度
    private String moL = "";
    private String moH = "";
    /**
     * ptArc starts as the text of the regular-screen option. The regular branches of validation
     * and of the Length/Height extras apply until noArcGroup reports another choice.
     */
    private String ptArc = "常规屏";//是否异形屏
    private String ptway = "选择模组";//尺寸模组
    private String ptping = "";// 双面屏
    private String Arctype = "";//异形屏的分类 ，是否为弓形
    boolean shangB = false;
    boolean gongcB = false;
    boolean gangjB = false;
    boolean fbjB = false;
    /**
     * Shared by ChangeListener, which creates it once and afterwards only changes its text and
     * duration, so successive warnings reuse one toast object.
     */
    private Toast toast;
    /**
     * decimal 实现数据的运算
     */
    private BigDecimal decimal;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
        this.setContentView(R.layout.p10_project_budget);
        AppClose.getInstance().addActivity(this);
        try {
            // The order matters. init binds every view and attaches ChangeListener before data
            // adds the text watchers, so the module sizes that init writes into edMoHeight and
            // edMoLenth are copied into moH and moL by hand rather than by a watcher. ColorData
            // only queues a request, and colormap fills in later on the response, so
            // goodsShowWindow can run before it holds any list.
            init();
            data();//EditTest监听事件
            ColorData();//颜色数据网络加载 即刻发送
        } catch (Exception e) {
            // A failure anywhere in setup ends the activity instead of leaving a partly bound form
            // on screen.
            e.printStackTrace();
            finish();
            Toast.makeText(this, toa, 600).show();
        }
    }

    private double conversion(String str) {
        // An empty string shows a toast and is parsed as 0.0001 instead, so this case never yields
        // exactly zero. Any other text goes straight to Double.parseDouble, which throws
        // NumberFormatException if the text is not a number.
        if (str.equals("")) {
            Toast.makeText(getApplicationContext(), "抱歉，商品参数不详细，请联系客服！,", Toast.LENGTH_LONG).show();
            str = "0.0001";
        }
        return Double.parseDouble(str);
    }

    /**
     * 颜色数据
     */
    @SuppressWarnings("unchecked")
    private void ColorData() {
        // Fetches seven colour lists from the gongchengs/get_color endpoint and stores each under
        // its own key in colormap: color1 as "969", color2 as "967", color3 as "370", color4 as
        // "861", color5 as "368", color6 as "966" and color7 as "965". goodsShowWindow picks one
        // of these keys from environment and color.
        String url = AddressData.URLhead + "?c=gongchengs&a=get_color";
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // org.json's getString returns the text "null" for a JSON null value, which is
                    // how an absent list is detected before getJSONArray is called. If a colorN
                    // key is not in the response at all, getString throws. The catch below then
                    // ends parsing: keys already put stay in colormap, and later ones are never
                    // stored.
                    JSONObject colorLists = jsonObject.getJSONObject("data");
                    if (!colorLists.getString("color1").equals("null")) {
                        JSONArray color1 = colorLists.getJSONArray("color1");
                        List<String> color11 = new ArrayList<String>();
                        for (int i = 0; i < color1.length(); i++) {
                            color11.add(color1.get(i).toString());
                        }
                        colormap.put("969", color11);
                    }
                    if (!colorLists.getString("color2").equals("null")) {
                        JSONArray color2 = colorLists.getJSONArray("color2");
                        List<String> color22 = new ArrayList<String>();
                        for (int j = 0; j < color2.length(); j++) {
                            color22.add(color2.get(j).toString());
                        }
                        colormap.put("967", color22);
                    }
                    if (!colorLists.getString("color3").equals("null")) {
                        JSONArray color3 = colorLists.getJSONArray("color3");
                        List<String> color33 = new ArrayList<String>();
                        for (int j = 0; j < color3.length(); j++) {
                            color33.add(color3.get(j).toString());
                        }
                        colormap.put("370", color33);
                    }
                    if (!colorLists.getString("color4").equals("null")) {
                        JSONArray color4 = colorLists.getJSONArray("color4");
                        List<String> color44 = new ArrayList<String>();
                        for (int j = 0; j < color4.length(); j++) {
                            color44.add(color4.get(j).toString());
                        }
                        colormap.put("861", color44);
                    }
                    if (!colorLists.getString("color5").equals("null")) {
                        JSONArray color5 = colorLists.getJSONArray("color5");
                        List<String> color55 = new ArrayList<String>();
                        for (int j = 0; j < color5.length(); j++) {
                            color55.add(color5.get(j).toString());
                        }
                        colormap.put("368", color55);
                    }
                    if (!colorLists.getString("color6").equals("null")) {
                        JSONArray color6 = colorLists.getJSONArray("color6");
                        List<String> color66 = new ArrayList<String>();
                        for (int j = 0; j < color6.length(); j++) {
                            color66.add(color6.get(j).toString());
                        }
                        colormap.put("966", color66);
                    }
                    if (!colorLists.getString("color7").equals("null")) {
                        JSONArray color7 = colorLists.getJSONArray("color7");
                        List<String> color77 = new ArrayList<String>();
                        for (int j = 0; j < color7.length(); j++) {
                            color77.add(color7.get(j).toString());
                        }
                        colormap.put("965", color77);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only a toast is shown here. colormap keeps whatever it held, which after a first
                // failed request is nothing, so opening a colour list reports a data error.
                Toast.makeText(P10_ProjectBudget.this, "请求网络超时，请检查网络", Toast.LENGTH_LONG).show();
            }
        });
        // The tag lets this request be cancelled by tag through the same queue it is added to.
        jsonRequest.setTag("ColorData22");
        Myapplication.getHttpQueues().add(jsonRequest);
    }

    /**
     * editText监听事件
     */
    private void data() {
        // Each watcher mirrors its field into the matching string field as the user types, turning
        // "" into "1". It then hands the value, the Editable and the field to decimalPoint. Only
        // afterTextChanged does any work; the other two callbacks are empty.
        edLenth.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Lnum = s.toString();
                if (Lnum.equals("")) {
                    Lnum = "1";
                }
                decimalPoint(Lnum, s, edLenth);
            }
        });

        edHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Hnum = s.toString();
                if (Hnum.equals("")) {
                    Hnum = "1";
                }
                decimalPoint(Hnum, s, edHeight);
            }
        });
        edMoLenth.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                moL = s.toString();
                if (moL.equals("")) {
                    moL = "1";
                }
                decimalPoint(moL, s, edMoLenth);
            }
        });

        edMoHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                moH = s.toString();
                if (moH.equals("")) {
                    moH = "1";
                }
                decimalPoint(moH, s, edMoHeight);
            }
        });
        //	圆弧proportion
        arc_lengthET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                arc_lengthET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        arc_length = s.toString();
                        if (arc_length.equals("")) {
                            arc_length = "1";
                        }
                        decimalPoint(arc_length, s, arc_lengthET);
                        // In chord mode (arc_rb1) the chord and height drive the calculation. In
                        // radius mode, arcCalculate writes this field itself, and this check keeps
                        // that write from starting another calculation from the value being
                        // written.
                        if (arc_rb1.isChecked()) {
                            arcCalculate();
                        }
                    }
                });
            }
        });

        arc_heightET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                arc_heightET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        arc_height = s.toString();
                        if (arc_height.equals("")) {
                            arc_height = "1";
                        }
                        decimalPoint(arc_height, s, arc_heightET);
                        if (arc_rb1.isChecked()) {
                            arcCalculate();
                        }
                    }
                });
            }
        });
        arc_radiusET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                arc_radiusET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        arc_radius = s.toString();
                        if (arc_radius.equals("")) {
                            arc_radius = "1";
                        }
                        decimalPoint(arc_radius, s, arc_radiusET);
                        // Radius and angle are inputs only in radius mode (arc_rb2). In chord
                        // mode, arcCalculate writes its derived radius and angle into these
                        // fields, and this check keeps each of those writes from triggering
                        // another recalculation.
                        if (arc_rb2.isChecked()) {
                            arcCalculate();
                        }
                    }
                });
            }
        });
        arc_AngleET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                arc_AngleET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        arc_Angle = s.toString();
                        if (arc_Angle.equals("")) {
                            arc_Angle = "1";
                        }
                        decimalPoint(arc_Angle, s, arc_AngleET);
                        if (arc_rb2.isChecked()) {
                            arcCalculate();
                        }
                    }
                });
            }
        });
        // arc_HeightET is watched directly rather than through a focus listener, and it feeds only
        // the area step. Any edit therefore recalculates in whichever mode is active. arcCalculate
        // never writes this field, so calling it from here cannot loop.
        arc_HeightET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                arc_Height = s.toString();
                if (arc_Height.equals("")) {
                    arc_Height = "1";
                }
                decimalPoint(arc_Height, s, arc_HeightET);
                arcCalculate();
            }
        });
    }

    /**
     * 圆弧计算方法
     */
    @SuppressLint("SetTextI18n")
    private void arcCalculate() {
        //拱亚计算
        if (arc_rb1.isChecked()) {
            // Chord mode: L is the chord and H the rise of the arc. The radius follows from R =
            // L²/(8H) + H/2. For L = 4 and H = 1 that gives 16/8 + 0.5 = 2.5.
            double L = Double.parseDouble(arc_length);
            double H = Double.parseDouble(arc_height);
            // H divides L*L, so it must be positive. A zero or negative rise leaves the radius,
            // angle and arc-length fields as they were.
            if (H > 0.0) {
                double radius = ((L * L / 8 / H) + H / 2);
                // setScale(3, ROUND_HALF_UP) rounds each displayed value to three decimals, so 2.5
                // shows as 2.500. The later steps reuse these rounded values, so they agree with
                // what the fields show.
                BigDecimal radiusOne = new BigDecimal(radius).setScale(3, BigDecimal.ROUND_HALF_UP);
                arc_radiusET.setText(radiusOne.toString());

                double all = Math.asin(L * 0.5 / radiusOne.doubleValue()) * 2;
                // The angle comes from atan2(L/2, H). For L = 4 and H = 1 this is 1.1071 rad,
                // doubled to 2.2143 rad, and multiplying by 57.29577951308232 turns it into 126.87
                // degrees. 180 − 126.87 = 53.13 is half the central angle, so the angle field gets
                // 106.260.
                all = Math.atan2(L * 0.5, H) * 2;
                double Angle = 180 - all * 57.29577951308232;
                BigDecimal centralAngle = new BigDecimal((Angle * 2)).setScale(3, BigDecimal.ROUND_HALF_UP);
                arc_AngleET.setText(centralAngle.toString());
                // Arc length is the central angle's share of a full turn times the circumference:
                // 106.260 / 360 × 2π × 2.500 ≈ 4.636.
                double length = (((centralAngle.doubleValue()) / 360) * 2 * Math.PI * radiusOne.doubleValue());
                BigDecimal arcLength = new BigDecimal(length).setScale(3, BigDecimal.ROUND_HALF_UP);
                arc_LengthET.setText(arcLength.toString());
            }
        }
        // Radius mode: r and the angle a in degrees give the arc length r·θ, the chord 2r·sin(θ/2)
        // and the rise r − r·cos(θ/2), with θ in radians. For r = 1 and a = 180, θ = π, so the
        // fields get 3.142, 2.000 and 1.000. Writing the chord and height fields does not
        // recalculate, because their watchers do so only in chord mode.
        if (arc_rb2.isChecked()) {
            double r = Double.parseDouble(arc_radius);
            double a = Double.parseDouble(arc_Angle);
            double angle = (a * Math.PI / 180);
            BigDecimal length = new BigDecimal(r * (2 * (angle / 2))).setScale(3, BigDecimal.ROUND_HALF_UP);
            arc_LengthET.setText(length.toString());

            BigDecimal chord = new BigDecimal(2 * Math.sin((angle / 2)) * r).setScale(3, BigDecimal.ROUND_HALF_UP);
            arc_lengthET.setText(chord.toString());
            BigDecimal height = new BigDecimal(r - Math.cos(angle / 2) * r).setScale(3, BigDecimal.ROUND_HALF_UP);
            arc_heightET.setText(height.toString());
        }
        // The area is arc length times arc_Height, with the length read from the arc-length field
        // so it comes from whichever mode last filled it. The step is skipped while that field is
        // still empty, for example before any mode has produced a length. With length 4.636 and
        // height 2, the size field shows 9.272.
        if (!arc_LengthET.getText().toString().equals("") && !arc_Height.equals("")) {
            double len = Double.parseDouble(arc_LengthET.getText().toString());
            double hei = Double.parseDouble(arc_Height);
            BigDecimal area = new BigDecimal(len * hei).setScale(3, BigDecimal.ROUND_HALF_UP);

            arc_SizeET.setText(area.toString());
        }
    }

    /**
     * 点击事件
     */
    private View.OnClickListener Listener = new View.OnClickListener() {
        // Plus and minus buttons for the numeric fields. Each case reads the field as a
        // BigDecimal, so decimal steps add exactly (1.2 + 0.01 gives 1.21), and writes the result
        // back with setText. That fires the field's watcher, which updates its string field and
        // any arc recalculation. A decrement happens only when the value is at least one step, so
        // 0.5 with a step of 1 stays 0.5. Empty fields are left alone.
        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View arg0) {
            String e1;
            switch (arg0.getId()) {
                case R.id.p10project_arc_iv1_1: {
                    e1 = arc_lengthET.getText().toString();
                    // The chord and height steppers work only in chord mode, and the radius and
                    // angle steppers below work only in radius mode. This matches which pair of
                    // inputs RBListener enables.
                    if (arc_rb1.isChecked() && !e1.equals("")) {
                        decimal = new BigDecimal(e1);
                        decimal = decimal.add(new BigDecimal(1));
                        arc_lengthET.setText(decimal.toString());
                    }
                }
                break;
                case R.id.p10project_arc_iv1_2: {
                    e1 = arc_lengthET.getText().toString();
                    if (arc_rb1.isChecked() && !e1.equals("")) {
                        decimal = new BigDecimal(e1);
                        if (decimal.compareTo(new BigDecimal("1")) >= 0) {
                            decimal = decimal.subtract(new BigDecimal("1"));
                            arc_lengthET.setText(decimal.toString());
                        }
                    }
                }
                break;
                case R.id.p10project_arc_iv2_1: {
                    e1 = arc_heightET.getText().toString();
                    if (arc_rb1.isChecked() && !e1.equals("")) {
                        decimal = new BigDecimal(e1);
                        decimal = decimal.add(new BigDecimal(1));
                        arc_heightET.setText(decimal.toString());
                    }
                }
                break;
                case R.id.p10project_arc_iv2_2: {
                    e1 = arc_heightET.getText().toString();
                    if (arc_rb1.isChecked() && !e1.equals("")) {
                        decimal = new BigDecimal(e1);
                        if (decimal.compareTo(new BigDecimal("1")) >= 0) {
                            decimal = decimal.subtract(new BigDecimal("1"));
                            arc_heightET.setText(decimal.toString());
                        }
                    }
                }
                break;
                case R.id.p10project_arc_iv3_1: {
                    e1 = arc_radiusET.getText().toString();
                    if (arc_rb2.isChecked() && !e1.equals("")) {
                        decimal = new BigDecimal(e1);
                        decimal = decimal.add(new BigDecimal(1));
                        arc_radiusET.setText(decimal.toString());
                    }
                }
                break;
                case R.id.p10project_arc_iv3_2: {
                    e1 = arc_radiusET.getText().toString();
                    if (arc_rb2.isChecked() && !e1.equals("")) {
                        decimal = new BigDecimal(e1);
                        if (decimal.compareTo(new BigDecimal("1")) >= 0) {
                            decimal = decimal.subtract(new BigDecimal("1"));
                            arc_radiusET.setText(decimal.toString());
                        }
                    }
                }
                break;
                case R.id.p10project_arc_iv4_1: {
                    e1 = arc_AngleET.getText().toString();
                    if (arc_rb2.isChecked() && !e1.equals("")) {
                        decimal = new BigDecimal(e1);
                        decimal = decimal.add(new BigDecimal(1));
                        arc_AngleET.setText(decimal.toString());
                    }
                }
                break;
                case R.id.p10project_arc_iv4_2: {
                    e1 = arc_AngleET.getText().toString();
                    if (arc_rb2.isChecked() && !e1.equals("")) {
                        decimal = new BigDecimal(e1);
                        if (decimal.compareTo(new BigDecimal("1")) >= 0) {
                            decimal = decimal.subtract(new BigDecimal("1"));
                            arc_AngleET.setText(decimal.toString());
                        }
                    }
                }
                break;
                case R.id.p10project_arc_iv6_1: {
                    // The arc-height and ground-height steppers change their fields by 1 whatever
                    // arc mode is selected, or when none is.
                    e1 = arc_HeightET.getText().toString();
                    if (!e1.equals("")) {
                        decimal = new BigDecimal(e1);
                        decimal = decimal.add(new BigDecimal(1));
                        arc_HeightET.setText(decimal.toString());
                    }
                }
                break;
                case R.id.p10project_arc_iv6_2: {
                    e1 = arc_HeightET.getText().toString();
                    if (!e1.equals("")) {
                        decimal = new BigDecimal(e1);
                        if (decimal.compareTo(new BigDecimal("1")) >= 0) {
                            decimal = decimal.subtract(new BigDecimal("1"));
                            arc_HeightET.setText(decimal.toString());
                        }
                    }
                }
                break;
                case R.id.p10project_groundHeight2_1: {
                    e1 = groundHeightET.getText().toString();
                    if (!e1.equals("")) {
                        decimal = new BigDecimal(e1);
                        decimal = decimal.add(new BigDecimal(1));
                        groundHeightET.setText(decimal.toString());
                    }
                }
                break;
                case R.id.p10project_groundHeight2_2: {
                    e1 = groundHeightET.getText().toString();
                    if (!e1.equals("")) {
                        decimal = new BigDecimal(e1);
                        if (decimal.compareTo(new BigDecimal("1")) >= 0) {
                            decimal = decimal.subtract(new BigDecimal("1"));
                            groundHeightET.setText(decimal.toString());
                        }
                    }
                }
                break;
                case R.id.p10project_iv1_1:
                    // The custom size fields step by 0.01, while the module fields further down
                    // step by 1. A value such as 0.009 cannot be decreased, since it is below
                    // 0.01.
                    if (!edLenth.getText().toString().equals("")) {
                        decimal = new BigDecimal(edLenth.getText().toString());
                        decimal = decimal.add(new BigDecimal("0.01"));
                        edLenth.setText(decimal.toString());
                    }
                    break;
                case R.id.p10project_iv1_2:
                    if (!edLenth.getText().toString().equals("")) {
                        decimal = new BigDecimal(edLenth.getText().toString());
                        if (decimal.compareTo(new BigDecimal("0.01")) >= 0) {
                            decimal = decimal.subtract(new BigDecimal("0.01"));
                            edLenth.setText(decimal.toString());
                        }
                    }
                    break;
                case R.id.p10project_iv1_3:
                    if (!edHeight.getText().toString().equals("")) {
                        decimal = new BigDecimal(edHeight.getText().toString());
                        decimal = decimal.add(new BigDecimal("0.01"));
                        edHeight.setText(decimal.toString());
                    }
                    break;
                case R.id.p10project_iv1_4:
                    if (!edHeight.getText().toString().equals("")) {
                        decimal = new BigDecimal(edHeight.getText().toString());
                        if (decimal.compareTo(new BigDecimal("0.01")) >= 0) {
                            decimal = decimal.subtract(new BigDecimal("0.01"));
                            edHeight.setText(decimal.toString());
                        }
                    }
                    break;
                case R.id.p10project_iv2_1:
                    if (!edMoLenth.getText().toString().equals("")) {
                        decimal = new BigDecimal(edMoLenth.getText().toString());
                        decimal = decimal.add(new BigDecimal("1"));
                        edMoLenth.setText(decimal.toString());
                    }
                    break;
                case R.id.p10project_iv2_2:
                    if (!edMoLenth.getText().toString().equals("")) {
                        decimal = new BigDecimal(edMoLenth.getText().toString());
                        if (decimal.compareTo(new BigDecimal("1")) >= 0) {
                            decimal = decimal.subtract(new BigDecimal("1"));
                            edMoLenth.setText(decimal.toString());
                        }
                    }
                    break;
                case R.id.p10project_iv2_3:
                    if (!edMoHeight.getText().toString().equals("")) {
                        decimal = new BigDecimal(edMoHeight.getText().toString());
                        decimal = decimal.add(new BigDecimal("1"));
                        edMoHeight.setText(decimal.toString());
                    }
                    break;
                case R.id.p10project_iv2_4:
                    if (!edMoHeight.getText().toString().equals("")) {
                        decimal = new BigDecimal(edMoHeight.getText().toString());
                        if (decimal.compareTo(new BigDecimal("1")) >= 0) {
                            decimal = decimal.subtract(new BigDecimal("1"));
                            edMoHeight.setText(decimal.toString());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void AllInfoMethod() {
        // Sends a GET to the gongchengs/delete_mozu endpoint with the stored user_id, or an empty
        // id if none is saved. The success body is ignored; only a failure shows a toast. The
        // retry policy waits 20000 ms, retries once and keeps the same timeout on the retry
        // (multiplier 1.0). The reset button calls this before clearing the form, and nothing
        // waits for the reply.
        String url = AddressData.URLhead + "?c=gongchengs&a=delete_mozu&user_id=" + sp.getString("user_id", "");
        // 网络请求
        final JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(JSONObject jsonObject) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(P10_ProjectBudget.this, "网络请求超时，请重新加载！", Toast.LENGTH_LONG).show();
            }
        });
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        jsonRequest.setTag("p10ProjectBudget");//请求标签
        Myapplication.getHttpQueues().add(jsonRequest);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onRestart() {
        // When the user returns to this screen, the attribute ids and names saved under projectSX
        // and projectSXName are parsed as JSON arrays, and the names are joined into MLHname. A
        // string that is not a JSON array lands in the catch. onDestroy removes these keys along
        // with projectPrice.
        sp.getString("projectPrice", "");
        String STRSX = sp.getString("projectSX", "");
        String STRSXName = sp.getString("projectSXName", "");
        if (!STRSX.equals("") && !STRSX.equals("") && !STRSXName.equals("")) {
            StringBuffer MLHname = new StringBuffer();
            try {
                new JSONArray(STRSX);//以上触发属性的id
                JSONArray MLHNMarray = new JSONArray(STRSXName);//以上触发属性的name
                for (int i = 0; i < MLHNMarray.length(); i++) {
                    MLHname.append(MLHNMarray.get(i).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, toa, 600).show();
            }
        }
        super.onRestart();
    }

    /**
     * RadioButton的点击事件
     */
    private View.OnClickListener RBListener = new View.OnClickListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View v) {
            // Handles clicks on the three colour buttons, the two colour text views and the two
            // arc-mode buttons. Each colour case sets all three checked states itself, so exactly
            // one of them stays checked after a click.
            switch (v.getId()) {
                case R.id.p10project_rb1_1: {
                    // Picking the first colour option gives tv_1 a default name and makes it open
                    // the colour list, while tv_2 is emptied and stops responding. rgb1_3, the
                    // indoor environment button, is enabled again because only the third option
                    // disables it.
                    rgb1_3.setEnabled(true);
                    rb1_1.setChecked(true);
                    rb1_2.setChecked(false);
                    rb1_3.setChecked(false);
                    tv_2.setOnClickListener(null);
                    tv_2.setText("");
                    tv_2.setHint("双色");
                    tv_1.setText("红色");
                    tv_1.setOnClickListener(RBListener);
                    color = rb1_1.getHint().toString();
                }
                break;
                case R.id.p10project_rb1_2: {
                    rgb1_3.setEnabled(true);
                    rb1_1.setChecked(false);
                    rb1_2.setChecked(true);
                    rb1_3.setChecked(false);
                    tv_1.setOnClickListener(null);
                    tv_1.setText("");
                    tv_1.setHint("单色");
                    tv_2.setText("红绿");
                    tv_2.setOnClickListener(RBListener);
                    color = rb1_2.getHint().toString();
                }
                break;
                case R.id.p10project_rb1_3: {
                    // The third option disables and unchecks rgb1_3, so indoor cannot be paired
                    // with it; rg1's listener does the reverse by disabling rb1_3 when indoor is
                    // picked. Both text views stop opening the list, and color takes this button's
                    // text rather than its hint.
                    rgb1_3.setEnabled(false);
                    rgb1_3.setChecked(false);
                    rb1_1.setChecked(false);
                    rb1_2.setChecked(false);
                    rb1_3.setChecked(true);
                    tv_1.setOnClickListener(null);
                    tv_2.setOnClickListener(null);
                    tv_1.setText("");
                    tv_2.setText("");
                    tv_1.setHint("单色");
                    tv_2.setHint("双色");
                    color = rb1_3.getText().toString();
                }
                break;
                case R.id.p10project_tv3_1: {
                    //显示颜色
                    textV = tv_1;
                    if (rb1_1.isChecked()) {
                        goodsShowWindow(v, 1);
                    }
                }
                break;
                case R.id.p10project_tv3_2: {
                    //显示颜色
                    textV = tv_2;
                    if (rb1_2.isChecked()) {
                        goodsShowWindow(v, 2);
                    }
                }
                break;
                case R.id.p10project_arc_rb1: {
                    // Chord mode: Arctype takes the button's text. The chord and height inputs are
                    // enabled in dark grey, while radius and angle are disabled in light grey,
                    // since arcCalculate fills them in this mode.
                    Arctype = arc_rb1.getText().toString();
                    arc_rb1.setChecked(true);
                    arc_rb2.setChecked(false);
                    arc_lengthET.setEnabled(true);
                    arc_heightET.setEnabled(true);
                    arc_radiusET.setEnabled(false);
                    arc_AngleET.setEnabled(false);
                    arc_lengthET.setTextColor(Color.parseColor("#666666"));
                    arc_heightET.setTextColor(Color.parseColor("#666666"));
                    arc_t1.setTextColor(Color.parseColor("#666666"));
                    arc_t2.setTextColor(Color.parseColor("#666666"));
                    arc_t3.setTextColor(Color.parseColor("#cccccc"));
                    arc_radiusET.setTextColor(Color.parseColor("#cccccc"));
                    arc_t4.setTextColor(Color.parseColor("#cccccc"));
                    arc_AngleET.setTextColor(Color.parseColor("#cccccc"));
                }
                break;
                case R.id.p10project_arc_rb2: {
                    // Radius mode is the mirror image: radius and angle become the editable pair,
                    // and chord and height are greyed out because arcCalculate writes them.
                    Arctype = arc_rb2.getText().toString();
                    arc_rb1.setChecked(false);
                    arc_rb2.setChecked(true);
                    arc_lengthET.setEnabled(false);
                    arc_heightET.setEnabled(false);
                    arc_radiusET.setEnabled(true);
                    arc_AngleET.setEnabled(true);
                    arc_radiusET.setTextColor(Color.parseColor("#666666"));
                    arc_AngleET.setTextColor(Color.parseColor("#666666"));
                    arc_t3.setTextColor(Color.parseColor("#666666"));
                    arc_t4.setTextColor(Color.parseColor("#666666"));
                    arc_lengthET.setTextColor(Color.parseColor("#cccccc"));
                    arc_heightET.setTextColor(Color.parseColor("#cccccc"));
                    arc_t1.setTextColor(Color.parseColor("#cccccc"));
                    arc_t2.setTextColor(Color.parseColor("#cccccc"));
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Filled asynchronously by ColorData with up to seven keys, each mapped to a List<String> of
     * colour names. goodsShowWindow reads it by the key it derives from environment and color.
     */
    private Map<String, Object> colormap = new HashMap<String, Object>();

    /**
     * 显示下拉列表颜色数据
     */
    @SuppressWarnings("unchecked")
    @SuppressLint("WrongConstant")
    private void goodsShowWindow(View parent, final int which) {
        // Builds a drop-down of colour names under textV and writes the picked name into tv_1 when
        // which is 1, or into tv_2 when which is 2. The popup is as wide as textV and sits just
        // below parent, at parent's screen position plus textV's height. It is shown first, and
        // the rows are added after the checks below.
        View view = LayoutInflater.from(this).inflate(R.layout.shopgoods, null);
        LinearLayout Show = (LinearLayout) view.findViewById(R.id.projectLL);
        gPopupWindow = new PopupWindow(view, textV.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        gPopupWindow.setFocusable(true);
        gPopupWindow.setOutsideTouchable(true);
        // A non-null background, together with setOutsideTouchable, lets the popup close when the
        // user taps outside it.
        gPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        gPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] + textV.getHeight());
        if (environment.equals("") || color.equals("")) {
            Toast.makeText(getApplicationContext(), "注：使用环境或颜色要求必须选择！", 1000).show();
            return;
        }
        if (colormap.size() == 0) {
            Toast.makeText(getApplicationContext(), "数据错误，请联系客服！", 1000).show();
            return;
        }
        // The key starts at "967" and is chosen from environment and color. All-outdoor (全户外)
        // gives "370" for 双色 and "969" for 炫彩. Semi-outdoor (半户外) gives "861" for 炫彩, refuses 双色,
        // and gives "368" otherwise. Indoor (室内屏) gives "966" for 双色 and "965" for any colour but
        // 炫彩, which keeps "967". Any other environment keeps "967". For example, 半户外 with 单色 ends
        // at "368".
        String colorKey = "967";
        if (environment.equals("全户外")) {
            if (color.equals("双色")) {
                colorKey = "370";
            } else if (color.equals("炫彩")) {
                colorKey = "969";
            }
        }
        if (environment.equals("半户外")) {
            if (color.equals("炫彩")) {
                colorKey = "861";
            } else if (color.equals("双色")) {
                // 双色 is not offered for semi-outdoor, so the second text view goes back to its
                // hint and no list is built. The next button repeats this rule before launching.
                tv_2.setText("");
                tv_2.setHint("双色");
                Toast.makeText(getApplicationContext(), "注：半户外模组不能选择双色！", 1000).show();
                return;
            } else {
                colorKey = "368";
            }
        }
        if (environment.equals("室内屏")) {
            if (color.equals("双色")) {
                colorKey = "966";
            } else if (!color.equals("炫彩")) {
                colorKey = "965";
            }
        }
        System.out.println(colorKey + ">>>>>>>>>>98989998989>>>");
        // ColorData leaves a key out when the server sends null for it, so a missing list ends
        // here the same way an empty map does.
        final List<String> strArray = (List<String>) colormap.get(colorKey);
        if (strArray == null) {
            Toast.makeText(getApplicationContext(), "数据错误，请联系客服！", 1000).show();
            return;
        }
        if (which == 1) {
            // Each row's tag is its index in strArray, and the click handler reads the tag back to
            // fetch the name, so the row clicked and the name written always match. After each
            // row, a full-width view 1 pixel high is added as a divider.
            for (int i = 0; i < strArray.size(); i++) {
                TextView strtext = new TextView(this);
                strtext.setText(strArray.get(i).toString());
                strtext.setTextSize(16);
                strtext.setTag(i);
                strtext.setTextColor(Color.parseColor("#fafbfc"));
                strtext.setPadding(0, 10, 0, 10);
                strtext.setGravity(Gravity.CENTER);
                TextView fen = new TextView(this);
                fen.setBackgroundColor(Color.parseColor("#fafbfc"));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                Show.addView(strtext);
                Show.addView(fen, params);
                strtext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_1.setText(strArray.get(((Integer) strtext.getTag())).toString());
                        gPopupWindow.dismiss();
                    }
                });
            }
        }
        if (which == 2) {
            // colorS is recreated each time the second list opens, with "红绿" as its only entry;
            // onDestroy clears it.
            colorS = new ArrayList<String>();
            colorS.add("红绿");
            for (int i = 0; i < strArray.size(); i++) {
                TextView strtext = new TextView(this);
                strtext.setText(strArray.get(i).toString());
                strtext.setTextSize(16);
                strtext.setTag(i);
                strtext.setTextColor(Color.parseColor("#fafbfc"));
                strtext.setPadding(0, 10, 0, 10);
                strtext.setGravity(Gravity.CENTER);
                TextView fen = new TextView(this);
                fen.setBackgroundColor(Color.parseColor("#fafbfc"));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                Show.addView(strtext);
                Show.addView(fen, params);
                strtext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_2.setText(strArray.get(((Integer) strtext.getTag())).toString());

                        gPopupWindow.dismiss();
                    }
                });
            }
        }
    }

    @SuppressLint("WorldReadableFiles")
    private void init() {
        // Binds every view and listener, then preselects the form from the goodsName extra.
        // ChangeListener is attached to rgSize before rgSize.check is called below, so that check
        // already runs the size case: it sets ptway, shows the module layout and enables the
        // module fields.
        sp = getSharedPreferences("User", MODE_PRIVATE);
        editot = sp.edit();
        Intent intent = getIntent();
        String name = intent.getStringExtra("goodsName");
        ptLL = (LinearLayout) findViewById(R.id.p10project_budget_ptLL);
        moLL = (LinearLayout) findViewById(R.id.p10project_budget_moLL);
        rbSize1 = (RadioButton) findViewById(R.id.p10projectsize_rb1_1);
        rbSize2 = (RadioButton) findViewById(R.id.p10projectsize_rb1_2);
        rgSize = (RadioGroup) findViewById(R.id.p10projectsize_rg1_1);
        rgPing = (RadioGroup) findViewById(R.id.p10projectsize_rg2_1);
        noArcGroup = (RadioGroup) findViewById(R.id.p10projectsize_noArcGroup);
        NOacrLL = (LinearLayout) findViewById(R.id.p10projectsize_NOacrLL);
        AcrLL = (LinearLayout) findViewById(R.id.p10projectsize_acrLL);
        TextView txt = (TextView) findViewById(R.id.p10project_n);
        txt.setText(sp.getString("user_Name", "") + ","
                + this.getResources().getString(
                R.string.p10_project_all_t1_1));
        tv_1 = (TextView) findViewById(R.id.p10project_tv3_1);
        tv_2 = (TextView) findViewById(R.id.p10project_tv3_2);
        tv_1.setOnClickListener(RBListener);
        tv_2.setOnClickListener(RBListener);
        rg2 = (RadioGroup) findViewById(R.id.p10project_rg1_2);
        rg3 = (RadioGroup) findViewById(R.id.p10project_rg1_3);
        rg2.setOnCheckedChangeListener(ChangeListener);
        rg3.setOnCheckedChangeListener(ChangeListener);
        rgSize.setOnCheckedChangeListener(ChangeListener);
        rgPing.setOnCheckedChangeListener(ChangeListener);
        noArcGroup.setOnCheckedChangeListener(ChangeListener);

        arc_lengthET = (EditText) findViewById(R.id.p10project_arc_edit1_1);
        arc_heightET = (EditText) findViewById(R.id.p10project_arc_edit1_2);
        arc_radiusET = (EditText) findViewById(R.id.p10project_arc_edit1_3);
        arc_AngleET = (EditText) findViewById(R.id.p10project_arc_edit1_4);
        arc_LengthET = (EditText) findViewById(R.id.p10project_arc_edit1_5);
        arc_HeightET = (EditText) findViewById(R.id.p10project_arc_edit1_6);
        arc_SizeET = (EditText) findViewById(R.id.p10project_arc_edit1_7);
        arc_t1 = (TextView) findViewById(R.id.p10project_arc_t1);
        arc_t2 = (TextView) findViewById(R.id.p10project_arc_t2);
        arc_t3 = (TextView) findViewById(R.id.p10project_arc_t3);
        arc_t4 = (TextView) findViewById(R.id.p10project_arc_t4);
        arc_t5 = (TextView) findViewById(R.id.p10project_arc_t5);
        arc_rb1 = (RadioButton) findViewById(R.id.p10project_arc_rb1);
        arc_rb2 = (RadioButton) findViewById(R.id.p10project_arc_rb2);
        arc_rb1.setOnClickListener(RBListener);
        arc_rb2.setOnClickListener(RBListener);
        arc_iv1_1 = (ImageView) findViewById(R.id.p10project_arc_iv1_1);
        arc_iv1_2 = (ImageView) findViewById(R.id.p10project_arc_iv1_2);
        arc_iv2_1 = (ImageView) findViewById(R.id.p10project_arc_iv2_1);
        arc_iv2_2 = (ImageView) findViewById(R.id.p10project_arc_iv2_2);
        arc_iv3_1 = (ImageView) findViewById(R.id.p10project_arc_iv3_1);
        arc_iv3_2 = (ImageView) findViewById(R.id.p10project_arc_iv3_2);
        arc_iv4_1 = (ImageView) findViewById(R.id.p10project_arc_iv4_1);
        arc_iv4_2 = (ImageView) findViewById(R.id.p10project_arc_iv4_2);
        arc_iv6_1 = (ImageView) findViewById(R.id.p10project_arc_iv6_1);
        arc_iv6_2 = (ImageView) findViewById(R.id.p10project_arc_iv6_2);
        arc_iv1_1.setOnClickListener(Listener);
        arc_iv1_2.setOnClickListener(Listener);
        arc_iv2_1.setOnClickListener(Listener);
        arc_iv2_2.setOnClickListener(Listener);
        arc_iv3_1.setOnClickListener(Listener);
        arc_iv3_2.setOnClickListener(Listener);
        arc_iv4_1.setOnClickListener(Listener);
        arc_iv4_2.setOnClickListener(Listener);
        arc_iv6_1.setOnClickListener(Listener);
        arc_iv6_2.setOnClickListener(Listener);
        groundHeightET = (EditText) findViewById(R.id.project_budget_groundHeightET);
        groundHeight2_1 = (ImageView) findViewById(R.id.p10project_groundHeight2_1);
        groundHeight2_2 = (ImageView) findViewById(R.id.p10project_groundHeight2_2);
        groundHeight2_1.setOnClickListener(Listener);
        groundHeight2_2.setOnClickListener(Listener);
        iv1 = (ImageView) findViewById(R.id.p10project_iv1_1);
        iv2 = (ImageView) findViewById(R.id.p10project_iv1_2);
        iv3 = (ImageView) findViewById(R.id.p10project_iv1_3);
        iv4 = (ImageView) findViewById(R.id.p10project_iv1_4);
        iv1.setOnClickListener(Listener);
        iv2.setOnClickListener(Listener);
        iv3.setOnClickListener(Listener);
        iv4.setOnClickListener(Listener);
        edLenth = (EditText) findViewById(R.id.p10project_edit1_1);
        edHeight = (EditText) findViewById(R.id.p10project_edit1_2);
        ivmo1 = (ImageView) findViewById(R.id.p10project_iv2_1);
        ivmo2 = (ImageView) findViewById(R.id.p10project_iv2_2);
        ivmo3 = (ImageView) findViewById(R.id.p10project_iv2_3);
        ivmo4 = (ImageView) findViewById(R.id.p10project_iv2_4);
        ivmo1.setOnClickListener(Listener);
        ivmo2.setOnClickListener(Listener);
        ivmo3.setOnClickListener(Listener);
        ivmo4.setOnClickListener(Listener);

        edMoLenth = (EditText) findViewById(R.id.p10project_edit2_1);
        edMoHeight = (EditText) findViewById(R.id.p10project_edit2_2);

        // 从商品名称括号中的"高*长"读取模组尺寸
        if (name.equals("other")) {
            rgSize.check(rbSize2.getId());
        } else {
            rgSize.check(rbSize2.getId());
            // The text between the brackets is split on "*" into height, then length. For a name
            // ending in (160*320), NN is "160*320", so edMoHeight gets 160 and edMoLenth gets 320.
            // An ASCII bracket wins over a full-width one when both appear. With no closing
            // bracket after the opening one, NN is "" and nothing is filled in.
            if (name.contains("*")) {
                int start = 0;
                if (name.contains("（")) {
                    start = name.indexOf("（");
                }
                if (name.contains("(")) {
                    start = name.indexOf("(");
                }

                int endindex = 0;
                if (name.contains("）")) {
                    endindex = name.indexOf("）");
                }
                if (name.contains(")")) {
                    endindex = name.indexOf(")");
                }
                String NN = endindex > start ? name.substring(start + 1, endindex) : "";
                String a[] = NN.split("\\*");
                if (a.length > 1) {
                    edMoHeight.setText(a[0].toString());
                    edMoLenth.setText(a[1].toString());
                    // The watchers are attached later, by data, so moH and moL are copied from the
                    // fields here.
                    moH = edMoHeight.getText().toString();
                    moL = edMoLenth.getText().toString();
                }
            }
        }
        /**
         * 颜色选择
         */
        rb1_1 = (RadioButton) findViewById(R.id.p10project_rb1_1);
        rb1_2 = (RadioButton) findViewById(R.id.p10project_rb1_2);
        rb1_3 = (RadioButton) findViewById(R.id.p10project_rb1_3);
        rb1_1.setOnClickListener(RBListener);
        rb1_2.setOnClickListener(RBListener);
        rb1_3.setOnClickListener(RBListener);
        //根据商品名称自动选择
        if (name.contains("双色")) {
            // setChecked does not fire RBListener, which is a click listener, so the text-view
            // defaults and color are set by hand to match what a click would do. 双色 is tested
            // before 炫彩, and any other name falls back to the first option.
            rb1_2.setChecked(true);
            tv_2.setText("红绿");
            color = rb1_2.getHint().toString();
        } else if (name.contains("炫彩")) {
            rb1_3.setChecked(true);
            color = rb1_3.getText().toString();
        } else {
            rb1_1.setChecked(true);
            tv_1.setText("红色");
            color = rb1_1.getHint().toString();
        }
        /**
         * 使用环境选择
         */
        rg1 = (RadioGroup) findViewById(R.id.p10project_rg1_1);
        // Only a name containing one of the three environment words preselects rg1; otherwise
        // environment stays "" until the user picks one.
        RadioButton quanHuWai = (RadioButton) findViewById(R.id.p10project_rgb1_1);
        RadioButton banHuWai = (RadioButton) findViewById(R.id.p10project_rgb1_2);
        // colorrg1_1 is looked up by the same id as rb1_1, so both fields refer to the first
        // colour button.
        colorrg1_1 = (RadioButton) findViewById(R.id.p10project_rb1_1);
        rgb1_3 = (RadioButton) findViewById(R.id.p10project_rgb1_3);
        if (name.contains("全户外")) {
            rg1.check(quanHuWai.getId());
            environment = quanHuWai.getText().toString();
        } else if (name.contains("半户外")) {
            rg1.check(banHuWai.getId());
            environment = banHuWai.getText().toString();
        } else if (name.contains("室内")) {
            rg1.check(rgb1_3.getId());
            environment = rgb1_3.getText().toString();
        }

        // This listener is attached after the preselection above, so that check does not run it,
        // and a preselected indoor environment leaves rb1_3 enabled. Picking indoor later disables
        // rb1_3. If the first colour button is checked, it also clears that choice and sets color
        // to "", so a colour must be chosen again.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                environment = checkedRadioButton.getText().toString();
                if (environment.equals("室内屏")) {
                    rb1_3.setEnabled(false);
                    if (colorrg1_1.isChecked()) {
                        tv_1.setText("");
                        tv_1.setHint("单色");
                        color = "";
                        rb1_1.setChecked(false);
                    }
                } else {
                    rb1_3.setEnabled(true);
                }
            }
        });
        next1 = (Button) findViewById(R.id.p10project_gang_next);
        back = (ImageButton) findViewById(R.id.p10project_back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empties the shared AddressData.p10projectmap before closing, as onBackPressed
                // does.
                AddressData.p10projectmap.clear();
                P10_ProjectBudget.this.finish();
            }
        });
        next1.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View arg0) {
                // Checks the form, then launches P10ProjectBudget_Plan. The arc inputs and ground
                // height are read straight from their fields, while regular-screen sizes come from
                // Lnum and Hnum or from moL and moH.
                String groundHeight = groundHeightET.getText().toString();
                String h1 = arc_lengthET.getText().toString();
                String h2 = arc_heightET.getText().toString();
                String h3 = arc_radiusET.getText().toString();
                String h4 = arc_AngleET.getText().toString();
                String h5 = arc_HeightET.getText().toString();
                // incomplete collects every reason the form is incomplete; the regular and arc branches
                // add their own required inputs. ptway is not checked; the size mode is read from
                // the radio buttons directly.
                boolean incomplete = environment.equals("") || color.equals("") || ptping.equals("") || way.equals("") || groundHeight.equals("");
                if (ptArc.equals("常规屏")) {
                    // A regular screen needs a size mode plus both numbers for that mode. An arc
                    // screen needs a mode, that mode's two inputs, and the arc height in h5, which
                    // feeds both the area and the Height extra.
                    if (!rbSize1.isChecked() && !rbSize2.isChecked()) {
                        incomplete = true;
                    }
                    if (rbSize1.isChecked() && (Lnum.equals("") || Hnum.equals(""))) {
                        incomplete = true;
                    }
                    if (rbSize2.isChecked() && (moL.equals("") || moH.equals(""))) {
                        incomplete = true;
                    }
                } else {
                    if (!arc_rb1.isChecked() && !arc_rb2.isChecked()) {
                        incomplete = true;
                    }
                    if (arc_rb1.isChecked() && (h1.equals("") || h2.equals(""))) {
                        incomplete = true;
                    }
                    if (arc_rb2.isChecked() && (h3.equals("") || h4.equals(""))) {
                        incomplete = true;
                    }
                    if (h5.equals("")) {
                        incomplete = true;
                    }
                }
                if (incomplete) {
                    Toast.makeText(getApplicationContext(), "数据填写不完全！", 1000).show();
                    return;
                }
                // ChangeListener only warns when these pairs are picked, so the rule is enforced
                // here. For example, ptping 双面屏 with way 立柱方式 stops at this point.
                if (ptping.equals("双面屏") && (way.equals("靠墙直屏") || way.equals("立柱方式"))) {
                    Toast.makeText(getApplicationContext(), "注：双面屏不能搭配靠墙直屏或是立柱方式！", 1000).show();
                    return;
                } else {
                    // The ground height is stored under p10_groundHeight before the intent is
                    // built, so it is saved even when the semi-outdoor check below returns without
                    // launching.
                    edits.putString("p10_groundHeight", groundHeight);
                    edits.commit();
                    Intent in = new Intent(getApplicationContext(), P10ProjectBudget_Plan.class);
                    // Regular screens send Lnum and Hnum. Arc screens send the computed arc length
                    // and the arc-height field. Module sizes are sent in both cases.
                    if (ptArc.equals("常规屏")) {
                        in.putExtra("Length", Lnum);
                        in.putExtra("Height", Hnum);
                    } else {
                        in.putExtra("Length", arc_LengthET.getText().toString());
                        in.putExtra("Height", arc_HeightET.getText().toString());
                    }
                    in.putExtra("moLength", moL);
                    in.putExtra("moHeight", moH);
                    in.putExtra("ptway", ptway);
                    in.putExtra("ptping", ptping);
                    in.putExtra("environment", environment);
                    in.putExtra("way", way);
                    // When color is 单色, the extra carries the name picked into tv_1. When it is
                    // 双色, the extra is "双色" and the tv_2 pick goes out as colorss. Any other value
                    // is sent as it stands.
                    if (color.equals("单色")) {
                        in.putExtra("color", tv_1.getText().toString());
                    } else if (color.equals("双色")) {
                        in.putExtra("color", "双色");
                        in.putExtra("colorss", tv_2.getText().toString());
                    } else {
                        in.putExtra("color", color);
                    }
                    if (environment.equals("半户外") && color.equals("双色")) {
                        Toast.makeText(getApplicationContext(), "注：半户外模组不能选择双色！", 1000).show();
                        return;
                    } else {
                        startActivity(in);
                    }
                }

            }
        });

        UPnext = (Button) findViewById(R.id.p10project_gang_upnext);

        UPnext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Resets the form to blank and sends AllInfoMethod's request. The text fields are
                // cleared before the string fields are reset at the end, because clearing a field
                // runs its watcher, which writes "1" into Lnum, Hnum, moL or moH. The later
                // assignments put them back to "".
                AllInfoMethod();
                edLenth.setText("");
                edHeight.setText("");
                edMoLenth.setText("");
                edMoHeight.setText("");
                rb1_1.setOnClickListener(null);
                rb1_2.setOnClickListener(null);
                rb1_3.setOnClickListener(null);
                tv_1.setOnClickListener(null);
                tv_2.setOnClickListener(null);
                tv_1.setText("");
                tv_2.setText("");
                tv_1.setHint("单色");
                tv_2.setHint("双色");
                rb1_1.setChecked(false);
                rb1_2.setChecked(false);
                rb1_3.setChecked(false);
                // Each group's listener is detached around clearCheck, which would otherwise call
                // ChangeListener with checkedId -1, when no button is left to read a label from.
                rg2.setOnCheckedChangeListener(null);
                rg3.setOnCheckedChangeListener(null);
                rgPing.setOnCheckedChangeListener(null);
                rg2.clearCheck();
                rg3.clearCheck();
                rgPing.clearCheck();
                rg2.setOnCheckedChangeListener(ChangeListener);
                rg3.setOnCheckedChangeListener(ChangeListener);
                rgPing.setOnCheckedChangeListener(ChangeListener);
                //重置
                rb1_1.setOnClickListener(RBListener);
                rb1_2.setOnClickListener(RBListener);
                rb1_3.setOnClickListener(RBListener);
                tv_1.setOnClickListener(RBListener);
                tv_2.setOnClickListener(RBListener);
                Lnum = "";
                Hnum = "";
                moL = "";
                moH = "";
                way = "";
                ptping = "";
                color = "";
                ptway = "";
                Arctype = "";
                rgSize.setOnCheckedChangeListener(null);
                rgSize.clearCheck();
                rgSize.setOnCheckedChangeListener(ChangeListener);
                // Neither arc mode stays selected, so all four arc inputs stay disabled until
                // RBListener enables a pair.
                arc_rb1.setChecked(false);
                arc_rb2.setChecked(false);
                arc_lengthET.setEnabled(false);
                arc_heightET.setEnabled(false);
                arc_radiusET.setEnabled(false);
                arc_AngleET.setEnabled(false);
                arc_lengthET.setText("");
                arc_heightET.setText("");
                arc_radiusET.setText("");
                arc_AngleET.setText("");
                arc_LengthET.setText("");
                arc_HeightET.setText("");
                arc_SizeET.setText("");
                groundHeightET.setText("");
            }
        });
    }

    /**
     * 监听RadioGroup的状态信息
     */
    private RadioGroup.OnCheckedChangeListener ChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @SuppressLint("WrongConstant")
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // One listener serves rg2, rg3, rgSize, rgPing and noArcGroup, chosen by the group's
            // id. rg2 and rg3 together form a single choice of mounting way. Checking a button in
            // one clears the other, with its listener detached so the clear does not run this
            // code, and way takes the new button's text.
            switch (group.getId()) {
                case R.id.p10project_rg1_2: {
                    rg3.setOnCheckedChangeListener(null);
                    rg3.clearCheck();
                    rg3.setOnCheckedChangeListener(ChangeListener);
                    RadioButton checkedRadioButton = (RadioButton) findViewById(checkedId);
                    way = checkedRadioButton.getText().toString();
                    if (ptping.equals("双面屏") && way.equals("靠墙直屏")) {
                        String text = "双面屏不适合靠墙直屏安装，请选择落地支撑或吊装方式！";
                        if (AddressData.Store_id.equals("0") || AddressData.Store_id.equals("")) {
                            text = text + ".";
                        }
                        // The toast is created once. Afterwards only its text and duration change,
                        // so quick successive picks update the same toast object.
                        if (toast == null) {
                            toast = Toast.makeText(getApplicationContext(), text, 800);
                        } else {
                            toast.setText(text);
                            toast.setDuration(800);
                        }
                        toast.show();
                    }
                }
                break;
                case R.id.p10project_rg1_3: {
                    rg2.setOnCheckedChangeListener(null);
                    rg2.clearCheck();
                    rg2.setOnCheckedChangeListener(ChangeListener);
                    RadioButton checkedRadioButton = (RadioButton) findViewById(checkedId);
                    way = checkedRadioButton.getText().toString();
                    if (ptping.equals("双面屏") && way.equals("立柱方式")) {
                        if (toast == null) {
                            toast = Toast.makeText(getApplicationContext(), "双面屏不适合立柱方式安装，请选择落地支撑或吊装方式！", 800);
                        } else {
                            toast.setText("双面屏不适合立柱方式安装，请选择落地支撑或吊装方式！");
                            toast.setDuration(800);
                        }
                        toast.show();
                    }
                    // An arc screen cannot use 吊装方式, so the button is unchecked again and way is
                    // set back to "", and validation will then flag the missing way.
                    if (ptArc.equals("弧形屏") && way.equals("吊装方式")) {
                        if (toast == null) {
                            toast = Toast.makeText(getApplicationContext(), "提示：弧形屏不能选择吊装方式！", 800);
                        } else {
                            toast.setText("提示：弧形屏不能选择吊装方式！");
                            toast.setDuration(800);
                        }
                        toast.show();
                        checkedRadioButton.setChecked(false);
                        way = "";
                    }
                }
                break;
                case R.id.p10projectsize_rg1_1: {
                    RadioButton checkedRadioButton = (RadioButton) findViewById(checkedId);
                    // ptway takes the size button's text and is sent as an extra. noArcGroup and
                    // the reset button set it back to "".
                    ptway = checkedRadioButton.getText().toString();
                    // The size mode shows one of two input blocks: 选择尺寸 shows the custom length
                    // and height block, and any other label shows the module block. Only the
                    // fields of the shown block are enabled here, because noArcGroup disables all
                    // four.
                    if (checkedRadioButton.getText().toString().equals("选择尺寸")) {
                        ptLL.setVisibility(View.VISIBLE);
                        moLL.setVisibility(View.GONE);
                        edLenth.setEnabled(true);
                        edHeight.setEnabled(true);
                    } else {
                        moLL.setVisibility(View.VISIBLE);
                        ptLL.setVisibility(View.GONE);
                        edMoLenth.setEnabled(true);
                        edMoHeight.setEnabled(true);
                    }
                }
                break;
                case R.id.p10projectsize_rg2_1: {
                    RadioButton checkedRadioButton = (RadioButton) findViewById(checkedId);
                    ptping = checkedRadioButton.getText().toString();
                    // Picking 双面屏 only warns when the current way conflicts. The choice is kept,
                    // and the next button refuses the pair.
                    if (ptping.equals("双面屏")) {
                        if (way.equals("靠墙直屏")) {
                            if (toast == null) {
                                toast = Toast.makeText(getApplicationContext(), "靠墙直屏安装不适合双面屏，请选择单面屏！", 800);
                            } else {
                                toast.setText("靠墙直屏安装不适合双面屏，请选择单面屏！");
                                toast.setDuration(800);
                            }
                            toast.show();
                        }
                        if (way.equals("立柱方式")) {
                            if (toast == null) {
                                toast = Toast.makeText(getApplicationContext(), "立柱方式安装不适合双面屏，请选择单面屏！", 800);
                            } else {
                                toast.setText("立柱方式安装不适合双面屏，请选择单面屏！");
                                toast.setDuration(800);
                            }
                            toast.show();
                        }
                    }
                }
                break;
                case R.id.p10projectsize_noArcGroup: {
                    RadioButton checkedRadioButton = (RadioButton) findViewById(checkedId);
                    // Switching between regular and arc screens swaps the two layouts and drops
                    // 吊装方式 for arc screens. It then resets both the size mode and the arc mode,
                    // leaving every size and arc input disabled until a mode is picked again.
                    // Values already typed stay in their fields and string fields.
                    ptArc = checkedRadioButton.getText().toString();
                    if (ptArc.equals("常规屏")) {
                        NOacrLL.setVisibility(View.VISIBLE);
                        AcrLL.setVisibility(View.GONE);
                    } else {
                        NOacrLL.setVisibility(View.GONE);
                        AcrLL.setVisibility(View.VISIBLE);
                        if (way.equals("吊装方式")) {
                            rg3.setOnCheckedChangeListener(null);
                            rg3.clearCheck();
                            rg3.setOnCheckedChangeListener(ChangeListener);
                            way = "";
                        }
                    }
                    ptway = "";
                    Arctype = "";
                    rgSize.setOnCheckedChangeListener(null);
                    rgSize.clearCheck();
                    rgSize.setOnCheckedChangeListener(ChangeListener);
                    arc_rb1.setChecked(false);
                    arc_rb2.setChecked(false);
                    arc_lengthET.setEnabled(false);
                    arc_heightET.setEnabled(false);
                    arc_radiusET.setEnabled(false);
                    arc_AngleET.setEnabled(false);
                    edLenth.setEnabled(false);
                    edHeight.setEnabled(false);
                    edMoLenth.setEnabled(false);
                    edMoHeight.setEnabled(false);
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * 清空缓存并关闭页面
     */
    @Override
    public void onBackPressed() {
        // Back clears AddressData.p10projectmap and finishes, the same as the back button in the
        // layout.
        AddressData.p10projectmap.clear();
        finish();
    }

    /**
     * 页面销毁时释放资源
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onDestroy() {
        setContentView(R.layout.a);
        // Removes the three keys that onRestart reads, so they are not left behind in the User
        // preferences, and commits at once.
        editot.remove("projectPrice");
        editot.remove("projectSX");
        editot.remove("projectSXName");
        editot.commit();
        // The rest drops listeners and references held by this activity so the views and anonymous
        // listeners can be freed. Each one is null-checked because onCreate may have stopped
        // partway through init, before every view was bound.
        if (colorD != null) {
            colorD.clear();
            colorD = null;
        }
        if (colorS != null) {
            colorS.clear();
            colorS = null;
        }
        if (gPopupWindow != null) {
            gPopupWindow.setBackgroundDrawable(null);
            gPopupWindow = null;
        }
        textV = null;
        decimal = null;
        if (back != null) {
            back.setOnClickListener(null);
            back = null;
        }
        if (iv1 != null) {
            iv1.setOnClickListener(null);
            iv1 = null;
        }
        if (groundHeight2_1 != null) {
            groundHeight2_1.setOnClickListener(null);
            groundHeight2_1 = null;
        }
        if (groundHeight2_2 != null) {
            groundHeight2_2.setOnClickListener(null);
            groundHeight2_2 = null;
        }
        if (iv2 != null) {
            iv2.setOnClickListener(null);
            iv2 = null;
        }
        if (iv3 != null) {
            iv3.setOnClickListener(null);
            iv3 = null;
        }
        if (iv4 != null) {
            iv4.setOnClickListener(null);
            iv4 = null;
        }
        if (edLenth != null) {
            edLenth.addTextChangedListener(null);
            edLenth = null;
        }
        if (edHeight != null) {
            edHeight.addTextChangedListener(null);
            edHeight = null;
        }
        if (edMoLenth != null) {
            edMoLenth.addTextChangedListener(null);
            edMoLenth = null;
        }
        if (groundHeightET != null) {
            groundHeightET = null;
        }
        if (edMoHeight != null) {
            edMoHeight.addTextChangedListener(null);
            edMoHeight = null;
        }
        if (arc_lengthET != null) {
            arc_lengthET.setTextColor(0x00000000);
            arc_lengthET.setEnabled(false);
            arc_lengthET.addTextChangedListener(null);
            arc_lengthET = null;
        }
        if (arc_heightET != null) {
            arc_heightET.setTextColor(0x00000000);
            arc_heightET.setEnabled(false);
            arc_heightET.addTextChangedListener(null);
            arc_heightET = null;
        }
        if (arc_radiusET != null) {
            arc_radiusET.setTextColor(0x00000000);
            arc_radiusET.setEnabled(false);
            arc_radiusET.addTextChangedListener(null);
            arc_radiusET = null;
        }
        if (arc_AngleET != null) {
            arc_AngleET.setTextColor(0x00000000);
            arc_AngleET.setEnabled(false);
            arc_AngleET.addTextChangedListener(null);
            arc_AngleET = null;
        }
        if (arc_LengthET != null) {
            arc_LengthET.setTextColor(0x00000000);
            arc_LengthET.setEnabled(false);
            arc_LengthET.addTextChangedListener(null);
            arc_LengthET = null;
        }
        if (arc_HeightET != null) {
            arc_HeightET.setTextColor(0x00000000);
            arc_HeightET.setEnabled(false);
            arc_HeightET.addTextChangedListener(null);
            arc_HeightET = null;
        }
        arc_SizeET = null;
        if (arc_t1 != null) {
            arc_t1.setTextColor(0x00000000);
            arc_t1 = null;
        }
        if (arc_t2 != null) {
            arc_t2.setTextColor(0x00000000);
            arc_t2 = null;
        }
        if (arc_t3 != null) {
            arc_t3.setTextColor(0x00000000);
            arc_t3 = null;
        }
        if (arc_t4 != null) {
            arc_t4.setTextColor(0x00000000);
            arc_t4 = null;
        }
        if (arc_t5 != null) {
            arc_t5.setTextColor(0x00000000);
            arc_t5 = null;
        }
        if (arc_rb1 != null) {
            arc_rb1.setOnClickListener(null);
            arc_rb1.setButtonDrawable(0x00000000);
            arc_rb1 = null;
        }
        if (arc_rb2 != null) {
            arc_rb2.setOnClickListener(null);
            arc_rb2.setButtonDrawable(0x00000000);
            arc_rb2 = null;
        }
        if (arc_iv1_1 != null) {
            arc_iv1_1.setOnClickListener(null);
            arc_iv1_1.setBackgroundResource(0x00000000);
            arc_iv1_1 = null;
        }
        if (arc_iv1_2 != null) {
            arc_iv1_2.setOnClickListener(null);
            arc_iv1_2.setBackgroundResource(0x00000000);
            arc_iv1_2 = null;
        }
        if (arc_iv2_1 != null) {
            arc_iv2_1.setOnClickListener(null);
            arc_iv2_1.setBackgroundResource(0x00000000);
            arc_iv2_1 = null;
        }
        if (arc_iv2_2 != null) {
            arc_iv2_2.setOnClickListener(null);
            arc_iv2_2.setBackgroundResource(0x00000000);
            arc_iv2_2 = null;
        }
        if (arc_iv3_1 != null) {

            arc_iv3_1.setOnClickListener(null);
            arc_iv3_1.setBackgroundResource(0x00000000);
            arc_iv3_1 = null;
        }
        if (arc_iv3_2 != null) {
            arc_iv3_2.setOnClickListener(null);
            arc_iv3_2.setBackgroundResource(0x00000000);
            arc_iv3_2 = null;
        }
        if (arc_iv4_1 != null) {
            arc_iv4_1.setOnClickListener(null);
            arc_iv4_1.setBackgroundResource(0x00000000);
            arc_iv4_1 = null;
        }
        if (arc_iv4_2 != null) {
            arc_iv4_2.setOnClickListener(null);
            arc_iv4_2.setBackgroundResource(0x00000000);
            arc_iv4_2 = null;
        }
        if (arc_iv6_1 != null) {
            arc_iv6_1.setOnClickListener(null);
            arc_iv6_1.setBackgroundResource(0x00000000);
            arc_iv6_1 = null;
        }
        if (arc_iv6_2 != null) {
            arc_iv6_2.setOnClickListener(null);
            arc_iv6_2.setBackgroundResource(0x00000000);
            arc_iv6_2 = null;
        }
        if (tv_1 != null) {
            tv_1.setOnClickListener(null);
            tv_1 = null;
        }
        if (tv_2 != null) {
            tv_2.setOnClickListener(null);
            tv_2 = null;
        }
        if (rb1_1 != null) {
            rb1_1.setOnClickListener(null);
            rb1_1 = null;
        }
        if (rb1_2 != null) {
            rb1_2.setOnClickListener(null);
            rb1_2 = null;
        }
        if (rb1_3 != null) {
            rb1_3.setOnClickListener(null);
            rb1_3 = null;
        }
        if (ptLL != null) {
            ptLL.setVisibility(View.VISIBLE);
            ptLL = null;
        }

        if (moLL != null) {
            moLL.setVisibility(View.VISIBLE);
            moLL = null;
        }
        if (next1 != null) {
            next1.setOnClickListener(null);
            next1 = null;
        }
        if (UPnext != null) {
            UPnext.setOnClickListener(null);
            UPnext = null;
        }
        if (ivmo2 != null) {
            ivmo2.setOnClickListener(null);
            ivmo2 = null;
        }
        if (ivmo3 != null) {
            ivmo3.setOnClickListener(null);
            ivmo3 = null;
        }
        if (ivmo4 != null) {
            ivmo4.setOnClickListener(null);
            ivmo4 = null;
        }
        if (ivmo1 != null) {
            ivmo1.setOnClickListener(null);
            ivmo1 = null;
        }
        if (rg1 != null) {
            rg1.setOnCheckedChangeListener(null);
            rg1 = null;
        }
        if (rg2 != null) {
            rg2.setOnCheckedChangeListener(null);
            rg2 = null;
        }
        if (rg3 != null) {
            rg3.setOnCheckedChangeListener(null);
            rg3 = null;
        }

        if (rgSize != null) {
            rgSize.setOnCheckedChangeListener(null);
            rgSize = null;
        }
        if (rgPing != null) {
            rgPing.setOnCheckedChangeListener(null);
            rgPing = null;
        }

        if (noArcGroup != null) {
            noArcGroup.setOnCheckedChangeListener(null);
            noArcGroup = null;
        }

        LinearLayout noActLL = NOacrLL;
        if (noActLL != null) {
            noActLL.setVisibility(View.VISIBLE);
            NOacrLL = null;
        }

        LinearLayout actLL = AcrLL;
        if (actLL != null) {
            actLL.setVisibility(View.VISIBLE);
            AcrLL = null;
        }

        rgb1_3 = null;
        colorrg1_1 = null;
        rbSize1 = rbSize2 = null;
        toast = null;
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // On each finger-down, the keyboard is hidden if the focused view is an EditText and the
        // touch falls outside it; the event then goes through normal dispatch. Other actions go to
        // the window first and fall back to onTouchEvent when no view consumes them.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, motionEvent)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here, because isShouldHideInput returns false for null.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(motionEvent);
        }
        if (getWindow().superDispatchTouchEvent(motionEvent)) {
            return true;
        }
        return onTouchEvent(motionEvent);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true when v is an EditText and the touch lies strictly outside its box in window
        // coordinates. For a field at left 100 and top 200, 300 wide and 50 high, a touch at (150,
        // 220) is inside and keeps the keyboard. A touch at (50, 220), or exactly on the edge at
        // (100, 220), returns true. Any other view, or no focused view, returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            boolean result = !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);

            return result;
        }
        return false;
    }

}
