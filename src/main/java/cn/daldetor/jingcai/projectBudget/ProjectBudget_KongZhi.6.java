package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_kongzhiBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Budget screen for control cards, receiving cards, their spares, cabling, sheet-metal plates and
 * power. Calculate handles the regular screen and YCalculate the shaped one. Both write the shared
 * cardHeight and cardLenght views, so whichever runs last decides what they show.
 */
@SuppressLint({"DefaultLocale", "ShowToast"})
public class ProjectBudget_KongZhi extends BaseActivity {

    private String JYgoodsid;

    private String Way, pingT;
    private CheckBox cbb1, cbb2, cbb3, cbb4;
    private String Fprice, Jprice, YFprice, YJprice, plateP;
    private String Fguige, Fpower, Jpower, YFpower, YJpower;
    private String pixelL, YJpixelH, YJpixelL, YJxb;
    private String FpixelL, FpixelH, JpixelL, JpixelH, YFpixelL, YFpixelH, YJpixelAll, JpixelAll, Fxb, Jxb, YFxb;
    private double PTpixeL, PTpixelH, PTpixelAll;
    private String ptnum, ptnum01, ptnum02, ptnumL, ptnumH, zlprice, xtH;
    private double jCartLength, jCartHeight, jYCartLength, jYCartHeight;
    private String molen, mohig, allpower;
    private String pixel_num, interNum, YinterNum, interWay, xtH02, interF;

    private TextView t1_8, t1_2, t1_12, t2_8, t2_10, t2_12, t3_8, t3_12, t4_8, t4_12;
    private TextView tBP1_8, tBP2_8, tBP3_8, tBP4_8, tBP1_12, tBP2_12, tBP3_12, tBP4_12;
    private TextView kongzhi_powerAll;
    private TextView cardHeight, cardLenght, plateallP, plateYnum, plateYallP, platenum;
    private LinearLayout pxll, pxYll, t4LL, t2_LL;
    private boolean pxBo = true, pxBoY = true;
    private String F_shipin = "";//控制卡是否为拼接

    private String cailiao = "同步系统";//控制卡材料
    // Multiplies into receiving-card capacity together with lampD, so raising either lets one card
    // cover more width.
    private double showD = 1.0;//分割路数
    private double lampD = 1.0;//每路带灯

    private List<ProjectBudget_kongzhiBean> YFlist;

