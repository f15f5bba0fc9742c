package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.widget.CheckBox;
import android.widget.TextView;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingT;

import java.math.BigDecimal;
import java.util.List;

@SuppressLint("ShowToast")
public class ProjectBudget_PingTi extends BaseActivity {

    private TextView powerAll;
    private TextView summaryL;
    private TextView summaryH;
    private TextView summaryS;
    private TextView summary_edgeL;
    private TextView summary_edgeH;
    private TextView summary_edgeS;
    private TextView Psi2;
    private TextView PingT;
    private TextView Pnum;
    private TextView PowerallP;   // 用电量
    private TextView mnum;                // 摸组数量
    private TextView mnumSpare;            // 摸组备货数量
    private TextView xCaiNum;            // 斜撑数量
    private TextView xCaiAllP;            // 斜撑总金额
    private TextView mallP;                // 摸组总金额
    private TextView PallP_1;            // 平台总金额
    private TextView PallP;
    private TextView mallPSpare;        // 摸组备货总金额
    private TextView Ponum;            // 电源盒数量
    private TextView PoallP;            // 电源盒总金额
    private TextView PoallPSpare;        // 电源盒备货总金额
    private TextView Peonum;            // 人工数量
    private TextView Peoprice;            // 人工单价
    private TextView PeoallP;            // 人工总价
    private TextView Peob;                // 辅料人工左上角
    private TextView lockallP;            // 锁扣总金额
    private TextView handallP;            // 把手总金额
    private TextView hangCallP;            // 配件总金额
    private TextView fangSallP;            // 方桶总金额
    private TextView fanallP;            // 挡板总金额
    private TextView xcfAllP;            // 悬垂绳总金额
    private TextView cTAllP;                // 磁铁总金额
    private TextView luoSAllP;            // 螺栓总金额
    private TextView gpsallP; // gps总金额
    private TextView summaryP;
    private TextView summaryPs;
    private TextView xcfNum;            // 悬垂绳数量
    private TextView xcfUnit;            // 悬垂绳单位
    private TextView xcGAllP;            // 悬垂绳挂钩总金额
    private TextView xcGNum;            // 悬垂绳挂钩数量

    private String xcfprice;        // 悬垂绳零件单价
    private String xcGprice;        // 悬垂绳挂钩零件单价
    private String xCaiprice;        // 斜拉绳单价
    private String mopower;            // 摸组功率
    private String polv;                // 电源盒效率
    private String poW;                // 电源盒功率
    private String baoZprice;        // 包装人工价格
    private String fuLprice;        // 辅料人工价格
    private String muLprice;        // 木龙骨单价
    private String renGprice;        // 人工单价
    private String baomoBNum;        // 包装摸组备货数量
    private String baobianW;
    private String baobianH;
    private String baobianOr;
    private String baoZname;        // 包装名称
    private double baoAllp;        // 包装总金额
    private double muAllp;            // 木龙骨总金额
    private String munum;            // 木龙骨数量
    private String renNum;            // 人工数量
    private double fuLAllp;        // 辅料总金额
    private double renAllp;        // 人工总金额
    private String mogoodsidBZ;

    private String renFumoBNum;        // 辅料摸组备货数量
    private String cTorLuos;            // 螺栓或者磁铁
    private String allpower;
    private String pingP02;

    private String lenpt;
    private String heipt;
    private String xc_len;
    private String xc_ratio;

    private List<ProjectBudget_PingT> XTsList;

    private String pingTi_gang = "";
    private double moh = 0;
    private double flen;
    private double fhig;
    /**
     * These defaults are copied into the list entry's length and height.
     */
    private double xiangTl = 0.1;
    private double xiangTh = 0.1;
    private double pingmol;
    private double pingmoh;
    private String cailiao = "";
    private String fGattr = "";
    private boolean typeBox = false;
    private double pingSlh;
    private String sizept;
    private String sizept2;
    private String pingTi;

    private CheckBox pocb1;

