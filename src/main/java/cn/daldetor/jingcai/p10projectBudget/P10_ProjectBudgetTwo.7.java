package cn.daldetor.jingcai.p10projectBudget;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import cn.daldetor.jingcai.page.BaseActivity;

import java.math.BigDecimal;

import org.json.JSONArray;

// Project budget screen: material, labour and total-price calculations, and the restore
// handling that reads saved project values.
@SuppressLint({"ShowToast", "HandlerLeak"})
public class P10_ProjectBudgetTwo extends BaseActivity {

    private LinearLayout PowerLineLL;
    private TextView moUnit;        //模板验收数量/平
    private TextView moNum;        //模板验收数量
    private TextView moPrice;    //模板单价
    private TextView moAllP;        //模板总价
    private TextView mobUnit;    //支撑撑数量/个
    private TextView mobNum;    //支撑数量
    private TextView mobPrice;    //支撑单价
    private TextView mobAllP;    //支撑总价
    private TextView dybAllP;      //预埋件总价
    private TextView dyAllP;        //50砖模总价
    private TextView PTUnit;    //穿梁钢筋附件需要单位 /米
    private TextView PTAllP;        //穿梁钢筋附件总价
    private TextView fuName;    //取料侧条名称
    private TextView fuNum;        //取料侧条数量
    private TextView fuPrice;    //取料侧条单价
    private TextView fuAllP;        //取料侧条总价
    private TextView cTAllP;        //磁铁总价
    private TextView luoSAllP;    //螺栓总价
    private TextView xcGAllP;    //穿梁钢管总价
    private TextView xcfAllP;    //穿梁方管总价
    private TextView xCaiAllP;    //型材总价
    private TextView fangSallP;    //方管权总价
    private TextView fanallP;        //方管权总价
    private TextView PowerLineAllPrice;//电箱线总价
    private CheckBox mobCB1;    //模板有角
    private double renAllp;    //人工总价
    private double muAllp;    //木龙骨总价
    private double fuLAllp;    //辅料总价
    private double baoAllp;    //包装总价


    private String materials = "";//辅料界面传来的工料的参数的值

    private SharedPreferences sp;

    private String fuLprice;//辅料单价
    private String muLprice;//木龙骨单价
    private String baoZprice;//包装单价
    private String renGprice;//人工工价
    private String baomoBNum;//包模板数量
    private String munum;//木龙骨数量
    private String renFumoBNum;//人工辅料数量
    private String renNum;//人工数量
    private String baoZname;//包装材料名字
    private String moattrid;
    private boolean mogoods = false;//判断是否是材料模板
    private boolean xtattr = false;
    private String ptlength;//基础尺寸长
    private String ptheight;//基础尺寸高
    private String ptMoAnum;// 基础总展开面积
    private String ptMoHnum;//基础立面高
    private String xiangti;
    private TextView AllPs;
    private String ptping;//基础界面传来的平观念(包双面屏)
    private String cTorLuos;//基础界面传来的磁铁和螺丝
    private TextView AllP;
    private String PTlen;
    private String PThei;
    private String tv_size;// 传下来的料型单个面积