    /**
     * 控制卡数量及线排
     */
    private void Calculate() {
        String num;
        if (Fguige.equals("一体机")) {
            num = "1";
        } else {// 根据总像素面积与单品单词点之比求出显示屏下的数量
            // Cards across times cards down, each a ceiling. For example, PTpixeL 1920 with
            // FpixelL 1024 and Fxb 1 gives 2, and PTpixelH 1080 with FpixelH 512 gives 3, so num
            // is "6". A zero divisor makes BigDecimal.divide throw ArithmeticException.
            BigDecimal val32 = new BigDecimal(PTpixeL).divide(
                    new BigDecimal(conversion(FpixelL) * conversion(Fxb)), 0,
                    RoundingMode.UP);
            BigDecimal val33 = new BigDecimal(PTpixelH).divide(
                    new BigDecimal(conversion(FpixelH) * conversion(Fxb)), 0,
                    RoundingMode.UP);
            num = String.valueOf(val32.intValue() * val33.intValue());
            // Unless t1_2 reads "千兆网卡", the count is raised to at least ceil(PTpixelAll /
            // pixel_num). pixel_num goes through the BigDecimal string constructor, so it must be
            // a plain number.
            if (!t1_2.getText().toString().equals("千兆网卡")) {
                BigDecimal val35 = new BigDecimal(PTpixelAll).divide(
                        new BigDecimal(pixel_num), 0,
                        RoundingMode.UP);
                if (conversion(num) < val35.intValue()) {
                    num = val35.toString();
                }
            }
        }
        // This method only ever sets F_shipin and never clears it, so once set it stays set for
        // later recalculations.
        if (Fguige.equals("一体机机联USB") && conversion(num) >= 2) {
            F_shipin = "拼接器";//判断主机与副机是否需要拼接器
        }
        t1_8.setTag(num);
        t1_8.setText(num);
        //算出总价格
        BigDecimal val36 = new BigDecimal(conversion(Fprice)
                * conversion(t1_8.getText().toString())).setScale(2,
                RoundingMode.HALF_UP);
        t1_12.setText(val36.toString());
        t1_12.setTag(val36.toString());
        //按比例算出数量
        BigDecimal val39 = new BigDecimal(conversion(t1_8.getText().toString())
                * 0.02).setScale(0, RoundingMode.UP);
        final String fnum = val39.toString();
        tBP1_8.setText(fnum);
        tBP1_8.setTag(fnum);
        //算出所有的金额
        final String stfjs = halfInS(val39.doubleValue()
                * conversion(Fprice));
        tBP1_12.setText(stfjs);
        tBP1_12.setTag(stfjs);
        // The shown spare values start out matching the checkbox state. The listener captures the
        // final fnum and stfjs, so toggling restores the computed values without recomputing. Each
        // call replaces the previous listener.
        if (!cbb1.isChecked()) {
            tBP1_8.setText("0");
            tBP1_12.setText("0");
            tBP1_8.setTag("0");
            tBP1_12.setTag("0");
        }
        cbb1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (cbb1.isChecked()) {
                    tBP1_8.setText(fnum);
                    tBP1_12.setText(stfjs);
                    tBP1_8.setTag(fnum);
                    tBP1_12.setTag(stfjs);
                    allPrice();
                } else {
                    tBP1_8.setText("0");
                    tBP1_12.setText("0");
                    tBP1_8.setTag("0");
                    tBP1_12.setTag("0");
                    allPrice();
                }
            }
        });
        // This local shadows the field. In the waterproof and rental branches it takes the field
        // value, otherwise the value computed below. The plate step uses whichever applies.
        String xtH;
        if (!pingT.equals("室内租赁") && !pingT.equals("室外租赁")) {
            if (Way.equals("372") && pingT.equals("防水箱体")) {
                // 防水箱体
                t2_8.setText(ptnum);
                t2_8.setTag(ptnum);
                cardHeight.setText(ptnumH);
                cardLenght.setText(ptnumL);
                pxBo = false;
                pxll.setVisibility(View.VISIBLE);
                pxYll.setVisibility(View.VISIBLE);
                xtH = this.xtH;
                // Cabling rows are ceil(xtH / 2), so 5 becomes 3. xtH and xtH02 must be numeric
                // strings for the BigDecimal constructor.
                BigDecimal decHig11 = new BigDecimal(xtH)
                        .divide(new BigDecimal(2), 0, RoundingMode.UP);
                BigDecimal decHig22 = new BigDecimal(xtH02)
                        .divide(new BigDecimal(2), 0, RoundingMode.UP);
                System.out.println(decHig22.intValue() + ">>>>>" + ptnum02);
                System.out.println(decHig11.intValue() + ">>>.......>>" + ptnum01);
                paiXian_02(decHig22.intValue(), conversion(ptnum02));
                paiXian(decHig11.intValue(), conversion(ptnum01));
            } else {
                double xHeight;
                double xLength;
                if (interF.equals("320")) {
                    BigDecimal decimal8Big = new BigDecimal(mohig).divide(new BigDecimal(interNum), 0, RoundingMode.UP);
                    xHeight = decimal8Big.doubleValue();
                    xtH = decimal8Big.toString();
                    // When mohig is below interNum, several modules share a card row. The divisor
                    // is floor(interNum / mohig) and xLength is ceil(molen / divisor). For
                    // example, interNum 5 and mohig 2 give 2, and molen 7 then gives 4. Otherwise
                    // xLength is simply molen.
                    if (conversion(mohig) / conversion(interNum) < 1) {//控制自由安排排列的数量
                        BigDecimal decimal8Big2 = new BigDecimal(interNum).divide(new BigDecimal(mohig), 0, RoundingMode.DOWN);
                        BigDecimal decimal8Big_606 = new BigDecimal(molen).divide(new BigDecimal(decimal8Big2.doubleValue()), 0, RoundingMode.UP);
                        xLength = decimal8Big_606.doubleValue();
                    } else {
                        BigDecimal decimal8Big_605 = new BigDecimal(molen).divide(new BigDecimal(1), 0, RoundingMode.UP);
                        xLength = conversion(molen);

                    }
                } else {
                    // Card rows are the larger of ceil(PTpixelH / (JpixelH * Jxb)) and ceil(mohig
                    // / interNum). BigDecimal.compareTo returns only -1, 0 or 1, so "== 1" means
                    // strictly greater.
                    BigDecimal val41 = new BigDecimal(PTpixelH)
                            .divide(new BigDecimal(
                                            conversion(JpixelH)//接收卡高
                                                    * conversion(Jxb)), 0,
                                    RoundingMode.UP);
                    BigDecimal moHigh = new BigDecimal(mohig);
                    if (interWay.equals("50")) {
                        // This overwrites the interNum field itself, so every pass through here
                        // with interWay "50" multiplies the stored value by 8 again.
                        interNum = halfInS(conversion(interNum) * 8);
                    }
                    BigDecimal val42 = moHigh
                            .divide(new BigDecimal(interNum), 0, RoundingMode.UP);
                    if (val41.compareTo(val42) == 1) {
                        xHeight = val41.intValue();
                        xtH = val41.toString();
                    } else {
                        xHeight = val42.intValue();
                        xtH = val42.toString();
                    }
                    // Each pass divides card capacity by the pixel rows one card covers (PTpixelH
                    // / xHeight). The width is capped at JpixelL. It stops with xLength 0 when
                    // even the cap is narrower than one cell, or accepts at least one cell per
                    // card. Otherwise xHeight grows by 1, which shrinks the divisor. Ending relies
                    // on the capacity product being positive. Example: capacity 65536, PTpixelH
                    // 512, xHeight 2 gives 256; with pixelL 128 that is 2 cells, so xLength is 2.
                    while (true) {
                        //高*宽
                        BigDecimal val43 = new BigDecimal(
                                conversion(JpixelAll)//接收卡
                                        * conversion(Jxb) * showD * lampD)
                                .divide(new BigDecimal(PTpixelH
                                        / xHeight), 0, RoundingMode.DOWN);
                        double jPL = val43.doubleValue();
                        if (val43.doubleValue() > conversion(JpixelL)) {
                            jPL = conversion(JpixelL);
                            if (conversion(JpixelL) < conversion(pixelL)) {
                                xLength = 0;//类似于约掉单元格的数量以满足
                                break;
                            }
                        }
                        BigDecimal decxLeny = new BigDecimal(jPL)
                                .divide(new BigDecimal(pixelL), 0,
                                        RoundingMode.DOWN);
                        System.out.println(
                                decxLeny.doubleValue() + ">>>>>=1>>>" + xHeight);
                        if (decxLeny.doubleValue() >= 1) {
                            xLength = decxLeny.doubleValue();
                            xtH = xHeight + "";
                            break;
                        } else {
                            xHeight = xHeight + 1;
                        }
                    }
                    // Turns cells per card into cards across: ceil(molen / xLength). For example,
                    // molen 5 and xLength 2 give 3.
                    BigDecimal decMoLen = new BigDecimal(molen)
                            .divide(new BigDecimal(xLength), 0,
                                    RoundingMode.UP);
                    xLength = decMoLen.intValue();
                }
                System.out.println(PTpixeL);
                System.out.println(JpixelL);
                System.out.println(Jxb);
                System.out.println(showD);
                System.out.println(lampD);
                System.out.println(PTpixelAll + ">>>>>>>>>>>>>");
                System.out.println(xHeight);
                System.out.println(xLength + ">>");
                System.out.println(PTpixeL + ">>" + JpixelL + ">>" + JpixelH + ">>"
                        + Jxb);
                System.out.println(xHeight + ">>2222>");
                System.out.println(">>" + mohig + ">>" + interWay + ">>" + interNum);
                cardHeight.setText(xHeight + "");
                cardLenght.setText(xLength + "");
                jCartLength = xLength;
                jCartHeight = xHeight;
                // The total receiving-card count is across times down, for example 3 * 2 = 6. Both
                // text and tag hold it, and later steps read the text.
                t2_8.setText(halfInS(xLength * xHeight));
                t2_8.setTag(halfInS(xLength * xHeight));
                pxll.setVisibility(View.VISIBLE);
                pxYll.setVisibility(View.VISIBLE);
                // Cable pairs are ceil((mohig / xHeight) / 2). For example, mohig 8 and xHeight 2
                // give 4, and so 2.
                BigDecimal val65 = new BigDecimal(conversion(mohig) / xHeight);
                BigDecimal lianjiao45 = new BigDecimal(2);
                BigDecimal decHigh = val65.divide(
                        lianjiao45, 0, RoundingMode.UP);
                paiXian(decHigh.intValue(),
                        conversion(t2_8.getText().toString()));
            }
            BigDecimal val38 = new BigDecimal(conversion(Jprice)
                    * conversion(t2_8.getText().toString())).setScale(2,
                    BigDecimal.ROUND_HALF_UP);
            t2_12.setText(val38.toString());
            t2_12.setTag(val38.toString());
        } else {
            // 租赁
            Double price = conversion(ptnum) * conversion(zlprice);
            t2_8.setText(ptnum);
            t2_12.setText(halfInS(price));
            t2_8.setTag(ptnum);
            t2_12.setTag(halfInS(price));
            cardHeight.setText(ptnumH);
            cardLenght.setText(ptnumL);
            pxBo = false;
            pxll.setVisibility(View.VISIBLE);
            pxYll.setVisibility(View.VISIBLE);
            xtH = this.xtH;
            BigDecimal decHig0 = new BigDecimal(xtH)
                    .divide(new BigDecimal(2), 0, BigDecimal.ROUND_UP);
            paiXian(decHig0.intValue(), conversion(ptnum));
        }

        //钣金展开面积
        if (interF.equals("08")) {
            if (conversion(mohig) / conversion(xtH) <= 8) {
                platenum.setText(t2_8.getText().toString());
            } else {
                platenum.setText(halfInS(2 * conversion(t2_8.getText().toString())));
            }
            plateallP.setText(halfInS(conversion(platenum.getText().toString()) * conversion(plateP)));
        } else {
            plateallP.setText("0");
        }
        // 算出比例的数量
        val39 = new BigDecimal(conversion(t2_8.getText().toString())
                * 0.02).setScale(0, BigDecimal.ROUND_UP);
        final String jnum = val39.toString();
        tBP2_8.setText(jnum);
        tBP2_8.setTag(jnum);
        // 算出比例的金额
        final String tfjs = halfInS(val39.doubleValue()
                * conversion(t2_10.getText().toString()));
        tBP2_12.setText(tfjs);
        tBP2_12.setTag(tfjs);
        if (!cbb2.isChecked()) {
            tBP2_8.setText("0");
            tBP2_12.setText("0");
            tBP2_8.setTag("0");
            tBP2_12.setTag("0");
        }
        cbb2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (cbb2.isChecked()) {
                    tBP2_8.setText(jnum);
                    tBP2_12.setText(tfjs);
                    tBP2_8.setTag(jnum);
                    tBP2_12.setTag(tfjs);
                    allPrice();
                } else {
                    tBP2_8.setText("0");
                    tBP2_12.setText("0");
                    tBP2_8.setTag("0");
                    tBP2_12.setTag("0");
                    allPrice();
                }
            }
        });
        // 算出功率
        if (cailiao.equals("同步系统")) {
            Double valH = conversion(t1_8
                    .getText().toString()) * conversion(Fpower);
            Double value4 = conversion(t2_8
                    .getText().toString());
            Double valH2 = value4 * conversion(Jpower);
            if (t2_LL.getVisibility() == View.GONE) {
                valH2 = 0.0;
            }
            BigDecimal val47 = new BigDecimal(valH + valH2).setScale(3,
                    BigDecimal.ROUND_UP);
            allpower = val47.toString();
            // 四舍五入求KW
            kongzhi_powerAll.setText(halfInS(conversion(allpower) / 1000) + "KW");
        }
        // Runs last so it sees the counts set above.
        nettingLines();
    }

    /**
     * 异型屏
     */
    private void YCalculate() {

        // Shaped screen. Control-card rows are filled only when YFlist is non-empty. Otherwise
        // t3_8 keeps its previous text, which the plate step below still reads.
        if (YFlist.size() != 0) {
            BigDecimal val32 = new BigDecimal(PTpixeL).divide(
                    new BigDecimal(conversion(YFpixelL) * conversion(YFxb)), 0,
                    BigDecimal.ROUND_UP);
            BigDecimal val33 = new BigDecimal(PTpixelH).divide(
                    new BigDecimal(conversion(YFpixelH) * conversion(YFxb)), 0,
                    BigDecimal.ROUND_UP);
            t3_8.setText(String.valueOf(val32.intValue() * val33.intValue()));

            BigDecimal val36 = new BigDecimal(conversion(YFprice)
                    * conversion(t3_8.getText().toString())).setScale(2,
                    RoundingMode.HALF_UP);
            t3_12.setText(val36.toString());
        }

        if (YFlist.size() != 0) {
            BigDecimal val39 = new BigDecimal(conversion(t3_8.getText()
                    .toString()) * 0.02).setScale(0, RoundingMode.UP);
            final String yfnum = val39.toString();
            tBP3_8.setText(yfnum);

            final String fjs = halfInS(val39.doubleValue()
                    * conversion(YFprice));
            tBP3_12.setText(fjs);
            // Only the text is updated here. Unlike Calculate, the tags of tBP3 and tBP4 are left
            // untouched.
            if (!cbb3.isChecked()) {
                tBP3_8.setText("0");
                tBP3_12.setText("0");
            }
            cbb3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (cbb3.isChecked()) {
                        tBP3_8.setText(yfnum);
                        tBP3_12.setText(fjs);
                        allPrice();
                    } else {
                        tBP3_8.setText("0");
                        tBP3_12.setText("0");
                        allPrice();
                    }
                }
            });
        }

        System.out.println(">>>>>>>>>JYgoodsid>>>>>>>>" + JYgoodsid);
        // Receiving cards, plates and their spares are computed only when JYgoodsid is set.
        if (JYgoodsid != null) {
            String xtH;
            if (Way.equals("372") && pingT.equals("防水箱体")) {
                // 防水箱体
                t4_8.setText(ptnum);
                cardHeight.setText(ptnumH);
                cardLenght.setText(ptnumL);
                pxBoY = false;
                xtH = this.xtH;
                BigDecimal yxtH = new BigDecimal(xtH)
                        .divide(new BigDecimal(2), 0, BigDecimal.ROUND_UP);
                System.out.println(">>>>>1111>>>t4_8>>>>" + t4_8.getText().toString());
                BigDecimal yxtH2 = new BigDecimal(xtH02)
                        .divide(new BigDecimal(2), 0, RoundingMode.UP);
                paiXianY_02(yxtH2.intValue(), conversion(ptnum02));
                paiXianY(yxtH.intValue(), conversion(ptnum01));
            } else {
                double xHeight;
                double xLength;
                if (interF.equals("320")) {
                    BigDecimal val42 = new BigDecimal(mohig).divide(new BigDecimal(YinterNum), 0, BigDecimal.ROUND_UP);
                    xHeight = val42.doubleValue();
                    xtH = val42.toString();
                    if (conversion(mohig) / conversion(YinterNum) < 1) {//控制自由安排排列的数量
                        BigDecimal decimal8Big2 = new BigDecimal(YinterNum).divide(new BigDecimal(mohig), 0, RoundingMode.DOWN);
                        BigDecimal decimal8Big_606 = new BigDecimal(molen).divide(new BigDecimal(decimal8Big2.doubleValue()), 0, RoundingMode.UP);
                        xLength = decimal8Big_606.doubleValue();
                    } else {
                        BigDecimal decimal8Big_605 = new BigDecimal(molen).divide(new BigDecimal(1), 0, RoundingMode.UP);
                        xLength = conversion(molen);
                    }
                } else {
                    // Same row rule as in Calculate, using YinterNum. YinterNum is not changed on
                    // the way.
                    BigDecimal val41 = new BigDecimal(PTpixelH).divide(new BigDecimal(conversion(YJpixelH) * conversion(YJxb)), 0, BigDecimal.ROUND_UP);
                    BigDecimal val42 = new BigDecimal(mohig)
                            .divide(new BigDecimal(YinterNum), 0, BigDecimal.ROUND_UP);
                    if (val41.compareTo(val42) == 1) {
                        xHeight = val41.intValue();
                        xtH = val41.toString();
                    } else {
                        xHeight = val42.intValue();
                        xtH = val42.toString();
                    }
                    // Same search as in Calculate, using YJpixelAll, YJxb and YJpixelL.
                    while (true) {
                        //高*宽
                        BigDecimal val43 = new BigDecimal(
                                conversion(YJpixelAll)// 接收卡
                                        * conversion(YJxb) * showD * lampD)
                                .divide(new BigDecimal(PTpixelH / xHeight), 0, BigDecimal.ROUND_DOWN);
                        double jPL = val43.doubleValue();
                        if (val43.doubleValue() > conversion(YJpixelL)) {
                            jPL = conversion(YJpixelL);
                            if (conversion(YJpixelL) < conversion(pixelL)) {
                                xLength = 0;
                                break;
                            }
                        }
                        BigDecimal decxLeny = new BigDecimal(jPL)
                                .divide(new BigDecimal(pixelL), 0,
                                        RoundingMode.DOWN);
                        System.out.println(
                                decxLeny.doubleValue() + ">>>>>=1>>>" + xHeight);
                        if (decxLeny.doubleValue() >= 1) {
                            xLength = decxLeny.doubleValue();
                            xtH = xHeight + "";
                            break;
                        } else {
                            xHeight = xHeight + 1;
                        }
                    }
                    BigDecimal decMoLen = new BigDecimal(molen).divide(new BigDecimal(xLength), 0, BigDecimal.ROUND_UP);
                    xLength = decMoLen.intValue();
                }
                cardHeight.setText(xHeight + "");
                cardLenght.setText(xLength + "");
                jYCartLength = xLength;//接收卡长
                jYCartHeight = xHeight;//接收卡高
                // String.valueOf on a double gives text such as "6.0", not the halfInS format used
                // in Calculate.
                t4_8.setText(String.valueOf(xLength * xHeight));
                System.out.println(xLength + ">yy>");
                System.out.println(PTpixeL + ">>" + YJpixelL + ">>" + YJpixelH + ">>"
                        + YJxb);
                System.out.println(xHeight + ">>2222>");
                System.out.println(">>" + mohig + ">>" + YinterNum);
                BigDecimal val65 = new BigDecimal(conversion(mohig) / xHeight);
                BigDecimal lianjiao45 = new BigDecimal(2);
                BigDecimal decHigh = val65.divide(lianjiao45, 0, BigDecimal.ROUND_UP);
                paiXianY(decHigh.intValue(), conversion(t4_8.getText().toString()));
            }
            BigDecimal val38 = new BigDecimal(conversion(YJprice)
                    * conversion(t4_8.getText().toString())).setScale(2,
                    RoundingMode.HALF_UP);
            t4_12.setText(val38.toString());

            //钣金展开面积
            if (interF.equals("08")) {
                // The plate count here is based on t3_8, doubled when mohig / xtH exceeds 8.
                if (conversion(mohig) / conversion(xtH) <= 8) {
                    plateYnum.setText(t3_8.getText().toString());
                } else {
                    plateYnum.setText(halfInS(2 * conversion(t3_8.getText().toString())));
                }
                plateYallP.setText(halfInS(conversion(plateYnum.getText().toString()) * conversion(plateP)));
            } else {
                plateYallP.setText("0");
            }

            BigDecimal val39 = new BigDecimal(conversion(t4_8.getText()
                    .toString()) * 0.02).setScale(0,
                    RoundingMode.UP);
            final String yjnum = val39.toString();
            tBP4_8.setText(yjnum);

            final String yjs = halfInS(val39.doubleValue()
                    * conversion(YJprice));
            tBP4_12.setText(yjs);
            if (!cbb4.isChecked()) {
                tBP4_8.setText("0");
                tBP4_12.setText("0");
            }
            cbb4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (cbb4.isChecked()) {
                        tBP4_8.setText(yjnum);
                        tBP4_12.setText(yjs);
                        allPrice();
                    } else {
                        tBP4_8.setText("0");
                        tBP4_12.setText("0");
                        allPrice();
                    }
                }
            });
        }
        // 算出功率
        if (!cailiao.equals("同步系统")) {
            Double valH = conversion(t3_8
                    .getText().toString()) * conversion(YFpower);
            Double valH2 = conversion(t4_8
                    .getText().toString()) * conversion(YJpower);
            if (t4LL.getVisibility() == View.GONE) {
                valH2 = 0.0;
            }
            BigDecimal val47 = new BigDecimal(valH + valH2).setScale(3,
                    BigDecimal.ROUND_UP);
            allpower = val47.toString();

            // kW is rounded up to 3 decimals, not passed through halfInS.
            BigDecimal val471 = new BigDecimal(
                    conversion(allpower) / 1000)
                    .setScale(3, BigDecimal.ROUND_UP);
            kongzhi_powerAll.setText(val471.toString() + "KW");
        }
        nettingLinesY();
    }

}