    private void summary() {
        String Pa = mallP.getText().toString();// 摸组
        String PSa = mallPSpare.getText().toString();// 备货摸组
        String PoA = PoallP.getText().toString();// 电源盒
        String PowA = PowerallP.getText().toString();// 用电量
        String PoSa = PoallPSpare.getText().toString();// 备货电源盒
        String Pea = PeoallP.getText().toString();// 人工
        String FSa = fangSallP.getText().toString();// 方桶
        String FA = fanallP.getText().toString();// 挡板

        double xCa = conversion(xCaiAllP.getText().toString());// 斜拉绳
        double xCfa = conversion(xcfAllP.getText().toString());// 悬垂绳
        double xCGa = conversion(xcGAllP.getText().toString());// 悬垂绳挂钩

        String CoL;

        if (cTorLuos.equals("磁铁")) {
            CoL = cTAllP.getText().toString();
        } else {
            CoL = luoSAllP.getText().toString();
        }

        String HA;// 把手
        String LA;// 锁扣
        String HangCa;// 配件 总价
        String PallP01;


        // Only rental types fold accessories, GPS, locks and handles into one value and use PallP;
        // other types count it as 0 and take PallP_1.
        if (pingTi.equals("室内租赁") || pingTi.equals("室外租赁")) {
            HangCa = hangCallP.getText().toString();
            String Ga = gpsallP.getText().toString();
            LA = lockallP.getText().toString();
            HA = handallP.getText().toString();

            HangCa = halfInS(conversion(HangCa) + conversion(Ga) + conversion(LA) + conversion(HA));
            PallP01 = PallP.getText().toString();
        } else {
            HangCa = "0";
            PallP01 = PallP_1.getText().toString();
        }

        // 未计算钢结构
        Double summaryD = conversion(Pa) + conversion(PoA) + conversion(PowA)
                + conversion(Pea) + conversion(PSa) + conversion(PoSa) + conversion(FSa) + conversion(FA) + conversion(CoL)
                + conversion(HangCa);

        // Steel structures leave out the rope, hook, slant-brace and platform totals.
        if (!pingTi_gang.equals("钢结构")) {
            summaryD = summaryD + xCa + xCfa + xCGa + conversion(PallP01);
        }

        // Totals are written only when the module, platform, power-box and labour fields are all
        // non-empty; otherwise the old texts stay.
        if (!Pa.equals("") && !PallP01.equals("") && !PoA.equals("") && !Pea.equals("")) {

            BigDecimal res = new BigDecimal(summaryD).setScale(2, BigDecimal.ROUND_HALF_UP);

            summaryP.setText("¥" + res.toString() + "元");// 总金额
            if (pingTi.equals("型材方钢")) {

                String pnum = Pnum.getTag().toString();

                // 未包边
                lenpt = flen + "";
                heipt = fhig + "";
                sizept = pnum;
                sizept2 = pnum;

                String lent = flen + "";
                String hept = fhig + "";

                summaryL.setText(lent + "m");
                summaryH.setText(hept + "m");
                summaryS.setText(pnum + "㎡");
                // 判断包边
                if (baobianOr.equals("0")) {

                    BigDecimal lendeci = new BigDecimal(flen).add(new BigDecimal((Double.parseDouble(baobianW) / 100.0) * 2)).setScale(3, BigDecimal.ROUND_HALF_UP);
                    BigDecimal heideci = new BigDecimal(fhig).add(new BigDecimal((Double.parseDouble(baobianH) / 100.0) * 2)).setScale(3, BigDecimal.ROUND_HALF_UP);
                    BigDecimal num2deci = new BigDecimal(lendeci.toString()).multiply(new BigDecimal(heideci.toString())).setScale(3, BigDecimal.ROUND_HALF_UP);

                    lent = lendeci.toString();
                    hept = heideci.toString();
                    pnum = num2deci.toString();
                    sizept = num2deci.toString();
                }

                summary_edgeL.setText(lent + "m");
                summary_edgeH.setText(hept + "m");
                summary_edgeS.setText(pnum + "㎡");

                // pnum here is the area from the Pnum tag, possibly edged, and a zero value makes
                // divide throw ArithmeticException.
                BigDecimal res_all = new BigDecimal(res.toString()).divide(new BigDecimal(pnum), 2, BigDecimal.ROUND_HALF_UP);
                summaryPs.setText("¥" + res_all.toString() + "元");

            } else {

                Double pnum = pingSlh;
                // 未包边
                lenpt = pingmol + "";
                heipt = pingmoh + "";
                sizept = pnum + "";
                sizept2 = pnum + "";

                String lent = pingmol + "";
                String hept = pingmoh + "";

                summaryL.setText(lent + "m");
                summaryH.setText(hept + "m");
                summaryS.setText(pnum + "㎡");
                // 判断包边
                if (baobianOr.equals("0")) {


                    BigDecimal lendeci = new BigDecimal(pingmol).add(new BigDecimal((Double.parseDouble(baobianW) / 100.0) * 2)).setScale(3, BigDecimal.ROUND_HALF_UP);
                    BigDecimal heideci = new BigDecimal(pingmoh).add(new BigDecimal((Double.parseDouble(baobianH) / 100.0) * 2)).setScale(3, BigDecimal.ROUND_HALF_UP);
                    BigDecimal num2deci = new BigDecimal(lendeci.toString()).multiply(new BigDecimal(heideci.toString())).setScale(3, BigDecimal.ROUND_HALF_UP);

                    lent = lendeci.toString();
                    hept = heideci.toString();
                    pnum = num2deci.doubleValue();

                    sizept = num2deci.toString();
                }

                summary_edgeL.setText(lent + "m");
                summary_edgeH.setText(hept + "m");
                summary_edgeS.setText(pnum + "㎡");

                // The guard tests pingSlh, but the division uses pnum, which may be the edged
                // area.
                if (pingSlh > 0) {
                    BigDecimal res_all = new BigDecimal(res.toString()).divide(new BigDecimal(pnum), 2, BigDecimal.ROUND_HALF_UP);
                    summaryPs.setText("¥" + res_all.toString() + "元");// 单平米价格
                } else {
                    summaryPs.setText("¥ 0 元");// 单平米价格
                }

            }
        }


        double pa0 = (conversion(mnum.getText().toString())) * (conversion(mopower));
        // Each power box counts its loss share, e.g. 300 W at 85 efficiency adds 45 W.
        double pa01 = (conversion(Ponum.getText().toString())) * (conversion(poW) * (1 - conversion(polv) / 100.0));

        // Both steps round away from zero at three decimals, so 1234.5 W shows as 1.235KW.
        allpower = new BigDecimal(pa0 + pa01).setScale(3, BigDecimal.ROUND_UP).toString();
        String ppwall = new BigDecimal(conversion(allpower) / 1000.0).setScale(3, BigDecimal.ROUND_UP).toString();
        powerAll.setText(ppwall + "KW");// 总用电量
    }