    // For profile steel, packaging, timber, accessory and labour costs all feed the accessory
    // total; other box types take a per-area price from the price field's tag instead.
    private void fuLiao() {
        //取料侧条
        if (xiangti.equals("型材方钢")) {
            if (mobCB1.isChecked()) {//可偶有角
                // Adds 2% rounded up, then formats to a whole number (half-up), e.g. area 10 gives
                // ceil(0.2)+10 = 11.
                baomoBNum = String.format("%." + 0 + "f", Math.ceil(conversion(ptMoAnum) * 0.02) + conversion(ptMoAnum));//包模板(验收数量+验收数量*0.02)
                renFumoBNum=String.format("%." + 0 + "f", conversion(mobNum.getText().toString()) + conversion(moNum.getText().toString()));//人工辅料(支撑数量+模板数量)
            } else { //无角
                baomoBNum = ptMoAnum;
                renFumoBNum=moNum.getText().toString();
            }
            if (conversion(ptlength) <= 4) {//小于等于4   木龙骨
                // For lengths up to 4, e.g. length 2, elevation height 2, height 1: (2.03*4 +
                // 1.15*2*5)/3 = 6.54, shown as "6.5".
                munum = String.format("%." + 1 + "f", (((conversion(ptlength) + 0.03) * (4 + (conversion(ptMoHnum) - 2) * 2) + ((conversion(ptheight) + 0.15) * 2 * (conversion(ptlength) / 0.5 + 1))) / 3));
            } else {
                // Over length 4, fixed values 4.06 and 4.3 replace the length, so timber no longer
                // grows with length.
                munum = String.format("%." + 1 + "f", (((4 + (conversion(ptMoHnum) - 2) * 2) * 4.06 + (conversion(ptheight) + 0.15) * 2 * (4.3 / 0.3)) / 3));
            }
            System.out.println("木龙骨" + munum);
            System.out.println(muLprice);
            muAllp = conversion(munum) * conversion(muLprice);//木龙骨总价
            baoAllp = conversion(baomoBNum) * conversion(baoZprice);//包装总价
            fuLAllp = conversion(renFumoBNum) * conversion(fuLprice);//辅料总价
            if (ptping.equals("双面屏")) {
                // Double-sided screens take 2.5 times the accepted quantity, rounded to a whole
                // number, e.g. 7 gives "18".
                renNum = String.format("%." + 0 + "f", conversion(moNum.getText().toString()) * (2.5));        //人工数量(验收数量 * 2.5)
                renAllp = conversion(renNum) * conversion(renGprice);//人工总价=人工数量*人工单价
            } else {
                renNum = moNum.getText().toString();
                System.out.println("人工"+renNum);
                System.out.println(renGprice);
                renAllp = conversion(renNum) * conversion(renGprice);//人工总价=人工数量*人工单价
            }
            if (materials.equals("购买材料")) {
                // When buying materials, only packaging is charged and the power-line row is
                // hidden, which also drops it from the total in appPrice.
                fuAllP.setText(Math.floor(baoAllp * 100 + 0.5) / 100 + "");//辅料总价
                PowerLineLL.setVisibility(View.GONE);
                fuName.setText(baoZname);
            } else {
                System.out.println(baoAllp);
                System.out.println(fuLAllp);
                System.out.println(muAllp);
                System.out.println(renAllp);
                // Rounds to two places by adding 0.5 after scaling, e.g. 3.456 gives 3.46.
                fuAllP.setText(Math.floor((baoAllp + fuLAllp + muAllp + renAllp) * 100 + 0.5) / 100 + "");//辅料总价
                PowerLineLL.setVisibility(View.VISIBLE);
                fuName.setText("辅料人工");
            }
            // Per-area price is derived from the text just written to fuAllP, so it must follow
            // the setText above.
            fuPrice.setText(Math.floor(conversion(fuAllP.getText().toString()) / conversion(tv_size) * 100 + 0.5) / 100 + "");
        } else {
            if (materials.equals("购买材料")) {
                fuNum.setText("0");
                fuPrice.setText("0");
                fuAllP.setText("0");
            } else {
                fuNum.setText(tv_size);
                fuPrice.setText(fuPrice.getTag().toString());
                // The tag price times the area, rounded half-up to 2 places.
                BigDecimal bd = new BigDecimal(conversion(fuPrice.getTag().toString()) * conversion(tv_size));
                bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                fuAllP.setText(bd.toString());
            }

        }
        // The grand total is always refreshed after the accessory total changes.
        appPrice();
    }