    private void PCalculate(String boy, String boz, String eprice, final Double B, final Double C, final String bAttr) {
        // bAttr must be at least two characters; its last two characters are dropped before the
        // number is parsed.
        String b = bAttr.substring(0, bAttr.length() - 2);
        Double ba = conversion(b);

        Double boyd = conversion(boy);
        Double bozd = conversion(boz);
        Double epriced = conversion(eprice);

        BigDecimal M;
        BigDecimal N;

        // Steel structures take the bare module size, while other types add ba twice to each side
        // before converting to metres.
        if (pingTi_gang.equals("钢结构")) {
            M = new BigDecimal(B * boyd).divide(new BigDecimal(1000), 3, BigDecimal.ROUND_HALF_UP);
            N = new BigDecimal(C * bozd).divide(new BigDecimal(1000), 3, BigDecimal.ROUND_HALF_UP);
        } else {
            M = new BigDecimal(B * boyd + ba * 2).divide(new BigDecimal(1000), 3, BigDecimal.ROUND_HALF_UP);
            N = new BigDecimal(C * bozd + ba * 2).divide(new BigDecimal(1000), 3, BigDecimal.ROUND_HALF_UP);
        }

        System.out.println("模组长" + B);
        System.out.println("模组长尺寸" + boyd);
        System.out.println("规格" + ba);
        System.out.println("计算出的长" + M.toString());

        flen = M.doubleValue();
        fhig = N.doubleValue();

        BigDecimal S = new BigDecimal(flen * fhig).setScale(3, BigDecimal.ROUND_HALF_UP);

        // Outline length in m ((B·boyd + C·bozd)/1000 × 2) divided by xc_ratio·xc_len/100000; if
        // either converts to 0 the double is Infinity and new BigDecimal throws
        // NumberFormatException.
        BigDecimal ni = new BigDecimal((B * boyd / 1000.0 + C * bozd / 1000.0) * 2.0 / (conversion(xc_ratio) * conversion(xc_len) / 100000.0));

        BigDecimal neededToShowPDNum;
        if (cailiao.equals("采购材料")) {
            // Purchased material rounds up to whole units, other material up to two decimals; the
            // price below uses this rounded count.
            neededToShowPDNum = ni.setScale(0, BigDecimal.ROUND_UP);
        } else {
            neededToShowPDNum = ni.setScale(2, BigDecimal.ROUND_UP);
        }

        // The tag holds the area and the text holds the count; fuLiao() below and summary() read
        // the tag, so it must be set before fuLiao() is called.
        Pnum.setTag(S.toString());
        Pnum.setText(neededToShowPDNum.toString());

        pingSlh = S.doubleValue();
        Double y = neededToShowPDNum.doubleValue() * epriced;
        BigDecimal M2 = new BigDecimal(y).setScale(3, BigDecimal.ROUND_HALF_UP);
        PallP.setText(M2.toString());
        PallP_1.setText(M2.toString());

        System.out.println(neededToShowPDNum.toString() + "箱体面积");

        typeBox = false;
        // The list always ends up with exactly this one entry.
        XTsList.clear();
        ProjectBudget_PingT x = new ProjectBudget_PingT();
        x.goods_name = PingT.getText().toString();
        x.goods_num = Pnum.getText().toString();
        x.shop_price = eprice;
        x.price = M2.toString();
        // The suggested price is the shown count times pingP02.
        BigDecimal oldjgs = new BigDecimal(neededToShowPDNum.doubleValue() * conversion(pingP02)).setScale(3, BigDecimal.ROUND_HALF_UP);
        x.suggested_price = oldjgs.toString();

        x.length = xiangTl + "";
        x.height = xiangTh + "";
        x.goods_id = mogoodsidBZ;
        x.goods_attr_id = fGattr;
        XTsList.add(x);

        System.out.println(">>>>>>>>>>>456456" + cailiao);

        fuLiao();

        // One pair of slant braces per extra 4 m of length: flen 9.2 gives jlen 3 and s 4, and any
        // flen up to 4 gives s 0.
        int jlen = (new BigDecimal(flen).divide(new BigDecimal(4), 0, BigDecimal.ROUND_UP)).intValue();
        int s = (jlen - 1) * 2;


        String spcz = Psi2.getText().toString();
        if (spcz.equals("45mm")) {
            xCaiNum.setText(s + "");
            // Math.floor(x × 100 + 0.5) / 100 rounds positive amounts to two decimals, half up.
            xCaiAllP.setText((Math.floor(conversion(xCaiprice) * s * 100 + 0.5) / 100) + "");
        } else {
            xCaiNum.setText("0");
            xCaiAllP.setText("0.00");
        }

        // 悬垂绳 零件
        double xcfnum = B + 1 + (Double.valueOf(s) / 2.0);// 挂线根数

        String xunits = xcfUnit.getText().toString();// 悬垂绳单位
        // The unit text must end in a one-character unit suffix and must not be empty, or
        // substring throws.
        xunits = xunits.substring(0, xunits.length() - 1);
        BigDecimal xcfdeci;

        double qidain = C * bozd; // 起点
        double yd = 35.0; // 余度

        // Each line needs the module height plus 35 of slack; when one line exceeds a unit, rolls
        // are total length over unit rounded up (12 m × 9 / 10 m gives 11), otherwise lines per
        // roll round down (10 / 2.035 gives 4) and 9 lines need 3 rolls.
        double xc_listL = (qidain + yd) / 1000.0;
        if (xc_listL > conversion(xunits)) { // 摸组高度大于悬垂绳单位
            xcfdeci = new BigDecimal((xc_listL * xcfnum) / conversion(xunits)).setScale(0, BigDecimal.ROUND_UP);
        } else { // 摸组高度小于悬垂绳长度 比例为单位除摸组高度取整 悬垂绳总数量除比例 进一等于卷数
            BigDecimal xcfbili = new BigDecimal(conversion(xunits) / xc_listL).setScale(0, BigDecimal.ROUND_DOWN); // 悬垂绳比例
            xcfdeci = new BigDecimal(xcfnum / xcfbili.doubleValue()).setScale(0, BigDecimal.ROUND_UP);
        }

        xcfNum.setText(String.format("%.0f", xcfdeci.doubleValue()));// 悬垂绳总数量

        xcfAllP.setText((Math.floor(conversion(xcfNum.getText().toString()) * conversion(xcfprice) * 100 + 0.5) / 100) + "");

        // 悬垂绳 挂钩零件
        xcGNum.setText((2 * 2) + "");
        xcGAllP.setText((Math.floor(2 * 2 * conversion(xcGprice) * 100 + 0.5) / 100) + "");

    }

    private void fuLiao() {
        System.out.println("================辅料人工 4类 ===============");

        if (pocb1.isChecked()) {

            // Packaging spares are 2% of the modules rounded up, e.g. 120 modules give 123, while
            // auxiliary spares come from the mnumSpare field.
            double bmtaozhuangNum = Math.ceil(conversion(mnum.getText().toString()) * 0.02) + (conversion(mnum.getText().toString()));

            baomoBNum = String.format("%.0f", bmtaozhuangNum);// 摸组备货数量(包装)
            double bmtz = conversion(mnumSpare.getText().toString()) + (conversion(mnum.getText().toString()));
            renFumoBNum = String.format("%.0f", bmtz);// 摸组备货数量(辅料)
        } else {
            // When the box is unchecked, no spares are added to either count.
            baomoBNum = mnum.getText().toString();
            renFumoBNum = mnum.getText().toString();
        }

        // 木龙骨数量
        if (flen <= 4) {
            munum = String.format("%.1f", (((flen + 0.03) * ((moh - 2) * 2 + 4) + (fhig + 0.15) * 2 * (flen / 0.5 + 1)) / 3.0));
        } else {
            // Beyond 4 m, fixed constants replace the length terms, so the count stops growing
            // with flen.
            munum = String.format("%.1f", ((((moh - 2) * 2 + 4) * 4.06 + (fhig + 0.15) * 2 * 14.333333333333334) / 3.0));
        }

        System.out.println("木龙骨" + munum);
        System.out.println(muLprice);

        // 木龙骨总金额
        muAllp = conversion(munum) * conversion(muLprice);
        // 包装总金额

        baoAllp = conversion(baomoBNum) * conversion(baoZprice);
        fuLAllp = (conversion(renFumoBNum)) * conversion(fuLprice);
        renNum = mnum.getText().toString();

        System.out.println("人工" + renNum);
        System.out.println(renGprice);
        renAllp = conversion(renNum) * (conversion(renGprice));

        // Purchased material bills packaging only; otherwise packaging, auxiliary, wood and labour
        // are summed.
        if (cailiao.equals("采购材料")) {

            PeoallP.setText("" + (Math.floor((baoAllp) * 100 + 0.5) / 100));

            Peob.setText(baoZname);
        } else {
            Peob.setText("辅料人工");

            System.out.println(baoAllp);
            System.out.println(fuLAllp);
            System.out.println(muAllp);
            System.out.println(renAllp);

            PeoallP.setText("" + (Math.floor((baoAllp + fuLAllp + muAllp + renAllp) * 100 + 0.5) / 100));
        }

        Peonum.setText(Pnum.getTag().toString());
        // The unit price is the labour total per square metre of the tagged area; a zero area
        // yields Infinity rather than an exception.
        Peoprice.setText("" + (Math.floor((conversion(PeoallP.getText().toString()) / conversion(Pnum.getTag().toString())) * 100 + 0.5) / 100));

        System.out.println("================辅料人工 4类 ===============");

    }
}