    private void appPrice() {
        double dH = conversion(moAllP.getText().toString());//模板总价
        double dH1 = conversion(PTAllP.getText().toString());//穿梁总价
        double dH2 = conversion(mobAllP.getText().toString());//支撑总价
        double dH3 = conversion(dybAllP.getText().toString());//预埋件总价
        double dH4 = conversion(fuAllP.getText().toString());//取料侧条总价
        double dH5 = conversion(dyAllP.getText().toString());//50砖摸总价
        double dH6 = conversion(PowerLineAllPrice.getText().toString());//电箱线总价
        double dH7 = conversion(fangSallP.getText().toString());//方管权总价
        double dH8 = conversion(fanallP.getText().toString());//方管权总价
        double dH9 = 0;//基础结算磁铁螺丝总价 按选择应该选一个零一个
        // Only one of magnet or bolt totals is counted; any value other than "磁铁" selects bolts.
        if (cTorLuos.equals("磁铁")) {
            dH9 = conversion(cTAllP.getText().toString());//磁铁总价
        } else {
            dH9 = conversion(luoSAllP.getText().toString());//螺栓总价
        }
        if (PowerLineLL.getVisibility() == View.GONE) {
            dH6 = 0;
        }
        double aD = 0;//总价
        if (xiangti.equals("型材方钢")) {
            double dHs = conversion(xCaiAllP.getText().toString());//型材总价
            double dHs1 = conversion(xcfAllP.getText().toString());//型材总价
            double dHs2 = conversion(xcGAllP.getText().toString());//型材总价
            // Profile totals count only for profile steel; the two square-tube totals count only
            // otherwise.
            aD = half(2, dH + dH1 + dH4 + dH5 + dHs + dHs1 + dHs2 + dH9).doubleValue();
        } else {
            aD = half(2, dH + dH1 + dH4 + dH5 + dH9 + dH7 + dH8).doubleValue();
        }
        // Support, embedded-part and power-line totals are added after the two-place rounding, so
        // the sum is rounded again below.
        aD = aD + dH2 + dH3 + dH6;
        AllP.setText("¥" + Math.floor(aD * 100 + 0.5) / 100 + "元");

        AllPs.setText(Math.floor(aD / conversion(tv_size) * 100 + 0.5) / 100 + "");//总价/面积


    }


    @Override
    @SuppressLint("WrongConstant")
    protected void onRestart() {
        String price = sp.getString("projectPrice", "");
        String shuxing = sp.getString("projectSX", "");
        String shuxingming = sp.getString("projectSXName", "");
        // Restores only when all three saved values are non-empty; otherwise nothing is
        // recalculated.
        if (!price.equals("") && !shuxing.equals("") && !shuxingming.equals("")) {
            if (mogoods) {
                StringBuffer sb = new StringBuffer();
                JSONArray array = null;
                try {
                    array = new JSONArray(shuxing);
                    JSONArray array_ming = new JSONArray(shuxingming);
                    for (int i = 0; i < array_ming.length(); i++) {
                        sb.append(array_ming.get(i).toString());
                    }
                    // The first saved attribute becomes the template attribute id.
                    moattrid = array.get(0).toString();
                    moUnit.setText(sb.toString());
                    // Drops the first and last character, e.g. "[12]" becomes "12".
                    String pr = price.substring(1, price.length() - 1);
                    moPrice.setText(pr);
                    mobUnit.setText(sb.toString());
                    mobPrice.setText(pr);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure, including a name without "*" below, shows a message and
                    // closes the screen.
                    Toast.makeText(P10_ProjectBudgetTwo.this, toa, 600).show();
                    finish();
                }
            }
            if (xtattr) {
                StringBuffer sb = new StringBuffer();
                JSONArray array = null;
                try {
                    array = new JSONArray(shuxing);
                    JSONArray array_ming = new JSONArray(shuxingming);
                    for (int i = 0; i < array_ming.length(); i++) {
                        sb.append(array_ming.get(i).toString());
                    }
                    PTUnit.setText(sb.toString());
                    // The joined names must read as length*height; without "*", sp[1] throws and
                    // the catch closes the screen. This local sp hides the preferences field.
                    String[] sp = sb.toString().split("\\*");
                    PTlen = sp[0];
                    PThei = sp[1];
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(P10_ProjectBudgetTwo.this, toa, 600).show();
                    finish();
                }
            }
            // Runs after both restore blocks so it sees the restored unit, price and sizes.
            calculate();
        }
        super.onRestart();
    }
}
